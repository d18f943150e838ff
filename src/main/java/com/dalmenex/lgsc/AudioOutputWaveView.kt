/*
 * Shows generated 16-bit audio as a single GL wave named "Audio", converting each short buffer to
 * floats before handing it to GLWaveView.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class AudioOutputWaveView : GLWaveView {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs) {
        addWave("Audio")
    }

    fun onWaveGenerated(shortBuffer: ShortArray) {
        val floatArray = FloatArray(shortBuffer.size)
        // Scaling by 32768 maps -32768 to -1.0 and 32767 to just under 1.0.
        shortBuffer.forEachIndexed { index, value ->  floatArray[index] = value / 32768.0f }
        onReceiveNewWave(floatArray, "Audio")
    }

    fun onWaveStopped() {

    }

}
