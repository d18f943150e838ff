/*
 * Checks a remote host for a newer app version, offers it in a dialog, then downloads the APK and
 * hands it to the system installer. checkUpdate starts a CheckUpdateTask that reads one line from
 * the update endpoint off the main thread; onPostExecute compares it with the installed
 * versionName and either opens showUpdateDialog or ends the check. The dialog's OK button records
 * an ignored version, asks the listener for install permission, or calls downloadAndInstallUpdate.
 * The checkUpdateTask and downloader fields act as busy markers, and progress is reported to the
 * listener as CheckStatus values.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * autoCheck marks an automatic check: the ignored version is honoured, the ignore checkbox is
 * shown, and the "already newest" toast is suppressed.
 */
class LGUpdater(var autoCheck: Boolean) {
    class CheckUpdateTask(context: Context, updater: LGUpdater): AsyncTask<Unit?, Int, Boolean>() {
        var context: Context
        var updater: LGUpdater
        var latest: MainActivity.Companion.Version? = null
        var latestString = ""
        init {
            this.context = context
            this.updater = updater
        }

        /**
         * Yields true only when the first response line parsed into a non-null version via
         * getVersion; any exception while connecting or reading is caught and leaves latest null,
         * so the result is false. Lines after the first are ignored.
         */
        override fun doInBackground(vararg params: Unit?): Boolean {
            var bOK: Boolean = false
            val url = URL(LGHosts.updates(context) + "/app-data/update/latest")
            val connection = url.openConnection() as HttpsURLConnection
            try {
                val timeout = connection.readTimeout
                val code = connection.responseCode
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val lines = reader.readLines()
                reader.close()
                if (lines.isNotEmpty()) {
                    latest = MainActivity.getVersion(lines[0])
                    latestString = lines[0]
                    Log.i("CheckUpdate", latestString)
                } else {
                    Log.i("CheckUpdate", "Read from server failed")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                // Runs on success and failure alike, so the connection is released even when
                // reading throws.
                connection.disconnect()
            }
            return latest != null || bOK
        }

        override fun onCancelled(result: Boolean?) {
            super.onCancelled(result)
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)

            // AsyncTask passes doInBackground's return value here, so it is non-null on this path.
            if (result!!) {
                val current = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                val cVersion = MainActivity.getVersion(current)
                Log.i("CheckUpdate", "Current: $current")
                // automatic checks skip the version the user chose to ignore
                val updateFlag = if (updater.autoCheck) LGPackage(context).ignoreUpdateVersion != latestString else true
                if (cVersion != null && latest != null && updateFlag) {
                    // Compares major, then minor, then build number. Example: latest 2.3.0 against
                    // current 2.2.9 has equal majors and minor 3 > 2, so the dialog opens; 2.3.1
                    // against 2.3.1 matches none of the three tests and counts as already newest.
                    if(latest!!.majorVersion > cVersion!!.majorVersion
                        || (latest!!.majorVersion == cVersion!!.majorVersion && latest!!.minorVersion > cVersion!!.minorVersion)
                        || (latest!!.majorVersion == cVersion!!.majorVersion && latest!!.minorVersion == cVersion!!.minorVersion && latest!!.buildNumber > cVersion!!.buildNumber)
                    ) {
                        updater.showUpdateDialog(context, latestString, current)
                    } else {
                        if (!updater.autoCheck)
                            Toast.makeText(context, R.string.update_already_newest, Toast.LENGTH_SHORT).show()
                        updater.listener?.checkFinished(CheckStatus.Finished)
                    }
                } else {
                    // updateFlag is false only for an automatic check whose latest version equals
                    // the ignored one, which stays silent; otherwise reaching here means a version
                    // string failed to parse.
                    if (updateFlag)
                        Toast.makeText(context, R.string.check_update_failed, Toast.LENGTH_SHORT).show()
                    updater.listener?.checkFinished(CheckStatus.Finished)
                }
            } else {
                Toast.makeText(context, R.string.check_update_failed, Toast.LENGTH_SHORT).show()
                updater.listener?.checkFinished(CheckStatus.Finished)
            }

            // Clearing the reference lets checkUpdate start another check.
            updater.checkUpdateTask = null

        }
    }

    /**
     * Sent to the listener in the order Checking, then CheckedWillShowDialog if an update is
     * offered, then Downloading if the user accepts, then Finished.
     */
    enum class CheckStatus {
        Checking,
        CheckedWillShowDialog,
        Downloading,
        Finished
    }

    interface CheckUpdateListener {
        fun checkFinished(status: CheckStatus)
        /**
         * Called when installs from unknown sources are not yet allowed; its return value is not
         * used here.
         */
        fun requestInstallPackagePermission(): Boolean
    }

    var listener: CheckUpdateListener? = null

    fun checkUpdate(context: Context) {
        // Starts a check only when neither a check nor a download is running; otherwise it just
        // re-reports Checking without starting anything new.
        if (checkUpdateTask == null && downloader == null) {
            listener?.checkFinished(CheckStatus.Checking)
            checkUpdateTask = CheckUpdateTask(context, this)
            checkUpdateTask!!.execute()
        } else {
            listener?.checkFinished(CheckStatus.Checking)
        }
    }

    /**
     * cancel(true) also interrupts the background thread; no status is sent to the listener here.
     */
    fun cancel() {
        if (checkUpdateTask != null) {
            checkUpdateTask!!.cancel(true)
            checkUpdateTask = null
        }
        if (downloader != null) {
            downloader!!.cancel()
        }
        downloader = null
    }

    fun showUpdateDialog(context: Context, latestString: String, current: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.update_title)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_update_notify, null)
        (dialogView.findViewById(R.id.update_new) as TextView).text = context.getString(R.string.update_message_v) + latestString
        (dialogView.findViewById(R.id.update_current) as TextView).text = context.getString(R.string.update_message_c) + current
        // On manual checks the ignore option is hidden, and INVISIBLE keeps its layout space.
        if (!autoCheck) dialogView.findViewById<CheckBox>(R.id.check_ignore_version).visibility = View.INVISIBLE
        dialogView.findViewById<TextView>(R.id.tvUpdateLog).setOnClickListener {
            showUpdateLogActivity(context)
        }
        builder.setView(dialogView)
        builder.setPositiveButton(R.string.exit_ok, object:DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // The ignore choice wins over installing; only when it is unticked does the
                // permission check or the download follow.
                if (dialogView.findViewById<CheckBox>(R.id.check_ignore_version).isChecked) {
                    val p = LGPackage(context)
                    p.ignoreUpdateVersion = latestString
                    p.save(context)
                    listener?.checkFinished(CheckStatus.Finished)
                } else if (Build.VERSION.SDK_INT >= 26 && !context.packageManager.canRequestPackageInstalls() && listener != null) {
                    listener?.requestInstallPackagePermission()
                } else {
                    downloadAndInstallUpdate(context)
                }
            }
        })
        // Reported before the dialog is shown.
        listener?.checkFinished(CheckStatus.CheckedWillShowDialog)
        builder.show()
    }

    /**
     * Lets the host end the flow with Finished when the user refuses the install permission.
     */
    fun permissionNotGranted() {
        listener?.checkFinished(CheckStatus.Finished)
    }

    var downloader:UrlDownloader2? = null
    var checkUpdateTask: CheckUpdateTask? = null

    fun downloadAndInstallUpdate(context: Context) {
        listener?.checkFinished(CheckStatus.Downloading)
        // A fixed file name in the app's external Downloads folder, so each update uses the same
        // path.
        val fn: File = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "LabGeniusToolkit.apk")
        val uri = fn.toURI()
        downloader = UrlDownloader2()
        downloader?.downloadListener = object: UrlDownloader2.DownloadListener {
            override fun onDownloadFinish(success: Boolean) {
                if (success) {
                    // Collects the SDK level and any FileProvider error so the failure log shows
                    // why installation failed.
                    var debugInfo = String.format("SDK:%d\n", Build.VERSION.SDK_INT)
                    try{
                        var install = Intent()
                        // Needed because the context may not be an Activity.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        install.setAction(Intent.ACTION_VIEW)
                        install.addCategory(Intent.CATEGORY_DEFAULT);
                        var apkUri: Uri? = Uri.fromFile(fn);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                apkUri = FileProvider.getUriForFile(context, "com.dalmenex.lgsc.fileProvider", fn);
                            } catch (e: Exception) {
                                e.printStackTrace()
                                debugInfo += e
                            }
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        if (apkUri != null) {
                            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            context.startActivity(install)
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(context, R.string.install_update_failed, Toast.LENGTH_SHORT).show()
                        LGReport.showLog(context, debugInfo+"\n"+e)
                    }
                } else {
                    Toast.makeText(context, R.string.update_download_failed, Toast.LENGTH_SHORT).show()
                }
                // Cleared before reporting Finished so a new checkUpdate can run.
                downloader = null
                listener?.checkFinished(CheckStatus.Finished)
            }
        }
        // true is treated as the download having started; the finished outcome arrives later
        // through onDownloadFinish.
        val result = downloader?.downloadFile(context,
            LGHosts.updates(context) + "/app-data/update/LabGeniusToolkit.apk", fn.absolutePath)!!
        Toast.makeText(context, if (result) R.string.update_downloading else R.string.update_download_failed, Toast.LENGTH_SHORT).show()
        if (!result) {
            listener?.checkFinished(CheckStatus.Finished)
        }
    }

    fun showUpdateLogActivity(context: Context) {
        // Opened from the dialog's log link while the dialog stays up.
        context.startActivity(Intent(context, UpdateLogActivity::class.java), null)
    }
}
