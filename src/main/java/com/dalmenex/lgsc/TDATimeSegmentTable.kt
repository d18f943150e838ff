/*
 * Fills the base table with three columns (segment number, start, interval) taken from the
 * segments of measure. update rebuilds the whole table on each call, so it must be called again
 * after measure or its segments change. At least three data rows are shown, and a missing value
 * prints as "--".
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class TDATimeSegmentTable : TDATable {
    var measure: TDAMeasure? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context) : this(context, null)

    fun update() {
        val cols = ArrayList<String>()
        cols.add(context.getString(R.string.tda_seg_number))
        cols.add(context.getString(R.string.tda_seg_startat))
        cols.add(context.getString(R.string.tda_seg_timeinterval))
        initColumns(cols)
        val m = measure
        // Minimum number of rows: 5 segments give 5 rows, while 1 segment gives 3 rows with the
        // last two padded.
        var rowCount = 3
        if (m != null) {
            if (m.segments.size > rowCount) {
                rowCount = m.segments.size
            }
            for (i in 0 until rowCount) {
                val row = appendRow()
                setCell(row, 0, (i + 1).toString())
                if (i < m.segments.size) {
                    setCell(row, 1, m.segments[i].startAt.toString())
                    // The interval is this start minus the previous start, so starts 0, 10, 25
                    // show --, 10, 15; the first segment has no predecessor.
                    if (i == 0) setCell(row, 2, "--") else setCell(
                        row,
                        2,
                        (m.segments[i].startAt - m.segments[i - 1].startAt).toString()
                    )
                } else {
                    setCell(row, 1, "--")
                    setCell(row, 2, "--")
                }
            }
        } else {
            // With no measure, three placeholder rows are shown.
            for (i in 0..2) {
                val row = appendRow()
                setCell(row, 0, (i + 1).toString())
                setCell(row, 1, "--")
                setCell(row, 2, "--")
            }
        }
    }
}
