/*
 * Shows the frequency list of a SpecParamSine as an editable table: a title row, then one row per
 * FreqList entry with frequency and value fields. The spec's freqList is the shared model. Rows
 * read it when bound and write back into it when the user types, deletes, inserts or changes a
 * type. onCreated should run after spec is set, because without a spec only the title row is
 * built. A row without the type spinner is the start row, and whether its value field shows
 * depends on the second entry's type.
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
import com.dalmenex.lgsc.SpecParamSine.FreqList
import com.dalmenex.lgsc.SpecParamSine.ValueType

class CalcRandnSineTable : DynamicTableLayout {
    var titleRow: View? = null
    var firstRow: View? = null
    var formatDigits = 5
    /**
     * Shared model for all rows; most methods dereference it with !!, so it must be set before
     * content rows are built or edited.
     */
    var spec: SpecParamSine? = null

    constructor(context: Context, attri: AttributeSet?) : super(context, attri)

    constructor(context: Context) : this(context, null)

    override fun getItemCount(): Int {
        return if (spec == null) 0 else spec!!.freqList.size
    }

    /**
     * Title rows are only remembered for updateTitle. Content rows are bound either to the
     * FreqList passed in or to a new entry inserted into the spec.
     */
    override fun onRowCreated(tableRow: View, isTitle: Boolean, idx: Int, item: Any?) {
        if (isTitle) {
            titleRow = tableRow
            return
        } else {
            // Only the start-frequency layout sine_list_item_1 lacks the spinner; this path needs
            // a non-null item, since the cast fails otherwise.
            if (tableRow.findViewById<View>(R.id.sp_content_type) == null) {
                firstRow = tableRow
                updateItemRowVisibility()
                updateItemRow(tableRow, idx, item as FreqList)
                return
            }
            // A null item marks a row the user added. Its entry is built from the last entry when
            // appending (idx < 0), from the entry now at idx when inserting, or is an empty
            // FreqList when neither exists.
            val freqItem = if (item != null) item as FreqList else run {
                val ref = when {
                    idx < 0 && spec!!.freqList.isNotEmpty() -> spec!!.freqList.last()
                    idx >= 0 && idx < spec!!.freqList.size -> spec!!.freqList[idx]
                    else -> null
                }

                val newItem = if (ref != null) FreqList(ref)
                else FreqList()

                // a freshly created row gets its own entry in the spec
                if (idx < 0)
                    spec!!.freqList.add(newItem)
                else
                    spec!!.freqList.add(idx, newItem)
                newItem
            }

            updateItemRow(tableRow, idx, freqItem)
        }
    }

    /**
     * With one entry the start row's value field is hidden. With two or more, it shows only if
     * entry 1's type is FixLogSlope or later in ValueType declaration order.
     */
    fun updateItemRowVisibility() {
        if (firstRow == null)
            return
        val vStart = firstRow!!.findViewById<EditText?>(R.id.et_content_value)
            ?: return
        vStart.visibility = if (spec!!.freqList.size > 1 && spec!!.freqList[1].type >= ValueType.FixLogSlope)
                View.VISIBLE
            else
                View.GONE
    }

    fun updateItemRow(tableRow: View, idx: Int, item: Any?) {
        item as FreqList
        val formatter = DataFormatter(SpecParam.format_digits)

        // Invalid values show as empty text. The fields are filled before the text watchers are
        // attached, so this initial setText does not write back into the item.
        tableRow.findViewById<EditText>(R.id.et_content_freq).setText(
                if (item.freq.valid)
                    formatter.format(item.freq.value)
                else
                    ""
        )

        tableRow.findViewById<EditText>(R.id.et_content_value).setText(
                if (item.value.valid)
                    formatter.format(item.value.value)
                else
                    ""
        )

        tableRow.findViewById<ImageView?>(R.id.delete_item_btn)?.setOnClickListener{
            // Deletion stops at spec.minItemCount entries; the view and its entry are removed
            // together so the table and the list stay aligned.
            if (spec!!.freqList.size > spec!!.minItemCount) {
                removeView(tableRow)
                spec!!.freqList.remove(item)
            }
        }

        tableRow.findViewById<ImageView?>(R.id.add_item_btn)?.setOnClickListener {
            InsertBeforeRow(tableRow)
        }
        tableRow.findViewById<EditText>(R.id.et_content_freq).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(c: CharSequence?, st: Int, before: Int, count: Int) {}
            override fun afterTextChanged(c: Editable?) {}

            // Each edit reparses the whole text. Text that fails to parse sets the value to 0.0
            // and marks it invalid, which later redisplays as empty.
            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    item.freq.value = c.toString().toDouble()
                    item.freq.valid = true
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    item.freq.value = 0.0
                    item.freq.valid = false
                }
            }
        })

        tableRow.findViewById<EditText>(R.id.et_content_value).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(c: CharSequence?, st: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(c: Editable?) {
            }

            // Same parsing rule as the frequency field, applied to the entry's value.
            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    item.value.value = c.toString().toDouble()
                    item.value.valid = true
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    item.value.value = 0.0
                    item.value.valid = false
                }
            }
        })

        // Configure the value type spinner
        val spType: SpinnerCentered? = tableRow.findViewById(R.id.sp_content_type)
        if (spType != null) {
            val types = ArrayList<String>().apply {
                resources.getStringArray(R.array.sine_narrow_band_types).toCollection(this)
            }
            spType.itemArray = types
            // show the item's current type; the list starts at the second ValueType
            spType.tv_value?.text = types[item.type.ordinal - 1]
            spType.setSelectionChangedListener(object : SpinnerCentered.OnItemSelectionChangedListener {
                override fun OnItemSelectionChenged(position: Int, selected: String) {
                    // Position maps to ordinal plus one, so list index 0 selects ValueType ordinal
                    // 1, matching the ordinal - 1 lookup above.
                    item.type = ValueType.values()[types.indexOf(selected) + 1]

                    // Only entry 1's type controls the start row's field, so a change there must
                    // refresh it.
                    if (spec!!.freqList.indexOf(item) == 1)
                        updateItemRowVisibility()
                }
            })
        }
    }


    override fun getContentLayoutResId(): Int {
        return R.layout.sine_list_item
    }

    override fun getTitleLayoutResId(): Int {
        return R.layout.sine_list_title
    }

    /**
     * Rows are appended in list order, and each existing entry is passed in so none is inserted
     * again. StartFreq entries get sine_list_item_1, which onRowCreated recognises by its missing
     * spinner.
     */
    fun onCreated() {
        AppendRow(getTitleLayoutResId(), true, -1, null)
        if (spec != null)
            for (item in spec!!.freqList) {
                val resId = if (item.type == ValueType.StartFreq) R.layout.sine_list_item_1 else R.layout.sine_list_item
                AppendRow(resId, false, -1, item)
            }

        updateTitle()
    }

    /**
     * Without a spec the title is the plain frequency label; with one, the spec's unit follows on
     * a second line in parentheses.
     */
    fun updateTitle() {
        if (titleRow == null)
            return
        var title = resources.getString(R.string.frequency)
        if (spec != null)
            title = String.format("%s\n(%s)", resources.getString(R.string.frequency), spec!!.freqUnit)
        titleRow?.findViewById<TextView?>(R.id.tv_title_freq)?.setText(title)
    }

    fun updateRows(unitSystem: UnitSystem) {
    }


}
