/*
 * Fills a TDATable with a group's results. initColumns sets a first label column and then one
 * column per analyzer key of the group. update appends one row per stored result, padded to at
 * least three rows, followed by an averages row. Both methods walk g.results.analyzers in the same
 * order, so cell columns line up with the headings only when initColumns ran with the same group.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class TDAMeasureTable(context:Context, attrs: AttributeSet?):TDATable(context, attrs){

    constructor(context:Context):this(context, null)

    fun initColumns(g: TDAGroup?){
        g?.apply {
            val analyzerManager = TDAAnalyzerManager()
            val columns = ArrayList<String>()
            columns.add(context.getString(R.string.tda_measure))
            g.results.analyzers.forEach{
                columns.add(analyzerManager.GetAnalyzerNameByKey(context, it))
            }
            this@TDAMeasureTable.initColumns(columns)
        }
    }

    fun update(g: TDAGroup?){
        g?.apply {
            // always show at least three rows
            var rowCount = g.results.results.size
            // Example: with 1 result and 2 analyzers, rows "1" to "3" are added, rows 2 and 3 show
            // "--" in both analyzer columns, and the average row follows, for 4 rows in all.
            if(rowCount < 3) rowCount = 3

            var startColIdx = 1

            for(i in 0..rowCount-1) {
                // Reset for each row so column 1 always holds the first analyzer.
                startColIdx = 1
                val rowIdx = this@TDAMeasureTable.appendRow()
                this@TDAMeasureTable.setCell(rowIdx, 0, "${i+1}")
                // Rows beyond the stored results are padding and are filled with "--".
                if(i< g.results.results.size) {
                    for (aka in g.results.analyzers) {
                        if (g.results.results[i].containsKey(aka)) {
                            val result = g.results.results[i][aka]
                            this@TDAMeasureTable.setCell(rowIdx, startColIdx, result!!)
                            startColIdx++
                        }else{
                            this@TDAMeasureTable.setCell(rowIdx, startColIdx, "--")
                            startColIdx++
                        }
                    }
                }else{
                    for (aka in g.results.analyzers) {
                        this@TDAMeasureTable.setCell(rowIdx, startColIdx, "--")
                        startColIdx++
                    }
                }
            }
            startColIdx = 1
            val rowIdx = this@TDAMeasureTable.appendRow()
            this@TDAMeasureTable.setCell(rowIdx, 0, context.getString(R.string.tda_average))
            for(aka in g.results.analyzers){
                if(g.results.averages.containsKey(aka)){
                    val value = g.results.averages[aka]
                    this@TDAMeasureTable.setCell(rowIdx, startColIdx, value!!)
                    startColIdx++
                }else{
                    this@TDAMeasureTable.setCell(rowIdx, startColIdx, "--")
                    startColIdx++
                }
            }
        }
        // Runs even when g is null.
        requestLayout()
    }
}
