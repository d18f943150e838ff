/*
 * Lets the user define a classical shock pulse, has it calculated natively, and shows its peaks
 * and one response curve. param holds the screen's values in the user's units; calculate reads the
 * fields into it, converts only the magnitude of a copy to SI, and keeps the native answer in
 * lastResult. updateResult and updateWave turn that SI answer back into the user's units, so
 * onResume, which reloads the unit settings first, refreshes texts and plot without recalculating.
 * binding exists only between onCreateView and onDestroyView, and each update returns early
 * outside that span.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dalmenex.lgsc.databinding.FragmentCalcShockBinding

/**
 * Classical shock pulse: pulse type, magnitude (user's acceleration unit), width and trapezoid
 * slopes (ms), displacement mode and compensation go to JniCalls.jniCalculateShock; the peaks are
 * shown in the user's units and the curve chosen in spinner_spectral (displacement, velocity,
 * acceleration) is drawn over time in ms.
 */
class CalcShockFragment : Fragment() {
    private var binding: FragmentCalcShockBinding? = null
    private val unitOption = AnalysisOptions()
    private val unitSystem = UnitSystem()
    private val param = CalPulseParam()
    /**
     * Null until a calculation succeeds and again after one fails; updateResult then blanks the
     * peak texts, while updateWave returns and leaves the plot as it was.
     */
    private var lastResult: CalPulseResult? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentCalcShockBinding.inflate(inflater, container, false)
        binding = b
        // Spinner positions are used as enum ordinals by readParams, so each spinner's entries
        // must stay in the order of its enum.
        b.spinnerPulseType.setSelection(param.pulseTypeIdx)
        b.spinnerDisplace.setSelection(param.displaceTypeIdx)
        b.spinnerCompType.setSelection(param.compTypeIdx)
        b.spinnerCompPulse.setSelection(param.compPulseIdx)
        // Any position other than 0 or 1 plots acceleration; 2 starts there.
        b.spinnerSpectral.setSelection(2)
        b.editPulseMag.setText(unitOption.formatValue(param.pulseMag))
        b.editPulseWidth.setText(unitOption.formatValue(param.pulseWidth))
        b.pulseSlopeLeft.setText(unitOption.formatValue(param.leftSlopeWidth))
        b.pulseSlopeRight.setText(unitOption.formatValue(param.rightSlopeWidth))
        b.editCompFront.setText(unitOption.formatValue(param.compFront))
        b.editCompBack.setText(unitOption.formatValue(param.compBack))

        b.btnCalculate.setOnClickListener { calculate() }
        // Switching curves only redraws from lastResult and never recalculates.
        b.spinnerSpectral.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateWave()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        return b.root
    }

    override fun onResume() {
        super.onResume()
        unitOption.loadFromPreference(context!!)
        unitSystem.InitWithAssetFile(context, unitOption)
        val b = binding ?: return
        b.textPulseMag.text = String.format("%s(%s):", resources.getString(R.string.shock_pulse_mag), unitOption.accelUnit)
        b.labelPulseWidth.text = String.format("%s(%s):", resources.getString(R.string.shock_pulse_width), "ms")
        updateResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Reads the screen into param; false (and a toast) when a field holds no number. */
    private fun readParams(b: FragmentCalcShockBinding): Boolean {
        // All six fields are parsed before anything is written, so one bad entry leaves param
        // untouched. Example: an empty slope field, or "1,5", gives null and stops here.
        val values = listOf(b.editPulseMag, b.editPulseWidth, b.pulseSlopeLeft, b.pulseSlopeRight, b.editCompFront, b.editCompBack)
            .map { it.text.toString().trim().toFloatOrNull() }
        if (values.any { it == null }) {
            Toast.makeText(context, R.string.shock_input_missing, Toast.LENGTH_SHORT).show()
            return false
        }
        param.pulseType = CalPulseParam.PulseType.values()[b.spinnerPulseType.selectedItemPosition]
        param.pulseMag = values[0]!!
        param.pulseWidth = values[1]!!
        param.leftSlopeWidth = values[2]!!
        param.rightSlopeWidth = values[3]!!
        param.displaceType = CalPulseParam.DisplaceType.values()[b.spinnerDisplace.selectedItemPosition]
        param.compType = CalPulseParam.CompType.values()[b.spinnerCompType.selectedItemPosition]
        param.compPulse = CalPulseParam.CompPulseType.values()[b.spinnerCompPulse.selectedItemPosition]
        param.compFront = values[4]!!
        param.compBack = values[5]!!
        return true
    }

    fun calculate() {
        val b = binding ?: return
        if (!readParams(b)) return
        // The native side works in SI: the magnitude goes over in m/s^2, widths stay in ms.
        val siParam = CalPulseParam()
        siParam.duplicate(param)
        siParam.pulseMag = unitSystem.convertUnit("Acceleration", unitOption.accelUnit, "m/s^2", param.pulseMag.toDouble()).toFloat()
        val result = JniCalls().jniCalculateShock(siParam)
        // A null xTimes counts as failure; clearing lastResult makes updateResult blank the peaks.
        lastResult = if (result.xTimes == null) null else result
        if (lastResult == null) {
            Toast.makeText(context, R.string.calc_failed, Toast.LENGTH_SHORT).show()
        }
        updateResult()
    }

    /**
     * Converts an SI value into the display unit, formats it with unitOption and appends the unit
     * name.
     */
    private fun show(type: String, siUnit: String, unit: String, value: Float): String {
        val v = unitSystem.convertUnit(type, siUnit, unit, value.toDouble()).toFloat()
        return String.format("%s %s", unitOption.formatValue(v), unit)
    }

    private fun updateResult() {
        val b = binding ?: return
        val r = lastResult
        // Each peak is converted from its SI unit (m/s^2, m/s, m); the negative and positive
        // displacement extremes get separate fields.
        b.targetAccPeak.text = if (r == null) "" else show("Acceleration", "m/s^2", unitOption.accelUnit, r.accPeak)
        b.targetVelPeak.text = if (r == null) "" else show("Velocity", "m/s", unitOption.veloUnit, r.velPeak)
        b.targetDisPeakNegative.text = if (r == null) "" else show("Displacement", "m", unitOption.dispUnit, r.disPeakNegative)
        b.targetDisPeakPositive.text = if (r == null) "" else show("Displacement", "m", unitOption.dispUnit, r.disPeakPositive)
        updateWave()
    }

    /** Draws the curve chosen in spinner_spectral: 0 displacement, 1 velocity, else acceleration. */
    fun updateWave() {
        val b = binding ?: return
        val r = lastResult ?: return
        val pos = b.spinnerSpectral.selectedItemPosition
        // pos selects the array, the converter's quantity name, its SI unit and the display unit;
        // these four whens must stay in step.
        val data = when (pos) { 0 -> r.yDisp!!; 1 -> r.yVel!!; else -> r.yAccel!! }
        val type = when (pos) { 0 -> "Displacement"; 1 -> "Velocity"; else -> "Acceleration" }
        val siUnit = when (pos) { 0 -> "m"; 1 -> "m/s"; else -> "m/s^2" }
        val unit = when (pos) { 0 -> unitOption.dispUnit; 1 -> unitOption.veloUnit; else -> unitOption.accelUnit }
        val ys = data.map { unitSystem.convertUnit(type, siUnit, unit, it.toDouble()).toFloat() }.toFloatArray()
        // Times are scaled from seconds to ms for the axis: a sample at 0.011 s plots at 11 ms.
        val xs = r.xTimes!!.map { it * 1000f }.toFloatArray()
        val view = b.shockWave
        // first() and last() need at least one sample; the axis spans from the first to the last
        // time.
        view.xAxis.fMin = xs.first()
        view.xAxis.fMax = xs.last()
        view.xAxis.mode = Axis.Mode.Linear
        view.xAxis.autoTick = true
        view.xAxis.label = "ms"
        view.yAxis.mode = Axis.Mode.Linear
        // The y range is fitted to the converted values, so it follows the chosen unit.
        view.yAxis.autoRange(ys)
        view.yAxis.autoTick = true
        view.yAxis.label = unit
        view.setSpectrum(xs, ys)
    }
}
