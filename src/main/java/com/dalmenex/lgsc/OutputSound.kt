/*
 * Streams generated 16-bit mono PCM at 44100 Hz to an AudioTrack from a background thread.
 * startOutput builds the track and starts a loop that asks waveGenerator to fill a buffer and then
 * writes that buffer. stopOutput clears the volatile outputing flag, waits for the loop to exit,
 * and only then stops and releases the track. If waveGenerator is null, the loop keeps writing the
 * zero-filled buffer.
 */
package com.dalmenex.lgsc

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Process

class OutputSound {
    interface WaveGenerator {
        fun generateWave(buffer: ShortArray, sampleFreq: Double)
    }
    var sampleRate = 44100
    var channelConfig = AudioFormat.CHANNEL_OUT_MONO
    var channelAudioFormat = AudioFormat.ENCODING_PCM_16BIT
    var bufferSize = 0
    var sessionID: Int = 1235
    /**
     * Volatile so the loop thread sees the write made by stopOutput on another thread.
     */
    @Volatile var outputing = false
    var mAudioTrack: AudioTrack? = null
    var mThread: Thread? = null
    var waveGenerator: WaveGenerator? = null
    @SuppressLint("WrongConstant")
    fun startOutput(context: Context): Boolean {
        // getMinBufferSize returns a size in bytes, hence bufferSize/2 shorts for the 16-bit
        // sample buffer below.
        this.bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, channelAudioFormat)
        val attrbuilder = AudioAttributes.Builder()
        attrbuilder.setUsage(AudioAttributes.USAGE_MEDIA)
        attrbuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        val builder = AudioFormat.Builder()
        builder.setEncoding(channelAudioFormat)
        builder.setSampleRate(sampleRate)
        builder.setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
        val devManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager;
        mAudioTrack = AudioTrack(
            attrbuilder.build(), builder.build(), this.bufferSize, AudioTrack.MODE_STREAM,
            devManager.generateAudioSessionId()
        )
        outputing = true
        // Start a thread
        mThread = Thread {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
                val byteBuff = ShortArray(bufferSize/2)
                while (outputing) {
                    waveGenerator?.generateWave(byteBuff, sampleRate.toDouble())
                    mAudioTrack!!.play()
                    // In stream mode write blocks until the data is queued, which paces the loop
                    // to the playback rate.
                    mAudioTrack!!.write(byteBuff, 0, byteBuff.size)
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
        mThread?.start()
        return true
    }

    fun stopOutput() {
        // A call while nothing is playing does nothing.
        if (outputing) {
            outputing = false
            try {
                // Joining before stop and release keeps the loop from using a released track.
                mThread?.join();
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            mThread = null
            if (mAudioTrack != null) {
                if (mAudioTrack!!.state == AudioTrack.STATE_INITIALIZED) {
                    mAudioTrack!!.stop()
                }
                mAudioTrack!!.release()
                mAudioTrack = null
            }
        }
    }
}
