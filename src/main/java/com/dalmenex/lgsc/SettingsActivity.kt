/*
 * Hosts a settings screen whose fragment, when the sync_inner preference is tapped, runs a
 * background task that reads a remote release string and compares it, as a year-month-day date,
 * with the one stored in the private datas directory. If the remote date is later, or the local
 * one is missing or unreadable, the task downloads an archive into a cache temp file and extracts
 * it into that directory. The fragment starts a new task only while syncTask is null, and the task
 * clears it through onSyncFinished when it finishes or is cancelled. Each failing step sets
 * errMessage before returning false, and the final toast is chosen from it.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.URL
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import javax.net.ssl.HttpsURLConnection

class SettingsActivity : AppCompatActivity() {
    val PERMISSION_REQUEST_CODE = 12
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // Replace, rather than add, puts a new SettingsFragment in the settings container each
        // time onCreate runs.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Up navigation finishes this activity, and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Returns true only when every listed permission is already granted; an empty array gives true
     * because the loop never runs.
     */
    fun checkPermissionsGranted(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false
        }
        return true
    }
    /**
     * Requests the permissions only when some are missing and returns the state from before the
     * request, so false means a request is now pending and its answer will arrive in
     * onRequestPermissionsResult.
     */
    fun checkPremission(requestCode: Int, permissions: Array<String>) : Boolean {
        var ret = checkPermissionsGranted(permissions)
        if (!ret) requestPermissions(permissions, requestCode)
        return ret
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Builds the preference tree from root_preferences and owns the sync task, cancelling it from
     * its own onPause.
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }

        override fun onDisplayPreferenceDialog(preference: Preference?) {
            super.onDisplayPreferenceDialog(preference)
        }

        /**
         * Starts a sync for the sync_inner key and still passes the click to the base class; a
         * null preference or key compares unequal, so it starts nothing.
         */
        override fun onPreferenceTreeClick(preference: Preference?): Boolean {
            if (preference?.key.equals("sync_inner")) {
                Log.i("Preference", "SYNC")
                startSync()
            }
            return super.onPreferenceTreeClick(preference)
        }

        /**
         * Runs the whole sync off the main thread. doInBackground returns the success flag that
         * onPostExecute turns into a toast, and errMessage holds the string resource id set by the
         * failing step, with 0 meaning no step set one.
         */
        class SyncTask(var context: Context, var preference: SyncPreference?, var settingsFragment: SettingsFragment) : AsyncTask<String, Int, Boolean>() {
            var progress: Int = 0
            var errMessage: Int = 0;

            fun getOutputDir() : File {
                // Each call resolves the same app-private datas directory, creating it if needed;
                // it holds both the extracted files and the release file that checkVersion reads.
                return context.getDir("datas", Context.MODE_PRIVATE)
            }

            /**
             * Fields start at 0 and are filled only by parse.
             */
            data class ReleaseDate(
                var year: Int = 0,
                var month: Int = 0,
                var day: Int = 0
            ) {
                fun isNewer(date: ReleaseDate) : Boolean {
                    // Weighting is year*10000 + month*100 + day, so a year step outweighs any
                    // month/day pair (max 12*100+31 = 1231 < 10000);
                    // e.g. 2023-05-07 gives 20230507 and 2023-04-30 gives 20230430.
                    val release = year * 10000 + month * 100 + day;
                    val local =  date.year * 10000 + date.month * 100 + date.day;
                    return release > local
                }
                /**
                 * Accepts exactly three dash-separated parts, the first four characters long and
                 * the others at most two, so 2023-5-07 sets 2023, 5, 7 and returns true. A part
                 * that is not a number makes toInt throw and return false, but any fields set
                 * before that part keep their new values.
                 */
                fun parse(str: String) : Boolean {
                    val units = str.split('-')
                    if (units.size == 3
                            && units[0].length == 4
                            && units[1].length <= 2
                            && units[2].length <= 2) {
                        try {
                            year = units[0].toInt()
                            month = units[1].toInt()
                            day = units[2].toInt()
                            return true
                        } catch (e: Exception) {;
                            return false
                        }
                    } else {
                        return false;
                    }
                }
            };

            fun checkVersion() : Boolean {
                // Returns true only when a download should follow: the first remote line must
                // parse, and then either the local release does not parse or the remote date is
                // later. An equal date counts as not newer.
                val url = URL(LGHosts.datas(context) + "/app-data/datas/release")
                val conn = url.openConnection()
                val https = conn as HttpsURLConnection
                try {
                    val instr = https.inputStream;
                    val br = BufferedReader(InputStreamReader(instr))
                    var lines = br.readLines();
                    br.close();
                    // Only the first response line is used; an empty body is reported as a remote
                    // error.
                    if (!lines.isEmpty()) {
                        val fmsg = "Remote: %s, Local: %s"
                        var remoteVersion = lines[0]
                        var localVersion = ""
                        val file = File(getOutputDir(), "release")
                        if (file.exists() && file.isFile) {
                            try {
                                val br = BufferedReader(InputStreamReader(file.inputStream()))
                                localVersion = br.readLine()
                            } catch (e: Exception) {
                                e.printStackTrace();
                            }
                        }
                        Log.i("Datas Release", String.format(fmsg, remoteVersion, localVersion))
                        val remote = ReleaseDate()
                        val local = ReleaseDate()
                        if (remote.parse(remoteVersion)) {
                            // A local string that does not parse forces the download, so when no
                            // release file is on disk, a parsable remote release always leads to a
                            // fetch.
                            if (!local.parse(localVersion) || remote.isNewer(local)) {
                                return true;
                            } else {
                                Log.i("Datas Release", "Remote is not newer")
                                errMessage = R.string.sync_data_need_not
                                return false;
                            }
                        } else {
                            Log.i("Datas Release", "Remote Release file format error")
                            errMessage = R.string.sync_data_remote_error
                            return false;
                        }

                    } else {
                        Log.i("Datas Release", "Read from server failed")
                        errMessage = R.string.sync_data_remote_error
                        return false
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                    errMessage = R.string.sync_data_remote_error
                    return false
                } finally {
                    // The finally disconnects on every exit, including the early returns inside
                    // the try.
                    https.disconnect()
                }
            }
            fun createOrExistDir(file: File): Boolean {
                if (!file.exists()) {
                    file.mkdirs()
                }
                return true
            }

            // 文件不存在则创建该文件
            fun createOrExistFile(file: File): Boolean {
                if (!file.exists()) {
                    file.createNewFile()
                }
                return true
            }


            // 解压单个文件到指定目录
            fun unzipChildFile(
                outDir: File,
                files: ArrayList<File>,
                zip: ZipFile,
                entry: ZipEntry
            ): Boolean {
                // 实际解压后文件
                val it = File(outDir, entry.name)
                // For a file entry such as a/b/c.txt, outDir/a/b is created first so the file can
                // be created inside it; directory entries are handled below instead.
                if (!entry.isDirectory && entry.name.indexOf('/') >= 0) {
                    val dir = File(
                        outDir,
                        entry.name.substring(0, entry.name.lastIndexOf('/'))
                    )
                    dir.mkdirs()
                }
                // The target of each visited entry, directories included, is recorded before any
                // extraction is attempted.
                files.add(it)

                if (entry.isDirectory) {
                    // 如果是子目录则创建目录
                    return createOrExistDir(it)
                } else {
                    // 如果是文件则解压
                    if (createOrExistFile(it)) {
                        var ins: InputStream? = null
                        var os: OutputStream? = null
                        try {
                            // 两个流的操作
                            ins = BufferedInputStream(zip.getInputStream(entry))
                            os = BufferedOutputStream(FileOutputStream(it))
                            // Copies in 4096-byte chunks until read returns -1; a read of 0 writes
                            // nothing and the loop reads again.
                            val bufferSize = 1024 * 4
                            var count: Int
                            val buffer = ByteArray(bufferSize)
                            count = ins.read(buffer)
                            while (count != -1) {
                                os.write(buffer, 0, count)
                                count = ins.read(buffer)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A copy failure sets errMessage and returns false, so unzipFile
                            // stops and reports failure.
                            errMessage = R.string.sync_data_unzip_failed
                            return false
                        } finally {
                            // Both streams close even after a failed copy, and closing os flushes
                            // its buffered tail into the file.
                            ins?.close()
                            os?.close()
                        }
                        return true
                    } else {
                        return false
                    }
                }
            }


            // @param outDir 目标路径
            fun unzipFile(zipFile: File, outDir: File): Boolean {
                // Extracts entries in archive order and returns false at the first entry whose
                // name contains ../ or that fails to extract; entries already written stay on
                // disk. Only a copy failure sets errMessage, so other false results end in the
                // generic failure toast.
                try {
                    val destDir = outDir
                    var entries: Enumeration<*>
                    val outFile = ArrayList<File>()
                    val zf = ZipFile(zipFile)
                    try {
                        entries = zf.entries()
                        while (entries.hasMoreElements()) {
                            val ze = entries.nextElement() as ZipEntry
                            if (ze.getName().contains("../")) {
                                Log.e("Unzip", "../ Found");
                                return false;
                            }
                            if (!unzipChildFile(destDir, outFile, zf, ze)) {
                                return false;
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace();
                        return false;
                    } finally {
                        // Closes the ZipFile on every exit from the inner try, including the early
                        // returns.
                        zf.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }

            /**
             * Calls checkVersion first, and only when it reports a newer release streams the
             * archive into a fresh temp file and extracts it into the datas directory.
             */
            override fun doInBackground(vararg params: String?): Boolean {
                if (checkVersion()) {
                    val url = URL(LGHosts.datas(context) + "/app-data/datas/datas.zip")
                    val conn = url.openConnection()
                    val https = conn as HttpsURLConnection
                    var tempFiled: File ;
                    tempFiled = File.createTempFile("datas", null, context.cacheDir);
                    try {
                        tempFiled.setWritable(true)
                        tempFiled.setReadable(true)
                        val instr = https.inputStream;
                        instr.available()
                        val buffer = ByteArray(4096)
                        while (true) {
                            val len = instr.read(buffer, 0, buffer.size)
                            if (len < 0) break;
                            if (len > 0) {
                                // appendBytes opens the file in append mode on each call, and the
                                // slice keeps just the bytes read, so a 1500-byte read appends
                                // 1500 bytes rather than 4096.
                                tempFiled.appendBytes(buffer.sliceArray(0..len - 1))
                            }
                        }
                        https.disconnect();
                        val outdir = getOutputDir()
                        // The extraction result becomes the task result directly, and the finally
                        // deletes the temp file only after unzipFile has finished with it.
                        return unzipFile(tempFiled, outdir);
                    } catch (e: Exception) {
                        e.printStackTrace();
                        errMessage = R.string.sync_data_down_failed
                        return false;
                    } finally {
                        // Repeating the disconnect covers the exception path, where the call above
                        // was skipped.
                        https.disconnect();
                        tempFiled.delete();
                    }
                } else {
                    // checkVersion 已设置具体的错误信息时保留
                    if (errMessage == 0) errMessage = R.string.sync_data_need_not
                    return false;
                }
            }

            /**
             * Runs on the main thread before doInBackground, so the preference animation starts
             * before any network work.
             */
            override fun onPreExecute() {
                super.onPreExecute()
                preference?.startAnimation();
            }

            /**
             * Runs instead of onPostExecute after a cancel, so no toast appears; it only stops the
             * animation and frees the fragment's slot for a new task.
             */
            override fun onCancelled() {
                super.onCancelled()
                Log.i("SYNC", "Cancelled");
                preference?.stopAnimation()
                settingsFragment?.onSyncFinished();
            }
            /**
             * Appends the first progress value to the sync summary, so a value of 40 shows the
             * summary text followed by ...40. A null preference leaves the summary unchanged.
             */
            override fun onProgressUpdate(vararg values: Int?) {
                super.onProgressUpdate(*values)
                Log.i("SYNC", "Progress update - " + values.get(0));
                if (preference == null) return;
                val progress = values.get(0);
                val msg =  String.format(
                        "%s...%d",
                        context.resources.getString(R.string.sync_summary),
                        progress
                )
                preference!!.summary = msg
            }
            /**
             * A false result shows errMessage when a step set one and the generic failure string
             * otherwise. In every case the summary is then reset to its plain text.
             */
            override fun onPostExecute(result: Boolean) {
                super.onPostExecute(result)
                if (result) {
                    Toast.makeText(context, R.string.sync_data_fininshed, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, if (errMessage == 0) R.string.sync_data_failed else errMessage,
                            Toast.LENGTH_SHORT).show()
                }

                preference?.summary = context.resources.getString(R.string.sync_summary);
                preference?.stopAnimation()
                settingsFragment?.onSyncFinished();
            }

        }

        /**
         * Non-null while a task is running, and it is the only guard against starting a second
         * sync.
         */
        var syncTask: SyncTask? = null

        /**
         * Does nothing while syncTask is set, so repeated taps during a sync are ignored;
         * context!! throws if the fragment is not attached.
         */
        fun startSync() {
            if (syncTask == null) {
                val preference = preferenceManager.findPreference<SyncPreference>("sync_inner")
                syncTask = SyncTask(context!!, preference, this);
                syncTask?.execute("");
            }
        }
        /**
         * cancel(true) may interrupt the background thread, and syncTask is cleared at once rather
         * than after onCancelled runs.
         */
        fun stopSync() {
            if (syncTask != null) {
                if (syncTask != null) {
                    syncTask?.cancel(true);
                }
                syncTask = null
            }
        }
        /**
         * Leaving the screen cancels any running sync, so the next tap after returning starts a
         * new one.
         */
        override fun onPause() {
            stopSync();
            super.onPause()

        }
        /**
         * Called from the task's onPostExecute and onCancelled, which lets startSync launch a new
         * task.
         */
        fun onSyncFinished() {
            syncTask = null
        }
    }
}
