/*
 * A table whose rows are inflated from layout resources, with subclasses supplying the layout ids
 * and filling each row. Every insert routes through AppendRow, which calls the onRowCreated hook
 * before adding the row.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout

open class DynamicTableLayout : TableLayout {
    public open fun getTitleLayoutResId() : Int = 0
    /**
     * The default of 0 makes both no-argument inserts do nothing until a subclass returns a real
     * layout.
     */
    public open fun getContentLayoutResId() : Int = 0
    public open fun getItemCount() = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    fun AppendRow(resid : Int, isTitle : Boolean, position : Int, item : Any?) {
        val tableRow_2 = LayoutInflater.from(context).inflate(resid, null, false)
        // Every row has the same view ids: the screens restore rows from their own items.
        tableRow_2.isSaveFromParentEnabled = false
        onRowCreated(tableRow_2, isTitle, position, item)
        // Position -1 appends at the end; otherwise the row goes to index position+1, so position
        // 0 lands just after the first row.
        if (position == -1)
            addView(tableRow_2)
        else
            addView(tableRow_2, position + 1)
        requestLayout()
        invalidate()
    }

    public open fun onRowCreated(v : View, isTitle : Boolean, position: Int, data: Any?) {

    }

    fun AppendRow() {
        val resid = getContentLayoutResId()
        if (resid > 0) {
            AppendRow(resid, false, -1, null)
        }
    }

    fun InsertBeforeRow(tableRow : View) {
        val resid = getContentLayoutResId()
        if (resid > 0) {
            // Passing the row's index minus one puts the new row at that row's own index, pushing
            // it down; a row at index 3 gives position 2 and index 3.
            AppendRow(resid, false,indexOfChild(tableRow) - 1, null)
        }
    }
}
