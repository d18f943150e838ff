/*
 * Takes a table of sine-vibration rows (value type, frequency, value) entered by the user and
 * converts them from the user's units into SI units. It passes them to a native calculation and
 * shows the peak acceleration, velocity, displacement and peak-to-peak displacement, converted
 * back into the user's units. It also draws a log-log spectrum of the returned acceleration curve,
 * turned into velocity or displacement as the spinner selects. Units are reloaded from preferences
 * in onResume. The input rows, the last result and the spinner position are kept in the
 * saved-instance bundle and restored in onCreateView.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import kotlin.math.PI

class CalcSineFragment : Fragment() {
    var freqList: SineFreqList? = null
    var lastResult: SineResult? = null
    var valueUnits: TextView? = null
    /**
     * Converts between named units. It is re-initialised from the asset file with unitSetting on
     * every resume.
     */
    var unitSystem: UnitSystem = UnitSystem()
    /**
     * The user's chosen display units, reloaded from preferences in onResume and read by every
     * conversion below.
     */
    var unitSetting: AnalysisOptions = AnalysisOptions()

    // results
    var accPeak: TextView? = null
    var vecPeak: TextView? = null
    var disPeak: TextView? = null
    var disPPeak: TextView? = null
    var forPeak: TextView? = null

    // spectrum
    var spectralView: TargetSpectralView? = null
    var spinnerSpectral: Spinner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds a new row in SI units from a displayed row. The row's own type decides which unit
     * conversion applies, but the first row and any slope row (ordinal at or after LogSlopeAccel)
     * use the spinner position as their type instead. Every returned row records that spinner
     * position in typeValueWhenSlope. Frequency is always converted to Hz.
     */
    fun convert(item: SineTable, firstRow: Boolean): SineTable {
        val sineTable = SineTable()
        sineTable.type = item.type
        sineTable.setted = item.setted
        sineTable.typeValueWhenSlope = spinnerSpectral!!.selectedItemPosition

        var type = sineTable.type
        // The first row's own type is ignored here, so its value is read in the quantity the
        // spinner selects.
        if (firstRow || sineTable.type >= SineTable.ValueType.LogSlopeAccel.ordinal) {
            type = sineTable.typeValueWhenSlope
        }

        if (type == SineTable.ValueType.FixDisp.ordinal) {
            sineTable.value = unitSystem
                .convertUnit("Displacement", unitSetting.dispUnit, "m", item.value.toDouble()).toFloat()
        } else if (type == SineTable.ValueType.FixVel.ordinal) {
            sineTable.value = unitSystem
                .convertUnit("Velocity", unitSetting.veloUnit, "m/s", item.value.toDouble()).toFloat()
        } else if (type == SineTable.ValueType.FixAccel.ordinal) {
            sineTable.value = unitSystem
                .convertUnit("Acceleration", unitSetting.accelUnit, "m/s^2", item.value.toDouble()).toFloat()
        } else {
            // Any other effective type carries no fixed value into the calculation.
            sineTable.value = 0f
        }

        sineTable.freq = unitSystem
            .convertUnit("Frequency", unitSetting.freqUnit, "Hz", item.freq.toDouble()).toFloat()
        return sineTable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val vRootView = inflater.inflate(R.layout.fragment_calc_sine, container, false)
        accPeak = vRootView.findViewById(R.id.sine_peak_acc)
        vecPeak = vRootView.findViewById(R.id.sine_peak_vec)
        disPeak = vRootView.findViewById(R.id.sine_peak_dis)
        disPPeak = vRootView.findViewById(R.id.sine_peakpeak_dis)
        freqList = vRootView.findViewById(R.id.freq_list)

        // Position 2 falls into the acceleration branch of updateWave, so acceleration is the
        // default spectrum when nothing was saved.
        var spectral = 2
        if (savedInstanceState != null) {
            val raw = savedInstanceState.getParcelableArrayList<SineTable>("inputs")
            if (raw != null) {
                freqList?.initItems(raw)
            } else {
                freqList?.initItems(null)
            }
            spectral = savedInstanceState.getInt("spectral")
            // Restoring the result lets the updateWave call at the end of this method redraw the
            // spectrum after recreation.
            lastResult = savedInstanceState.getParcelable<SineResult>("results")
        } else {
            freqList?.initItems(null)
        }

        valueUnits = vRootView.findViewById(R.id.value_units)
        spectralView = vRootView.findViewById(R.id.sine_spectral_view)
        spinnerSpectral = vRootView.findViewById(R.id.spinner_spectral)
        spinnerSpectral?.setSelection(spectral)
        // Each change of spectrum type redraws from lastResult. updateWave returns early while
        // there is no result yet.
        spinnerSpectral?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateWave()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // add freq row
        vRootView.findViewById<LinearLayout>(R.id.linearLayout_add).setOnClickListener {
            freqList?.AppendRow()
        }

        // go settings
        val tvUnitSetting = vRootView.findViewById<TextView>(R.id.tvUnitSetting)
        tvUnitSetting.setOnClickListener {
            val intentSetting = Intent(context, SettingsActivity::class.java)
            startActivity(intentSetting, null)
        }

        // calculate
        vRootView.findViewById<Button>(R.id.calculate_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        val sineTables = ArrayList<SineTable>()
                        var isFirst = true
                        // Only the first row is converted with isFirst set, so only it takes the
                        // spinner's type.
                        for (item in freqList!!.itemArray) {
                            sineTables.add(convert(item, isFirst))
                            isFirst = false
                        }

                        val jniAdapter = JniCalls()
                        val tables = sineTables.toTypedArray()
                        val output = jniAdapter.jniCalculateSineProfile(tables)
                        // The converted SI tables are handed back to the list only when the native
                        // call reports success.
                        if (output.success) {
                            freqList?.updateItems(tables)
                        } else {
                            // After a failure only a toast is shown; the code below still converts
                            // and displays whatever the output holds.
                            Toast.makeText(context, R.string.sine_error, Toast.LENGTH_SHORT).show()
                        }

                        // convert results unit
                        output.accel = unitSystem.convertUnit(
                            "Acceleration", "m/s^2", unitSetting.accelUnit,
                            output.accel.toDouble()
                        ).toFloat()
                        // The output comes back in SI units (m/s^2, m/s, m, N). Like accel above,
                        // each scalar is converted into the user's unit before display.
                        output.velocity = unitSystem.convertUnit(
                            "Velocity", "m/s", unitSetting.veloUnit,
                            output.velocity.toDouble()).toFloat()
                        output.displace = unitSystem.convertUnit(
                            "Displacement", "m", unitSetting.dispUnit,
                            output.displace.toDouble()).toFloat()
                        output.force = unitSystem.convertUnit(
                            "Force", "N", unitSetting.forceUnit,
                            output.force.toDouble()).toFloat()

                        accPeak!!.text = String.format("%f %s", output.accel, unitSetting.accelUnit)
                        vecPeak!!.text = String.format("%f %s", output.velocity, unitSetting.veloUnit)
                        disPeak!!.text = String.format("%f %s", output.displace, unitSetting.dispUnit)
                        // Peak-to-peak is twice the peak: a peak of 0.5 in the displacement unit
                        // shows as 1.000000.
                        disPPeak!!.text = String.format("%f %s", output.displace * 2.0f, unitSetting.dispUnit)
                        forPeak?.apply {
                            text = String.format("%f %s", output.force, unitSetting.forceUnit)
                        }

                        // The scalar fields are now in display units, but xData and yAccel are
                        // left as they were, and updateWave treats yAccel as m/s^2.
                        lastResult = output
                        updateWave()
                    } catch (e: NumberFormatException) {
                        // Only number-format failures are caught, and they are only logged. Other
                        // exceptions from this handler are not caught here.
                        e.printStackTrace()
                    }
                }
            })

            // peak-peak help
            vRootView.findViewById<LinearLayout>(R.id.btn_help_peakpeak).setOnClickListener {
                val uri = Uri.parse("https://www.vibration-docs.example/peak-ppeak/")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            // Draws the restored result, if any, as soon as the view is built.
            updateWave()
            return vRootView
    }

    /**
     * Converts the value 1.0 once and multiplies every element by that factor, so the conversion
     * is taken as purely proportional. With a factor of 1000, [0.002, 0.004] becomes [2.0, 4.0].
     */
    fun convertUnit(data: FloatArray, key: String, srcUnit: String, tarUnit: String): FloatArray {
        val ret = FloatArray(data.size)

        val coe = unitSystem.convertUnit(
            key, srcUnit, tarUnit,
                       1.0
        ).toFloat()
        for (i in data.indices) {
            ret[i] = data[i] * coe
        }
        return ret
    }

    /**
     * For a sine, velocity amplitude equals acceleration divided by 2πf. For example, 10 m/s^2 at
     * 10 Hz gives 10 / 62.83 ≈ 0.159 m/s. A zero frequency is replaced by the second sample, which
     * then requires at least two samples.
     */
    fun convertAcc2Vel(xHz: FloatArray, yAcc: FloatArray): FloatArray {
        val yVel = FloatArray(xHz.size)
        for (i in xHz.indices) {
            var hz = 2.0 * PI * xHz[i]
            if (hz == 0.0) {
                hz = 2.0 * PI * xHz[1]
            }
            yVel[i] = yAcc[i] / hz.toFloat()
        }
        return yVel
    }

    /**
     * Displacement amplitude equals acceleration divided by (2πf)². For example, 10 m/s^2 at 10 Hz
     * gives 10 / 3947.8 ≈ 0.00253 m. A zero frequency borrows xHz[1], as in convertAcc2Vel.
     */
    fun convertAcc2Disp(xHz: FloatArray, yAcc: FloatArray): FloatArray {
        val yDisp = FloatArray(xHz.size)
        for (i in xHz.indices) {
            var hz = 2.0 * PI * xHz[i]
            if (hz == 0.0) {
                hz = 2.0 * PI * xHz[1]
            }
            val hzSq = hz * hz
            yDisp[i] = yAcc[i] / hzSq.toFloat()
        }
        return yDisp
    }

    /**
     * Redraws the spectrum from lastResult in the quantity chosen by the spinner: position 0 shows
     * displacement, 1 shows velocity, and any other position shows acceleration. It does nothing
     * until there is a result with both arrays and the views exist.
     */
    fun updateWave() {
        val output = lastResult
        val view = spectralView
        if (output?.xData == null || output.yAccel == null || view == null || spinnerSpectral == null) {
            return
        }

        var showData = output.yAccel!!
        when (spinnerSpectral!!.selectedItemPosition) {
            0 -> {
                showData = convertAcc2Disp(output.xData!!, output.yAccel!!)
                showData = convertUnit(showData, "Displacement", "m", unitSetting.dispUnit)
            }
            1 -> {
                showData = convertAcc2Vel(output.xData!!, output.yAccel!!)
                showData = convertUnit(showData, "Velocity", "m/s", unitSetting.veloUnit)
            }
            else -> {
                showData = convertUnit(
                    showData, "Acceleration", "m/s^2", unitSetting.accelUnit
                )
            }
        }

        // x axis range
        val xs = output.xData!!
        // The x range runs from the first to the last sample, so xData is taken to be non-empty
        // and in ascending order.
        view.xAxis.fMin = xs[0]
        view.xAxis.fMax = xs[xs.size - 1]
        view.xAxis.mode = Axis.Mode.Log
        view.xAxis.autoTick = true
        view.xAxis.label = "Hz"

        view.yAxis.mode = Axis.Mode.Log
        // The y range is fitted to the converted data, not to the raw acceleration.
        view.yAxis.autoRange(showData)
        view.yAxis.autoTick = true
        // The axis label follows the same position mapping as the conversion above.
        view.yAxis.label = when (spinnerSpectral!!.selectedItemPosition) {
            0 -> unitSetting.dispUnit
            1 -> unitSetting.veloUnit
            else -> unitSetting.accelUnit
        }

        view.setSpectrum(xs, showData)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Preferences are read on every resume, so unit changes made in SettingsActivity apply on
        // return. They are loaded before the unit system is initialised because that call takes
        // unitSetting.
        unitSetting.loadFromPreference(requireContext())
        unitSystem.InitWithAssetFile(requireContext(), unitSetting)

        updateUnits()
    }

    /**
     * Rewrites the list headers and the results unit caption in the current units. The null checks
     * make it a no-op for any view not yet bound.
     */
    fun updateUnits() {
        // frequency list
        if (freqList != null) {
            val context = requireContext()
            val valueType = context.resources.getString(R.string.sine_value_type)
            val freq = context.resources.getString(R.string.frequency) + "(" + unitSetting.freqUnit + ")"
            val value = context.resources.getString(R.string.unit_value)
            freqList!!.setTitle(valueType, freq, value)
        }

        // results
        if (valueUnits != null) {
            valueUnits!!.text = String.format("(%s | %s | %s )",
                unitSetting.accelUnit,
                unitSetting.veloUnit,
                unitSetting.dispUnit
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match the ones read back in onCreateView.
        outState.putParcelableArrayList("inputs", freqList?.itemArray)
        outState.putParcelable("results", lastResult)
        outState.putInt("spectral", spinnerSpectral!!.selectedItemPosition)
    }

}
