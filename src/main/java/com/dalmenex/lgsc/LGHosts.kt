package com.dalmenex.lgsc

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Base addresses of the app's file hosts, each an app setting whose default is the host the app ships with.
 */
object LGHosts {
    /** Update host: /app-data/update/latest and the APK. */
    fun updates(context: Context): String = setting(context, "update_server", R.string.update_server)

    /** Reference data host: /app-data/datas/release and datas.zip. */
    fun datas(context: Context): String = setting(context, "data_server", R.string.data_server)

    private fun setting(context: Context, key: String, default: Int): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, null) ?: context.getString(default)
}
