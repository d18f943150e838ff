/*
 * Wraps one SpecParam as a Parcelable by writing its type id ahead of its own data, so the right
 * subclass can be rebuilt on reading. The Parcel constructor reads the id, builds a blank instance
 * through createSpec and lets that instance read the rest.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import android.os.Parcelable

//实际的结构为： int(type),sub-struct, if has
//将parcel的呼叫转发给从类（sub-struct)
class SpecParamParcel : Parcelable {
    var specParam: SpecParam? = null

    constructor(sp: SpecParam) {
        specParam = sp
    }

    constructor(parcel: Parcel) {
        val typ = parcel.readInt()
        specParam = createSpec(typ)
        specParam?.readFromParcel(parcel)
    }

    /**
     * Placeholder instances start as Acceleration and disabled, and readFromParcel then overwrites
     * their fields; an unknown id leaves specParam null.
     */
    fun createSpec(typeId: Int): SpecParam? {
        return when (typeId) {
            SpecParam.SPEC_RANDOM -> SpecParamRandom(SpecParam.SpecType.Acceleration)
            SpecParam.SPEC_SINE -> SpecParamSine(false, SpecParam.SpecType.Acceleration)
            SpecParam.SPEC_RANDNB -> SpecParamRandNB(false, SpecParam.SpecType.Acceleration)
            else -> null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val typ = SpecParam.getSpecTypeId(specParam)
        dest.writeInt(typ)
        specParam?.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<SpecParamParcel> {
        override fun createFromParcel(parcel: Parcel): SpecParamParcel {
            return SpecParamParcel(parcel)
        }

        override fun newArray(size: Int): Array<SpecParamParcel?> {
            return arrayOfNulls(size)
        }
    }
}
