/*
 * A wave view that draws one trace named "Target Spectrum" in frame mode and replaces its data
 * with each spectrum passed to setSpectrum.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class TargetSpectralView : GLWaveView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bFrameMode = true
        addWave(
            "Target Spectrum",
            resources.getColor(R.color.target_spectrum, null),
            2048
        )
    }

    constructor(context: Context) : this(context, null)

    fun setSpectrum(xData: FloatArray, yAccel: FloatArray) {
        // canvasCount follows the length of xData, and the data goes to the trace under the name
        // used in addWave.
        canvasCount = xData.size
        onReceiveNewWave(xData, yAccel, "Target Spectrum")
    }
}
