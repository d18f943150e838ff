/*
 * Shows live audio levels as 2D bars on a log frequency axis. For each recorded buffer it converts
 * the bytes to floats, passes them to the JNI calls, reads back a CPBResult, turns its y values
 * into decibels and hands both arrays to onReceiveNewWave. Start and stop are forwarded to the
 * native side, which is started with the analyzer's sample rate.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet
import kotlin.math.log10

class CPBView : GLWaveView, AudioAnalyzer.AudioAnalyzerListener {
    var counter = 0L;
    var audioAnalyzer: AudioAnalyzer? = null
        set(value) {
            // Detaches from the previous analyzer before attaching to the new one, so the view
            // never listens to two; null just detaches.
            field?.removeAudioListener(this)
            field = value
            field?.addAudioListener(this)
        }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int):super (context, attributeSet) {
        bFrameMode = true;

        addWave("Audio", resources.getColor(R.color.waveForeGround, null), 31);
        setWaveType (WaveType.Bar2D);

        var ts = ArrayList<Axis.Tick>();
        ts.add (Axis.Tick (0f, "0dB"));
        ts.add (Axis.Tick (-20f, "-20dB"));
        ts.add (Axis.Tick (-40f, "-40dB"));
        ts.add (Axis.Tick (-60f, "-60dB"));
        ts.add (Axis.Tick (-80f, "-80dB"));
        ts.add (Axis.Tick (-100f, "-100dB"));
        ts.add (Axis.Tick (-120f, "-120dB"));
        ts.add (Axis.Tick (-140f, "-140dB"));

        // Leaves 10 dB beyond the outermost fixed ticks; the bar origin at -150 makes bars rise
        // from the bottom edge.
        yAxis.fMin = -150f
        yAxis.fMax = 10f

        yAxis.setTicks (ts)

        xAxis.fMin = 18f
        xAxis.fMax = 21000f
        xAxis.mode = Axis.Mode.Log
        xAxis.autoTick = true

        val wr = (glRender.glWaveRender as GLWaveRenderBar);
        wr.yBarOri = -150f;

        // Kept because property initializers, including outputfreq = 0f, run before this
        // constructor body.
        outputfreq = 100f
    }

    constructor (context: Context, attributeSet: AttributeSet):this (context, attributeSet, 0)
    constructor (context: Context):this (context, null, 0)

    var outputfreq = 0f;
    var jniCalls = JniCalls()

    override fun onRecordStart() {
        // Throws if no analyzer is set or its sample rate is null.
        jniCalls.jniSoundCPBStart (audioAnalyzer?.audioSampleRate!!.toFloat());
    }

    override fun onRecordStop() {
        jniCalls.jniSoundCPBStop();
    }

    override fun onRecordData(byteArray: ByteArray, length: Int) {
        val ss = FloatArray(length)
        audioAnalyzer?.convertWave (byteArray, length, ss);
        val waveData = ss;
        jniCalls.jniOnRecvNewSound(waveData)

        var cpb = jniCalls.jniGetSoundCPBResult();

        for (a in 0 until cpb.yData.size) {
            // A zero level becomes negative infinity.
            cpb.yData[a] = 20*log10 (cpb.yData[a]);
        }

        onReceiveNewWave(cpb.xData, cpb.yData, "Audio");
    }
}
