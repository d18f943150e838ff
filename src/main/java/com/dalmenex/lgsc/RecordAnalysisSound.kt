/*
 * Drives microphone work for one measurement: live sampling runs through AudioAnalyzer for
 * preview, while recording writes an AAC audio file through MediaRecorder. As with sensors,
 * preview and recording share the sampling session, which stops only when neither is active.
 * perpare configures the recorder, start begins capture, and stop stops and releases it.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.media.MediaRecorder
import android.util.Log

import java.io.File
import java.io.IOException

class RecordAnalysisSound(context: Context) : RecordAnalysisItem(context) {

    var audioAnalyzer = AudioAnalyzer()

    /**
     * Reflects whether the analyzer is capturing; assignments are ignored.
     */
    var sampling:Boolean
        get() {
            return audioAnalyzer.recording
        }
        set(value){

        }

    var previewing = false
    var recording = false

    var mMediaRecord:MediaRecorder? = null

    var outputFile:String = ""

    override fun getItemType(): ItemType {
        return ItemType.RecordSound
    }

    override fun getTitle(): String {
        return mContext.getString(R.string.mea_sound)
    }

    override fun isAuthorized(): Boolean {
        return audioAnalyzer.checkPermission(mContext,true)
    }

    fun startSample(){
        if(!audioAnalyzer.recording) {
            audioAnalyzer.startRecord(mContext)
            Log.i(this.getTitle(), "sample started")
        }
    }

    fun stopSample(){
        if(audioAnalyzer.recording) {
            audioAnalyzer.stopRecord()
            Log.i(this.getTitle(), "sample stopped")
        }
    }


    override fun startPreview() {
        if(!sampling){
            startSample()
        }
        if (!previewing){
            previewing = true
            Log.i(this.getTitle(), "preview started")
        }
    }

    override fun stopPreview() {
        if(previewing) {
            previewing = false
            Log.i(this.getTitle(), "preview stopped")
        }
        if(!recording) {
            stopSample()
        }
    }

    /**
     * Returns false without creating anything if sound.m4a already exists in path. The
     * MediaRecorder calls follow the order it requires: source, format, encoder, output file, then
     * prepare. Any exception drops the recorder and returns false.
     */
    override fun perpare(path: String): Boolean {
        try{
            val outFile = File(path,"sound.m4a")
            if(outFile.exists()){
                return false
            }else{
                outputFile = outFile.absolutePath
                mMediaRecord = MediaRecorder()
                mMediaRecord!!.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
                mMediaRecord!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                mMediaRecord!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                mMediaRecord!!.setOutputFile(outputFile)
                mMediaRecord!!.prepare()
                return true
            }
        }catch (e: Exception){
            e.printStackTrace()
            mMediaRecord = null
            return false
        }

    }

    /**
     * Without a prepared recorder, only sampling starts and true is returned. If
     * MediaRecorder.start throws, false is returned while recording is already true, so a later
     * stop still releases the recorder.
     */
    override fun start(): Boolean {
        if(!sampling){
            startSample()
        }
        if (!recording && mMediaRecord != null){
            recording = true
            try {
                mMediaRecord!!.start()
            }catch (e: Exception){
                e.printStackTrace()
                return false
            }
            Log.i(this.getTitle(), "record started")
        }
        return true
    }

    /**
     * MediaRecorder.stop can throw, for example when nothing was captured; that is caught so
     * release always runs and the recorder is cleared.
     */
    override fun stop() {
        if (recording) {
            try {
                synchronized(recording){
                    recording = false
                }
                try {
                    mMediaRecord?.stop()
                }catch (e: Exception){
                    e.printStackTrace()
                }
                mMediaRecord?.release()
                mMediaRecord = null
            } catch (e: IOException) {
                e.printStackTrace()
            }
            Log.i(this.getTitle(), "record stopped")
        }
        if(!previewing) {
            stopSample()
        }
    }

    override fun initOption(): Boolean {
        return true
    }
}
