/*
 * Collects sine profile rows, converts them from the user's display units to SI units and runs a
 * native calculation on them through JniCalls. onResume reloads the unit choices from
 * AnalysisOptions preferences and the UnitSystem tables before refreshing the labels. On success
 * the list is updated from the same array handed to the native call. Entered rows survive
 * recreation under the "inputs" saved-state key.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

class sineCrossingPointFragment : Fragment() {

    var freqList : SineFreqList? = null
    var valueUnits : TextView? = null

    var unitSystem = UnitSystem()
    var unitSetting = AnalysisOptions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Converts a row from the selected display units to SI units
    fun convert(itemFrom: SineTable, firstRow: Boolean): SineTable {
        // Builds a new row instead of changing the UI row; only type, freq, setted and value are
        // carried over, and typeValueWhenSlope is always set to 2.
        val item = SineTable();
        item.type = itemFrom.type;
        item.freq = unitSystem.convertUnit("Frequency", unitSetting.freqUnit, "Hz", itemFrom.freq.toDouble()).toFloat()
        item.setted = itemFrom.setted;
        item.typeValueWhenSlope = 2;
        var valueType = item.type
        // The first row, and any row whose type ordinal is LogSlopeAccel or later, is converted by
        // typeValueWhenSlope (2) instead of its own type; for example, a first row of type FixVel
        // still uses ordinal 2.
        if(firstRow || valueType >= SineTable.ValueType.LogSlopeAccel.ordinal) {
            valueType = item.typeValueWhenSlope;
        }
        item.value = if(valueType == SineTable.ValueType.FixDisp.ordinal) {
            unitSystem.convertUnit("Displacement", unitSetting.dispUnit, "m", itemFrom.value.toDouble()).toFloat()
        } else if(valueType == SineTable.ValueType.FixVel.ordinal) {
            unitSystem.convertUnit("Velocity", unitSetting.veloUnit, "m/s", itemFrom.value.toDouble()).toFloat()
        } else if(valueType == SineTable.ValueType.FixAccel.ordinal) {
            unitSystem.convertUnit("Acceleration", unitSetting.accelUnit, "m/s^2", itemFrom.value.toDouble()).toFloat()
        } else {
             // Any resolved type other than FixDisp, FixVel or FixAccel gives a value of 0.
             0f
        }

        return item;
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_sine_crossing_point, container, false)

        valueUnits = view.findViewById<TextView>(R.id.value_units)

        freqList = view.findViewById<SineFreqList>(R.id.freq_list)

        // Restores rows saved by onSaveInstanceState; on first creation null is passed.
        freqList?.initItems(savedInstanceState?.getParcelableArrayList<SineTable>("inputs"))

        view.findViewById<Button>(R.id.calculate_btn).setOnClickListener {
        try {
            val rawItems = ArrayList<SineTable>()
            val items = freqList!!.itemArray

            // get raw value from UI
            val count = items.size
            var firstRow = true
            // At least two rows are needed because the second row's frequency is cleared after
            // this loop, and an IndexOutOfBoundsException there is not caught by the handler
            // below.
            for(item in items) {
                val item = convert(item, firstRow)
                rawItems.add(item)
                firstRow = false
            }
            // clear the second row's frequency
            rawItems[1].freq = 0f

            val x = JniCalls()
            val jniArray = arrayOfNulls<SineTable>(rawItems.size)
            val calc_items = rawItems.toTypedArray()
            // calc_items is the array later passed to updateItems, so the list shows whatever the
            // native call leaves in it.
            val result = x.jniCalculateSineProfile(calc_items)
            if(result.success) {
                freqList?.updateItems(calc_items)
            } else {
                Toast.makeText(context, R.string.sine_error, Toast.LENGTH_SHORT).show()
            }

            // Maps the result from SI back to the selected display units, the inverse of convert.
            result.accel = unitSystem.convertUnit("Acceleration", "m/s^2", unitSetting.accelUnit, result.accel.toDouble()).toFloat();
            result.velocity = unitSystem.convertUnit("Velocity", "m/s", unitSetting.veloUnit, result.velocity.toDouble()).toFloat();
            result.displace = unitSystem.convertUnit("Displacement", "m", unitSetting.dispUnit, result.displace.toDouble()).toFloat();
            result.force = unitSystem.convertUnit("Force", "N", unitSetting.forceUnit, result.force.toDouble()).toFloat();

        } catch(e: NumberFormatException) {
            e.printStackTrace();
        }
        }
        return view
    }

    override fun onResume() {
        super.onResume()

        // Preferences load first because InitWithAssetFile receives unitSetting.
        unitSetting.loadFromPreference(context!!)
        unitSystem.InitWithAssetFile(context, unitSetting)

        updateUnits()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("inputs", freqList?.itemArray)
    }

    fun updateUnits() {
        if(freqList != null) {
            freqList?.setTitle(context!!.resources.getString(R.string.sine_value_type),
                    context!!.resources.getString(R.string.frequency) +"(" +
                            unitSetting.freqUnit + ")",
                    context!!.resources.getString(R.string.unit_value))
        }
        if(valueUnits!= null) {
            // Shows the three units, for example "(m/s^2 | m/s | m )" when those are selected.
            valueUnits?.text = String.format("(%s | %s | %s )",
                    unitSetting.accelUnit, unitSetting.veloUnit, unitSetting.dispUnit)
        }
    }
}
