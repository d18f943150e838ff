/*
 * Downloads one HTTPS URL into a local file on a background AsyncTask and reports success through
 * an optional listener. downloadFile creates an AsyncDownload that holds a reference back to this
 * object. Its onPostExecute calls onDownloadFinished on the UI thread, which passes the Boolean on
 * to downloadListener. downloadTask is the shared state that decides whether a new download may
 * start.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.os.AsyncTask
import java.io.File
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class UrlDownloader2 {

    /**
     * May be null, in which case the finish result is dropped; it must be set before the task
     * finishes to receive the callback.
     */
    var downloadListener : DownloadListener? = null

    var downloadTask: UrlDownloader2.AsyncDownload? = null

    interface DownloadListener {
        fun onDownloadFinish(success: Boolean)
    }

    fun onDownloadFinished(success: Boolean) {
        this.downloadListener?.onDownloadFinish(success)
    }

    class AsyncDownload(var context: Context, var downloader: UrlDownloader2) :
        AsyncTask<String, Int, Boolean>() {

        /**
         * params[0] is the URL and params[1] the target path, in the order downloadFile passes
         * them to execute.
         */
        override fun doInBackground(vararg params: String?): Boolean {

            val url = URL(params[0])
            val outFile = params[1]!!

            // 获取http链接
            var urlConnection = url.openConnection() as HttpsURLConnection

            try {

                // Any existing file is deleted and recreated empty, so the appends below build the
                // file from zero bytes.
                var targetFile = File(outFile)
                if (targetFile.exists ()) {//如已存在则删除
                    targetFile.delete();
                }

                targetFile.createNewFile();//新建文件

                //in.available()为读入数据的大小，可能小于文件长度，使用循环读取方法。取代byte[] byt = new byte[in.available()];
                val input = urlConnection.getInputStream();
                input.available();

                val byt:ByteArray = ByteArray(4096) // 分批读取，每一次读取4096字节

                var byteCount:Int = 0
                // read returns -1 at end of stream, and a 0-byte read appends nothing. For
                // example, a 10000-byte body could arrive as reads of 4096, 4096 and 1808 bytes,
                // each appended as a slice of exactly byteCount bytes.
                while ((input.read(byt, 0, 4096).also { byteCount = it }) >= 0) {
                    if (byteCount > 0) {
                        targetFile.appendBytes(byt.sliceArray(IntRange(0, byteCount-1 - 0)))
                    }
                }

                return true

            } catch (e:Exception) {
                // Any I/O or HTTP error yields false; a partly written file stays on disk.
                return false
            } finally {
                // Runs on both success and failure, so the connection is released either way.
                urlConnection.disconnect()
            }

        }

        override fun onProgressUpdate(vararg values: Int?) {

            super.onProgressUpdate(*values)
        }

        override fun onPostExecute(result: Boolean?) {
            val fileLen = result
            // Runs on the UI thread with the Boolean from doInBackground.
            this.downloader.onDownloadFinished(fileLen!!)
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }


    }

    /**
     * Returns false without starting anything while a task is held; only cancel resets
     * downloadTask, so a finished task still blocks a new call.
     */
    fun downloadFile(context: Context, url : String, outFile : String) : Boolean {
        if (this.downloadTask == null) {
            this.downloadTask = AsyncDownload(context, this)
            this.downloadTask?.execute(url, outFile)
            return true
        }
        else return false
    }

    fun cancel() {
        if (this.downloadTask != null) {
            // cancel(true) may interrupt the background thread; a cancelled AsyncTask skips
            // onPostExecute, so the listener is not called.
            this.downloadTask!!.cancel(true);
            this.downloadTask = null;
        }
    }

}
