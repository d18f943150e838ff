/*
 * Builds a plain text grid on a TableLayout: a header row of column titles, then data rows of
 * empty TextViews that callers fill cell by cell. initColumns must run first, because it clears
 * the table and sets the column count that appendRow uses. setCell then reaches a data row by the
 * index that appendRow returned.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.get

open class TDATable : TableLayout {
    var colNum = 0
    var rowNum = 0
    var firstColLeft = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context) : this(context, null)

    /**
     * Removes every row, old data included, and resets rowNum, so data rows are numbered from 0
     * again.
     */
    fun initColumns(columns: ArrayList<String>) {
        removeAllViews()
        rowNum = 0
        val h = TableRow(context)
        var first = true
        for (col in columns) {
            val t = TextView(context)
            t.text = col
            t.gravity = if (first && firstColLeft) Gravity.LEFT else Gravity.CENTER
            first = false
            h.addView(t)
        }
        addView(h)
        colNum = columns.size
    }

    /**
     * Returns rowNum before incrementing it, so the first row appended after initColumns is 0 and
     * sits at child 1.
     */
    fun appendRow(): Int {
        var first = true
        val h = TableRow(context)
        for (i in 0 until colNum) {
            val t = TextView(context)
            t.gravity = if (first && firstColLeft) Gravity.LEFT else Gravity.CENTER
            first = false
            h.addView(t)
        }
        addView(h)
        return rowNum++
    }

    fun getRowCount(): Int {
        return rowNum
    }

    fun getColCount(): Int {
        return colNum
    }

    /**
     * The row must come from an earlier appendRow and the column must be below colNum.
     */
    fun setCell(row: Int, col: Int, content: String) {
        // child 0 is the header row
        val h = getChildAt(row + 1) as TableRow
        var c = h[col] as TextView
        c.text = content
    }
}
