/*
 * Holds one sine calculation result, with optional x and acceleration curves, and moves it through
 * a Parcel. writeToParcel writes a version int, four floats and a success int, then a length and
 * the data for each array; readParcel reads them back in that exact order.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import android.os.Parcelable

class SineResult : Parcelable {

    var accel: Float = 0.0f
    var velocity: Float = 0.0f
    var displace: Float = 0.0f
    var force: Float = 0.0f
    var success: Boolean = false
    var xData: FloatArray? = null
    var yAccel: FloatArray? = null
    constructor(accel: Float, velocity: Float, displace: Float, force: Float, len: Int, success: Boolean)
    {
        this.accel = accel
        this.velocity = velocity
        this.displace = displace
        this.force = force
        this.success = success
        // A len of zero or less leaves both arrays null.
        if(len > 0) {
            xData = FloatArray(len)
            yAccel = FloatArray(len)
        }
    }

    constructor(len: Int) {
        if(len > 0) {
            xData = FloatArray(len)
            yAccel = FloatArray(len)
        }
    }

    constructor() {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(1)
        dest?.writeFloat(this.accel)
        dest?.writeFloat(this.velocity)
        dest?.writeFloat(this.displace)
        dest?.writeFloat(this.force)
        dest?.writeInt(if (this.success) 1 else 0)
        // A null array is written as length 0 with no data, so reading gives null for both null
        // and empty arrays.
        dest?.writeInt(this.xData?.size ?: 0)
        this.xData?.let {
            dest?.writeFloatArray(it)
        }
        dest?.writeInt(this.yAccel?.size ?: 0)
        this.yAccel?.let {
            dest?.writeFloatArray(it)
        }
    }

    fun readParcel(source: Parcel) {
        // The version is read to keep the order in step but is not checked.
        source.readInt()        // version
        this.accel = source.readFloat()
        this.velocity = source.readFloat()
        this.displace = source.readFloat()
        this.force = source.readFloat()
        this.success = source.readInt() > 0
        var len: Int = source.readInt()
        if(len > 0) {
            this.xData = FloatArray(len)
            source.readFloatArray(this.xData!!)
        }
        len = source.readInt()
        if(len > 0) {
            this.yAccel = FloatArray(len)
            source.readFloatArray(this.yAccel!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<SineResult> {
        override fun createFromParcel(source: Parcel?): SineResult {
            val result = SineResult()
            // A null source yields a result with all defaults.
            source?.let {
                result.readParcel(it)
            }
            return result
        }
        override fun newArray(size: Int): Array<SineResult?> {
            return arrayOfNulls<SineResult>(size)
        }
    }
}
