/*
 * A narrowband random component: a SpecParamRandom with an enabled flag, a band width and a start
 * frequency. Its rms comes from a native call that receives every frequency-table entry, each
 * converted to a RandomTable, together with the band width. Its parcel data is the base class's
 * data followed by its own versioned block.
 */
package com.dalmenex.lgsc

import android.os.Parcel

//窄带随机分量，按带宽对频率表计算rms
class SpecParamRandNB(enabled: Boolean, bandWidth: Double, startFreq: Double, type: SpecParam.SpecType) :
    SpecParamRandom(type) {
    var enabled = enabled   //该分量能用，否则不进入计算
    var bandWidth = bandWidth       //hz
    var startFreq = startFreq

    /**
     * Defaults to a 6.0 Hz band starting at 0.
     */
    constructor(enabled: Boolean, type: SpecParam.SpecType) : this(enabled, 6.0, 0.00, type) {
    }

    constructor(sp: SpecParamRandNB) : this(sp.enabled, sp.bandWidth, sp.startFreq, sp.specType) {
        copy(sp)
    }

    //region Parcel
    //----------------------------
    override fun readFromParcel(parcel: Parcel) {
        // Must mirror writeToParcel: base data first, then version, bandWidth, startFreq and
        // enabled as 0 or 1.
        super.readFromParcel(parcel)
        parcel.readInt()   //version
        bandWidth = parcel.readDouble()
        startFreq = parcel.readDouble()
        enabled = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(1)    //version
        parcel.writeDouble(bandWidth)
        parcel.writeDouble(startFreq)
        parcel.writeInt(if (enabled) 1 else 0)
    }
    //endregion


    override fun convert2Unit(units: UnitSystem, options: AnalysisOptions) {
        // Converted before super.convert2Unit runs, so the conversion uses freqUnit as it stands
        // on entry.
        bandWidth = units.convertUnit("frequency", freqUnit, options.freqUnit, bandWidth)
        startFreq = units.convertUnit("frequency", freqUnit, options.freqUnit, startFreq)
        super.convert2Unit(units, options)
    }

    /**
     * Appends two table points at 50 and 200 Hz, each with value 0.03 while accUnit is G; existing
     * entries are kept.
     */
    override fun initItems() {
        freqUnit = "Hz"
        accUnit = "G"
        velUnit = "m/s"
        dispUnit = "mm"
        forceUnit = "N"
        freqList.add(
            SpecParamRandom.FreqList(
                SpecParam.ValidValue(50.0), SpecParam.ValidValue(0.03), SpecParam.ValidValue()
            )
        )
        freqList.add(
            SpecParamRandom.FreqList(
                SpecParam.ValidValue(200.0), SpecParam.ValidValue(0.03), SpecParam.ValidValue()
            )
        )

    }

    override fun calculateRms(units: UnitSystem): ValGroup {
        val tables = ArrayList<RandomTable>()
        for (fs in freqList) {
            val dt = convert2RandomTable(units, fs)
            tables.add(dt)
        }
        val vtyp: Int
        // Type code for the native call: displacement 0, velocity 1, anything else 2.
        vtyp = when (specType) {
            SpecParam.SpecType.Displacement -> 0
            SpecParam.SpecType.Velocity -> 1
            else -> 2
        }
        val jniib = JniCalls()
        val ret = jniib.jniCalculateNarrowBandRms(vtyp, tables.toTypedArray(), bandWidth.toFloat(), 1)
        return ret
    }


}
