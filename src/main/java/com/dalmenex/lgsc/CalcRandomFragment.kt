/*
 * Lets a user enter a random-vibration PSD breakpoint table (frequency, PSD value, slope) in
 * chosen display units, sends it in SI units to a native routine, and shows RMS and peak results
 * plus a log-log spectrum. The spinner decides whether table values are displacement, velocity or
 * acceleration PSDs, and switching it rescales existing rows through convert, with lastValSpecType
 * recording which type the rows currently hold. A calculation runs calculateResult, then JniCalls,
 * then stores lastResult, after which updateWave and updatePeakResult redraw from lastResult. Unit
 * settings are reloaded in onResume, and the table, result and spinner position survive recreation
 * through onSaveInstanceState.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import kotlin.math.pow
import kotlin.math.sqrt

class CalcRandomFragment : Fragment() {

    /**
     * The editable breakpoint table; its itemArray holds values in the user's display units, not
     * SI.
     */
    var freqList: RandomFreqList? = null
    var tv_rmsAccel: TextView? = null
    var tv_rmsVelo: TextView? = null
    var tv_rmsDisp: TextView? = null

    var tv_peakAccel: TextView? = null
    var tv_peakVelo: TextView? = null
    var tv_peakDisp: TextView? = null

    var tv_peakpeakDisp: TextView? = null
    /**
     * Most recent calculation, with scalar and table results already converted to display units,
     * while xData and accData are read by updateWave as Hz and SI acceleration PSD. Null until a
     * calculation runs or a saved one is restored.
     */
    var lastResult: RandomResult? = null
    var randomSpectrum: TargetSpectralView? = null
    var etPeakRatio: EditText? = null
    var typeSpinner: Spinner? = null
    /**
     * Spectrum type the table values are currently expressed in; convertValueInList compares it
     * with the spinner to decide whether rows need rescaling.
     */
    var lastValSpecType = SpectrumType.Acceleration
    /**
     * Initialised from unitSetting in onResume, so conversions are only meaningful after the first
     * resume.
     */
    var unitSystem = UnitSystem()
    var unitSetting = AnalysisOptions()
    /**
     * Multiplier from RMS to displayed peak; the radio buttons only ever set 3 or 5.
     */
    var peakRatio : Int = 3
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * Declared order matches the spinner positions and the 0/1/2 indices used by convertPSD,
     * updateWave and updateFreqListTitles, since positions are mapped to constants by ordinal.
     */
    enum class SpectrumType {
        Displacement,
        Velocity,
        Acceleration,
    }
    /**
     * Re-expresses one PSD point at freq (Hz) from curType to newType in display units: square
     * root to an amplitude, convert to SI, bring it to velocity with ω = 2πf, go out to the target
     * type, convert back to display units, and square. Example with unit factors of 1: an
     * acceleration PSD of 1 at 10 Hz gives ω ≈ 62.83, amplitude 1/62.83 ≈ 0.0159, so a velocity
     * PSD of about 2.53e-4.
     */
    fun convert(
        curType: SpectrumType,
        newType: SpectrumType,
        freq: Double,
        value: Double
    ): Double {
        var psd0 : Double = when (curType) {
            SpectrumType.Displacement ->
                unitSystem.convertUnit("Displacement", unitSetting.dispUnit, "m", sqrt(value))
            SpectrumType.Velocity ->
                unitSystem.convertUnit("Velocity", unitSetting.veloUnit, "m/s", sqrt(value))
            SpectrumType.Acceleration ->
                unitSystem.convertUnit(
                    "Acceleration",
                    unitSetting.accelUnit,
                    "m/s^2",
                    sqrt(value)
                )
        }

        val omega = freq * 2 * Math.PI

        // Velocity is the pivot: a displacement amplitude times ω and an acceleration amplitude
        // divided by ω both become velocity amplitudes.
        when (curType) {
            SpectrumType.Displacement ->
                psd0 *= omega
            SpectrumType.Velocity ->
                psd0 = psd0
            SpectrumType.Acceleration ->
                psd0 /= omega
        }

        // From velocity to the target, divide by ω for displacement and multiply for acceleration,
        // so converting a type to itself returns the original value.
        when (newType) {
            SpectrumType.Displacement ->
                psd0 /= omega
            SpectrumType.Velocity ->
                psd0 = psd0
            SpectrumType.Acceleration ->
                psd0 *= omega
        }

        val psdNew: Double = when (newType) {
            SpectrumType.Displacement ->
                unitSystem.convertUnit("Displacement", "m", unitSetting.dispUnit, psd0)
            SpectrumType.Velocity ->
                unitSystem.convertUnit("Velocity", "m/s", unitSetting.veloUnit, psd0)
            SpectrumType.Acceleration ->
                unitSystem.convertUnit("Acceleration", "m/s^2", unitSetting.accelUnit, psd0)
        }

        // Squaring turns the amplitude back into a PSD, which scales with amplitude squared.
        return psdNew.pow(2.0)
    }

    /**
     * Rescales every complete row when the spinner type differs from lastValSpecType, then records
     * the new type so a repeated selection event changes nothing. Rows missing a frequency or
     * value keep their value.
     */
    fun convertValueInList() {
        val types = SpectrumType.values()
        val newType = types[typeSpinner!!.selectedItemPosition]
        if (newType != lastValSpecType) {
            val items = freqList?.itemArray
            for (item in items!!) {
                if (item.valueSet && item.freqSet) {
                    // Zero-frequency rows are left as they are, because ω would be zero inside
                    // convert.
                    if (item.freq != 0.0f) {
                        //convert to hz
                        val freqHz = unitSystem.convertUnit(
                            "Frequency",
                            unitSetting.freqUnit,
                            "Hz",
                            item.freq.toDouble()
                        )
                        val newVal = convert(lastValSpecType, newType, freqHz, item.value.toDouble())
                        item.value = newVal.toFloat()
                    }
                }
            }
            // Set only after the loop, since the loop reads it as the source type of every row.
            lastValSpecType = newType
            if (freqList != null) {
                freqList!!.updateItems(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val theView = inflater.inflate(R.layout.fragment_calc_random, container, false)
        theView.findViewById<LinearLayout>(R.id.linearLayout_add).setOnClickListener {
            onAddItemClicked()
        }

        freqList = theView.findViewById(R.id.freq_list)
        typeSpinner = theView.findViewById(R.id.spinner_ctrl_type)
        // Each selection relabels the columns, rescales the rows, then recalculates, in that order
        // so the calculation reads already-converted values.
        typeSpinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                selectedView: View?,
                position: Int,
                rowId: Long
            ) {
                updateFreqListTitles()
                convertValueInList()
                calculateResult()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        theView.findViewById<Button>(R.id.btn_calculate).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
               calculateResult()
            }

        })

        theView.findViewById<LinearLayout>(R.id.btn_help_peakpeak).setOnClickListener {
            val helpUrl = "https://www.vibration-help.example/2023/10/19/peak-ppeak/"
            val uri = Uri.parse(helpUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        tv_rmsAccel= theView.findViewById(R.id.tv_rms_accel)
        tv_rmsVelo= theView.findViewById(R.id.tv_rms_velo)
        tv_rmsDisp= theView.findViewById(R.id.tv_rms_disp)

        tv_peakAccel= theView.findViewById(R.id.tv_peak_accel)
        tv_peakVelo= theView.findViewById(R.id.tv_peak_velo)
        tv_peakDisp= theView.findViewById(R.id.tv_peak_disp)
        tv_peakpeakDisp= theView.findViewById(R.id.tv_peakpeak_disp)

        randomSpectrum = theView.findViewById(R.id.random_spectrum)

        // Puts the spinner on the type the rows are already in, so the selection callback finds no
        // change and does not rescale them.
        typeSpinner!!.setSelection(lastValSpecType.ordinal)

        val rbtn_peak_ratio_3 = theView.findViewById<RadioButton>(R.id.radio_peak_ratio_3)
        val rbtn_peak_ratio_5 = theView.findViewById<RadioButton>(R.id.radio_peak_ratio_5)
        // peakRatio lasts only as long as this fragment instance; it is not written to the saved
        // state.
        rbtn_peak_ratio_3.isChecked = (peakRatio==3)
        rbtn_peak_ratio_5.isChecked = (peakRatio==5)

        rbtn_peak_ratio_3.setOnClickListener {
            peakRatio = 3
            updatePeakResult()
        }
        rbtn_peak_ratio_5.setOnClickListener {
            peakRatio = 5
            updatePeakResult()
        }

        theView.findViewById<LinearLayout>(R.id.peak_ratio_help).setOnClickListener {
            val uri = Uri.parse("https://www.vibration-help.example/2025/03/31/peak-ratio/")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        updateFreqListTitles()

        theView.findViewById<TextView>(R.id.tvUnitSetting).setOnClickListener {
            val intent = Intent(context, SettingsActivity::class.java)
            startActivity(intent)
        }

        // The watcher is attached only if etPeakRatio was assigned before the view is built; each
        // text change reruns updatePeakResult.
        if(etPeakRatio !=null){
            val numberTextWatcher = object :TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                        try {
                            updatePeakResult()
                        }catch (e: NumberFormatException){
                            e.printStackTrace()
                        }
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            }
            etPeakRatio!!.addTextChangedListener(numberTextWatcher)
        }

        // The type is restored before the rows so the pending spinner callback sees the restored
        // type and leaves saved values untouched. getInt gives 0, Displacement, if the key is
        // absent.
        if (savedInstanceState != null) {
            val spec_idx = savedInstanceState.getInt("spectrum")
            lastValSpecType = SpectrumType.values()[spec_idx]
            typeSpinner?.setSelection(spec_idx)

            // Keys must match those written in onSaveInstanceState; items may be null, the same
            // input initItems receives on a fresh start.
            val items: ArrayList<RandomTable>? =
                savedInstanceState.getParcelableArrayList("inputs")
            if (freqList != null) {
                freqList!!.initItems(items)
            }
            lastResult = savedInstanceState.getParcelable("results")
        } else {
            if (freqList != null) {
                freqList!!.initItems(null)
            }
        }

        // Redraws from the restored result, or does nothing while lastResult is null.
        updateWave()
        updatePeakResult()

        return theView
    }

    fun onAddItemClicked() {
        if (freqList != null) {
            freqList!!.AppendRow()
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // Settings are reloaded on every resume so changes made in SettingsActivity apply on
        // return and the titles show the new units. Values already in the table are not rescaled
        // when units change.
        unitSetting.loadFromPreference(context!!)
        unitSystem.InitWithAssetFile(context, unitSetting)

        // 初始化 SharedPreferences
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        if (freqList != null) {
            // Falls back to 5 when the preference has never been written.
            freqList!!.formatDigits = prefs.getInt("valid_digits", 5)
        }

        updateFreqListTitles()
    }

    /**
     * 处理PSD的单位转换，竖直方向
     * @param dir true: to SI units; false: back to custom unit
     */
    fun convertPSD(t: Int, v: Float, dir: Boolean): Float {
        // t is the spinner position (0 displacement, 1 velocity, 2 acceleration); any other value
        // keeps the factor at 1. The factor is squared because PSD is unit squared per Hz: if
        // convertUnit gives 0.001 for the chosen displacement unit, 4 becomes 4e-6 going to SI and
        // returns to 4 the other way.
        var unitSf = 1.0f
        when (t) {
            0 -> {
                unitSf = unitSystem.convertUnit("Displacement", unitSetting.dispUnit, "m", 1.0).toFloat()
            }
            1 -> {
                unitSf = unitSystem.convertUnit("Velocity", unitSetting.veloUnit, "m/s", 1.0).toFloat()
            }
            2 -> {
                unitSf = unitSystem.convertUnit("Acceleration", unitSetting.accelUnit, "m/s^2", 1.0).toFloat()
            }

        }
        if (dir) {
            return unitSf * unitSf * v
        } else {
            return v / unitSf / unitSf
        }
    }

    /**
     * Scales a PSD array between units by the squared unit factor, returning a new array and
     * leaving data untouched.
     */
    fun convertUnit(
        data: FloatArray,
        key: String,
        srcUnit: String,
        tarUnit: String
    ): FloatArray {
        val result = FloatArray(data.size)
        var curF = unitSystem.convertUnit(key, srcUnit, tarUnit, 1.0).toFloat()
        curF *= curF
        for (i in data.indices) {
            result[i] = data[i] * curF
        }
        return result
    }

    /**
     * Turns an acceleration PSD into a velocity PSD by dividing each point by ω² with ω = 2πf,
     * e.g. ω² ≈ 3948 at 10 Hz. A 0 Hz point borrows the frequency at index 1, so arrays need at
     * least two points, and data must be at least as long as freqHz.
     */
    fun convertAcc2Vel(freqHz: FloatArray, data: FloatArray): FloatArray {

        val result = FloatArray(data.size)
        for (i in freqHz.indices) {
            var angFreq = freqHz[i].toDouble() * 2.0 * Math.PI
            if (angFreq == 0.0) {
                angFreq = freqHz[1].toDouble() * 2.0 * Math.PI
            }
            angFreq *= angFreq
            result[i] = (data[i] / angFreq).toFloat()
        }
        return result
    }

    /**
     * Multiplies by ω⁴, because acceleration amplitude is displacement times ω² and PSD squares
     * that; same 0 Hz fallback as convertAcc2Vel.
     */
    fun convertDisp2Acc(freqHz: FloatArray, data: FloatArray): FloatArray {

        val result = FloatArray(data.size)
        for (i in freqHz.indices) {
            var angFreq = freqHz[i].toDouble() * 2.0 * Math.PI
            if (angFreq == 0.0) {
                angFreq = freqHz[1].toDouble() * 2.0 * Math.PI
            }
            angFreq = angFreq * (angFreq * angFreq * angFreq)
            result[i] = (data[i] * angFreq).toFloat()
        }
        return result
    }

    /**
     * Velocity to acceleration PSD: multiply by ω², with the same 0 Hz fallback to index 1.
     */
    fun convertVel2Acc(freqHz: FloatArray, data: FloatArray): FloatArray {
        val result = FloatArray(data.size)
        for (i in freqHz.indices) {
            var angFreq = freqHz[i].toDouble() * 2.0 * Math.PI
            if (angFreq == 0.0) {
                angFreq = freqHz[1].toDouble() * 2.0 * Math.PI
            }
            angFreq *= angFreq
            result[i] = (data[i] * angFreq ).toFloat()
        }
        return result
    }

    /**
     * Inverse of convertDisp2Acc, dividing by ω⁴; at 10 Hz that divisor is about 1.56e7.
     */
    fun convertAcc2Disp(freqHz: FloatArray, data: FloatArray): FloatArray {
        val result = FloatArray(data.size)
        for (i in freqHz.indices) {
            var angFreq = freqHz[i].toDouble() * 2 * Math.PI
            if (angFreq == 0.0) {
                angFreq = freqHz[1].toDouble() * 2.0 * Math.PI
            }
            angFreq = angFreq * (angFreq * angFreq * angFreq) // low freq is higher
            result[i] = (data[i] / angFreq).toFloat()
        }
        return result
    }

    /**
     * Uses the RMS text view's window token, so the view must already have been created.
     */
    fun hideKeyBoard() {
        val imm =
            context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(tv_rmsAccel!!.windowToken, 0)
        }
    }

    /**
     * Only a non-empty table is calculated; an empty one leaves the results and chart as they
     * were. freqList must be set, since its itemArray is dereferenced.
     */
    fun calculateResult() {
        hideKeyBoard()
        var itemList = freqList?.itemArray
        val calcClass = JniCalls()
        val typeT0toT1 = typeSpinner?.selectedItemPosition
        if (!itemList!!.isEmpty()) {
            val items2Input: MutableList<RandomTable> = ArrayList()
            //deep copy the data list
            for (item in itemList) {
                // Every row is converted to Hz and SI PSD regardless of its set flags, and the
                // flags are passed along unchanged.
                val freqHz = unitSystem.convertUnit("Frequency", unitSetting.freqUnit, "Hz", item.freq.toDouble()).toFloat()
                val psd = convertPSD(typeT0toT1!!, item.value, true)
                val slope = item.slope
                val freqSet = item.freqSet
                val valueSet = item.valueSet
                val slopeSet = item.slopeSet
                items2Input.add(RandomTable(freqHz, psd, slope, freqSet, valueSet, slopeSet))
            }
            val arrayItemInput: Array<RandomTable> = items2Input.toTypedArray()
            // The native routine receives the spinner position as the spectrum type and the SI
            // copy, so the user's table itself is not altered here.
            val calcResult = calcClass.jniCalculateRandomProfile(
                typeT0toT1!!, arrayItemInput
            )

            when (calcResult.success) {
                // On failure all RMS and peak values are zeroed, so updatePeakResult shows zero
                // peaks and the table keeps what the user typed.
                false -> {
                    calcResult.rmsAccel = 0.0f
                    calcResult.rmsVelocity = 0.0f
                    calcResult.rmsDisp = 0.0f
                    calcResult.peakAccel = 0.0f
                    calcResult.peakVelocity = 0.0f
                    calcResult.peakDisp = 0.0f
                }
                else -> {
                    // tableFreqs and tableSlopes are indexed alongside tableValues, so all three
                    // arrays must be at least as long as tableValues.
                    if (calcResult.tableValues != null) {
                        //根据计算结果调整每一列的输出
                        for (i in calcResult.tableValues!!.indices) {
                            calcResult.tableValues!![i] =
                                convertPSD(typeT0toT1, calcResult.tableValues!![i], false)
                            calcResult.tableFreqs!![i] =
                                unitSystem.convertUnit("Frequency", "Hz", unitSetting.freqUnit, calcResult.tableFreqs!![i].toDouble())
                                    .toFloat()
                        }
                        //列表行数与返回结果数量一致时，用返回的频率、PSD和斜率覆盖列表
                        if (freqList!!.itemArray.size == calcResult.tableValues!!.size) {
                            for (i in calcResult.tableValues!!.indices) {
                                freqList!!.itemArray[i].freq =
                                    calcResult.tableFreqs!![i]
                                freqList!!.itemArray[i].value =
                                    calcResult.tableValues!![i]
                                freqList!!.itemArray[i].slope =
                                    calcResult.tableSlopes!![i]
                            }
                        }
                    }
                }
            }
            //转换为系统使用的单位然后更新在控件中
            calcResult.rmsAccel = unitSystem.convertUnit("Acceleration", "m/s^2", unitSetting.accelUnit, calcResult.rmsAccel.toDouble()).toFloat()
            calcResult.rmsVelocity = unitSystem.convertUnit("Velocity", "m/s", unitSetting.veloUnit, calcResult.rmsVelocity.toDouble()).toFloat()
            calcResult.rmsDisp = unitSystem.convertUnit("Displacement", "m", unitSetting.dispUnit, calcResult.rmsDisp.toDouble()).toFloat()
            calcResult.peakAccel = unitSystem.convertUnit("Acceleration", "m/s^2", unitSetting.accelUnit, calcResult.peakAccel.toDouble()).toFloat()
            calcResult.peakVelocity = unitSystem.convertUnit("Velocity", "m/s", unitSetting.veloUnit, calcResult.peakVelocity.toDouble()).toFloat()
            calcResult.peakDisp = unitSystem.convertUnit("Displacement", "m", unitSetting.dispUnit, calcResult.peakDisp.toDouble()).toFloat()

            // %f formats with the default locale and six decimals; the peak fields are filled
            // separately by updatePeakResult.
            tv_rmsAccel!!.text = String.format("%f %s", calcResult.rmsAccel, unitSetting.accelUnit)
            tv_rmsVelo!!.text = String.format("%f %s", calcResult.rmsVelocity, unitSetting.veloUnit)
            tv_rmsDisp!!.text = String.format("%f %s", calcResult.rmsDisp, unitSetting.dispUnit)

            // The chart's x range comes from the first and last input frequencies in Hz, in table
            // order, not from the extent of xData.
            lastResult = calcResult
            lastResult?.lastXStart = arrayItemInput[0].freq
            lastResult?.lastXEnd = arrayItemInput.last().freq

            //  Updates to get the list refreshed after a successful calc; a failed one keeps the cells.
            if (freqList != null && calcResult.success) {
                freqList!!.updateItems(false)
            }
            updateWave()
            updatePeakResult()
            // The toast is shown after the redraw, so a failed run still refreshes the RMS fields
            // and peaks to zero.
            if(!calcResult.success)
                Toast.makeText(context,R.string.calc_failed,Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Peak is RMS times peakRatio (3 or 5), and peak-to-peak is twice that. Example: RMS 2 with a
     * ratio of 3 shows a peak of 6 and a peak-to-peak of 12. A failed result, whose RMS values are
     * zero, shows zero peaks.
     */
    fun updatePeakResult(){
        // Nothing is written until some result exists.
        if (lastResult != null) {
            tv_peakAccel!!.text =
                String.format("%f %s", lastResult!!.rmsAccel * peakRatio, unitSetting.accelUnit)
            tv_peakVelo!!.text =
                String.format("%f %s", lastResult!!.rmsVelocity * peakRatio, unitSetting.veloUnit)
            tv_peakDisp!!.text =
                String.format("%f %s", lastResult!!.rmsDisp * peakRatio, unitSetting.dispUnit)
            tv_peakpeakDisp!!.text =
                String.format("%f %s", 2 * lastResult!!.rmsDisp * peakRatio, unitSetting.dispUnit)
        }
    }

    /**
     * Draws lastResult's SI acceleration PSD, converted to the spinner's type and display unit, on
     * log-log axes. Without both data arrays and the chart view the chart is left as it is.
     */
    fun updateWave() {
        if (lastResult != null && lastResult!!.xData != null && lastResult!!.accData != null && randomSpectrum != null) {
            val selectedIndex = typeSpinner!!.selectedItemPosition
            var stdArray = FloatArray(0)
            when (selectedIndex) {
                0 -> {
                    val disp = convertAcc2Disp(lastResult!!.xData!!, lastResult!!.accData!!)
                    stdArray = convertUnit(disp, "Displacement", "m", unitSetting.dispUnit)
                }
                1 -> {
                    val vel = convertAcc2Vel(lastResult!!.xData!!, lastResult!!.accData!!)
                    stdArray = convertUnit(vel, "Velocity", "m/s", unitSetting.veloUnit)
                }
                else -> {
                    stdArray =
                        convertUnit(lastResult!!.accData!!, "Acceleration", "m/s^2", unitSetting.accelUnit)
                }
            }
            // The y range is fitted only over the samples from startIdx to stopIdx inclusive,
            // hence the count stopIdx - startIdx + 1.
            randomSpectrum!!.xAxis.fMin = lastResult!!.lastXStart
            randomSpectrum!!.xAxis.fMax = lastResult!!.lastXEnd
            randomSpectrum!!.xAxis.mode = Axis.Mode.Log
            randomSpectrum!!.xAxis.label = "Hz"
            randomSpectrum!!.xAxis.autoTick = true
            val startIdx = ArrayFunc.getIndex(
                lastResult!!.xData!!,
                randomSpectrum!!.xAxis.fMin
            )
            val stopIdx = ArrayFunc.getIndex(
                lastResult!!.xData!!,
                randomSpectrum!!.xAxis.fMax
            )
            randomSpectrum!!.yAxis.mode = Axis.Mode.Log
            randomSpectrum!!.yAxis.autoRange(stdArray, startIdx, stopIdx - startIdx + 1, false)
            randomSpectrum!!.yAxis.autoTick = true
            // Same position-to-unit order as the branch above, so the label matches the plotted
            // data.
            val strUnit = when(typeSpinner!!.selectedItemPosition){
                0 -> unitSetting.dispUnit
                1 -> unitSetting.veloUnit
                else -> unitSetting.accelUnit
            }
            randomSpectrum!!.yAxis.label = String.format("(%s)^2/Hz", strUnit)

            if (randomSpectrum != null) randomSpectrum!!.setSpectrum(
                lastResult!!.xData!!,
                stdArray
            )
        }
    }

    /**
     * Column headers show units: frequency in the display frequency unit, slope in dB/Oct, and PSD
     * as the squared unit of the spinner's type, with empty unit parentheses while the spinner is
     * unset or has no position.
     */
    fun updateFreqListTitles() {
        val strFreq = String.format(
            "%s\n(%s)",
            resources.getString(R.string.frequency),
            unitSetting.freqUnit
        )

        val strSlope = String.format("%s\n(%s)",
            resources.getString(R.string.slope),
            "dB/Oct"
        )

        val outputIdx = typeSpinner?.selectedItemPosition
        val strUnit = when(outputIdx){
            0 -> unitSetting.dispUnit
            1 -> unitSetting.veloUnit
            2 -> unitSetting.accelUnit
            else -> ""
        }
        val strValue = String.format("%s\n((%s)^2/Hz)",
            resources.getString(R.string.psd),
            strUnit
        )

        if (freqList != null) {
            freqList!!.setTitles(strFreq, strValue, strSlope)
        }
    }

    /**
     * Writes the three keys onCreateView reads back and requires the views to exist; the spinner
     * position is what restores lastValSpecType.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("inputs", freqList!!.itemArray)
        outState.putParcelable("results", lastResult)
        outState.putInt("spectrum", typeSpinner!!.selectedItemPosition)
    }
}
