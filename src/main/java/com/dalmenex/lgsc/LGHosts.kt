package com.dalmenex.lgsc

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Addresses of the app's servers, each an app setting whose default is the host the app ships with.
 */
object LGHosts {
    /** Update host: /app-data/update/latest and the APK. */
    fun updates(context: Context): String = setting(context, "update_server", R.string.update_server)

    /** Reference data host: /app-data/datas/release and datas.zip. */
    fun datas(context: Context): String = setting(context, "data_server", R.string.data_server)

    /** Remote-lab gRPC service, host:port. */
    fun remoteLab(context: Context): String = setting(context, "remote_lab_server", R.string.remote_lab_server)

    /**
     * Read on every call, so a changed setting applies to the next request without restarting the
     * app.
     */
    private fun setting(context: Context, key: String, default: Int): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, null) ?: context.getString(default)
}
