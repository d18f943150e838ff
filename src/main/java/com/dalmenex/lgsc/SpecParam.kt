/*
 * Base type for spec parameters, plus static helpers that identify, create and convert them.
 * getSpecTypeId maps an instance to an integer id by its runtime class, and create builds either a
 * fresh spec for an id or a copy through a subclass copy constructor. The conversion helpers
 * rescale per-frequency arrays between displacement, velocity and acceleration, always passing
 * through velocity.
 */
package com.dalmenex.lgsc

import android.os.Parcel

open class SpecParam {

    enum class SpecType constructor() { Displacement, Velocity, Acceleration, Force }

    /**
     * Pairs a number with a flag saying whether it is set; the no-argument form starts invalid,
     * the Double form marks it valid, and the copy form keeps the source's flag.
     */
    class ValidValue() {
        var value: Double = 0.0
        var valid: Boolean = false

        constructor(v: Double) : this() {
            value = v
            valid = true
        }

        constructor(v: ValidValue) : this() {
            value = v.value
            valid = v.valid
        }

        constructor(v: Double, f: Boolean) : this() {
            value = v
            valid = f
        }

        /**
         * Writes the value and then the flag as 1 or 0, the order readFromParcel reads them back.
         */
        fun writeToParcel(parcel: Parcel) {
            parcel.writeDouble(value)
            parcel.writeInt(if (valid) 1 else 0)
        }

        fun readFromParcel(parcel: Parcel) {
            value = parcel.readDouble()
            valid = parcel.readInt() != 0
        }
    }

    /**
     * The base writes only the version int 1, so an override must keep its write and read
     * sequences matching.
     */
    open fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    open fun readFromParcel(parcel: Parcel) {
        val version = parcel.readInt()
    }

    companion object Companion {

        val SPEC_RANDOM = 0
        val SPEC_NONE = -1
        val SPEC_SINE = 1
        val SPEC_RANDNB = 2
        var format_digits = 5

        /**
         * The check order decides the id when a spec matches more than one class; null or any
         * unlisted class yields SPEC_NONE.
         */
        fun getSpecTypeId(spec: SpecParam?): Int {
            return if (spec == null) SPEC_NONE
            else if (spec is SpecParamRandNB) SPEC_RANDNB
            else if (spec is SpecParamRandom) SPEC_RANDOM
            else if (spec is SpecParamSine) SPEC_SINE
            else SPEC_NONE
        }

        /**
         * Every new spec starts as acceleration, and any other id, SPEC_NONE included, returns
         * null.
         */
        fun create(specId: Int): SpecParam? {
            return if (specId == SPEC_SINE)
                SpecParamSine(false, SpecType.Acceleration)
            else if (specId == SPEC_RANDOM)
                SpecParamRandom(SpecType.Acceleration)
            else if (specId == SPEC_RANDNB)
                SpecParamRandNB(false, SpecType.Acceleration)
            else
                null
        }

        /**
         * Only sine and RandNB specs are copied; a spec whose id is SPEC_RANDOM returns null.
         */
        fun create(spec: SpecParam): SpecParam? {
            val specId = getSpecTypeId(spec)
            return if (specId == SPEC_SINE)
                SpecParamSine(spec as SpecParamSine)
            else if (specId == SPEC_RANDNB)
                SpecParamRandNB(spec as SpecParamRandNB)
            else
                null
        }

        /**
         * Acceleration is divided by omega = 2πf and displacement multiplied by it; e.g. 10 m/s^2
         * at 5 Hz gives 10 / 31.416 ≈ 0.318 m/s. Velocity and Force return the input array itself.
         */
        fun convert2Vel(dataInHz: FloatArray, valsOri: FloatArray, typeOri: SpecType): FloatArray {
            if (typeOri == SpecType.Velocity)
                return valsOri
            val len = valsOri.size
            val valsVel = FloatArray(len)
            if (typeOri == SpecType.Acceleration) {
                for (ix in 0 until len) {
                    // a zero frequency is replaced by the second point's to avoid dividing by zero
                    val freq = (if (dataInHz[ix] == 0f) dataInHz[1] else dataInHz[ix]).toDouble()
                    val omega = 2 * Math.PI * freq
                    valsVel[ix] = valsOri[ix] / omega.toFloat()
                }
            } else if (typeOri == SpecType.Displacement) {
                for (ix in 0 until len) {
                    // A zero frequency is kept here, so displacement at 0 Hz becomes zero
                    // velocity.
                    val omega = 2 * Math.PI * dataInHz[ix].toDouble()
                    valsVel[ix] = valsOri[ix] * omega.toFloat()
                }
            } else {
                return valsOri
            }
            return valsVel
        }

        /**
         * Inverse of convert2Vel: multiplying by omega gives acceleration and dividing gives
         * displacement; e.g. 0.318 m/s at 5 Hz gives about 10 m/s^2.
         */
        fun convertFromVel(dataInHz: FloatArray, vals: FloatArray, target: SpecType): FloatArray {
            if (target == SpecType.Velocity)
                return vals
            val len = vals.size
            val valsTar = FloatArray(len)
            if (target == SpecType.Acceleration) {
                for (ix in 0 until len) {
                    val omega = 2 * Math.PI * dataInHz[ix].toDouble()
                    valsTar[ix] = vals[ix] * omega.toFloat()
                }
            } else if (target == SpecType.Displacement) {
                for (ix in 0 until len) {
                    // a zero frequency is replaced by the second point's to avoid dividing by zero
                    val freq = (if (dataInHz[ix] == 0f) dataInHz[1] else dataInHz[ix]).toDouble()
                    val omega = 2 * Math.PI * freq
                    valsTar[ix] = vals[ix] / omega.toFloat()
                }
            } else {
                return vals
            }
            return valsTar
        }

        /**
         * Displacement to acceleration multiplies by omega twice; e.g. 1 m at 1 Hz becomes about
         * 6.283 m/s, then about 39.48 m/s^2.
         */
        fun convertSpecType(dataInHz: FloatArray, valsOri: FloatArray, typeOri: SpecType, target: SpecType): FloatArray {
            val valsVel = convert2Vel(dataInHz, valsOri, typeOri)
            return convertFromVel(dataInHz, valsVel, target)
        }

        fun convertUnit(data: FloatArray, key: String, srcUnit: String, tarUnit: String, unitSystem: UnitSystem): FloatArray {
            val len = data.size
            val newData = FloatArray(len)
            // The factor comes from converting 1.0 once and then scales every element; e.g. a
            // factor of 1000 turns 0.002 into 2.
            val factor = unitSystem.convertUnit(key, srcUnit, tarUnit, 1.0).toFloat()
            for (ix in 0 until len) {
                newData[ix] = data[ix] * factor
            }
            return newData
        }

        /**
         * The SI unit for each spec type.
         */
        fun getStdUnit(specType: SpecType): String {
            return when (specType) {
                SpecType.Displacement -> "m"
                SpecType.Velocity -> "m/s"
                SpecType.Acceleration -> "m/s^2"
                SpecType.Force -> "N"
                else -> ""
            }
        }

        fun getUnitType(specType: SpecType): String {
            return when (specType) {
                SpecType.Displacement -> "Displacement"
                SpecType.Velocity -> "Velocity"
                SpecType.Acceleration -> "Acceleration"
                SpecType.Force -> "Force"
                else -> "Acceleration"
            }
        }

    }

    open fun initItems() {

    }

    open fun updateShownUnits(unitOptions: AnalysisOptions): Boolean {
        return false
    }

    open fun updateSpecType(newType: SpecType) {

    }

    open fun convert2Unit(units: UnitSystem, options: AnalysisOptions) {

    }

}
