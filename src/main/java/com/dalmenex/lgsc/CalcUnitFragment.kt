/*
 * Converts a typed value between two units of a chosen unit type. onCreateView binds the type,
 * from and to spinners, the value field and the result view, and attaches their listeners. It then
 * loads the options and unit data and fills the type spinner. Choosing a type refills both unit
 * spinners with default picks. Any change to the value or to either unit reruns CalculateResult,
 * which reads all three spinners and the field, then writes a formatted result or a placeholder.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

class CalcUnitFragment : Fragment() {
    var unitTypeSpinner : SpinnerCentered? = null
    var unitFromSpinner : SpinnerCentered? = null
    var unitToSpinner : SpinnerCentered? = null
    var textValue : EditText? = null
    var textResult : TextView? = null
    /**
     * Owns the unit data loaded in onCreateView; every name-to-key lookup, unit list and
     * conversion goes through it.
     */
    var unitSystem : UnitSystem= UnitSystem()
    /**
     * Filled from preferences in onCreateView; it is handed to the unit system at load and formats
     * every displayed result.
     */
    var options = AnalysisOptions()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_calc_unit, container, false)
        unitTypeSpinner = v.findViewById(R.id.spinner_type)
        unitFromSpinner = v.findViewById(R.id.spinner_from)
        // A new source unit only reruns the conversion; the unit lists themselves change only
        // through the type spinner.
        unitFromSpinner?.setSelectionChangedListener(object : SpinnerCentered.OnItemSelectionChangedListener{
            override fun OnItemSelectionChenged(postion: Int, value: String) {
                OnFromUnitSelectionChanged(postion, value)
            }
        })
        unitToSpinner = v.findViewById(R.id.spinner_to)
        unitToSpinner?.setSelectionChangedListener(object : SpinnerCentered.OnItemSelectionChangedListener{
            override fun OnItemSelectionChenged(postion: Int, value: String) {
                OnToUnitSelectionChanged(postion, value)
            }
        })

        textValue = v.findViewById(R.id.editText_from)
        // Only afterTextChanged acts, so each edit, clearing included, recomputes; an empty field
        // fails to parse and shows the placeholder.
        textValue?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(sequsnce: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                CalculateResult()
            }

        })
        textResult = v.findViewById(R.id.cvt_result)
        unitTypeSpinner?.setSelectionChangedListener(object : SpinnerCentered.OnItemSelectionChangedListener{
            override fun OnItemSelectionChenged(postion: Int, value: String) {
                OnUnitTypeSelectionChanged(postion, value)
            }
        })

        // Unit data and the type list are loaded on every creation, a restore included: the
        // spinners keep no state of their own, and the restored value is converted with them.
        options.loadFromPreference(context!!)
        unitSystem.InitWithAssetFile(context, options)
        unitSystem.LoadFromDataFile(context!!)
        // The type spinner gets every type name, with the display name of the "Acceleration" key
        // as its initial pick.
        unitTypeSpinner?.SetArrayList(unitSystem.getUnitTypeNames(),
            unitSystem.getUnitName("Acceleration"))

        return v
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Maps the chosen display name back to its key and picks default units. "Acceleration" is
     * fixed to G to m/s^2. A type with units [a, b, c] gets a to b, one with [a] gets a to a, and
     * an empty type leaves both defaults as "".
     */
    fun OnUnitTypeSelectionChanged(postion: Int, value: String) {
        val unitTypeKey = unitSystem.getUnitKeyByName(value)
        val unitList : List<String> = unitSystem.getUnitsInType(unitTypeKey)
        var def_from = ""
        var def_to = ""
        if (unitTypeKey == "Acceleration") {
            def_from = "G"
            def_to = "m/s^2"
        } else if (unitList.size > 1) {
            def_from = unitList[0]
            def_to = unitList[1]
        } else if (unitList.size > 0) {
            def_from = unitList[0]
            def_to = unitList[0]
        }
        // Both spinners get the same unit list, so any from/to pair stays within one type.
        unitFromSpinner?.SetArrayList(unitSystem.getUnitsInType(unitTypeKey), def_from)
        unitToSpinner?.SetArrayList(unitSystem.getUnitsInType(unitTypeKey), def_to)
    }

    fun OnFromUnitSelectionChanged(postion: Int, value: String) {
        CalculateResult()
    }

    fun OnToUnitSelectionChanged(postion: Int, value: String) {
        CalculateResult()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Rereads every input instead of trusting the listener arguments, so the source of the change
     * does not matter.
     */
    fun CalculateResult() {
        val unitTypeKey = unitSystem.getUnitKeyByName(unitTypeSpinner!!.getValue())
        var unitFrom : String? = unitFromSpinner?.getValue()
        var unitTo = unitToSpinner?.getValue()
        try {
            // Text such as "" or "abc" throws NumberFormatException here, which the catch below
            // turns into "- - - -"; only that exception is caught.
            val from = textValue?.text.toString().toDouble()
            val to = unitSystem.convertUnit(unitTypeKey!!, unitFrom!!, unitTo!!, from)
            // The Double result is narrowed to Float for the formatter and followed by a space and
            // the target unit name.
            textResult?.setText(String.format("%s %s", options.formatValue(to.toFloat()), unitTo))
            Log.i("UnitCal", "Update")
        } catch (e : NumberFormatException) {
            e.printStackTrace()
            textResult?.setText("- - - -")
        }

    }
}
