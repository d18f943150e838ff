/*
 * Plots live microphone data from an AudioAnalyzer as the "Audio" wave. Assigning audioAnalyzer
 * registers this view as its listener, and each data callback converts the buffer to floats and
 * passes it to GLWaveView.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

class AudioWavView : GLWaveView, AudioAnalyzer.AudioAnalyzerListener {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs) {
        addWave("Audio")
    }

    override fun onRecordStart() {
        // canvasCount takes the sample rate, for example 44100 with the analyzer's default.
        canvasCount = audioAnalyzer!!.audioSampleRate
    }

    override fun onRecordData(byteArray: ByteArray, length: Int) {
        // This runs on the analyzer's record thread, and length is already a sample count rather
        // than bytes.
        val wave = FloatArray(length)
        audioAnalyzer?.convertWave(byteArray, length, wave)
        onReceiveNewWave(wave, "Audio")
    }

    override fun onRecordStop() {

    }

    var audioAnalyzer: AudioAnalyzer? = null
        set(value) {
            // Unregisters from the previous analyzer first, so the view never gets data from two
            // analyzers.
            if (null != field) {
                field!!.removeAudioListener(this)
            }
            field = value
            if (null != field) {
                audioAnalyzer!!.addAudioListener(this)
            }
        }

}
