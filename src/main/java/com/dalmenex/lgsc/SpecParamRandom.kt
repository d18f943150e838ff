/*
 * Holds a random-vibration profile as a list of frequency, PSD value and slope breakpoints with
 * their units. It can convert that profile to other units and save it, with its last computed
 * result, to an Android Parcel. calculate and calculateRms turn each breakpoint into a RandomTable
 * in Hz and SI units and pass the array to native JniCalls routines; only calculate keeps the
 * outcome, in result. updateSpecType, and updateShownUnits when a unit differs, set result back to
 * null. The companion's convertPsd helpers convert a PSD by taking its square root, converting
 * that amplitude and squaring again, and can chain conversions across spec types through standard
 * units.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import com.dalmenex.lgsc.SpecParam.SpecType
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * specType decides which of the unit fields applies to the breakpoint values and which type code
 * goes to the native routines.
 */
open class SpecParamRandom: SpecParam {
    var specType : SpecType
    /**
     * Null until calculate succeeds or readFromParcel finds a stored result; set back to null on a
     * failed calculation, a spec-type change or a change of shown units.
     */
    var result : Result?

    constructor(specType: SpecType) {
        this.specType = specType
        result = null
    }

    /**
     * One breakpoint of the profile; each part carries its own valid flag, and convert2Unit and
     * the limit methods skip invalid frequencies.
     */
    class FreqList {
        var freq: SpecParam.ValidValue
        var value: SpecParam.ValidValue
        var slope: SpecParam.ValidValue

        /**
         * All three parts start at 0.0 flagged invalid; readFromParcel uses this form and then
         * overwrites each part from the parcel.
         */
        constructor() {
            freq = SpecParam.ValidValue(0.0, false)
            value = SpecParam.ValidValue(0.0, false)
            slope = SpecParam.ValidValue(0.0, false)
        }

        /**
         * Copies each ValidValue so the new breakpoint shares no objects with ref; a null ref
         * instead gives 100.0 for frequency and value and a default slope.
         */
        constructor(ref: FreqList?) {
            if (ref != null) {
                freq = SpecParam.ValidValue(ref.freq)
                value = SpecParam.ValidValue(ref.value)
                slope = SpecParam.ValidValue(ref.slope)
            } else {
                freq = SpecParam.ValidValue(100.0)
                value = SpecParam.ValidValue(100.0)
                slope = SpecParam.ValidValue()
            }
        }

        /**
         * The given objects are assigned as they are, so the breakpoint shares them with the
         * caller.
         */
        constructor(freq: SpecParam.ValidValue,
                    value: SpecParam.ValidValue,
                    slope: SpecParam.ValidValue) {
            this.freq = freq
            this.value = value
            this.slope = slope
        }
    }

    /**
     * Overall RMS and peak levels for acceleration, velocity and displacement with their units;
     * calculate always fills the units as m/s^2, m/s, m and Hz.
     */
    class Result(  // Overall
        var rmsAccel: Double,
        var rmsVelocity: Double,
        var rmsDisplace: Double,
        var peakAccel: Double,
        var peakVelocity: Double,
        var peakDisplace: Double,
        var accUnit: String,
        var velUnit: String,
        var disUnit: String,
        var freqUnit: String
    ) {
        /**
         * The computed spectrum curve; it is written to a parcel only when both arrays are
         * present.
         */
        var specX: FloatArray? = null
        var specY: FloatArray? = null
        var specType: SpecType
        var xUnit: String = "Hz"
        var yOriUnit: String = ""

        // Table rows: frequency, value, slope
        var freqList: ArrayList<ResultList> = ArrayList()

        /**
         * Result has no force unit, so Force and any other type give an empty string here.
         */
        fun getUnit(spec: SpecType): String {
            return when(spec) {
                SpecType.Acceleration -> accUnit
                SpecType.Velocity -> velUnit
                SpecType.Displacement -> disUnit
                else -> ""
            }
        }

        class ResultList(var freq: Double, var value: Double, var slope: Double)

        /**
         * Runs after the property initializers; calculate and readFromParcel may overwrite this
         * default.
         */
        init {
            specType = SpecType.Acceleration
        }
    }

    /**
     * Breakpoints in stored order; values are PSDs in the unit that valueUnit reports for the
     * current specType.
     */
    var freqList = ArrayList<FreqList>()
    var freqUnit = "Hz"
    var accUnit = "G"
    var velUnit = "m/s"
    var dispUnit = "mm"
    var forceUnit = "N"
    var slopeUnit = "dB/Oct"

    val valueUnit: String
    get() {
        return when(specType) {
            SpecType.Acceleration -> accUnit
            SpecType.Velocity -> velUnit
            SpecType.Displacement -> dispUnit
            SpecType.Force -> forceUnit
            else -> ""
        }
    }

    /**
     * Copies units and makes a fresh copy of every breakpoint, so later edits to either profile do
     * not reach the other; specType and result are left as they are.
     */
    fun copy(param: SpecParamRandom) {
        freqUnit = param.freqUnit
        accUnit = param.accUnit
        velUnit = param.velUnit
        dispUnit = param.dispUnit
        forceUnit = param.forceUnit
        slopeUnit = param.slopeUnit

        freqList.clear()
        param.freqList.forEach { freqList.add(FreqList(it)) }
    }

    /**
     * Converts valid frequencies and values, then records the new units; the units must be
     * replaced only after the loop, because each conversion reads the old unit as its source.
     * Slopes and slopeUnit are untouched and result is not cleared.
     */
    override fun convert2Unit(units: UnitSystem, options: AnalysisOptions) {
        super.convert2Unit(units, options)

        for (f in freqList) {
            if (f.freq.valid) {
                f.freq.value = units.convertUnit("frequency",
                        freqUnit,
                        options.freqUnit, f.freq.value)
            }
            // If the amplitude unit converts by a factor k, the PSD scales by k squared: a value
            // of 0.04 has amplitude 0.2, becomes 0.2k, and is stored as 0.04k².
            if (f.value.valid) {
                // Values are PSDs, converted from the stored units, which are replaced below.
                f.value.value = when(specType) {
                        SpecType.Acceleration -> Companion.convertPsd(units, "Acceleration",
                                accUnit,
                                options.accelUnit, f.value.value)
                        SpecType.Velocity -> Companion.convertPsd(units, "Velocity",
                                velUnit,
                                options.veloUnit, f.value.value)
                        SpecType.Displacement -> Companion.convertPsd(units, "Displacement",
                                dispUnit,
                                options.dispUnit, f.value.value)
                        SpecType.Force -> Companion.convertPsd(units, "Force",
                                forceUnit,
                                options.forceUnit, f.value.value)
                        else -> f.value.value
                    }
            }
        }
        freqUnit = options.freqUnit
        dispUnit = options.dispUnit
        accUnit = options.accelUnit
        velUnit = options.veloUnit
        forceUnit = options.forceUnit
    }

    /**
     * Returns the smallest valid frequency, or 0.0 when none is valid; for valid 80, 20 and an
     * invalid 10 it returns 20.
     */
    fun lowerLimit() : Double {
        var minFreq = Double.MAX_VALUE
        for(f in freqList) {
            if (f.freq.valid && f.freq.value < minFreq)
                minFreq = f.freq.value
        }
        return if (minFreq == Double.MAX_VALUE) 0.0 else minFreq
    }

    /**
     * Starts at 0.0, so with no valid frequency, or only values at or below zero, the result is
     * 0.0.
     */
    fun upperLimit() : Double {
        var maxFreq = 0.0
        for(f in freqList) {
            if (f.freq.valid && f.freq.value > maxFreq)
                maxFreq = f.freq.value
        }
        return maxFreq
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * made to the other.
     */
    override fun readFromParcel(parcel: Parcel) {
        super.readFromParcel(parcel)

        // Discards the type marker that writeToParcel writes ahead of the random-profile fields.
        parcel.readInt()
        freqUnit = parcel.readString()!!
        accUnit = parcel.readString()!!
        velUnit = parcel.readString()!!
        dispUnit = parcel.readString()!!
        forceUnit = parcel.readString()!!
        slopeUnit = parcel.readString()!!
        // The spec type travels as its ordinal, so reordering SpecType would change how stored
        // parcels decode.
        specType = SpecType.values()[parcel.readInt()]
        freqList.clear()
        val cnt = parcel.readInt()
        for (i in 0 until cnt) {
            val f = FreqList()
            f.freq.readFromParcel(parcel)
            f.value.readFromParcel(parcel)
            f.slope.readFromParcel(parcel)
            freqList.add(f)
        }
        // A nonzero flag means a Result follows: six levels, then four unit strings.
        if (parcel.readInt() != 0) {
            val tmpResult = Result(parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            // The curve block appears only when both arrays were present on writing; each explicit
            // length is read first to size the array that readFloatArray fills.
            if (parcel.readInt() != 0) {
                val lenX = parcel.readInt()
                val specX = FloatArray(lenX)
                parcel.readFloatArray(specX)
                val lenY = parcel.readInt()
                val specY = FloatArray(lenY)
                parcel.readFloatArray(specY)
                tmpResult.specX = specX
                tmpResult.specY = specY
                tmpResult.xUnit = parcel.readString()!!
                tmpResult.yOriUnit = parcel.readString()!!
                tmpResult.specType = SpecType.values()[parcel.readInt()]
            }
            // Table rows follow as triples of frequency, value and slope.
            val len = parcel.readInt()
            for (i in 0 until len) {
                tmpResult.freqList.add(Result.ResultList(parcel.readDouble(), parcel.readDouble(), parcel.readDouble()))
            }
            result = tmpResult
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        // Marker written ahead of the random-profile fields and skipped on reading.
        val type = 1
        // Random
        parcel.writeInt(type)
        parcel.writeString(freqUnit)
        parcel.writeString(accUnit)
        parcel.writeString(velUnit)
        parcel.writeString(dispUnit)
        parcel.writeString(forceUnit)
        parcel.writeString(slopeUnit)
        parcel.writeInt(specType.ordinal)
        parcel.writeInt(freqList.size)
        for (f in freqList) {
            f.freq.writeToParcel(parcel)
            f.value.writeToParcel(parcel)
            f.slope.writeToParcel(parcel)
        }
        // Presence flag for result, checked by readFromParcel before it reads any result field.
        parcel.writeInt(if (result == null) 0 else 1)
        if (result != null) {
            parcel.writeDouble(result!!.rmsAccel)
            parcel.writeDouble(result!!.rmsVelocity)
            parcel.writeDouble(result!!.rmsDisplace)
            parcel.writeDouble(result!!.peakAccel)
            parcel.writeDouble(result!!.peakVelocity)
            parcel.writeDouble(result!!.peakDisplace)
            parcel.writeString(result!!.accUnit)
            parcel.writeString(result!!.velUnit)
            parcel.writeString(result!!.disUnit)
            parcel.writeString(result!!.freqUnit)
            // Curve flag; both arrays must be non-null, otherwise neither is written.
            parcel.writeInt(if (result!!.specX == null || result!!.specY == null) 0 else 1)
            if (result!!.specX != null && result!!.specY != null) {
                parcel.writeInt(result!!.specX!!.size)
                parcel.writeFloatArray(result!!.specX)
                parcel.writeInt(result!!.specY!!.size)
                parcel.writeFloatArray(result!!.specY)
                parcel.writeString(result!!.xUnit)
                parcel.writeString(result!!.yOriUnit)
                parcel.writeInt(result!!.specType.ordinal)
            }
            parcel.writeInt(result!!.freqList.size)
            for (i in 0 until result!!.freqList.size) {
                parcel.writeDouble(result!!.freqList[i].freq)
                parcel.writeDouble(result!!.freqList[i].value)
                parcel.writeDouble(result!!.freqList[i].slope)
            }
        }
    }

    /**
     * Resets units other than slopeUnit and appends four default breakpoints at 20, 80, 400 and
     * 2000 Hz; existing entries in freqList are not removed first.
     */
    override fun initItems() {
        freqUnit = "Hz"
        accUnit = "G"
        velUnit = "m/s"
        dispUnit = "mm"
        forceUnit = "N"

        freqList.add(FreqList(SpecParam.ValidValue(20.0),
                SpecParam.ValidValue(0.01256),
                SpecParam.ValidValue()))
        freqList.add(FreqList(SpecParam.ValidValue(80.0),
                SpecParam.ValidValue(0.05),
                SpecParam.ValidValue()))
        freqList.add(FreqList(SpecParam.ValidValue(400.0),
                SpecParam.ValidValue(0.05),
                SpecParam.ValidValue()))
        freqList.add(FreqList(SpecParam.ValidValue(2000.0),
                SpecParam.ValidValue(0.01),
                SpecParam.ValidValue()))
    }

    /**
     * Gives the native code the frequency in Hz and the value as a PSD in m/s^2, m/s, m or N by
     * spec type. Any other type is treated as acceleration, and the slope passes through
     * unconverted. Invalid parts are still converted; their flags travel alongside.
     */
    fun convert2RandomTable(unitSystem: UnitSystem, fl: FreqList) : RandomTable {
        val freq = unitSystem.convertUnit("frequency",
                freqUnit,
                "Hz",
                fl.freq.value)
        val value = when(specType) {
            SpecType.Acceleration -> Companion.convertPsd(unitSystem, "Acceleration",
                    accUnit,
                    "m/s^2", fl.value.value)
            SpecType.Velocity -> Companion.convertPsd(unitSystem, "Velocity",
                    velUnit,
                    "m/s", fl.value.value)
            SpecType.Displacement -> Companion.convertPsd(unitSystem, "Displacement",
                    dispUnit,
                    "m", fl.value.value)
            SpecType.Force -> Companion.convertPsd(unitSystem, "Force",
                    forceUnit,
                    "N", fl.value.value)
            else -> Companion.convertPsd(unitSystem, "Acceleration",
                    accUnit,
                    "m/s^2", fl.value.value)
        }

        return RandomTable(freq.toFloat(), value.toFloat(),
                fl.slope.value.toFloat(),
                fl.freq.valid, fl.value.valid, fl.slope.valid)
    }

    /**
     * Builds one table per breakpoint and runs the native profile calculation; on success result
     * holds levels in SI units, otherwise it becomes null.
     */
    fun calculate(units: UnitSystem) {
        val tables = ArrayList<RandomTable>()

        for (f in freqList) {
            tables.add(convert2RandomTable(units, f))
        }

        val jni = JniCalls()
        // Native type code: 0 for displacement, 1 for velocity, 2 for acceleration, force and
        // anything else.
        val type = when(specType) {
            SpecType.Displacement -> {0}
            SpecType.Velocity -> {1}
            else -> {2}
        }
        val result = jni.jniCalculateRandomProfile(type, tables.toTypedArray())
        if (result.success) {
            val tmpResult = Result(
                result.rmsAccel.toDouble(), result.rmsVelocity.toDouble(), result.rmsDisp.toDouble(),
                result.peakAccel.toDouble(), result.peakVelocity.toDouble(), result.peakDisp.toDouble(),
                "m/s^2", "m/s", "m", "Hz")
            tmpResult.xUnit = "Hz"
            tmpResult.yOriUnit = "m/s^2"
            // The stored curve is the native acceleration data, so it is labelled as acceleration
            // whatever specType is.
            tmpResult.specType = SpecType.Acceleration
            // Table
            if (result.tableValues != null &&
                    result.tableFreqs != null &&
                    result.tableSlopes != null &&
                    result.tableValues!!.size == freqList.size) {
                // Table rows are copied only when the native value array has one entry per
                // breakpoint.
                for (i in 0 until freqList.size) {
                    tmpResult.freqList.add(Result.ResultList(result.tableFreqs!![i].toDouble(),
                            result.tableValues!![i].toDouble(), result.tableSlopes!![i].toDouble()));
                }
            }
            // The curve is stored only when both native arrays exist, each copied into a new array
            // of its own length.
            if (result.xData != null &&
                    result.accData != null) {
                tmpResult.specX = FloatArray(result.xData!!.size)
                tmpResult.specY = FloatArray(result.accData!!.size)
                for (i in 0 until result.xData!!.size) {
                    tmpResult.specX!![i] = result.xData!![i]
                }
                for (i in 0 until result.accData!!.size) {
                    tmpResult.specY!![i] = result.accData!![i]
                }
            }
            this.result = tmpResult
        } else {
            this.result = null
        }
    }

    /**
     * Uses the same tables and type codes as calculate but returns the native ValGroup directly
     * and leaves result unchanged.
     */
    open fun calculateRms(units: UnitSystem): ValGroup {
        val tables = ArrayList<RandomTable>()

        for (f in freqList) {
            tables.add(convert2RandomTable(units, f))
        }

        val jni = JniCalls()
        val type = when(specType) {
            SpecType.Displacement -> {0}
            SpecType.Velocity -> {1}
            else -> {2}
        }

        return jni.jniCalculateBoardBandRms(type, tables.toTypedArray())
    }

    /**
     * Stored values are not converted to the new type, so the old result is discarded.
     */
    override fun updateSpecType(newType: SpecType) {
        specType = newType
        result = null
    }

    /**
     * Relabels the units without converting stored values, unlike convert2Unit. Returns false and
     * changes nothing when all five units already match; otherwise it clears result and returns
     * true.
     */
    override fun updateShownUnits(unitOptions: AnalysisOptions): Boolean {
        if (freqUnit == unitOptions.freqUnit &&
                accUnit == unitOptions.accelUnit &&
                velUnit == unitOptions.veloUnit &&
                dispUnit == unitOptions.dispUnit &&
                forceUnit == unitOptions.forceUnit)
            return false

        freqUnit = unitOptions.freqUnit
        accUnit = unitOptions.accelUnit
        velUnit = unitOptions.veloUnit
        dispUnit = unitOptions.dispUnit
        forceUnit = unitOptions.forceUnit
        result = null

        return true
    }

    /**
     * Unlike Result.getUnit, this one covers Force.
     */
    fun getUnit(spec: SpecType) : String{
        return when(spec) {
            SpecType.Acceleration -> accUnit
            SpecType.Velocity -> velUnit
            SpecType.Displacement -> dispUnit
            SpecType.Force -> forceUnit
            else -> ""
        }
    }

    /**
     * Fixed at two breakpoints.
     */
    val minItemCount: Int
        get() = 2

    companion object {
        /**
         * Converts a PSD by way of its amplitude; for example, 0.01 has amplitude 0.1, so a unit
         * factor of k gives 0.1k, squared to 0.01k².
         */
        fun convertPsd(units: UnitSystem, unitType: String, unitFrom: String, unitTo: String, value: Double) : Double {
            return units.convertUnit(unitType, unitFrom, unitTo, sqrt(value)).pow(2)
        }

        /**
         * Converts a PSD curve across units and, when srcType and tarType differ, across spec
         * types; xInHz supplies the frequency of each point for the type change.
         */
        fun convertPsd(units: UnitSystem, srcType: SpecType, srcUnit: String, tarType: SpecType, tarUnit: String,
                       xInHz: FloatArray, data: FloatArray) : FloatArray{
            if (srcType == tarType) {
                if (srcUnit == tarUnit)
                    // Returns the input array itself, not a copy, so callers must not assume a
                    // fresh array.
                    return data
                else {
                    // Same type with a different unit: each point goes through the scalar
                    // convertPsd using the unit type from getUnitType.
                    val unit2Std = getUnitType(srcType)
                    val arraySize = data.size
                    val result = FloatArray(arraySize)
                    for (i in 0 until arraySize)
                        result[i] = convertPsd(units, unit2Std, srcUnit, tarUnit, data[i].toDouble()).toFloat()
                    return result
                }
            } else {
                // An empty target unit means data is in srcType's standard unit and output is
                // wanted in tarType's standard unit.
                if (tarUnit == "") {
                    val std = getStdUnit(srcType)
                    val output = FloatArray(data.size)
                    // Spec Type -> Target Spec Type, point by point
                    val tmpData = FloatArray(1)
                    val tmpFreq = FloatArray(1)
                    for (i in output.indices) {
                        // Works on amplitudes, one point at a time: the square root goes through
                        // convertSpecType and the result is squared back to a PSD.
                        tmpData[0] = sqrt(data[i].toDouble()).toFloat()
                        tmpFreq[0] = xInHz[i]
                        // A point at 0 Hz takes the next frequency, xInHz[1], so input with a zero
                        // frequency needs at least two points.
                        if (tmpFreq[0] == 0.0f)
                            tmpFreq[0] = xInHz[1]
                        output[i] = convertSpecType(tmpFreq, tmpData, srcType, tarType)[0].pow(2)
                    }
                    return output
                }
                else {
                    // Spec Type -> Std
                    val std = getStdUnit(srcType)
                    // Source data is first brought to the standard unit of its own type, then to the
                    // target type in standard units, and then converted to the target unit.
                    val data2Std = convertPsd(units, srcType, srcUnit, srcType, std, xInHz, data)
                    // Std -> Target Spec Type (std)
                    val dataTarStd = convertPsd(units, srcType, std, tarType, "", xInHz, data2Std)
                    // Spec Type -> Tar
                    val data2Tar = convertPsd(units, tarType, getStdUnit(tarType), tarType, tarUnit, xInHz, dataTarStd)
                    return data2Tar
                }
            }
        }
    }
}
