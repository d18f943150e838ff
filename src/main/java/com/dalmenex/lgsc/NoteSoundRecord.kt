/*
 * Records audio with MediaRecorder into a timestamped MPEG-4/AAC file under rootPath, and reports
 * how long the current recording has run. startRecord sets outputFile and startTime, and clears
 * cancelFlag. cancel only marks the take. stopRecord then deletes the file if the take was marked,
 * or if stopping throws.
 */
package com.dalmenex.lgsc

import android.media.MediaRecorder

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class NoteSoundRecord {
    var mMediaRecord:MediaRecorder? = null;
    var cancelFlag = false;
    var startTime : Long = 0;
    /**
     * Formats the time since startTime as hours:minutes:seconds; for example, 3725000 ms elapsed
     * gives secs 3725 and mins 62, printed as "01:02:05".
     */
    fun getRecordLengthString(): String {
        val deltTime = System.currentTimeMillis() - startTime;
        val secs = deltTime / 1000;
        val mins = secs / 60;
        return String.format("%02d:%02d:%02d", mins/60,mins%60,secs%60)
    }
    var rootPath : String = "";
    fun startRecord():Boolean {
        // Names use second precision, so two recordings started within the same second share one
        // path.
        val nowTime = SimpleDateFormat("yyyy-MM-dd HH_mm_ss").format(Date())
        cancelFlag = false;
        val fileDir = File("$rootPath");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        outputFile = "$rootPath/$nowTime.m4a"
        mMediaRecord = MediaRecorder();
        try {
            mMediaRecord?.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mMediaRecord?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecord?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecord?.setOutputFile(outputFile);
            mMediaRecord?.prepare();
            mMediaRecord?.start();

            startTime = System.currentTimeMillis();
        }
        catch(e: Exception) {
            e.printStackTrace();
            // Clearing the recorder makes a later stopRecord do nothing after a failed start.
            mMediaRecord = null;
            return false;
        }
        return true;
    }
    var outputFile = "";
    fun cancel() {
        cancelFlag = true;
    }
    fun stopRecord() {
        if (mMediaRecord != null) {
            try {
                mMediaRecord?.stop()
                mMediaRecord?.release()
                mMediaRecord = null
                // cancelFlag is never reset here; startRecord clears it for each new recording.
                if (cancelFlag) {
                    val f = File(outputFile)
                    if (f.exists()) {
                        f.delete()
                    }
                }
                outputFile = ""
            } catch (e: Exception) {
                e.printStackTrace();
                // MediaRecorder.stop throws when no valid audio was captured, which leaves an
                // unusable file, so the file is deleted whatever cancelFlag says.
                val f = File(outputFile);
                if (f.exists()) {
                    f.delete();
                }
                outputFile = "";
            }
        }
    }
}
