package com.dalmenex.lgsc

import android.app.Application
import androidx.preference.PreferenceManager
import com.dalmenex.lgsc.stubs.HttpsFileServer
import java.io.File
import java.nio.file.Files
import javax.net.ssl.HttpsURLConnection

/**
 * The application of the tests and the start (robolectric.properties): points the update and data hosts at the
 * HTTPS file stand-in on this machine and trusts its key. Each run starts with a fresh served folder whose update
 * file names this build's version, so the automatic update check at start finds nothing new.
 */
class StandInApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // onCreate runs for each test's application, so each test starts with only the update file
        // served.
        served.deleteRecursively()
        File(served, "app-data/update").mkdirs()
        // latest holds exactly this build's versionName, so the update check sees nothing newer.
        File(served, "app-data/update/latest").writeText(packageManager.getPackageInfo(packageName, 0).versionName + "\n")
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString("update_server", server.baseUrl).putString("data_server", server.baseUrl).commit()
    }

    companion object {
        /** The folder the stand-in serves. */
        val served: File = Files.createTempDirectory("stand-in-files").toFile()
        /**
         * Sets the factory for every HttpsURLConnection in the JVM on first use of the companion.
         */
        val server = HttpsFileServer(served).also {
            HttpsURLConnection.setDefaultSSLSocketFactory(it.clientContext.socketFactory)
        }
    }
}
