/*
 * Captures microphone audio on a background thread and passes each buffer to every registered
 * listener. startRecord checks the RECORD_AUDIO permission, sizes the buffer to the platform
 * minimum, creates the AudioRecord, sets the recording flag, starts the thread and then starts
 * recording. stopRecord clears the flag, waits for the thread to end and only then stops and
 * releases the recorder. The listener list is locked on itself during add, remove and every
 * dispatch. convertWave turns the 16-bit bytes that listeners receive into floats in [-1, 1).
 */
package com.dalmenex.lgsc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudioAnalyzer {
    interface AudioAnalyzerListener {
        fun onRecordStart()
        fun onRecordStop()
        fun onRecordData(byteArray: ByteArray,
                         length: Int
        )
    }

    var recording: Boolean
    var audioRecord: AudioRecord? = null
    var bufferSize: Int = 0
    var recordThread: Thread? = null
    var audioInput = MediaRecorder.AudioSource.MIC
    var audioSampleRate = 44100
    var audioChannel = AudioFormat.CHANNEL_IN_MONO
    var audioEncoding = AudioFormat.ENCODING_PCM_16BIT
    var PERMISSION_REQUEST_CODE = 1

    var audioListeners = ArrayList<AudioAnalyzerListener>()
    fun startRecord(context: Context?): Boolean {
        if (checkPermission(context, false)) {
            // getMinBufferSize returns a byte count. With 16-bit mono each sample takes two bytes,
            // which is why the read loop reports size / 2 samples.
            bufferSize =
                AudioRecord.getMinBufferSize(audioSampleRate, audioChannel, audioEncoding)
            audioRecord = AudioRecord(
                audioInput,
                audioSampleRate,
                audioChannel,
                audioEncoding,
                bufferSize
            )
            // The flag must be true before the thread starts, or the loop in recordThreadCallback
            // would end at once.
            recording = true
            recordThread = Thread { recordThreadCallback() }
            recordThread?.start()
            audioRecord?.startRecording()
            return true
        }
        return false
    }

    fun stopRecord() {
        if (recording) {
            // Clearing the flag lets the loop finish its current read and send onRecordStop. join
            // waits for that before release, so the thread never reads from a released
            // AudioRecord.
            recording = false
            try {
                recordThread!!.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            recordThread = null
            if (null != audioRecord) {
                audioRecord?.stop()
                audioRecord?.release()
                audioRecord = null
            }
        }
    }

    fun recordThreadCallback() {
        synchronized(audioListeners) {
            for (audioListener in audioListeners) {
                audioListener.onRecordStart()
            }
        }
        // One buffer is reused for every read, so listeners get the same array each time and must
        // use or copy it before returning.
        val bytes = ByteArray(bufferSize)
        while (recording) {
            // read blocks until it has data and returns the number of bytes filled or a negative
            // error code.
            val size: Int = audioRecord!!.read(bytes, 0, bufferSize)
            if (AudioRecord.ERROR_INVALID_OPERATION != size) {
                synchronized(audioListeners) {
                    for (audioListener in audioListeners) {
                        // size is in bytes, so it is halved to a sample count: for example, 1024
                        // bytes gives 512 samples.
                        audioListener.onRecordData(bytes, size / 2)
                    }
                }
            }
        }
        synchronized(audioListeners) {
            for (audioListener in audioListeners) {
                audioListener.onRecordStop()
            }
        }
    }

    /**
     * A null context skips the check and counts as granted. With request true, the reason prompt
     * is shown, but this call still returns false.
     */
    fun checkPermission(context: Context?, request: Boolean): Boolean {
        // Is permission granted.
        if (null != context && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (request) {
                PermissionHelper().promptPermissionReason(
                    context,
                    R.string.request_for_audio_record_with_reason,
                    arrayOf<String>(Manifest.permission.RECORD_AUDIO),
                    PERMISSION_REQUEST_CODE
                )
            }
            return false
        }
        return true
    }

    /**
     * @param byteArray : the input array of bytes
     * @param length: the number of 16-bit samples that will be converted
     * @param floatArray : the output array of float whose size must be not less than length
     */
    fun convertWave(byteArray: ByteArray, length: Int, floatArray: FloatArray) {
        val shortArray = ShortArray(length)
        // This reads length shorts in native byte order. The bulk get throws
        // BufferUnderflowException if byteArray holds fewer than 2 × length bytes.
        ByteBuffer.wrap(byteArray).order(ByteOrder.nativeOrder()).asShortBuffer()[shortArray]
        for (i in 0 until length) {
            // Dividing by 32768 maps -32768 to -1.0 and 32767 to about 0.99997.
            floatArray[i] = shortArray[i] / 32768.0f
        }
    }

    fun addAudioListener(audioAnalyzerListener: AudioAnalyzerListener) {
        synchronized(audioListeners) { audioListeners.add(audioAnalyzerListener) }
    }

    fun removeAudioListener(audioAnalyzerListener: AudioAnalyzerListener) {
        synchronized(audioListeners) { audioListeners.remove(audioAnalyzerListener) }
    }

    constructor() {
        recording = false
    }
}
