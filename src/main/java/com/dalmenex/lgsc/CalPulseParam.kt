/*
 * Holds the settings for one calibration pulse, with the defaults set on each field, and moves
 * them between objects or through an Android Parcel. duplicate copies every field from another
 * instance. writeToParcel writes a version int and then the fields in a fixed order, and
 * readParcel reads them back in that same order. CREATOR builds a default instance and then fills
 * it from the parcel, so write and read order must stay in step.
 */
package com.dalmenex.lgsc

import android.os.Parcel
import android.os.Parcelable

class CalPulseParam() : Parcelable {
    enum class PulseType {
        HalfSine, Triangle, Square, Trapeze, FrontSaw, BackSaw, Haversine
    }
    enum class DisplaceType {
       SingleSide, BothSides
    }

    enum class CompType {
        Front, Back, BothSides
    }

    enum class CompPulseType {
        HalfSine, Rectangle, Trapeze, RectangleHarmonic
    }

    var pulseType: PulseType = PulseType.HalfSine
    /**
     * The ordinal is the position in the enum declaration, so reordering the constants changes
     * this index and how stored ordinals are read back.
     */
    val pulseTypeIdx get() = pulseType.ordinal

    var pulseMag: Float = 5.0f
    var pulseWidth: Float = 11.0f

    var leftSlopeWidth = 0.0f
    var rightSlopeWidth = 0.0f

    var displaceType: DisplaceType = DisplaceType.BothSides
    val displaceTypeIdx get() = displaceType.ordinal

    var compType: CompType = CompType.BothSides
    val compTypeIdx get() = compType.ordinal

    var compPulse: CompPulseType = CompPulseType.Rectangle
    val compPulseIdx get() = compPulse.ordinal

    var compFront = 3.0f
    var compBack = 15.0f

    /**
     * All fields are floats or enum values, so after this call the two instances share no mutable
     * state.
     */
    fun duplicate(calPulseParam: CalPulseParam) {
        pulseType = calPulseParam.pulseType
        pulseMag = calPulseParam.pulseMag
        pulseWidth = calPulseParam.pulseWidth
        leftSlopeWidth = calPulseParam.leftSlopeWidth
        rightSlopeWidth = calPulseParam.rightSlopeWidth

        displaceType = calPulseParam.displaceType

        compType = calPulseParam.compType
        compPulse = calPulseParam.compPulse
        compFront = calPulseParam.compFront
        compBack = calPulseParam.compBack
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // readParcel reads this int and discards it, so it does not change how the remaining
        // fields are decoded.
        dest?.writeInt(1) // version
        // Enums are stored as ordinals; an ordinal outside the enum's range makes values()[...] in
        // readParcel throw.
        dest?.writeInt(pulseType.ordinal)
        dest?.writeFloat(pulseMag)
        dest?.writeFloat(pulseWidth)
        dest?.writeFloat(leftSlopeWidth)
        dest?.writeFloat(rightSlopeWidth)

        dest?.writeInt(displaceType.ordinal)
        dest?.writeInt(compType.ordinal)
        dest?.writeInt(compPulse.ordinal)
        dest?.writeFloat(compFront)
        dest?.writeFloat(compBack)
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping two float reads would silently
     * swap values, for example putting the pulse width of 11.0 into pulseMag.
     */
    fun readParcel(source: Parcel) {
        source.readInt() // version
        pulseType = PulseType.values()[source.readInt()]
        pulseMag = source.readFloat()
        pulseWidth = source.readFloat()
        leftSlopeWidth = source.readFloat()
        rightSlopeWidth = source.readFloat()

        displaceType = DisplaceType.values()[source.readInt()]

        compType = CompType.values()[source.readInt()]
        compPulse = CompPulseType.values()[source.readInt()]
        compFront = source.readFloat()
        compBack = source.readFloat()
    }

    companion object CREATOR : Parcelable.Creator<CalPulseParam> {
        override fun createFromParcel(source: Parcel?): CalPulseParam {
            return CalPulseParam().apply {
                // A null source leaves the fresh instance at its declared defaults.
                source?.let {
                    this.readParcel(it)
                }
            }
        }

        override fun newArray(size: Int): Array<CalPulseParam?> {
            return arrayOfNulls(size)
        }

    }
}
