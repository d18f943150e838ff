/*
 * Holds the results of a random vibration calculation and carries them between Android components
 * as a Parcelable. The results are peak and RMS levels for acceleration, velocity and
 * displacement, a frequency axis with its PSD array, and three parallel table arrays.
 * writeToParcel and readParcel walk the fields in the same fixed order, so a field added or moved
 * in one must change identically in the other.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import android.os.Parcelable

class RandomResult(len:Int, tableNr:Int) : Parcelable {      //calculated random vibration results
    var peakAccel:Float = 0F
    var peakVelocity:Float = 0F
    var peakDisp:Float = 0F
    var rmsAccel:Float = 0F
    var rmsVelocity:Float = 0F
    var rmsDisp:Float = 0F
    var xData: FloatArray? = null        //frequency axis
    var accData: FloatArray? = null      //power spectral density
    var lastXStart:Float = 0F         //frequency range for the last frequency point
    var lastXEnd:Float = 10F
    var success:Boolean = false
    var tableFreqs: FloatArray? = null //table frequencies
    var tableValues: FloatArray? = null   //table values
    var tableSlopes: FloatArray? = null  //table slopes

    /**
     * len sizes the frequency and PSD arrays together, and tableNr sizes the three table arrays
     * together. A value of zero or less leaves those arrays null.
     */
    init {
        if (len > 0) {
            xData = FloatArray(len)
            accData = FloatArray(len)
        }
        if (tableNr > 0) {
            tableFreqs = FloatArray(tableNr)
            tableValues = FloatArray(tableNr)
            tableSlopes = FloatArray(tableNr)
        }
    }

    /**
     * Used by CREATOR. It leaves all five arrays null, so readParcel only allocates the arrays
     * that arrived with a positive size.
     */
    constructor() : this(0, 0)

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null dest writes nothing. RMS values go before peak values, unlike the field order,
        // and each array is written as its size followed by its data.
        dest?.writeInt(1)       //version number
        dest?.writeFloat(rmsAccel)
        dest?.writeFloat(rmsVelocity)
        dest?.writeFloat(rmsDisp)
        dest?.writeFloat(peakAccel)
        dest?.writeFloat(peakVelocity)
        dest?.writeFloat(peakDisp)
        // writeFloatArray stores its own length as well, so readParcel's buffer, sized from this
        // outer count, must match it.
        dest?.writeInt(xData?.size ?: 0)
        if (xData != null)
            dest?.writeFloatArray(xData)
        dest?.writeInt(accData?.size ?: 0)
        if (accData != null)
            dest?.writeFloatArray(accData)
        dest?.writeFloat(lastXStart)
        dest?.writeFloat(lastXEnd)
        dest?.writeInt(if (success) 1 else 0)
        dest?.writeInt(tableFreqs?.size ?: 0)
        if (tableFreqs != null)
            dest?.writeFloatArray(tableFreqs)
        dest?.writeInt(tableValues?.size ?: 0)
        if (tableValues != null)
            dest?.writeFloatArray(tableValues)
        dest?.writeInt(tableSlopes?.size ?: 0)
        if (tableSlopes != null)
            dest?.writeFloatArray(tableSlopes)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readParcel(source: Parcel) {
        // Consumed only to keep the read position aligned; the value is not checked.
        source.readInt()       //version number
        rmsAccel = source.readFloat()
        rmsVelocity = source.readFloat()
        rmsDisp = source.readFloat()
        peakAccel = source.readFloat()
        peakVelocity = source.readFloat()
        peakDisp = source.readFloat()
        // A size of 0 means no data follows and the field keeps its current value, so an empty
        // array comes back as null through CREATOR.
        var size:Int = source.readInt()
        if (size > 0) {
            xData = FloatArray(size)
            source.readFloatArray(xData!!)
        }
        size = source.readInt()
        if (size > 0) {
            accData = FloatArray(size)
            source.readFloatArray(accData!!)
        }
        lastXStart = source.readFloat()
        lastXEnd = source.readFloat()
        success = source.readInt() > 0
        size = source.readInt()
        if (size > 0) {
            tableFreqs = FloatArray(size)
            source.readFloatArray(tableFreqs!!)
        }
        size = source.readInt()
        if (size > 0) {
            tableValues = FloatArray(size)
            source.readFloatArray(tableValues!!)
        }
        size = source.readInt()
        if (size > 0) {
            tableSlopes = FloatArray(size)
            source.readFloatArray(tableSlopes!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<RandomResult> {
        /**
         * A null parcel yields an instance with default values and null arrays.
         */
        override fun createFromParcel(parcel: Parcel?): RandomResult {
            val r:RandomResult = RandomResult()
            if (parcel != null)
                r.readParcel(parcel)
            return r
        }

        override fun newArray(size: Int): Array<RandomResult?> {
            return arrayOfNulls(size)
        }
    }


}
