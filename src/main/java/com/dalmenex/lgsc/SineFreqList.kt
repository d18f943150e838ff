/*
 * Keeps an editable table of frequency rows, each backed by a SineTable in itemArray, with a title
 * row above them. initItems clears everything and appends the title and item rows. itemArray is
 * filled only in onRowCreated, which picks or derives each row's SineTable, inserts it at the
 * matching position and wires the row's buttons, text fields and type spinner to write straight
 * into that object. updateItems relies on child 0 being the title and child i+1 showing
 * itemArray[i]. updateFirstRow shows or hides the first row's value field based on the type of row
 * 1, so any change to that type must call it.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

open class SineFreqList : DynamicTableLayout {

    /**
     * Holds the rows' data in row order, without the title; edits in the row views write into
     * these same objects, so readers see current input without an extra sync step.
     */
    var itemArray = ArrayList<SineTable>()
    var firstRowSpinner: SpinnerCentered? = null
    /**
     * Value field of the first item row, captured in onRowCreated when itemIdx is 0;
     * updateFirstRow toggles its visibility.
     */
    var firstRowEdit: EditText? = null
    var lastFirstType = 0
    /**
     * Set when the title row is created and null until then, so setTitle does nothing before
     * initItems.
     */
    var titleRow: View? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context) : this(context, null)

    /**
     * Subclasses return true to treat the row at index 1 as the crossing point: its default
     * frequency is 0 and its frequency field gets no TextWatcher, so it is filled only by code
     * such as updateItem.
     */
    open fun isCalCrossingPoint(): Boolean { return false}

    fun setTitle(typeTitle: String, freqTitle: String, valueTitle: String) {
        titleRow?.findViewById<TextView>(R.id.tv_title_vt)?.let {
            it.setText(typeTitle)
        }
        titleRow?.findViewById<TextView>(R.id.tv_title_freq)?.let {
            it.setText(freqTitle)
        }
        titleRow?.findViewById<TextView>(R.id.tv_title_value)?.let {
            it.setText(valueTitle)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun getContentLayoutResId(): Int {
        return R.layout.sine_list_item
    }

    override fun getTitleLayoutResId(): Int {
        return R.layout.sine_list_title
    }

    override fun getItemCount(): Int {
        return itemArray.size
    }

    /**
     * Setting the text also fires the field's TextWatcher where one exists; the explicit
     * assignment covers the crossing point row, whose field has none.
     */
    fun updateItem(idx: Int, table: SineTable, itemView: View) {
        itemView.findViewById<EditText>(R.id.et_content_freq).setText(table.freq.toString())
        itemArray[idx].freq = table.freq
    }

    /**
     * Updates only frequencies, not type or value; array must have no more entries than itemArray,
     * since each index is used both on itemArray and on child index+1.
     */
    fun updateItems(array: Array<SineTable>) {
        if (array.size == itemArray.size) {
            val totalView = childCount

            // The +1 accounts for the title row at child 0.
            assert(totalView == itemArray.size + 1)
        }
        else
            assert(false)
        // update in place
        for ((index, value) in array.withIndex()) {
            val itemView = getChildAt(index + 1)
            updateItem(index, value, itemView)
        }
    }

    open fun getFirstLineItemResource(): Int {
        return R.layout.sine_list_item_1
    }

    /**
     * Rebuilds the rows from the given list, or from three default rows when it is null. The old
     * rows are removed, then the title is appended, so it becomes child 0 and is stored in titleRow.
     */
    fun initItems(array: ArrayList<SineTable>? = null) {
        itemArray.clear()
        removeAllViews()
        AppendRow(getTitleLayoutResId(), true, -1, null)
        if (array != null) {
            for (i in 0 until array.size) {
                // The first row always gets type FixDisp, whatever type the passed item holds;
                // only freq, value and setted are copied.
                if (i == 0) {           // first line
                    AppendRow(getFirstLineItemResource(), false, -1,
                        SineTable(
                            freq = array[0].freq,
                            value = array[0].value,
                            type = SineTable.ValueType.FixDisp.ordinal,
                            setted = array[0].setted
                        )
                    )
                } else {
                    AppendRow(
                        getContentLayoutResId(), false, -1,
                        array[i]
                    )
                }
            }
        }
        else {  // Add default rows
            // Default table: row 0 at 5 Hz with no value, row 1 at 19.936 Hz (0 for the crossing
            // point) FixDisp 0.625, row 2 at 2000 Hz FixAccel 1.0.
            AppendRow(getFirstLineItemResource(), false, -1,
                SineTable(
                    freq = 5.0f,
                    value = 0f,                     // to invalid value
                    type = SineTable.ValueType.FixDisp.ordinal,
                    setted = false                  // to be invalid
                )
            )

            val initValues = arrayListOf<SineTable>(
                SineTable(
                    freq = if(isCalCrossingPoint()) 0f else 19.936f,
                    type = SineTable.ValueType.FixDisp.ordinal,
                    value = 0.625f,
                    setted = true
                ),
                SineTable(
                    freq = 2000.0f,
                    value = 1.0f,
                    type = SineTable.ValueType.FixAccel.ordinal,
                    setted = true
                ))

            for (newItem in initValues) {
                AppendRow(getContentLayoutResId(), false, -1, newItem)
            }
        }
        // Row 1 did not exist yet when row 0 was created, so its type is applied now.
        updateFirstRow()
    }

    fun updateFirstRow() {
        // INVISIBLE keeps the field's space in the layout; with fewer than two items it is hidden.
        // Example: row 1 with type 3 shows it, type 2 hides it.
        if(itemArray.size > 1 && itemArray[1].type >= 3)
        {
            firstRowEdit?.let {
                it.visibility = View.VISIBLE
            }
        }
        else
        {
            firstRowEdit?.let {
                it.visibility = View.INVISIBLE
            }
        }
    }

    override fun onRowCreated(tableRow: View, isTitle: Boolean, idx: Int, iitem: Any?) {

        if (isTitle) {
            titleRow = tableRow
            return
        }

        // idx < 0 means append, and newLineIdx is then the current last item; otherwise it is the
        // item now at idx, which the new item is placed before in itemArray.
        val newLineIdx = if (idx < 0) itemArray.size - 1 else idx
        var item: SineTable? = null

        if(iitem != null)
        {
            item = iitem as SineTable
        }
        else if (newLineIdx >= 0 && newLineIdx < itemArray.size) {
            val currentItem = itemArray[newLineIdx]
            // Inserting between two items takes the midpoint frequency, e.g. neighbours at 100 and
            // 200 give 150; value, type and setted come from the item at idx.
            if (idx >= 0 && newLineIdx > 0) {    // not last line
                val previousItem = itemArray[newLineIdx-1]
                val newTable = SineTable(
                    freq = (previousItem.freq + currentItem.freq) / 2.0f,
                    value = currentItem.value,
                    type = currentItem.type,
                    setted = currentItem.setted
                )
                item = newTable
            } else {                          // append
                // Appending, or inserting at index 0, uses 1.5 times that item's frequency, e.g.
                // 2000 becomes 3000.
                item = SineTable(
                    freq = 1.5f * currentItem.freq,
                    value = currentItem.value,
                    type = currentItem.type,
                    setted = currentItem.setted
                )
            }
        }
        else  // Add a default row
        {
            // Reached only when no item is given and itemArray is empty, so that row falls back to
            // 20 Hz FixAccel 0.625.
            item = SineTable(
                freq = 20.0f,
                value = 0.625f,
                type = SineTable.ValueType.FixAccel.ordinal,
                setted = true
            )
        }
        // index of the new item in itemArray
        val itemIdx: Int
        if(idx < 0)
        {
            itemArray.add(item)
            itemIdx = itemArray.size - 1
        }
        else
        {
            itemArray.add(idx, item)
            itemIdx = idx
        }
        tableRow.findViewById<ImageView>(R.id.delete_item_btn)?.run {
            setOnClickListener {
                // At least two items must remain; the item captured by this row is removed from
                // itemArray by equality, so later items shift down one position.
                if (itemArray.size > 2) {
                    removeView(tableRow)
                    itemArray.remove(item)
                }
            }
        }

        tableRow.findViewById<ImageView>(R.id.add_item_btn)?.run {
            setOnClickListener {
                InsertBeforeRow(tableRow)
            }
        }
        val content = tableRow.findViewById<EditText>(R.id.et_content_freq)
        if(!isCalCrossingPoint() || itemIdx != 1)
        {
            content?.let {
                it.setText(item.freq.toString())
                // The watcher is attached after setText, so the initial text does not fire it.
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {
                            val text = content?.text.toString()
                            val freq = text.toFloat()
                            item?.freq = freq
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                            // Text that does not parse, such as an empty field, sets the frequency
                            // to 0.
                            item?.freq = 0.0f
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
            }
        }
        else
        {
            // the crossing point row stays empty until a calculation has found its frequency
            content?.setText(if (item.freq > 0f) item.freq.toString() else "")
        }
        val value = tableRow.findViewById<EditText>(R.id.et_content_value)
        value?.let {
            // An unset value shows as an empty field.
            it.setText(if(item.setted) item.value.toString() else "")
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        val text = value?.text.toString()
                        val v = text.toFloat()
                        item?.value = v
                        item?.setted = true
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        item?.value = 0.0f
                        // A cleared or unparsable value marks the item unset, which is how setted
                        // becomes false through editing.
                        item?.setted = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
        // Only a row created at index 0 registers its value field; a row inserted later at index 0
        // replaces the stored reference.
        if(itemIdx == 0) {        // only first row
            firstRowEdit = value
            updateFirstRow()
        }

        val spinner = tableRow.findViewById<SpinnerCentered>(R.id.sp_content_type)
        val siners = ArrayList<String>()
        resources.getStringArray(R.array.sine_others).toCollection(siners)

        spinner?.itemArray = siners
        // type indexes the sine_others string array, so it must stay within that array's range.
        spinner?.tv_value?.setText(siners[item?.type!!])
        spinner?.setSelectionChangedListener(object : SpinnerCentered.OnItemSelectionChangedListener {
            override fun OnItemSelectionChenged(position: Int, text: String) {
                // The new type is the text's position in the array; text not found there yields
                // -1.
                item.type = siners.indexOf(text)
                // The position is looked up at selection time, not at creation, so after inserts
                // or deletes the item currently at index 1 drives the first row.
                if(itemArray.indexOf(item) == 1)
                {
                    updateFirstRow()
                }
            }
        })
    }
}
