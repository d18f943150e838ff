/*
 * Holds an ordered list of vibration spec components and combines their per-component rms values
 * into one result. setDefaults fills the list with a wideband random component followed by a sine
 * and a narrowband random one. calculate treats index 0 as the wideband part and every later entry
 * as a sine or narrowband addition. Changing the spec type or the shown units clears result, so it
 * has to be recalculated. Settings and list are flattened with the Parcel methods, which Save and
 * Load write to and read from a file in the app's external files area.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.os.Parcel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow

class SpecParamManager() {

    /**
     * Output of calculate: wideband rms, rms of the remaining components, total rms and estimated
     * total peak, each as acceleration, velocity and displacement, plus the unit strings the
     * values are given in.
     */
    class Result(
        var wbRmsVals: ValGroup,
        var nbRmsVals: ValGroup,
        var toRmsVals: ValGroup,
        var toPeakVals: ValGroup,
        var accUnit: String,
        var velUnit: String,
        var disUnit: String
    ) {
    }

    companion object {
        /**
         * Peak-to-rms multipliers applied to the wideband and narrowband rms, while sine parts use
         * √2 instead; they live in the companion, so every manager shares them.
         */
        var peakAccRatio = 3.0  //峰值加速度
        var peakVelRatio = 3.0   //峰值速度
        var peakDisRatio = 5.0   //峰值位移

    }

    //region Properties
    var result: Result? = null
    /**
     * Index 0 must be a SpecParamRandom, because calculate casts it without a check.
     */
    var params: ArrayList<SpecParam> = ArrayList()   //各个分量的参数
    var specType: SpecParam.SpecType = SpecParam.SpecType.Acceleration   //输出类型．加速度、速度、位移
    /**
     * Passed on to the sine rms calculation and saved with the parcel.
     */
    var sampleFreq = 5120.0
    var frameSize = 2048
    //endregion

    init {
        setDefaults()
    }

    /**
     * Appends without clearing, so on a fresh manager the random component lands at index 0, where
     * calculate expects it.
     */
    fun setDefaults() {
        params.add(SpecParamRandom(specType))
        params.add(SpecParamSine(true, specType))
        params.add(SpecParamRandNB(true, 6.0, 100.00, specType))

        @Suppress("ControlFlowWithEmptyBody")
        for (p in params)
            p.initItems()
    }

    /**
     * Example with acceleration only: wideband rms 3, one sine rms 1 and one narrowband rms 2 give
     * nbRms sqrt(1+4)=2.236, total rms sqrt(9+5)=3.742 and peak 1·√2 + 3·3 + 2·3 = 16.414 with the
     * default ratio 3.
     */
    fun calculate(unitSystem: UnitSystem) {
        val winrv = calRandomRms(params[0] as SpecParamRandom, unitSystem)  /*宽带随机激励*/

        //窄带随机的结果按rms累加，最后开平方
        //SINE的结果按幅值累加
        var sumAccSq = 0.0
        var narrowAcc = 0.0
        var narrowVel = 0.0
        var narrowDis = 0.0
        var sineAccPeak = 0.0
        var sineDisPeak = 0.0
        var sineVelPeak = 0.0
        var sumDisSq = 0.0
        var sumVelSq = 0.0
        val sqrt2 = Math.sqrt(2.0)

        /*各个参数的rms值*/
        val n = params.size
        // Index 0 is the wideband part, already handled above.
        for (i in 1 until n) {    //不是第0个
            val ev: ValGroup =
                when (SpecParam.getSpecTypeId(params[i])) {
                    SpecParam.SPEC_SINE -> calSineRms(params[i] as SpecParamSine, unitSystem)
                    SpecParam.SPEC_RANDNB -> calNarrowBandRms((params[i] as SpecParamRandNB), unitSystem)
                    else -> ValGroup(0.0, 0.0, 0.0)
                }

            //为了简单，不管SPEC_SINE还是SpecParamRandNB都以公式计算，首先都要求rms。
            sumAccSq += ev.acc.pow(2.0)
            sumVelSq += ev.vel.pow(2.0)
            sumDisSq += ev.dis.pow(2.0)
            // Sine peaks are summed linearly from rms·√2; every other type, including unknown ids
            // whose group is all zero, goes into the narrowband square sum.
            if (SpecParam.getSpecTypeId(params[i]) == SpecParam.SPEC_SINE) {
                sineAccPeak += ev.acc * sqrt2
                sineVelPeak += ev.vel * sqrt2
                sineDisPeak += ev.dis * sqrt2
            } else {
                narrowAcc += ev.acc.pow(2.0)
                narrowVel += ev.vel.pow(2.0)
                narrowDis += ev.dis.pow(2.0)
            }
        }  //of for(i)

        val nbRmsVals = ValGroup(Math.sqrt(sumAccSq), Math.sqrt(sumVelSq), Math.sqrt(sumDisSq))
        //总rms：宽带与其余分量的平方和
        val toRmsVals = ValGroup(
            Math.sqrt(winrv.acc.pow(2.0) + sumAccSq),
            Math.sqrt(winrv.vel.pow(2.0) + sumVelSq),
            Math.sqrt(winrv.dis.pow(2.0) + sumDisSq)
        )

        // Root-sum-square of the narrowband parts only, so their combined rms is scaled by the
        // peak ratio once.
        narrowAcc = Math.sqrt(narrowAcc)
        narrowVel = Math.sqrt(narrowVel)
        narrowDis = Math.sqrt(narrowDis)

        var peak = sineAccPeak
        peak += winrv.acc * peakAccRatio
        peak += narrowAcc * peakAccRatio
        val peakAcc = peak

        peak = sineVelPeak
        peak += winrv.vel * peakVelRatio
        peak += narrowVel * peakVelRatio
        val peakVel = peak

        peak = sineDisPeak
        peak += winrv.dis * peakDisRatio
        peak += narrowDis * peakDisRatio
        val toPeakVals = ValGroup(peakAcc, peakVel, peak)

        result = Result(winrv, nbRmsVals, toRmsVals, toPeakVals, "m/s^2", "m/s", "m")  //与calculate中set的单位对应
    }

    //region Functions

    fun ComputeLogIntegration(
        freq1: Double, psd1: Double, freq2: Double, psd2: Double
    ): Double {
        var rms = 0.0
        // A zero-width band integrates to zero, and returning here also keeps the slope below from
        // dividing by zero.
        if (freq1 == freq2) return 0.0

        // Equal PSDs would make b0 zero, so the flat case is integrated directly; for example,
        // 0.01 over 20 to 2000 Hz gives 19.8.
        if (psd1 == psd2) { /* case of constant PSD */
            rms = psd1 * abs(freq2 - freq1)
        } else { /* -- ln(psd) 随频率线性变化，按指数函数解析积分 */
            // Fits psd = exp(a0 + b0·f) through both points and integrates it as exp(a0 + b0·f)/b0
            // at each end, so both PSDs must be positive for ln; example: (10, 1) and (20, e) give
            // b0 = 0.1, a0 = -1 and 27.18 - 10 = 17.18.
            val b0 = (ln(psd2) - ln(psd1)) / (freq2 - freq1)
            val a0 = ln(psd1) - b0 * freq1
            val p2 = exp(a0 + b0 * freq2) / b0
            val p1 = exp(a0 + b0 * freq1) / b0
            rms = p2 - p1
        }
        // The value is the mean square over the band, not yet rms; callers take the square root.
        return rms
    }

    /**
     * Converts both end points to Hz and m/s^2 PSD, then integrates the acceleration PSD and the
     * derived velocity and displacement PSDs over the segment.
     */
    fun ComputePSDRms(
        spec: SpecParamRandom,
        freq1: Double,
        accpsd1: Double,
        freq2: Double,
        accpsd2: Double,
        unitSystem: UnitSystem
    ): ValGroup {
        var frq1 = unitSystem.convertUnit("frequency", spec.freqUnit, "Hz", freq1)
        var frq2 = unitSystem.convertUnit("frequency", spec.freqUnit, "Hz", freq2)

        var acc1 = SpecParamRandom.convertPsd(unitSystem, "Acceleration", spec.accUnit, "m/s^2", accpsd1)
        var acc2 = SpecParamRandom.convertPsd(unitSystem, "Acceleration", spec.accUnit, "m/s^2", accpsd2)

        /* ############# acceleration*/
        var accrms = ComputeLogIntegration(frq1, acc1, frq2, acc2)
        accrms = Math.sqrt(accrms)

        /* ############# velcoity*/
        val w1 = 2 * Math.PI * frq1
        // Velocity PSD is acceleration PSD divided by ω², displacement PSD by ω⁴; at 10 Hz ω ≈
        // 62.83 and ω² ≈ 3948.
        val a2v1 = acc1 / (w1.pow(2.0))

        val w2 = 2 * Math.PI * frq2
        val a2v2 = acc2 / (w2.pow(2.0))

        var velrms = ComputeLogIntegration(frq1, a2v1, frq2, a2v2)
        velrms = Math.sqrt(velrms)

        /* ############# displacement*/
        val a2d1 = acc1 / (w1.pow(4.0))
        val a2d2 = acc2 / (w2.pow(4.0))
        var disrms = ComputeLogIntegration(frq1, a2d1, frq2, a2d2)
        disrms = Math.sqrt(disrms)

        return ValGroup(accrms, velrms, disrms)
    }

    fun calRandomRms(spec: SpecParamRandom, unitSystem: UnitSystem): ValGroup {
        return spec.calculateRms(unitSystem)
    }

    /**
     * Disabled components skip calculation and return a default ValGroup.
     */
    fun calSineRms(spec: SpecParamSine, unitSystem: UnitSystem): ValGroup {
        return if (spec.enabled)
            spec.calculateRms(unitSystem, sampleFreq, frameSize)
        else ValGroup()
    }

    fun calNarrowBandRms(spec: SpecParamRandNB, unitSystem: UnitSystem): ValGroup {
        return if (spec.enabled)
            spec.calculateRms(unitSystem)
        else ValGroup()

    }

    /**
     * Forwards the new type to every component before recording it; result is dropped because its
     * values were for the old type.
     */
    fun updateSpecType(newType: SpecParam.SpecType) {
        if (specType != newType) {
            for (sp in params)
                sp.updateSpecType(newType)

            specType = newType
            result = null   //需要重新计算
        }
    }

    fun updateShownUnits(unitOptions: AnalysisOptions): Boolean {
        var res = false
        // No short-circuit here: every component is updated even after one has reported a change.
        for (p in params)
            if (p.updateShownUnits(unitOptions)) res = true

        if (res)    //有更新．
            result = null

        return res
    }

    /**
     * The copy goes at position and the original shifts to position+1; if SpecParam.create returns
     * null, nothing is inserted.
     */
    fun insertACopy(position: Int) {
        val sp = params[position]
        val copy = SpecParam.create(sp)
        if (copy != null) params.add(position, copy)  //在position前面插入
    }

    /**
     * Returns the index where spec landed; for example, a sine inserted into [random, sine,
     * narrowband] ends up at 2, while a non-sine, or a sine when every entry after index 0 is a
     * sine, is appended.
     */
    fun insert(spec: SpecParam): Int {
        if (SpecParam.getSpecTypeId(spec) == SpecParam.SPEC_SINE) {
            val cnt = params.size
            for (i in 1 until cnt) {     //Sine插在第一个非Sine分量之前
                if (SpecParam.getSpecTypeId(params[i]) != SpecParam.getSpecTypeId(spec)) {
                    params.add(i, spec)
                    return i
                }
            }  //of for(i)
        }
        params.add(spec)
        return params.size - 1
    }

    //endregion

    //region 读写Parcel
    //--------------------------------------------------
    fun readFromParcel(parcel: Parcel) {
        // Field order must match writeToParcel exactly; the version number is read and ignored.
        parcel.readInt()   //version
        sampleFreq = parcel.readDouble()
        frameSize = parcel.readInt()
        // Looked up by ordinal, so the enum order must stay as it was when the data was written.
        specType = SpecParam.SpecType.values()[parcel.readInt()]
        params.clear()
        val cnt = parcel.readInt()
        for (i in 0 until cnt) {
            val typ = parcel.readInt()
            val sp = SpecParam.create(typ)
            if (sp != null) {
                sp.readFromParcel(parcel)
                params.add(sp)
            }
        }


    }

    fun writeToParcel(parcel: Parcel) {
        // Layout: version, sampleFreq, frameSize, specType ordinal, count, then a type id and the
        // component's own data for each entry.
        parcel.writeInt(1)        //version
        parcel.writeDouble(sampleFreq)
        parcel.writeInt(frameSize)
        parcel.writeInt(specType.ordinal)
        parcel.writeInt(params.size)
        for (sp in params) {
            val typ = SpecParam.getSpecTypeId(sp)
            parcel.writeInt(typ)
            sp.writeToParcel(parcel, 0)
        }
    }

    /**
     * Reads the file written by Save; if it does not exist, the current list is kept, and on an
     * I/O error setDefaults runs.
     */
    fun Load(context: Context) {
        val si = context.getExternalFilesDir("lasts")!!
        val mDir = si.absolutePath

        val dir = File(mDir)
        val fn = File(dir, "rand_n")
        var input: FileInputStream? = null
        try {
            if (fn.exists()) {
                input = FileInputStream(fn)
                val aBuf = input.readBytes()
                val parcel = Parcel.obtain()
                parcel.unmarshall(aBuf, 0, aBuf.size)
                // Rewinding after unmarshall is needed so reading starts at the first field.
                parcel.setDataPosition(0)
                readFromParcel(parcel)
                parcel.recycle()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            setDefaults()
        }
        input?.close()
    }

    /**
     * Overwrites the file with the marshalled parcel; I/O errors are only printed.
     */
    fun Save(context: Context) {
        var si = context.getExternalFilesDir("lasts")
        var mDir = si!!.absolutePath
        val dir = File(mDir)
        dir.mkdir()
        val fn: File = File(dir, "rand_n")

        var output: FileOutputStream? = null
        try {
            fn.createNewFile()
            output = FileOutputStream(fn)
            val parcel = Parcel.obtain()
            parcel.setDataPosition(0)
            writeToParcel(parcel)
            val aBuf = parcel.marshall()
            output.write(aBuf)
            parcel.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        output?.close()
    }

    //endregion
}
