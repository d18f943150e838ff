/*
 * Converts a sinusoidal vibration between frequency, peak acceleration, peak velocity, peak
 * displacement and peak-to-peak displacement, recomputing the others whenever one field is edited.
 * Each edit field's TextWatcher calls its calcWith* method, which parses the typed value, converts
 * inputs to SI units through unitSystem, applies v = 2πf·d and a = 2πf·v, converts results back to
 * the user's units and calls updateResults to rewrite the other fields. The shared editing flag
 * keeps those programmatic setText calls from re-entering the watchers. onResume loads unitOptions
 * and initialises unitSystem before any calculation, then refreshes the titles and all fields.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

class SineConvertFragment : Fragment() {


    //自创单位转换类
    var unitSystem: UnitSystem = UnitSystem()
    /**
     * Holds the user's chosen units and number formatting, reloaded from preferences on every
     * onResume.
     */
    var unitOptions: AnalysisOptions = AnalysisOptions()

    /**
     * After each calculation these hold the current state in the user's display units, and
     * displacement is always the peak value, half of peak-to-peak.
     */
    var accel: Double = 1.0
    /**
     * Control codes name the field being edited so updateResults skips rewriting it and leaves the
     * user's typing untouched; CTRL_CODE_NONE matches no field, so every field is rewritten.
     */
    val CTRL_CODE_FREQ: Int = 1
    val CTRL_CODE_ACCEL: Int = 2
    val CTRL_CODE_VEL: Int = 3
    val CTRL_CODE_DISP: Int = 4
    var CTRL_CODE_DISP_PP: Int = 5
    /**
     * True while a calculation or refresh is writing to the fields; each watcher checks it so
     * setText inside updateResults does not start another calculation in a loop.
     */
    var editing: Boolean = false
    var CTRL_CODE_NONE: Int = 0
        private set
    var freq = 5.0
    var velocity = 1 / (2 * Math.PI / freq)
    var displacement = velocity / (2 * Math.PI / freq)

    var tvFreq: TextView? = null
    var tvAccel: TextView? = null
    var tvVel: TextView? = null
    var tvDisp: TextView? = null
    var tvDispPP: TextView? = null
    var editFreq: EditText? = null
    var editAccel: EditText? = null
    var editVel: EditText? = null
    var editDisp: EditText? = null
    var editDispPP: EditText? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Views are cached in fields so the calc and update methods can reach them; they stay null
        // until this runs.
        val view = inflater.inflate(R.layout.fragment_sine_convert, container, false)
        tvFreq = view.findViewById(R.id.tvFreq)
        tvAccel = view.findViewById(R.id.tvAccel)
        tvVel = view.findViewById(R.id.tvVel)
        tvDisp = view.findViewById(R.id.tvDisp)
        tvDispPP = view.findViewById(R.id.tvDispPP)
        editFreq = view.findViewById(R.id.editFreq)
        editAccel = view.findViewById(R.id.editAccel)
        editVel = view.findViewById(R.id.editVel)
        editDisp = view.findViewById(R.id.editDisp)
        editDispPP = view.findViewById(R.id.editDispPP)
        editFreq?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Only the user's own edits arrive here with editing false; the flag is cleared
                // only after updateResults has finished, and the calc method catches its own
                // exceptions, so the flag cannot stay stuck at true.
                override fun afterTextChanged(s: Editable?) {
                    if (!editing){
                        editing = true
                        calcWithFreq()
                        editing = false
                    }

                }
            })
        }

        editAccel?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (!editing){
                        editing = true
                        calcWithAccel()
                        editing = false
                    }

                }
            })
        }
        editVel?.let {

            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (!editing){
                        editing = true
                        calcWithVel()
                        editing = false
                    }

                }


            })
        }
        editDisp?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (!editing){
                        editing = true
                        calcWithDisp()
                        editing = false
                    }

                }
            })
        }
        editDispPP?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (!editing){
                        editing = true
                        calcWithDispPP()
                        editing = false
                    }
                }
            })
        }

        // Opens a page explaining peak versus peak-to-peak in an external app through an
        // ACTION_VIEW intent.
        view.findViewById<LinearLayout>(R.id.btn_help_peakpeak).setOnClickListener {
            val url = "https://www.vibration-docs.example/2023/10/19/peak-ppeak/"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        return view
    }

    /**
     * Treats the typed value as peak-to-peak and halves it before deriving the rest from the
     * current frequency; in SI units, 0.002 m peak-to-peak at 5 Hz gives 0.001 m peak, v =
     * 2π·5·0.001 ≈ 0.0314 m/s and a = 2π·5·0.0314 ≈ 0.987 m/s².
     */
    fun calcWithDispPP() {
        try {
            displacement = editDispPP?.text.toString().toDouble() / 2
            //Hz
            val freqHz = unitSystem.convertUnit("Frequency", unitOptions.getFreqUnit(), "Hz", freq)
            //m
            val dispM = unitSystem.convertUnit("Displacement", unitOptions.getDispUnit(), "m", displacement)
            //m/s
            val veloMS = dispM * 2 * Math.PI * freqHz
            velocity = unitSystem.convertUnit("Velocity", "m/s",unitOptions.getVeloUnit(), veloMS)
            accel = unitSystem.convertUnit("Acceleration", "m/s^2", unitOptions.getAccelUnit(),2 * Math.PI * veloMS * freqHz)

        } catch (e:Exception) {
            accel = 0.0
            velocity = 0.0
            }
        updateResults(CTRL_CODE_DISP_PP)
            }

    /**
     * Changing frequency keeps the current displacement fixed and rederives velocity and
     * acceleration from it.
     */
    fun calcWithFreq() {
        try {
            freq = (editFreq?.text.toString().toDouble())
            //标准单位
            val freqHz = unitSystem.convertUnit("Frequency", unitOptions.getFreqUnit(), "Hz", freq)
            val veloMS = 2 * unitSystem.convertUnit("Displacement", unitOptions.getDispUnit(), "m", displacement) * Math.PI * freqHz
            velocity = unitSystem.convertUnit("Velocity", "m/s",unitOptions.getVeloUnit(), veloMS)
        accel = unitSystem.convertUnit("Acceleration", "m/s^2", unitOptions.getAccelUnit(),2 * veloMS * Math.PI * freqHz)

    } catch (e:Exception) {

            velocity = 0.0
            accel = 0.0
    }
        updateResults(CTRL_CODE_FREQ)
}

    /**
     * Acceleration is the anchor, with v = a/(2πf) and d = a/(2πf)²; for 1 m/s² at 5 Hz, v ≈
     * 1/31.42 ≈ 0.0318 m/s and d ≈ 0.0318/31.42 ≈ 0.00101 m. A frequency of 0 yields infinite
     * values rather than an exception, because this is floating-point division.
     */
    fun calcWithAccel() {
        try {
            accel = editAccel?.text.toString().toDouble()
            val freqHz = unitSystem.convertUnit("Frequency", unitOptions.getFreqUnit(), "Hz", freq)
            //m/s^2
            val accelMS = unitSystem.convertUnit("Acceleration", unitOptions.getAccelUnit(), "m/s^2", accel)
            //veloMS,m/s
            val veloMS = accelMS / (2 * Math.PI * freqHz)
            velocity = unitSystem.convertUnit("Velocity", "m/s", unitOptions.getVeloUnit(), veloMS)

            //m
            displacement = unitSystem.convertUnit("Displacement", "m",unitOptions.getDispUnit(), accelMS / (2 * Math.PI * freqHz) / (2 * Math.PI * freqHz))
        } catch (e:Exception) {
            velocity = 0.0
            displacement = 0.0
        }

        updateResults(CTRL_CODE_ACCEL)
    }
    /**
     * Velocity is the anchor, with a = 2πf·v and d = v/(2πf), both computed from the SI value
     * veloMS.
     */
    fun calcWithVel() {
        try {
            velocity = editVel?.text.toString().toDouble()
            //Hz
            val freqHz = unitSystem.convertUnit("Frequency", unitOptions.getFreqUnit(), "Hz", freq)
            //veloMS,m/s
            val veloMS = unitSystem.convertUnit("Velocity", unitOptions.getVeloUnit(), "m/s",velocity)

            //m/s^2
            val accelMS = veloMS * 2.0 * Math.PI * freqHz
            accel =  unitSystem.convertUnit("Acceleration", "m/s^2", unitOptions.getAccelUnit(), accelMS)

            //m
            displacement = unitSystem.convertUnit("Displacement", "m", unitOptions.getDispUnit(), veloMS / (2 * Math.PI * freqHz))
        } catch (e:Exception) {
            accel = 0.0
            displacement = 0.0
        }

        updateResults(CTRL_CODE_VEL)
    }
    /**
     * Displacement is the anchor, with a = (2πf)²·d and v = 2πf·d, both computed from the SI value
     * dispM.
     */
    fun calcWithDisp() {
        try {
            displacement = editDisp?.text.toString().toDouble()
            val freqHz = unitSystem.convertUnit("Frequency", unitOptions.getFreqUnit(), "Hz", freq)
            //m
            val dispM = unitSystem.convertUnit("Displacement", unitOptions.getDispUnit(), "m", displacement)
            //m/s2
            val accelMS2 = 2.0 * Math.PI * freqHz * dispM * 2.0 * Math.PI * freqHz
            accel = unitSystem.convertUnit("Acceleration", "m/s^2",unitOptions.getAccelUnit(), accelMS2)
            //m/s
            val veloMS = dispM * 2 * Math.PI * freqHz
            velocity = unitSystem.convertUnit("Velocity", "m/s",unitOptions.getVeloUnit(), veloMS);
        } catch (e:Exception) {
            accel = 0.0
            velocity = 0.0
        }
        updateResults(CTRL_CODE_DISP)
    }

    override fun onResume() {
        super.onResume()
        // Preferences are loaded first because InitWithAssetFile is handed unitOptions, and the
        // titles are refreshed afterwards so the labels show the current units.
        unitOptions.loadFromPreference(context!!)
        unitSystem.InitWithAssetFile(context!!, unitOptions)
        updateTitles()

        // With editing set, updateResults writes all five fields without triggering any watcher;
        // calcWithAccel then reparses the formatted acceleration and rederives velocity and
        // displacement in the possibly changed units, rewriting every field except acceleration.
        editing = true
        updateResults(CTRL_CODE_NONE)
        calcWithAccel()
        editing = false
    }

    /**
     * Writes each field except the one named by ignoreCtrlCode, formatting through unitOptions
     * after narrowing to Float; peak-to-peak is always shown as twice the stored peak
     * displacement.
     */
    fun updateResults(ignoreCtrlCode:Int) {
        if (ignoreCtrlCode != CTRL_CODE_FREQ) editFreq?.let { it.setText(unitOptions.formatValue(freq.toFloat())) }
        if (ignoreCtrlCode != CTRL_CODE_ACCEL) editAccel?.let { it.setText(unitOptions.formatValue(accel.toFloat())) }
        if (ignoreCtrlCode != CTRL_CODE_VEL)editVel?.let { it.setText(unitOptions.formatValue(velocity.toFloat())) }
        if (ignoreCtrlCode != CTRL_CODE_DISP)editDisp?.let { it.setText(unitOptions.formatValue(displacement.toFloat())) }
        if (ignoreCtrlCode != CTRL_CODE_DISP_PP) {
            editDispPP?.let {
                it.setText(unitOptions.formatValue((2 * displacement).toFloat()))
            }
        }
    }


    /**
     * Each label reads as the localised name followed by its unit in parentheses, and both
     * displacement labels use the displacement unit.
     */
    fun updateTitles() {
        tvFreq?.let {
            it.text = String.format("%s(%s)", resources.getString(R.string.frequency), unitOptions.getFreqUnit())
        }
        tvAccel?.let {
            it.text = String.format("%s(%s)", resources.getString(R.string.tl_accel_peak), unitOptions.getAccelUnit())
        }
        tvVel?.let {
            it.text =
                String.format("%s(%s)", resources.getString(R.string.tl_vel_peak), unitOptions.getVeloUnit())
        }
        tvDisp?.let {
            it.text = String.format("%s(%s)", resources.getString(R.string.tl_disp_peak), unitOptions.getDispUnit())
        }
        tvDispPP?.let {
            it.text = String.format("%s(%s)", resources.getString(R.string.displace_peakpeak), unitOptions.getDispUnit())
        }
    }
}
