/*
 * Shows an editable table of RandomTable rows, each holding a frequency, a value and a slope plus
 * a flag per field that marks whether it is set. initItems clears the table and rebuilds it: a
 * title row, then one content row per given item, or four default rows when none are given.
 * onRowCreated records each content row's item in itemArray at the row's position and wires the
 * delete and add buttons and three text fields to that item. Typing writes straight into the item,
 * while updateItems copies item values back into the fields. Child view i pairs with itemArray[i -
 * 1], because the title row is child 0.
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

class RandomFreqList @JvmOverloads constructor(context: Context, attri: AttributeSet? = null) : DynamicTableLayout(context, attri) {
    /**
     * Set only when the title row is created, so setTitles has no effect before initItems has run.
     */
    var titleRow : View? = null
    /**
     * One entry per content row, in row order; updateItems and the delete button depend on this
     * pairing.
     */
    var itemArray : ArrayList<RandomTable> = ArrayList()
    /**
     * Read each time fields are filled, so a change takes effect at the next initItems or
     * updateItems.
     */
    var formatDigits = 5

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Rows are appended through AppendRow, and onRowCreated fills itemArray, so clearing it and the
     * old rows first keeps one entry per row.
     */
    fun initItems(items: ArrayList<RandomTable>?) {
        itemArray.clear()
        removeAllViews()
        val titleId = getTitleLayoutResId()
        // The title row is added only for a positive layout id; here it is always
        // R.layout.random_list_title.
        if (titleId>0) {
            AppendRow(titleId, true, -1, null)
        }
        val contentId = getContentLayoutResId()
        if (contentId>0) {
            if (items!=null) {
                for (it in items) {
                    AppendRow(contentId, false, -1, it)
                }
            } else {
                // Default rows when no items are given
                var initList:ArrayList<RandomTable> = ArrayList()
                // Frequency and value are set but slope is not, so the slope fields of the default
                // rows start empty.
                initList.add(RandomTable(20.0f, 0.01256f, 0.0f, true, true, false))
                initList.add(RandomTable(80.0f, 0.05f, 0.0f, true, true, false))
                initList.add(RandomTable(400.0f, 0.05f, 0.0f, true, true, false))
                initList.add(RandomTable(2000.0f, 0.01f, 0.0f, true, true, false))
                for (item in initList) {
                    AppendRow(contentId, false, -1, item)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return itemArray.size
    }

    override fun onRowCreated(tableRow: View, isTitle: Boolean, idx: Int, iitem: Any?) {
        if (isTitle) {
            titleRow = tableRow
            return
        }
        // A given item is used as-is, so edits change the caller's own object; with no item, the
        // new row copies an existing one.
        var item: RandomTable = if (iitem!=null) {
           iitem as RandomTable
        } else {
            // Example: with 3 items and idx -1, item 2 is copied; with idx 1, itemArray[1] is
            // copied and then shifts to index 2, so the new row repeats the row it is inserted
            // before.
            val index = if (idx<0) itemArray.size-1 else idx
            if (index>=0 && index<itemArray.size) {
                val oldItem = itemArray[index]
                RandomTable(oldItem.freq, oldItem.value, oldItem.slope, oldItem.freqSet, oldItem.valueSet, oldItem.slopeSet)
            } else {
                // Fallback used when there is no row to copy, such as an empty list.
                RandomTable(80.0f, 200.0f, 0.0f, true, true, false)
            }
        }
        // A negative idx appends; otherwise the item is inserted at idx so that list order matches
        // row order.
        if (idx<0) {
            itemArray.add(item)
        } else {
            itemArray.add(idx, item)
        }
        tableRow.findViewById<ImageView>(R.id.delete_item_btn)?.setOnClickListener {
            // Deleting is refused once only two rows are left; for example, 3 rows can go down to
            // 2 but no further.
            if (itemArray.size > 2) {
                removeView(tableRow)
                // RandomTable is a data class: match by identity, so this row's own item is dropped.
                itemArray.removeAll { it === item }
            }
        }
        tableRow.findViewById<ImageView>(R.id.add_item_btn)?.setOnClickListener {
            InsertBeforeRow(tableRow)
        }

        val frequencyEdit = tableRow.findViewById<EditText>(R.id.et_content_freq)
        val formatter = DataFormatter(formatDigits)
        // Fields are filled before the watchers are attached, so this initial text does not write
        // back into the item; an unset field shows empty rather than 0.
        frequencyEdit.setText(if (item.freqSet) formatter.format(item.freq) else "")
        frequencyEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            // The whole field is parsed on each change; empty or partial text such as "-" throws,
            // which resets the field's value to 0 and clears its flag.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int,  count: Int) {
                try {
                    val value = frequencyEdit.text.toString().toFloat()
                    item.freq = value
                    // A frequency of 0 counts as unset, while a value or slope of 0 stays set.
                    item.freqSet = (item.freq != 0.0f)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    item.freq = 0.0f
                    item.freqSet = false
                }
            }
        })

        val valueEdit = tableRow.findViewById<EditText>(R.id.et_content_value)
        valueEdit.setText(if (item.valueSet) formatter.format(item.value) else "")
        valueEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int,  count: Int) {
                try {
                    val value = valueEdit.text.toString().toFloat()
                    item.value = value
                    item.valueSet = true
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    item.value = 0.0f
                    item.valueSet = false
                }
            }
        })
        val slopeEdit = tableRow.findViewById<EditText>(R.id.et_content_slope)
        slopeEdit.setText(if (item.slopeSet) formatter.format(item.slope) else "")
        slopeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int,  count: Int) {
                try {
                    val value = slopeEdit.text.toString().toFloat()
                    item.slope = value
                    item.slopeSet = true
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    item.slope = 0.0f
                    item.slopeSet = false
                }
            }
        })
    }

    fun setTitles(freq: String, value: String, slope: String) {
        // Each call is null-safe, so a missing title row or view is skipped.
        titleRow?.findViewById<TextView>(R.id.tv_title_freq)?.setText(freq)
        titleRow?.findViewById<TextView>(R.id.tv_title_value)?.setText(value)
        titleRow?.findViewById<TextView>(R.id.tv_title_slope)?.setText(slope)
    }

    /**
     * With considerSet true, only set fields are overwritten and unset fields keep their text;
     * with false, every field is written, so unset ones show their stored 0.
     */
    fun updateItems(considerSet: Boolean) {
        var rowCount = childCount
        val formatter = DataFormatter(formatDigits)
        // Starts at 1 to skip the title row; when there are no children the range 1..-1 is empty.
        for (idx in 1..rowCount-1) {
            val currRow = getChildAt(idx)
            val valueEdit = currRow.findViewById<EditText>(R.id.et_content_value)
            val slpEdit = currRow.findViewById<EditText>(R.id.et_content_slope)
            val freqEdit = currRow.findViewById<EditText>(R.id.et_content_freq)
            if (considerSet) {
                if (itemArray[idx-1].freqSet) {
                    // setText fires the row's watcher, so the item is re-read from the formatted
                    // text.
                    freqEdit.setText(formatter.format(itemArray[idx-1].freq))
                }
                if (itemArray[idx-1].valueSet) {
                    valueEdit.setText(formatter.format(itemArray[idx-1].value))
                }
                if (itemArray[idx-1].slopeSet) {
                    slpEdit.setText(formatter.format(itemArray[idx-1].slope))
                }
            } else {
                freqEdit.setText(formatter.format(itemArray[idx-1].freq))
                valueEdit.setText(formatter.format(itemArray[idx-1].value))
                slpEdit.setText(formatter.format(itemArray[idx-1].slope))
            }
        }

    }

    override fun getContentLayoutResId(): Int {
        return R.layout.random_list_item
    }

    override fun getTitleLayoutResId(): Int {
        return R.layout.random_list_title
    }

}
