/*
 * Screen that edits a sine vibration spec received in the "spec_params" extra, runs its
 * calculation, and shows peak acceleration, velocity and displacement plus a spectrum plot. The
 * parcel's SpecParamSine is handed to the frequency table, changed by the start-frequency field,
 * and computed by onCalculate, which then refreshes the table, the peak labels and the plot.
 * onResume loads unit preferences into unitSystem before updateResult converts the peaks. Going up
 * or back puts the parcel into the activity result with RESULT_OK.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class RandNSineActivity : AppCompatActivity() {
    /**
     * Null until onCreate finds the table view, so every later use goes through a safe call.
     */
    var freqList : CalcRandnSineTable? = null
    var specParam : SpecParamParcel? = null
    /**
     * Rebuilt in each onResume from the asset file and the saved options, so conversions follow
     * the current unit preferences.
     */
    var unitSystem : UnitSystem = UnitSystem()
    var unitOptions = AnalysisOptions()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rand_nsine)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        freqList = findViewById(R.id.randn_sine_freq_list)

        val intent = intent
        val extra = intent.extras

        // When the extra is missing, specParam stays null and the unit label, the start-frequency
        // field and the result updates are skipped.
        val specParam = extra?.getParcelable<SpecParamParcel>("spec_params")
        if (specParam != null) {
            // The cast assumes the parcel always wraps a SpecParamSine; any other subtype throws
            // ClassCastException here.
            freqList?.spec = specParam.specParam as SpecParamSine
        }
        this.specParam = specParam

        // Runs after the spec is set, so the table can build its rows from the passed-in spec
        // rather than a default one.
        freqList?.onCreated()

        val  btnAdd : LinearLayout = this.findViewById(R.id.randn_sine_linearLayout_add)
        btnAdd.setOnClickListener {
            freqList?.AppendRow()
        }

        if (this.specParam != null) {
            if (this.specParam!!.specParam != null) {
                val textViewUnits : TextView = this.findViewById(R.id.randn_sine_value_units)
                textViewUnits.text = String.format("%s | %s | %s",
                    (this.specParam!!.specParam!! as SpecParamSine).accUnit,
                    (this.specParam!!.specParam!! as SpecParamSine).velUnit,
                    (this.specParam!!.specParam!! as SpecParamSine).dispUnit)
            }
        }

        var btnCalculate : Button = this.findViewById(R.id.randn_sine_calculate_btn)
        btnCalculate.setOnClickListener {
            onCalculate()
        }

        var spinner = this.findViewById<Spinner>(R.id.randn_sine_spinner_spectral)
        if (spinner != null) {
            // The preferred spectrum type becomes the spinner index, e.g. Velocity selects
            // position 1; any other type gives -1.
            val specType = (this.specParam!!.specParam as SpecParamSine).preferShownSpecType
            // Spinner order: displacement, velocity, acceleration
            var sel = when(specType) {
                SpecParam.SpecType.Displacement -> 0
                SpecParam.SpecType.Velocity -> 1
                SpecParam.SpecType.Acceleration -> 2
                else -> { -1 }
            }
            spinner.setSelection(sel)
        }

        if (spinner != null) {
            // Choosing a quantity only redraws the plot; the peak labels do not depend on it.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    updateWave()
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        if (this.specParam != null) {
            var textViewStart = this.findViewById<TextView>(R.id.tvStartFreq)
            textViewStart.text = String.format("%s(%s):", this.resources.getString(R.string.randn_freq_start_nocolon),
                (this.specParam!!.specParam as SpecParamSine).freqUnit)
            var editTextUnits = this.findViewById<EditText>(R.id.etStartFreq)
            editTextUnits.setText((this.specParam!!.specParam as SpecParamSine).startFreq.toString())
            editTextUnits.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // The whole field is parsed on every change; text that is not a number, such as an
                // empty field, is logged and leaves startFreq at its last parsed value.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    try {
                        val str = editTextUnits.text.toString()
                        val value = str.toDouble()
                        (this@RandNSineActivity.specParam!!.specParam as SpecParamSine).startFreq = value
                    } catch (err : NumberFormatException) {
                        err.printStackTrace()
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }

            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button stores the result before finishing, matching what the back button
            // does.
            android.R.id.home -> {
                putResult()
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * A result is set only when a parcel exists; otherwise the caller receives the activity's
     * default result and no extras.
     */
    fun putResult() {
        if (this.specParam != null) {
            val it = Intent()
            it.putExtra("spec_params", this.specParam)
            setResult(RESULT_OK, it)
        }
    }

    override fun onBackPressed() {
        putResult()
        super.onBackPressed()
    }

    /**
     * Re-renders the table rows in the current unitSystem, e.g. after a calculation has changed
     * the spec.
     */
    fun updateTable() {
        this.freqList?.let {
            it.updateRows(unitSystem)
        }
    }

    override fun onResume() {
        super.onResume()

        this.unitOptions.loadFromPreference(this)
        unitSystem.InitWithAssetFile(this, unitOptions)
        updateResult()
    }

    /**
     * Peaks are stored with their own units in the result and are converted into the spec's
     * display units here; with no result all three labels are cleared. The plot is redrawn in both
     * cases.
     */
    fun updateResult() {
        if (this.specParam != null) {
            if (this.specParam!!.specParam != null) {
                var sp = this.specParam!!.specParam as SpecParamSine
                if (sp.result != null) {
                    this.findViewById<TextView>(R.id.randn_sine_peak_acc).text = String.format("%f %s",
                        unitSystem.convertUnit("Acceleration", sp.result!!.accUnit, sp.accUnit, sp.result!!.accPeak),
                        sp.accUnit)
                    this.findViewById<TextView>(R.id.randn_sine_peak_vec).text = String.format("%f %s",
                        unitSystem.convertUnit("Velocity", sp.result!!.vecUnit, sp.velUnit, sp.result!!.vecPeak),
                        sp.velUnit)
                    this.findViewById<TextView>(R.id.randn_sine_peak_dis).text = String.format("%f %s",
                        unitSystem.convertUnit("Displacement", sp.result!!.disUnit, sp.dispUnit, sp.result!!.displacePeak),
                        sp.dispUnit)
                } else {
                    this.findViewById<TextView>(R.id.randn_sine_peak_acc).text = ""
                    this.findViewById<TextView>(R.id.randn_sine_peak_vec).text = ""
                    this.findViewById<TextView>(R.id.randn_sine_peak_dis).text = ""
                }

                updateWave()
            }
        }
    }

    /**
     * The calculation mutates the spec in place. A null result afterwards signals failure, shown
     * by a toast, but the table and labels are still refreshed so they match the spec. Any
     * exception is printed and swallowed, leaving the screen as it was.
     */
    fun onCalculate() {
        try {
            (this.specParam!!.specParam as SpecParamSine).calculate(unitSystem)

            if ((this.specParam!!.specParam as SpecParamSine).result == null) {
                Toast.makeText(this, R.string.sine_error, Toast.LENGTH_SHORT).show();
            }

            updateTable()
            updateResult()
        }
        catch (e : NumberFormatException) {
            e.printStackTrace()
        }
        catch (e : Exception) {
            e.printStackTrace()
        }
    }

    fun updateWave() {
        if (this.specParam != null) {
            if (this.specParam!!.specParam != null) {
                var sp = this.specParam!!.specParam as SpecParamSine
                // Plotting needs both the frequency axis and the spectrum values; without them the
                // view keeps whatever it last showed.
                if (sp.result != null && sp.result!!.specX != null && sp.result!!.specY != null) {
                    var spinner = this.findViewById<Spinner>(R.id.randn_sine_spinner_spectral)
                    // The result spectrum is treated as acceleration in SI units. It is first
                    // converted to the chosen spectrum type, then from the SI unit (m, m/s or
                    // m/s^2) to the spec's display unit. Position 2 converts acceleration to
                    // acceleration, so only the unit change applies.
                    var ydata = when(spinner.selectedItemPosition) {
                        0 -> { SpecParam.convertUnit(
                            SpecParam.convertSpecType(sp.result!!.specX!!, sp.result!!.specY!!, SpecParam.SpecType.Acceleration, SpecParam.SpecType.Displacement),
                            "Displacement", "m", sp.dispUnit, unitSystem
                        )
                        }
                        1 -> { SpecParam.convertUnit(
                            SpecParam.convertSpecType(sp.result!!.specX!!, sp.result!!.specY!!, SpecParam.SpecType.Acceleration, SpecParam.SpecType.Velocity),
                            "Velocity", "m/s", sp.velUnit, unitSystem
                        )
                        }
                        2 -> { SpecParam.convertUnit(
                            SpecParam.convertSpecType(sp.result!!.specX!!, sp.result!!.specY!!, SpecParam.SpecType.Acceleration, SpecParam.SpecType.Acceleration),
                            "Acceleration", "m/s^2", sp.accUnit, unitSystem
                        )
                        }
                        else -> { sp.result!!.specY!! }
                    }


                    var spectralView = this.findViewById<TargetSpectralView>(R.id.randn_sine_sine_spectral_view)

                    // The range is taken from the first and last samples, so specX is expected in
                    // ascending frequency order.
                    spectralView.xAxis.fMin = sp.result!!.specX!!.first()
                    spectralView.xAxis.fMax = sp.result!!.specX!!.last()
                    spectralView.xAxis.mode = Axis.Mode.Log
                    spectralView.xAxis.autoTick = true
                    spectralView.xAxis.label = "Hz"

                    spectralView.yAxis.mode = Axis.Mode.Log
                    // The y range is fitted to the converted values, so switching quantity
                    // rescales the axis.
                    spectralView.yAxis.autoRange(ydata)
                    spectralView.yAxis.autoTick = true
                    // The label follows the same position mapping as ydata, so the axis unit
                    // matches the plotted values; other positions fall back to the acceleration
                    // unit.
                    var ylabel = when(spinner.selectedItemPosition) {
                        0 -> sp.dispUnit
                        1 -> sp.velUnit
                        2 -> sp.accUnit
                        else -> sp.accUnit
                    }
                    spectralView.yAxis.label = ylabel

                    // The x values are passed unconverted; only the y values change with the
                    // spinner selection.
                    spectralView.setSpectrum(sp.result!!.specX!!, ydata)
                }

            }
        }
    }
}
