/*
 * Holds one frequency and value pair with an integer type code and a set flag, and moves it across
 * Android Parcels. writeToParcel emits a version int, then freq, value and type, and readParcel
 * consumes them in that same order, so the two must change together. Only those fields travel, so
 * setted and typeValueWhenSlope come back at their defaults.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import android.os.Parcelable

class SineTable(freq: Float, value: Float, type: Int, setted: Boolean) : Parcelable {

    constructor() : this(0f, 0f, 0, false)

    var freq: Float = freq

    var value: Float = value

    var type: Int = type

    var setted: Boolean = setted
    var typeValueWhenSlope = 2


    enum class ValueType {
        FixDisp,
        FixVel,
        FixAccel,
        LogSlopeAccel,
    }

    fun readParcel(source: Parcel) {
        val version = source.readInt()
        freq = source.readFloat()
        value = source.readFloat()
        type = source.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(1)
        dest?.writeFloat(freq)
        dest?.writeFloat(value)
        dest?.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<SineTable> {
        override fun createFromParcel(source: Parcel?): SineTable {
            // A null parcel yields the no-argument defaults: zero frequency and value, type 0, not
            // set.
            return SineTable().also { if (source != null) it.readParcel(source) }
        }

        override fun newArray(size: Int): Array<SineTable?> {
            return arrayOfNulls(size)
        }
    }

}
