/*
 * Solves a straight line on log-log axes joining two frequencies and two peak values, with its
 * slope in dB per octave. The user fills four of the five fields and leaves the unknown one blank
 * or unparsable. calculate reads all five, picks the unknown, solves it with the matching formula
 * and writes the formatted result both to its field and to the cached string. updateSettings
 * copies the cached strings into the fields when the view is built. onResume reloads the unit
 * options that label the peak column and format every result.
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

/**
 * 冲击谱计算斜率
 */
class ShockResponseSlopeFragment : Fragment() {

    var tvFreq:TextView?=null
    var tvPsd:TextView?=null
    var tvSlope:TextView?=null

    var editFreq1:EditText?=null
    var editpeak1 :EditText?=null
    var editSlope :EditText?=null
    var editFreq2:EditText?=null
    var editpeak2:EditText?=null

    /**
     * Codes for the value to solve. Code 0 means every field parsed and falls to the slope case.
     */
    val TARGET_FREQ1 = 1
    val TARGET_peak1  = 2
    val TARGET_FREQ2 = 3
    val TARGET_peak2  = 4
    val TARGET_SLOPE = 5

    /**
     * Preferences are loaded in onResume. formatValue in calculate uses them to render results.
     */
    var unitOption  = AnalysisOptions()

    /**
     * Starting values; slope is empty, so the first press solves it: 20*log10(10/1)/log2(50/10) =
     * 20/2.32 ≈ 8.61 dB/oct.
     */
    var freq1  = "10"
    var freq2  = "50"
    var peak1  = "1"
    var peak2  = "10"
    var slope  = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    //建立UI交互链接
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(
            R.layout.fragment_shock_response_slope,
            container, false /*attachToRoot=false*/
        )
        tvFreq =view.findViewById<TextView>(R.id.tv_freq)
        tvPsd  =view.findViewById<TextView>(R.id.tv_psd)
        tvSlope=view.findViewById<TextView>(R.id.tv_slope)

        editFreq1 =view.findViewById<EditText>(R.id.edit_freq_1)
        editpeak1  =view.findViewById<EditText>(R.id.edit_psd_1)
        editSlope =view.findViewById<EditText>(R.id.edit_slope)
        editFreq2 =view.findViewById<EditText>(R.id.edit_freq_2)
        editpeak2 =view.findViewById<EditText>(R.id.edit_psd_2)

        val onCalcClick = object : View.OnClickListener {
            override fun onClick(v: View?) {
                calculate()
            }
        }

        view.findViewById<Button>(R.id.calculate_btn)
            .setOnClickListener(onCalcClick)

        // Fills the new fields from the cached strings, so earlier results reappear when the view
        // is rebuilt.
        updateSettings()

        return view
    }

    override fun onResume() {
        super.onResume()
        // context!! requires the fragment to be attached, which holds during onResume.
        unitOption.loadFromPreference(context!!)
        if(tvPsd!=null){
            tvPsd?.text=String.format("%s\n(%s)",
                resources.getString(R.string.unit_accel),
                unitOption.accelUnit)
        }
    }

    fun updateSettings() {

        editFreq1?.setText(freq1)
        editFreq2?.setText(freq2)
        editpeak1?.setText(peak1)
        editpeak2?.setText(peak2)
        editSlope?.setText(slope)
    }
    /**
     * Each failed parse overwrites target and leaves that value as 0f. If several fields fail, the
     * last one in the order f1, f2, p1, p2, slope is solved. For example, with both p2 and slope
     * blank, slope is solved with p2 = 0.
     */
    fun calculate() {
        //最后一个无法解析的输入作为计算目标
        var target = 0
        var f1=try{"${editFreq1?.text}".toFloat()} catch (e:Exception){ target = TARGET_FREQ1; 0f}
        var f2=try{"${editFreq2?.text}".toFloat()} catch (e:Exception){ target = TARGET_FREQ2; 0f}
        var p1=try{"${editpeak1?.text}".toFloat()} catch (e:Exception){ target = TARGET_peak1; 0f}
        var p2=try{"${editpeak2?.text}".toFloat()} catch (e:Exception){ target = TARGET_peak2; 0f}
        var slope =try {"${editSlope?.text}".toFloat()} catch (e:Exception){ target = TARGET_SLOPE; 0f}

        // Only the target field is rewritten; the other fields keep whatever text the user
        // entered.
        when(target){
            TARGET_FREQ1->{
                f1=calFreq1(p1,f2,p2,slope)
                freq1 =unitOption.formatValue(f1)
                editFreq1?.setText(freq1)
            }
            TARGET_FREQ2->{
                f2=calFreq2(f1,p1,p2,slope)
                freq2 =unitOption.formatValue(f2)
                editFreq2?.setText(freq2)
            }
            TARGET_peak1->{
                p1=calpeak1(f1,f2,p2,slope)
                peak1 =unitOption.formatValue(p1)
                editpeak1?.setText(peak1)
            }
            TARGET_peak2->{
                p2=calpeak2(f1,p1,f2,slope)
                peak2 =unitOption.formatValue(p2)
                editpeak2?.setText(peak2)
            }
            else->{
                slope=calSlope(f1,p1,f2,p2)
                this.slope =unitOption.formatValue(slope)
                editSlope?.setText(this.slope)
            }
        }

    }
    //计算斜率，dB/oct
    fun calSlope(f1:Float,p1:Float,f2:Float,p2:Float):Float{
        // The dB change 20*log10(p2/p1) is divided by the octave count log2(f2/f1). With p1=1,
        // p2=2, f1=10, f2=20 this gives 20*0.301/1 ≈ 6.02.
        var slope =20*(log10(p2) - log10(p1)) / log2(f2 / f1)
        return slope
    }
    //已知p1,f2,p2及slope,计算f1
    fun calFreq1(p1:Float,f2:Float,p2:Float,slope:Float):Float {
        // The octave span is the dB change divided by the slope, and f1 lies that many octaves
        // below f2. With p1=1, p2=10, slope=6 and f2=50: 20/6 ≈ 3.33 octaves, and f1 = 50/10.08 ≈
        // 4.96. A slope of 0 gives an infinite exponent, which pushes f1 to 0.
        var f1 = f2 / 2.0.pow(20* (log10(p2) - log10(p1))/ slope.toDouble()).toFloat()
        return f1
    }
    //已知f1,p1, p2及slope,计算f2
    fun calFreq2(f1:Float,p1:Float,p2:Float,slope:Float):Float {
        // Same octave span as calFreq1, applied upward from f1. With f1=10, p1=1, p2=10 and
        // slope=6: f2 ≈ 10*10.08 ≈ 100.8.
        var f2 = f1 * 2.0.pow(20* (log10(p2) - log10(p1))/ slope.toDouble()).toFloat()
        return f2
    }

    //已知f1,f2, p2及slope,计算p1
    fun calpeak1(f1:Float,f2:Float,p2:Float,slope:Float):Float {
        // The slope times the octave count is the dB change, which is turned into a ratio by
        // 10^(dB/20). With f1=10, f2=20, slope=6 and p2=10: 10^0.3 ≈ 1.995, so p1 ≈ 5.01.
        var p1 = p2 / 10.0.pow((log2(f2/f1)*slope/20.0).toDouble()).toFloat()
        return p1
    }
    //已知f1,f2, p1及slope,计算p2
    fun calpeak2(f1:Float,p1:Float,f2:Float,slope:Float):Float {
        // Applies the same ratio upward from p1. With f1=10, f2=20, slope=6 and p1=1: p2 ≈ 1.995.
        var p2 = p1 * 10.0.pow((log2(f2/f1)*slope/20.0).toDouble()).toFloat()
        return p2
    }
}
