/*
 * A ConstraintLayout-based dropdown that shows the current choice in a centered text view. Tapping
 * the text, the root view or the optional button opens a modal ListPopupWindow, anchored to the
 * control, that lists itemArray. Picking an entry that differs from the shown text updates the
 * text and reports the position and text to selectionListener. Clicks do nothing until
 * SetArrayList supplies a list, which also reconciles the shown text with that list and notifies
 * the listener. Subclasses change the layout by overriding getResourceID.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

open class SpinnerCentered : ConstraintLayout {
    constructor(context: Context) : this(context, null, 0) {
    }
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
    }

    lateinit var tv_value:TextView
    /**
     * Holds the caller's list itself, not a copy, so the caller's later changes to it appear the
     * next time the popup opens.
     */
    var itemArray:ArrayList<String>? = null
    interface OnItemSelectionChangedListener{
        fun OnItemSelectionChenged(position:Int, text:String)
    }
    var selectionListener: OnItemSelectionChangedListener? = null

    /**
     * getResourceID is called here, before any subclass fields are initialized, so overrides must
     * not read them. With attachToRoot true, inflate returns this control, so the root click
     * listener covers the whole control. The layout must contain a TextView with id content;
     * spinner_btn may be absent.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val view = LayoutInflater.from(context)
            .inflate(getResourceID(), this, true)
        tv_value = view.findViewById<View>(R.id.content) as TextView
        tv_value.setOnClickListener { OnViewClicked() }
        view.setOnClickListener { OnViewClicked() }
        val btn=view.findViewById<View>(R.id.spinner_btn) as ImageView?
        btn?.setOnClickListener{ OnViewClicked() }
    }

    fun OnViewClicked()
    {
        if (itemArray == null)
            return
        val popWin = ListPopupWindow(context)
        // Each row is built from spinner_dropdown over the same list that later lookups by
        // position read.
        val adapter = ArrayAdapter(context, R.layout.spinner_dropdown, itemArray!!)
        popWin.setAdapter(adapter)
        popWin.setOnItemClickListener(object :AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                Log.i("SpinnerList", "Clicked: $position")
                popWin.dismiss()
                if (itemArray != null) {
                    // Picking the entry already shown only closes the popup, with no callback.
                    if (itemArray?.get(position) != tv_value.text) {
                        tv_value.text = itemArray?.get(position)
                        if (selectionListener != null)
                            selectionListener!!.OnItemSelectionChenged(position, itemArray?.get(position)!!)
                    }
                }
            }
        })
        popWin.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popWin.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popWin.isModal = true
        popWin.anchorView = this
        popWin.show()
    }

    /**
     * Keeps the shown text if the new list contains it, otherwise uses defaultItem if present,
     * otherwise the first item, otherwise an empty string. Example: text "B", items [A, C],
     * default "C" shows "C" and reports (1, "C"). The listener is called even when the text did
     * not change.
     */
    fun SetArrayList(items: ArrayList<String>, defaultItem:String)
    {
        itemArray = items
        var value = tv_value.text
        if (!itemArray!!.contains(value)) {
            if (itemArray!!.contains(defaultItem))
                value =  defaultItem
            else if (itemArray!!.size > 0)
                value = itemArray!![0]
            else
                value = ""
        }
        tv_value.text = value
        // The listener is told the index of the shown value, or 0 for an empty list.
        if (selectionListener != null)
            selectionListener!!.OnItemSelectionChenged(itemArray!!.indexOf(value.toString()).coerceAtLeast(0), value.toString())
    }

    fun setSelectionChangedListener(listener: OnItemSelectionChangedListener)
    {
        selectionListener = listener
    }

    open fun getResourceID(): Int
    {
        return R.layout.spinner_center
    }

    /**
     * Returns "" after an empty list was set.
     */
    fun getValue():String
    {
        return tv_value.text.toString()
    }
}
