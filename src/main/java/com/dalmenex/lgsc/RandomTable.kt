/*
 * Holds three floats (freq, value, slope), each with a flag marking whether it was set, and
 * carries them through an Android Parcel. writeToParcel and readParcel must use the same field
 * order, and CREATOR rebuilds an instance by calling readParcel.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import android.os.Parcelable


data class RandomTable(
    var freq : Float = 0.0f,
    var value : Float = 0.0f,
    var slope : Float = 0.0f,
    var freqSet : Boolean = false,
    var valueSet : Boolean = false,
    var slopeSet : Boolean = false
) : Parcelable
{

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel?, flags: Int)
    {
        // A leading int 1 is written, and readParcel reads and discards it, so the two methods
        // must keep it in step.
        dest?.writeInt(1)
        dest?.writeFloat(freq)
        dest?.writeFloat(value)
        dest?.writeFloat(slope)
        // Each flag is written as 1 or 0, and readParcel treats any positive int as true.
        dest?.writeInt(if (freqSet) 1 else 0)
        dest?.writeInt(if (valueSet) 1 else 0)
        dest?.writeInt(if (slopeSet) 1 else 0)
    }

    fun readParcel(source: Parcel)
    {
        source.readInt()
        freq  = source.readFloat()
        value = source.readFloat()
        slope = source.readFloat()
        freqSet   = source.readInt() > 0
        valueSet  = source.readInt() > 0
        slopeSet  = source.readInt() > 0
    }

    companion object CREATOR : Parcelable.Creator<RandomTable>
    {
        /**
         * A null source gives a default instance, with zeros and all flags false.
         */
        override fun createFromParcel(source: Parcel?): RandomTable
        {
            val ret : RandomTable = RandomTable()
            if (source != null)
            {
                ret.readParcel(source)
            }
            return ret
        }

        override fun newArray(size: Int): Array<RandomTable?>
        {
            return arrayOfNulls<RandomTable>(size)
        }

    }

}
