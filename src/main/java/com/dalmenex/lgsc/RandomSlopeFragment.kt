/*
 * Solves a two-level random vibration profile: given four of the start frequency and PSD, the end
 * frequency and PSD, and the connecting slope in dB per octave, it computes the fifth. calculate
 * parses the five edit fields and treats a field that fails to parse as the unknown. It then calls
 * the matching cal function and writes the formatted result to both the string property and its
 * EditText. onCreateView binds the views and fills them through updateSettings.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlin.math.log10
import kotlin.math.log2
import kotlin.math.pow

class RandomSlopeFragment : Fragment() {
/*
 * Calculates the corner frequencies or PSD values needed to create a random vibration test
 *  spec that consists of two horizontal lines and a slope connecting them.  The tool can calculate one of
 *  the two frequencies, one of the two PSDs, or the slope, given the other 4 values.
 */

    val TARGET_FREQ1 = 1
    val TARGET_PSD1 = 2
    val TARGET_FREQ2 = 3
    val TARGET_PSD2 = 4
    val TARGET_SLOPE = 5
    /**
     * These are the initial field texts. calculate updates only the one it computes, so values
     * typed into the other fields are not kept here.
     */
    var freq1 = "10"
    var freq2 = "2000"
    var psd1 = "0.625"
    var psd2 = "1"
    var slope = ""
    var unitOption = AnalysisOptions()
    var tvFreq: TextView? = null
    var tvPsd: TextView? = null
    var tvSlope: TextView? = null
    var editFreq1: EditText? = null
    var editFreq2: EditText? = null
    var editPsd1: EditText? = null
    var editPsd2: EditText? = null
    var editSlope: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_random_slope, container, false)

        tvFreq = view.findViewById<TextView>(R.id.tv_freq)
        tvPsd = view.findViewById<TextView>(R.id.tv_psd)
        tvSlope = view.findViewById(R.id.tv_slope)

        editFreq1 = view.findViewById<EditText>(R.id.edit_freq_1)
        editPsd1 = view.findViewById<EditText>(R.id.edit_psd_1)
        editSlope = view.findViewById<EditText>(R.id.edit_slope)

        editFreq2 = view.findViewById<EditText>(R.id.edit_freq_2)
        editPsd2 = view.findViewById<EditText>(R.id.edit_psd_2)

        view.findViewById<Button>(R.id.calculate_btn).setOnClickListener {
            calculate()
        }

        updateSettings()

        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so the PSD heading, which shows the acceleration unit squared
        // per Hz, follows the current unit preference.
        unitOption.loadFromPreference(context!!)     //need to change units, for example
        tvPsd?.text =
            java.lang.String.format(
                "%s\n((%s)^2/Hz)",
                resources.getString(R.string.psd),
                unitOption.accelUnit
            )
    }

    public fun updateSettings() {
        editFreq1?.setText(freq1)
        editFreq2?.setText(freq2)
        editPsd1?.setText(psd1)
        editPsd2?.setText(psd2)
        editSlope?.setText(slope)
    }

    public fun calculate() {
        var freq1 = 10f
        var freq2 = 2000f
        var psd1 = 0.625f
        var psd2 = 10f
        var slope = 1.5f
        // Holds the TARGET code of a failed field, or 0 if all fields parsed. Each later failure
        // overwrites an earlier one, so with several blanks the last one checked is solved, using
        // the defaults above for the others. For example, a blank freq1 and psd2 computes psd2
        // with freq1 = 10.
        var nErrPos = 0

        try {
            freq1 = editFreq1?.text.toString().toFloat()
        } catch (e: Exception) {
            nErrPos = TARGET_FREQ1
        }

        try {
            freq2 = editFreq2?.text.toString().toFloat()
        } catch (e: Exception) {
            nErrPos = TARGET_FREQ2
        }

        try {
            psd1 = editPsd1?.text.toString().toFloat()
        } catch (e: Exception) {
            nErrPos = TARGET_PSD1
        }

        try {
            psd2 = editPsd2?.text.toString().toFloat()
        } catch (e: Exception) {
            nErrPos = TARGET_PSD2
        }

        try {
            slope = editSlope?.text.toString().toFloat()
        } catch (e: Exception) {
            nErrPos = TARGET_SLOPE
        }

        when (nErrPos) {
            TARGET_FREQ1 -> {
                freq1 = calFreq1(psd1, freq2, psd2, slope)
                this.freq1 = unitOption.formatValue(freq1)
                editFreq1?.setText(this.freq1)
            }
            TARGET_FREQ2 -> {
                freq2 = calFreq2(freq1, psd1, psd2, slope)
                this.freq2 = unitOption.formatValue(freq2)
                editFreq2?.setText(this.freq2)
            }
            TARGET_PSD1 -> {
                psd1 = calPsd1(freq1, freq2, psd2, slope)
                this.psd1 = unitOption.formatValue(psd1)
                editPsd1?.setText(this.psd1)
            }
            TARGET_PSD2 -> {
                psd2 = calPsd2(freq1, psd1, freq2, slope)
                this.psd2 = unitOption.formatValue(psd2)
                editPsd2?.setText(this.psd2)
            }
            else -> {      //slope, also when all fields are filled in
                // With 10 Hz, 0.625, 2000 Hz and 1, the PSD change is 10*(0 - log10 0.625) = 2.041
                // dB over log2(200) = 7.644 octaves, giving about 0.267.
                slope = calSlope(freq1, psd1, freq2, psd2)
                this.slope = unitOption.formatValue(slope)
                editSlope?.setText(this.slope)
            }
        }
    }

    /**
     * The PSD ratio in dB is divided by the number of octaves. The slope is negative when the PSD
     * falls with frequency, and equal frequencies divide by zero.
     */
    fun calSlope(freq1: Float, psd1: Float, freq2: Float, psd2: Float): Float {
        return 10 * (log10(psd2) - log10(psd1)) / log2(freq2 / freq1)
    }

    /**
     * The inverse of calSlope: dB change over slope gives octaves, and freq2 is stepped down that
     * many octaves. For example, 0.01 to 0.04 at 3 dB/octave is about 2.01 octaves, turning 2000
     * Hz into about 498 Hz. A slope of 0 gives an infinite or undefined result.
     */
    fun calFreq1(psd1: Float, freq2: Float, psd2: Float, slope: Float): Float {
        return freq2 / 2.0.pow((10 * (log10(psd2) - log10(psd1))).toDouble() / slope).toFloat()
    }

    /**
     * Uses the same octave count as calFreq1, stepped up from freq1 instead.
     */
    fun calFreq2(freq1: Float, psd1: Float, psd2: Float, slope: Float): Float {
        return freq1 * 2.0.pow((10 * (log10(psd2) - log10(psd1))).toDouble() / slope).toFloat()
    }

    /**
     * Octaves times slope gives the dB change, and 10^(dB/10) turns it into a PSD ratio. For
     * example, 20 to 80 Hz at 3 dB/octave is 6 dB, a factor of about 3.98.
     */
    fun calPsd1(freq1: Float, freq2: Float, psd2: Float, slope: Float): Float {
        return psd2 / (10.0.pow((log2(freq2 / freq1) * slope / 10.0))).toFloat()
    }

    /**
     * Applies the same ratio upward from psd1, so in that example 0.01 becomes about 0.0398.
     */
    fun calPsd2(freq1: Float, psd1: Float, freq2: Float, slope: Float): Float {
        return psd1 * (10.0.pow((log2(freq2 / freq1) * slope / 10.0))).toFloat()
    }


}
