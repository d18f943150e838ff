/*
 * Lets the user edit a random vibration spec's frequency table, runs the spec's calculation, and
 * shows RMS and peak acceleration, velocity and displacement together with a log-log PSD plot. The
 * SpecParamParcel read from the "spec_params" extra is shared throughout. Its SpecParamRandom is
 * handed to the table in onCreate, read back for calculating and display, and returned to the
 * caller as the activity result on home or back. Unit conversion relies on unitSystem, which is
 * initialised only in onResume, so the results are redrawn there on every resume.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

open class RandNWideBandRandomActivity : AppCompatActivity() {

    var freqList: CalcRandnRandomItemsTable? = null
    var specParam: SpecParamParcel? = null
    var unitSystem = UnitSystem()
    var unitOptions = AnalysisOptions()

    /**
     * Peak values are the RMS values multiplied by these ratios before unit conversion: an RMS
     * acceleration of 2 shows a peak of 6, and an RMS displacement of 2 shows a peak of 10.
     */
    var peakRatioAccVel: Float = 3.0f
    var peakRatioDisp: Float = 5.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewResId())
        // 使返回按钮显示出来
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        freqList = findViewById(R.id.rnw_freq_list)

        // The extra must hold a SpecParamRandom or the cast below fails. Without the extra,
        // specParam stays null and calculating, display and the returned result all do nothing.
        val specParam: SpecParamParcel? =
            if (intent.extras != null) intent.extras!!.getParcelable("spec_params"); else null
        if (specParam != null) {
            freqList?.specRandom = specParam.specParam as SpecParamRandom
        }
        this.specParam = specParam
        // Called only after specRandom is assigned, so the table starts from the spec that was
        // passed in.
        freqList?.onCreated()

        findViewById<LinearLayout>(R.id.rnw_linearLayout_add).setOnClickListener {
            freqList?.AppendRow()
        }

        findViewById<Button>(R.id.rnw_btn_calculate).setOnClickListener { this.onCalculate() }
    }

    fun hideKeyBoard() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(findViewById<Button>(R.id.rnw_btn_calculate).windowToken, 0)
        }
    }

    /**
     * A failed calculation is signalled by a null result. The table is still refreshed, but
     * updateResult then leaves the previous text values in place.
     */
    fun onCalculate() {
        hideKeyBoard()
        if (specParam?.specParam != null) {
            val spec = specParam!!.specParam as SpecParamRandom
            spec.calculate(unitSystem)
            if (spec.result == null) {
                Toast.makeText(this@RandNWideBandRandomActivity, R.string.calc_failed, Toast.LENGTH_SHORT).show()
            }
            updateTable()
            updateResult()
        }
    }

    fun updateTable() {
        freqList?.updateRows(unitSystem)
    }

    fun updateResult() {
        if (specParam?.specParam != null) {
            val spec = specParam!!.specParam as SpecParamRandom
            if (spec.result != null) {
                val tv = findViewById<TextView>(R.id.rnw_tv_rms_accel)
                // Each value is converted from the unit the result was computed in to the display
                // unit chosen on the spec.
                tv.text = String.format("%f %s", unitSystem.convertUnit("Acceleration", spec.result!!.accUnit,
                    spec.accUnit, spec.result!!.rmsAccel), spec.accUnit)

                val tv1 = findViewById<TextView>(R.id.rnw_tv_rms_velo)
                tv1.text = String.format("%f %s", unitSystem.convertUnit("Velocity", spec.result!!.velUnit,
                    spec.velUnit, spec.result!!.rmsVelocity), spec.velUnit)

                val tv2 = findViewById<TextView>(R.id.rnw_tv_rms_disp)
                tv2.text = String.format("%f %s", unitSystem.convertUnit("Displacement", spec.result!!.disUnit,
                    spec.dispUnit, spec.result!!.rmsDisplace), spec.dispUnit)

                // Peak values are the RMS values scaled by the peak ratios
                val tv3 = findViewById<TextView>(R.id.rnw_tv_peak_accel)
                tv3.text = String.format("%f %s", unitSystem.convertUnit("Acceleration", spec.result!!.accUnit,
                    spec.accUnit, spec.result!!.rmsAccel * peakRatioAccVel), spec.accUnit)

                val tv4 = findViewById<TextView>(R.id.rnw_tv_peak_velo)
                tv4.text = String.format("%f %s", unitSystem.convertUnit("Velocity", spec.result!!.velUnit,
                    spec.velUnit, spec.result!!.rmsVelocity * peakRatioAccVel), spec.velUnit)

                val tv5 = findViewById<TextView>(R.id.rnw_tv_peak_disp)
                tv5.text = String.format("%f %s", unitSystem.convertUnit("Displacement", spec.result!!.disUnit,
                    spec.dispUnit, spec.result!!.rmsDisplace * peakRatioDisp), spec.dispUnit)
            }
        }
        updateWave()
    }

    fun updateWave() {
        if (specParam?.specParam != null) {
            val spec = specParam!!.specParam as SpecParamRandom
            if (spec.result?.specX != null && spec.result?.specY != null) {
                // The plot unit follows the spec's type, and any other type falls back to the
                // acceleration unit.
                val unit: String = when (spec.specType) {
                    SpecParam.SpecType.Acceleration -> spec.accUnit
                    SpecParam.SpecType.Velocity -> spec.velUnit
                    SpecParam.SpecType.Displacement -> spec.dispUnit
                    SpecParam.SpecType.Force -> spec.forceUnit
                    else -> spec.accUnit
                }
                // Converts the PSD from the result's type and unit to the spec's type and the unit
                // chosen above, so the plotted values match the y-axis label.
                val dataY: FloatArray = SpecParamRandom.convertPsd(unitSystem, spec.result!!.specType,
                    spec.result!!.yOriUnit, spec.specType, unit, spec.result!!.specX!!, spec.result!!.specY!!)

                val view: TargetSpectralView = findViewById(R.id.rnw_random_spectrum)
                view.xAxis.fMin = spec.lowerLimit().toFloat()
                view.xAxis.fMax = spec.upperLimit().toFloat()
                view.xAxis.mode = Axis.Mode.Log
                view.xAxis.label = "Hz"
                view.xAxis.autoTick = true
                // The y range is fitted only to the points between the spec's frequency limits.
                // With begin 3 and end 10, autoRange sees 8 points, since the count includes both
                // ends.
                var begin = ArrayFunc.getIndex(spec.result!!.specX!!, view.xAxis.fMin)
                val end = ArrayFunc.getIndex(spec.result!!.specX!!, view.xAxis.fMax)
                view.yAxis.mode = Axis.Mode.Log
                view.yAxis.autoRange(dataY, begin, end - begin + 1, false)
                view.yAxis.autoTick = true
                view.yAxis.label = String.format("(%s)^2/Hz", unit)


                view.setSpectrum(spec.result!!.specX!!, dataY)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning via the action bar must hand back the edited spec just as the back button
        // does.
        if (item.itemId == android.R.id.home) {
            putResult()
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * If there is no spec, no result is set and the caller receives the default cancelled result.
     */
    fun putResult() {
        if (specParam != null) {
            val intent = Intent()
            // 把所有的输入传递返回去
            intent.putExtra("spec_params", specParam)
            setResult(RESULT_OK, intent)
        }
    }

    override fun onBackPressed() {
        putResult()
        super.onBackPressed()
    }

    /**
     * Options are reloaded on every resume so unit settings changed elsewhere take effect. The
     * unit system has to be initialised before updateResult converts anything.
     */
    override fun onResume() {
        super.onResume()
        unitOptions.loadFromPreference(this)
        unitSystem.InitWithAssetFile(this, unitOptions)

        updateResult()
    }

    /**
     * Subclasses may return another layout, but it must still contain every rnw_ view id used
     * here.
     */
    open fun getContentViewResId(): Int {
        return R.layout.activity_rand_nwide_band_random
    }
}
