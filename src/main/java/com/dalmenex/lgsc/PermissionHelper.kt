/*
 * Requests runtime permissions through an Activity, sometimes showing the reason string in a
 * dialog first. Whether each permission has been asked before is kept as a boolean per permission
 * name in a private shared-preferences file, so the context passed in must be an Activity.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences

import androidx.core.app.ActivityCompat

class PermissionHelper {
    fun promptPermissionReason(context: Context, reason: Int, permissions: Array<String>, permissionRequestCode: Int) {
        // Show the reason first if a permission is requested for the first time or a rationale is expected
        var callbackRequest = false
        for (permission in permissions) {
            val sharedPreferences = context.getSharedPreferences("permissons", Context.MODE_PRIVATE)
            // The flag is written on the first pass, so later calls never count this permission as
            // new, even if the user denied it.
            if (!sharedPreferences.getBoolean(permission, false)) {
                val editor = sharedPreferences.edit()
                editor.putBoolean(permission, true)
                editor.apply()
                callbackRequest = true
            }

            if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission)) {
                callbackRequest = true
            }
        }
        // Confirming or cancelling the dialog both lead to the same request, so the dialog never
        // stops the request from happening.
        if (callbackRequest) {
            AlertDialog.Builder(context)
                    .setMessage(reason)
                    .setPositiveButton(R.string.exit_ok
                    ) { dialog, which -> (context as Activity).requestPermissions(permissions, permissionRequestCode) }
                    .setOnCancelListener { dialog -> (context as Activity).requestPermissions(permissions, permissionRequestCode) }
                    .create()
                    .show()
        } else {
            (context as Activity).requestPermissions(permissions, permissionRequestCode)
        }
    }
}
