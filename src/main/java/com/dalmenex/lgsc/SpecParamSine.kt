/*
 * Holds a sine specification as a list of frequency breakpoints, each with a value kind, plus the
 * unit labels those numbers are in and an optional computed Result. writeToParcel and
 * readFromParcel move every field, in one fixed order, with an int flag before the Result.
 * convertToSineTable converts a copy to Hz, m/s^2, m/s and m and maps each row to a SineTable.
 * calculate and calculateRms pass those tables to JniCalls. calculate stores the returned peaks
 * and spectrum as result, and updateShownUnits drops result whenever a unit label changes.
 */
package com.dalmenex.lgsc

import android.os.Parcel

class SpecParamSine(var enabled: Boolean, var preferShownSpecType: SpecType) : SpecParam() {
    /**
     * Ordinals are written to the parcel and used by convert2SineTable as ordinal minus one, so
     * adding or reordering entries changes both the stored data and the native type codes.
     */
    enum class ValueType {
        StartFreq, FixDisplace, FixVelocity, FixAccelerate, FixLogSlope
    }

    /**
     * These labels give the units of startFreq and of the freqList numbers; convert2Unit rescales
     * the numbers first and then overwrites the labels.
     */
    var freqUnit = "Hz"
    var accUnit = "G"    //加速度单位
    var velUnit = "m/s"    //速度单位
    var dispUnit = "mm"   //位移单位
    var startFreq = 100.0
    var forceUnit = "N"
    var freqList = java.util.ArrayList<FreqList>()



    /**
     * A breakpoint; freq and value each carry their own valid flag, and lowerLimit, upperLimit and
     * convert2Unit skip entries whose flag is false.
     */
    class FreqList {
        var freq = ValidValue()
        var value = ValidValue()
        var type = ValueType.StartFreq

        constructor(f: ValidValue, v: ValidValue, t: ValueType) {
            freq = f
            value = v
            type = t
        }

        // Builds new ValidValue objects from the source's value and valid. Because of this,
        // convert2Unit on a copy, as in convertToSineTable, leaves the source rows unchanged.
        constructor(f: FreqList) : this(
            ValidValue(f.freq.value, f.freq.valid), ValidValue(
                f.value.value, f.value.valid
            ), f.type
        )

        constructor() : this(ValidValue(), ValidValue(), ValueType.StartFreq) {}
    }

    /**
     * Output of calculate: peak amplitudes with their unit labels, the spectrum arrays and the
     * converted table rows.
     */
    class Result(
        var accPeak: Double,
        var vecPeak: Double,
        var displacePeak: Double,
        var forcePeak: Double,
        var accUnit: String,
        var vecUnit: String,
        var disUnit: String,
        var forceUnit: String,
        var freqUnit: String
    ) {
        var specX: FloatArray? = null
        var specY: FloatArray? = null
        var xUnit = "Hz"
        var yUnit = "m/s^2"
        var type = SpecType.Acceleration
        var freqList = java.util.ArrayList<ResultList>()

        /**
         * Unlike the outer getValueUnit, FixLogSlope gets an empty string here, as StartFreq does.
         */
        fun getValueUnit(type: ValueType): String {
            var valUnit = ""
            when (type) {
                ValueType.StartFreq -> {
                }
                ValueType.FixAccelerate -> valUnit = accUnit
                ValueType.FixVelocity -> valUnit = vecUnit
                ValueType.FixDisplace -> valUnit = disUnit
                else -> {
                }
            }
            return valUnit
        }

        /**
         * type holds the SineTable type code produced by convert2SineTable, not a ValueType
         * ordinal.
         */
        class ResultList(var freq: Double, var value: Double, var type: Int)
    }

    var result: Result? = null

    /**
     * Copies settings, units and rows, but result is left null in the copy.
     */
    constructor(sp: SpecParamSine) : this(sp.enabled, sp.preferShownSpecType) {
        freqUnit = sp.freqUnit
        accUnit = sp.accUnit
        velUnit = sp.velUnit
        dispUnit = sp.dispUnit
        startFreq = sp.startFreq
        forceUnit = sp.forceUnit
        for (s in sp.freqList) {
            freqList.add(FreqList(s))
        }
    }

    /**
     * Must read in exactly the order writeToParcel writes; any mismatch shifts every later field.
     */
    override fun readFromParcel(parcel: Parcel) {
        super.readFromParcel(parcel)
        // The version number written by writeToParcel is read and ignored.
        parcel.readInt() // version
        enabled = parcel.readInt() != 0
        freqUnit = parcel.readString()!!
        accUnit = parcel.readString()!!
        velUnit = parcel.readString()!!
        dispUnit = parcel.readString()!!
        startFreq = parcel.readDouble()
        forceUnit = parcel.readString()!!
        // The enum is rebuilt from its ordinal, so an out-of-range int throws instead of falling
        // back to a default.
        preferShownSpecType = SpecType.values()[parcel.readInt()]
        // Rows are replaced, not appended, so rows added earlier by initItems do not survive.
        freqList.clear()

        val freqLength = parcel.readInt()
        for (i in 0 until freqLength) {
            val freq = FreqList()
            freq.freq.readFromParcel(parcel)
            freq.value.readFromParcel(parcel)
            freq.type = ValueType.values()[parcel.readInt()]
            this.freqList.add(freq)
        }

        // Flag is 1 when writeToParcel found a non-null result; with 0, result keeps its previous
        // value.
        if (parcel.readInt() != 0) {
            // same order as written in writeToParcel
            val dispPeak = parcel.readDouble()
            val vecPeak = parcel.readDouble()
            val accPeak = parcel.readDouble()
            val forcePeak = parcel.readDouble()
            val accUnit = parcel.readString()
            val vecUnit = parcel.readString()
            val disUnit = parcel.readString()
            val forceUnit = parcel.readString()
            val freqUnit = parcel.readString()
            val res = Result(
                accPeak, vecPeak, dispPeak, forcePeak,
                accUnit!!, vecUnit!!, disUnit!!, forceUnit!!, freqUnit!!
            )
            res.xUnit = parcel.readString()!!
            res.yUnit = parcel.readString()!!
            res.type = SpecType.values()[parcel.readInt()]

            // One length serves both arrays. Parcel.readFloatArray throws if the stored array
            // length differs from the one allocated here.
            val len = parcel.readInt()
            res.specX = FloatArray(len)
            res.specY = FloatArray(len)
            parcel.readFloatArray(res.specX!!)
            parcel.readFloatArray(res.specY!!)

            val ret = parcel.readInt()
            for (i in 0 until ret) {
                res.freqList.add(
                    Result.ResultList(
                        parcel.readDouble(), parcel.readDouble(), parcel.readInt()
                    )
                )
            }
            result = res
        }
    }

    /**
     * Layout: superclass data, version, settings, a count-prefixed row list, then a presence flag
     * and the Result fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(1)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(freqUnit)
        parcel.writeString(accUnit)
        parcel.writeString(velUnit)
        parcel.writeString(dispUnit)
        parcel.writeDouble(startFreq)
        parcel.writeString(forceUnit)
        parcel.writeInt(preferShownSpecType.ordinal)

        parcel.writeInt(freqList.size)
        for (f in freqList) {
            f.freq.writeToParcel(parcel)
            f.value.writeToParcel(parcel)
            parcel.writeInt(f.type.ordinal)
        }

        parcel.writeInt(if (result != null) 1 else 0)
        if (result != null) {
            val res = result
            parcel.writeDouble(res!!.displacePeak)
            parcel.writeDouble(res.vecPeak)
            parcel.writeDouble(res.accPeak)
            parcel.writeDouble(res.forcePeak)
            parcel.writeString(res.accUnit)
            parcel.writeString(res.vecUnit)
            parcel.writeString(res.disUnit)
            parcel.writeString(res.forceUnit)
            parcel.writeString(res.freqUnit)
            parcel.writeString(res.xUnit)
            parcel.writeString(res.yUnit)
            parcel.writeInt(res.type.ordinal)

            // A null spectrum array is written as an empty array of the matching length;
            // calculate leaves them null if the native call returned no data.
            val specX = res.specX ?: FloatArray(res.specY?.size ?: 0)
            val specY = res.specY ?: FloatArray(specX.size)
            // Only one count is written for both arrays because readFromParcel allocates both at
            // that length.
            parcel.writeInt(specX.size)
            parcel.writeFloatArray(specX)
            parcel.writeFloatArray(specY)

            parcel.writeInt(res.freqList.size)
            for (i in res.freqList.indices) {
                parcel.writeDouble(res.freqList[i].freq)
                parcel.writeDouble(res.freqList[i].value)
                parcel.writeInt(res.freqList[i].type)
            }
        }
    }

    /**
     * Adds the two default rows, 50 and 200 with value 3.0 FixAccelerate each, in whatever accUnit
     * currently holds; two rows match minItemCount.
     */
    override fun initItems() {
        super.initItems()
        freqList.add(
            FreqList(
                ValidValue(50.0), ValidValue(3.0),
                ValueType.FixAccelerate
            )
        )
        freqList.add(
            FreqList(
                ValidValue(200.0), ValidValue(
                    3.0
                ), ValueType.FixAccelerate
            )
        )
    }

    val minItemCount: Int
        get() = 2

    /**
     * Returns the smallest valid breakpoint frequency. For example, valid rows at 50 and 200 plus
     * an invalid row at 10 give 50; no valid rows gives 0.0.
     */
    fun lowerLimit(): Double {
        var lower = Double.MAX_VALUE
        for (d in freqList) {
            if (d.freq.valid) {
                if (d.freq.value < lower) {
                    lower = d.freq.value
                }
            }
        }
        if (lower == Double.MAX_VALUE) {
            return 0.0
        }
        return lower
    }

    /**
     * Starting at 0.0 means it returns 0.0 when no row is valid or no valid frequency is above
     * zero.
     */
    fun upperLimit(): Double {
        var upper = 0.0
        for (d in freqList) {
            if (d.freq.valid) {
                if (d.freq.value > upper) {
                    upper = d.freq.value
                }
            }
        }
        return upper
    }

    /**
     * Rescales startFreq and every valid row from the current labels to the options units, then
     * adopts the option labels. The conversions must run before the labels are overwritten, or
     * they would convert from the new unit to itself.
     */
    override fun convert2Unit(units: UnitSystem, options: AnalysisOptions) {
        super.convert2Unit(units, options)
        startFreq = units.convertUnit("frequency", freqUnit, options.freqUnit, startFreq)
        for (f in freqList) {
            if (f.freq.valid) f.freq.value =
                units.convertUnit("frequency", freqUnit, options.freqUnit, f.freq.value)
            if (f.value.valid) {
                // Fixed acceleration, velocity and displacement rows carry a physical quantity,
                // and a log slope ends at an acceleration; StartFreq values pass through unchanged.
                f.value.value = when (f.type) {
                    ValueType.FixAccelerate, ValueType.FixLogSlope -> units.convertUnit("Acceleration",
                            accUnit,
                            options.accelUnit,
                            f.value.value)
                    ValueType.FixVelocity -> units.convertUnit("Velocity",
                            velUnit,
                            options.veloUnit,
                            f.value.value)
                    ValueType.FixDisplace -> units.convertUnit("Displacement",dispUnit, options.dispUnit, f.value.value)
                    else -> f.value.value
                }
            }
        }
        // forceUnit is relabeled without converting any number, since this class stores no force
        // values.
        freqUnit = options.freqUnit
        accUnit = options.accelUnit
        velUnit = options.veloUnit
        dispUnit = options.dispUnit
        forceUnit = options.forceUnit
    }

    /**
     * Maps one row to the native table. For example, FixDisplace (ordinal 1) becomes 0,
     * FixVelocity (2) becomes 1 and FixAccelerate (3) becomes 2.
     */
    fun convert2SineTable(sp: FreqList): SineTable {
        val table = SineTable()
        table.freq = sp.freq.value.toFloat()
        table.value = sp.value.value.toFloat()
        table.type = if (sp.type == ValueType.FixLogSlope) SineTable.ValueType.LogSlopeAccel.ordinal
            // Maps FixDisplace, FixVelocity and FixAccelerate to ordinal minus one (0, 1, 2), so
            // reordering ValueType changes the codes sent to the native table; StartFreq takes the
            // slope value kind and FixLogSlope the log-slope code.
            else if (sp.type == ValueType.StartFreq) table.typeValueWhenSlope else sp.type.ordinal - 1
        // Only the value's valid flag reaches the table; the frequency's flag is not carried over.
        table.setted = sp.value.valid
        return table
    }

    /**
     * Converts a copy, so this object keeps its own numbers and unit labels; the returned tables
     * are in Hz, m/s^2, m/s and m.
     */
    fun convertToSineTable(unitSystem: UnitSystem): ArrayList<SineTable> {
        val list = java.util.ArrayList<SineTable>()
        val sp = SpecParamSine(this)
        val options = AnalysisOptions()
        options.freqUnit = "Hz"
        options.accelUnit = "m/s^2"
        options.veloUnit = "m/s"
        options.dispUnit = "m"
        sp.convert2Unit(unitSystem, options)
        for (v in sp.freqList) {
            list.add(convert2SineTable(v))
        }
        return list
    }

    /**
     * On success, result gets labels matching the SI units produced by convertToSineTable. On
     * failure, result is cleared so no stale result remains.
     */
    fun calculate(unitSystem: UnitSystem) {
        val list = convertToSineTable(unitSystem)

        val nativ = JniCalls()
        val res = nativ.jniCalculateNarrowBandSignal(list.toTypedArray())
        if (res.success) {
            val r = Result(
                res.accel.toDouble(), res.velocity.toDouble(), res.displace.toDouble(),res.force.toDouble(), "m/s^2", "m/s", "m",
                "N", "Hz"
            )
            val xData = res.xData
            // The spectrum arrays stay null when the native result has no data; writeToParcel then
            // writes empty arrays.
            if (xData != null) {
                r.specX = FloatArray(xData.size)
                for (i in xData.indices) { r.specX!![i] = xData[i] }
            }
            val yAccel = res.yAccel
            if (yAccel != null) {
                r.specY = FloatArray(yAccel.size)
                for (i in yAccel.indices) {
                    r.specY!![i] = yAccel[i]
                }
            }
            r.xUnit = "Hz"
            r.yUnit = "m/s^2"
            r.type = SpecType.Acceleration
            // The stored rows are the converted SI table entries, with native type codes, not the
            // user's rows in display units.
            for (i in list.indices) {
                r.freqList.add(
                    Result.ResultList(
                        list[i].freq.toDouble(), list[i].value.toDouble(),
                        list[i].type
                    )
                )
            }
            result = r
        } else {
            result = null
        }
    }

    /**
     * startFreq is not part of the tables, so it is converted to Hz separately here before the
     * native call.
     */
    fun calculateRms(units: UnitSystem, sampleFreq: Double, frameSize: Int): ValGroup {
        val list = convertToSineTable(units)

        val nativ = JniCalls()
        return nativ.jniCalculateSineSignalRms(
            list.toTypedArray(), 1, sampleFreq.toFloat(),
            frameSize, units.convertUnit("frequency", freqUnit, "Hz", startFreq).toFloat()
        )
    }

    /**
     * Returns the quantity name used by UnitSystem.convertUnit; StartFreq and FixLogSlope yield an
     * empty string.
     */
    fun getValueUnitType(type: ValueType): String {
        var unitType = ""
        when (type) {
            ValueType.FixAccelerate -> unitType = "Acceleration"
            ValueType.FixVelocity -> unitType = "Velocity"
            ValueType.FixDisplace -> unitType = "Displacement"
            else -> {
            }
        }
        return unitType
    }

    /**
     * FixLogSlope shares the acceleration unit, matching how convert2Unit converts those rows.
     */
    fun getValueUnit(type: ValueType): String {
        var valUnit = ""
        when (type) {
            ValueType.FixAccelerate, ValueType.FixLogSlope -> valUnit = accUnit
            ValueType.FixVelocity -> valUnit = velUnit
            ValueType.FixDisplace -> valUnit = dispUnit
            else -> {
            }
        }
        return valUnit
    }

    override fun updateSpecType(newType: SpecType) {
        super.updateSpecType(newType)
        preferShownSpecType = newType
    }

    /**
     * Returns false and keeps result when all five labels already match. Otherwise it replaces
     * only the labels, leaving stored numbers as they are (unlike convert2Unit), and drops result.
     */
    override fun updateShownUnits(unitOptions: AnalysisOptions): Boolean {
        var changed = false
        if (freqUnit != unitOptions.freqUnit || accUnit != unitOptions.accelUnit
                || velUnit != unitOptions.veloUnit || dispUnit != unitOptions.dispUnit
                || forceUnit != unitOptions.forceUnit) {
            changed = true
        }
        if (!changed) return false
        freqUnit = unitOptions.freqUnit
        accUnit = unitOptions.accelUnit
        velUnit = unitOptions.veloUnit
        dispUnit = unitOptions.dispUnit
        forceUnit = unitOptions.forceUnit
        result = null
        return true
    }
}
