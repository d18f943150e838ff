/*
 * Shows and edits the frequency, PSD and slope entries of a SpecParamRandom as rows of a dynamic
 * table, with a title row first and then one content row per freqList entry. onCreated must run
 * after specRandom is set: it appends the title row and one row per existing entry, and
 * updateItemRow wires each row so that typing in its three fields writes straight back into the
 * matching entry. The row delete and add buttons change the views and freqList together.
 * updateRows later fills the hints of empty fields with values from specRandom's result, converted
 * into the spec's units, while updateTitle labels the columns with the current units.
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

class CalcRandnRandomItemsTable : DynamicTableLayout {
    /**
     * The model behind the table; most methods dereference it with !!, so it must be assigned
     * before rows are created or updated.
     */
    public var specRandom: SpecParamRandom? = null

    /**
     * Stays null until the title row is created, and updateTitle does nothing while it is null.
     */
    var titleRow: View? = null

    override fun getItemCount(): Int {
        return specRandom?.freqList?.size ?: 0
    }

    override fun onRowCreated(tableRow: View, isTitle: Boolean, idx: Int, item: Any?) {
        if (isTitle) {
            titleRow = tableRow;
        }
        else {
            // A null item means a new row, so a new entry is built and stored in freqList; a
            // non-null item already lives in freqList and is not added again.
            val freqList = if (item == null) {
                SpecParamRandom.FreqList(
                    if (idx < 0 && specRandom!!.freqList.size > 0) {
                        specRandom!!.freqList.last()
                    }
                    else if (idx >= 0 && idx < specRandom!!.freqList.size) {
                        specRandom!!.freqList[idx]
                    }
                    else null
                ).also {
                    // Inserting at idx puts the new entry ahead of the one it was seeded from,
                    // e.g. idx 1 on [A, B] gives [A, new, B].
                    if (idx < 0) {
                        specRandom!!.freqList.add(it)
                    }
                    else {
                        specRandom!!.freqList.add(idx, it)
                    }
                }
            } else (item as SpecParamRandom.FreqList)
            updateItemRow(tableRow, idx, freqList)
        }
    }

    fun updateItemRow(tableRow: View, idx: Int, item: Any)
    {
        val freqList: SpecParamRandom.FreqList = item as SpecParamRandom.FreqList
        val deleteBtn = tableRow.findViewById<ImageView>(R.id.delete_item_btn)
        val formatter = DataFormatter(SpecParam.format_digits)

        deleteBtn?.setOnClickListener {
            // At least minItemCount entries are kept, and the view and the entry are removed
            // together so that row i still matches freqList[i - 1] for updateRows.
            if (specRandom!!.freqList.size > specRandom!!.minItemCount) {
                removeView(tableRow)
                specRandom!!.freqList.remove(freqList)
            }
        }

        val addBtn = tableRow.findViewById<ImageView>(R.id.add_item_btn)
        addBtn?.setOnClickListener { InsertBeforeRow(tableRow) }

        val freq = tableRow.findViewById<EditText>(R.id.et_content_freq)
        // The text is set before the watcher is attached, so filling the field does not fire it;
        // invalid values show as empty text so that the hint from updateRows can be seen.
        freq.setText(if (freqList.freq!!.valid) formatter.format(freqList.freq!!.value) else "")
        freq.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The whole text is parsed again on every change, and a frequency of zero counts as
            // unset.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    val value = freq.text.toString().toDouble()
                    freqList.freq!!.value = value
                    freqList.freq!!.valid = (value != 0.0)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    freqList.freq!!.value = 0.0
                    freqList.freq!!.valid = false
                }
            }
        })
        val value = tableRow.findViewById<EditText>(R.id.et_content_value)
        value.setText(if (freqList.value!!.valid) formatter.format(freqList.value!!.value) else "")
        value.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Unlike the frequency, any number that parses, zero included, marks the PSD value
                // valid.
                try {
                    val psdValue = value.text.toString().toDouble()
                    freqList.value!!.value = psdValue;
                    freqList.value!!.valid = true
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    freqList.value!!.value = 0.0;
                    freqList.value!!.valid = false
                }
            }
        })
        val slope = tableRow.findViewById<EditText>(R.id.et_content_slope)
        slope.setText(if (freqList.slope!!.valid) formatter.format(freqList.slope!!.value) else "")
        slope.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // As with the PSD value, a zero slope is still valid, and only text that fails to
                // parse clears it.
                try {
                    val slopeValue = slope.text.toString().toDouble()
                    freqList.slope!!.value = slopeValue
                    freqList.slope!!.valid = true
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    freqList.slope!!.value = 0.0
                    freqList.slope!!.valid = false
                }
            }
        })
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun getContentLayoutResId(): Int {
        return R.layout.random_list_item
    }

    override fun getTitleLayoutResId(): Int {
        return R.layout.random_list_title
    }

    public fun onCreated() {
        // The title is appended first so that it becomes child 0, which updateRows skips.
        AppendRow(getTitleLayoutResId(), true, -1, null)
        specRandom?. let {
            for (freqList in it.freqList) {
                // Existing entries are passed as the item, so onRowCreated reuses them rather than
                // adding copies to freqList.
                AppendRow(getContentLayoutResId(), false, -1, freqList)
            }
        }

        updateTitle()
    }

    public fun updateTitle() {
        titleRow?. let {
            var freqTitle = resources.getString(R.string.frequency)
            var valueTitle = resources.getString(R.string.psd)
            // The slope unit is always dB/Oct, while the frequency and PSD units come from
            // specRandom, the PSD being shown as that unit squared per Hz.
            var slopeTitle = String.format("%s\n(%s)", resources.getString(R.string.slope), "dB/Oct")
            specRandom?. let {
                freqTitle = String.format("%s\n(%s)", resources.getString(R.string.frequency), it.freqUnit)
                valueTitle = String.format("%s\n((%s)^2/Hz)", resources.getString(R.string.psd), it.valueUnit)
            }

            it.findViewById<TextView>(R.id.tv_title_freq)?.text = freqTitle
            it.findViewById<TextView>(R.id.tv_title_value)?.text = valueTitle
            it.findViewById<TextView>(R.id.tv_title_slope)?.text = slopeTitle
        }
    }

    public fun updateRows(unitSystem: UnitSystem) {
        val formatter = DataFormatter(SpecParam.format_digits)
        // Child 0 is the title row, so row i maps to entry i - 1; for example, child 3 shows
        // freqList[2].
        for (i in 1..<childCount) {
            val tableRow = getChildAt(i)
            val freqEt = tableRow.findViewById<EditText>(R.id.et_content_freq)
            val valueEt = tableRow.findViewById<EditText>(R.id.et_content_value)
            val slopeEt = tableRow.findViewById<EditText>(R.id.et_content_slope)
            // Hints are only set once a result exists, and any child past the end of freqList is
            // skipped.
            if (i >= 1 && i <= specRandom!!.freqList.size && specRandom!!.result != null) {
                //要确保参数列表和计算结果列表长度一致
                if (specRandom!!.freqList.size == specRandom!!.result!!.freqList.size) {
                    val j = i - 1//对于后续的行，索引变为i-1
                    val freqList = specRandom!!.freqList[j] as SpecParamRandom.FreqList
                    if (freqEt != null) {
                        // A valid entry has text, so its hint is cleared; otherwise the hint shows
                        // the result frequency converted from the result's unit into specRandom's
                        // frequency unit.
                        if (freqList.freq!!.valid) {
                            freqEt.setHint("")
                        } else {
                            val fromFreqUnit = specRandom!!.result!!.freqUnit
                            val toFreqUnit = specRandom!!.freqUnit
                            freqEt.setHint(
                                formatter.format(
                                    unitSystem.convertUnit(
                                        "frequency",
                                        fromFreqUnit,
                                        toFreqUnit,
                                        (specRandom!!.result!!.freqList[j] as SpecParamRandom.Result.ResultList).freq
                                    )
                                )
                            )
                        }
                    }
                    if (valueEt != null) {
                        if (freqList.value!!.valid) {
                            valueEt.setHint("")
                        } else {
                            // Both PSD units are picked by specType, and convertPsd converts the
                            // result value between them using the unit type for that specType.
                            val fromValueUnit = specRandom!!.result!!.getUnit(specRandom!!.specType)
                            val toValueUnit = specRandom!!.getUnit(specRandom!!.specType)
                            valueEt.setHint(
                                formatter.format(
                                    SpecParamRandom.convertPsd(
                                        unitSystem,
                                        SpecParam.getUnitType(specRandom!!.specType),
                                        fromValueUnit,
                                        toValueUnit,
                                        (specRandom!!.result!!.freqList[j] as SpecParamRandom.Result.ResultList).value
                                    )
                                )
                            )
                        }
                    }
                    if (slopeEt != null) {
                        if (freqList.slope!!.valid) {
                            slopeEt.setHint("")
                        } else {
                            // The result slope is shown as it is, with no unit conversion.
                            slopeEt.setHint(formatter.format((specRandom!!.result!!.freqList[j] as SpecParamRandom.Result.ResultList).slope))
                        }
                    }
                }
            }
        }
    }
}
