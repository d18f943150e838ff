/*
 * Holds the computed peaks for a pulse and four parallel sample arrays of time, acceleration,
 * velocity and displacement, and passes them through an Android Parcel. Each array is written as a
 * length followed by its data, with 0 standing in for a null array, and readParcel mirrors that
 * layout.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import android.os.Parcelable

/**
 * A positive len allocates all four arrays at that size; zero or a negative value leaves them
 * null.
 */
class CalPulseResult(len: Int) : Parcelable {
    var accPeak = 0.0f
    var velPeak = 0.0f
    var disPeakNegative = 0.0f
    var disPeakPositive = 0.0f
    var xTimes: FloatArray? = null
    var yAccel: FloatArray? = null
    var yVel: FloatArray? = null
    var yDisp: FloatArray? = null

    init {
        if (len > 0) {
            xTimes = FloatArray(len)
            yAccel = FloatArray(len)
            yVel = FloatArray(len)
            yDisp = FloatArray(len)
        }
    }

    constructor() : this(0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(1) // version
        dest?.writeFloat(accPeak)
        dest?.writeFloat(velPeak)
        dest?.writeFloat(disPeakNegative)
        dest?.writeFloat(disPeakPositive)
        // The length goes first so the reader knows whether array data follows. A null array
        // writes only 0. An xTimes of 100 samples writes 100 and then the array.
        dest?.writeInt(xTimes?.size ?: 0)
        xTimes?.let { dest?.writeFloatArray(it) }
        dest?.writeInt(yAccel?.size ?: 0)
        yAccel?.let { dest?.writeFloatArray(it) }
        dest?.writeInt(yVel?.size ?: 0)
        yVel?.let { dest?.writeFloatArray(it)}
        dest?.writeInt(yDisp?.size ?: 0)
        yDisp?.let { dest?.writeFloatArray(it) }
    }

    fun readParcel(source: Parcel) {
        source.readInt() // version
        accPeak = source.readFloat()
        velPeak = source.readFloat()
        disPeakNegative = source.readFloat()
        disPeakPositive = source.readFloat()
        var nLen = source.readInt()
        // Allocating exactly nLen matters because Parcel.readFloatArray requires the destination
        // length to match the length stored with the array. A length of 0 leaves the field
        // unchanged.
        if (nLen > 0) {
            xTimes = FloatArray(nLen)
            source.readFloatArray(xTimes!!)
        }
        nLen = source.readInt()
        if (nLen > 0) {
            yAccel = FloatArray(nLen)
            source.readFloatArray(yAccel!!)
        }
        nLen = source.readInt()
        if (nLen > 0) {
            yVel = FloatArray(nLen)
            source.readFloatArray(yVel!!)
        }
        nLen = source.readInt()
        if (nLen > 0) {
            yDisp = FloatArray(nLen)
            source.readFloatArray(yDisp!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<CalPulseResult> {
        override fun createFromParcel(source: Parcel?): CalPulseResult {
            // The no-arg constructor leaves all arrays null, so only the arrays with a nonzero
            // stored length get allocated.
            return CalPulseResult().apply {
                source?.let {
                    this.readParcel(it)
                }
            }
        }

        override fun newArray(size: Int): Array<CalPulseResult?> {
            return arrayOfNulls(size)
        }

    }
}
