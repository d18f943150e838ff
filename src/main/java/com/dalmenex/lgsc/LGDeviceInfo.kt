/*
 * Collects build and locale details at construction and can also read the device's phone number.
 * Every field except phoneNumber comes from Build and the default Locale when the object is
 * created. getDeviceInfo fills phoneNumber at most once per instance, and only after
 * READ_PHONE_STATE has been granted.
 */
package com.dalmenex.lgsc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale

class LGDeviceInfo {
    var manufacture : String = Build.MANUFACTURER
    var product : String = Build.PRODUCT
    var brand : String = Build.BRAND
    var model : String = Build.MODEL
    var board : String? = Build.BOARD
    var device : String? = Build.DEVICE
    var fingerPrint : String? = Build.FINGERPRINT
    var sdk : Int = Build.VERSION.SDK_INT
    var release : String? = Build.VERSION.RELEASE
    var language : String? = Locale.getDefault().language
    var deviceID : String? = Build.ID
    var phoneNumber : String = ""

    /**
     * Computed once at construction, so later changes to sdk or fingerPrint do not update it.
     */
    var description = String.format("SDK: %d, %s", sdk, fingerPrint)

    var alreadyRead = false

    fun getDeviceInfo(context: Context)
    {
        // Without the permission nothing is read and alreadyRead stays false, so a later call made
        // after the grant can still fill the number.
        if (!alreadyRead && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Just only China mainland, Should remove +86 of 134****** pattern
                phoneNumber = tm.line1Number
                if (phoneNumber.startsWith("+86")) {
                    // Drops the leading country code: "+8613400000000" becomes "13400000000", and
                    // a bare "86" prefix is removed the same way.
                    phoneNumber = phoneNumber.substring(3)
                } else if (phoneNumber.startsWith("86")) {
                    phoneNumber = phoneNumber.substring(2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Set even when the read threw, so a failed read is not retried on this instance.
            alreadyRead = true
        }
    }

}
