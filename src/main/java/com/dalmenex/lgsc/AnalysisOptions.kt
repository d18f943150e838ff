/*
 * Holds display units, a significant-digit count and an optional custom gravity value, filled from
 * the default SharedPreferences; formatValue renders numbers with that digit count, and the
 * top-level extensions return the units as functions.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.preference.PreferenceManager

class AnalysisOptions{
    var customizeG:Float? = null
    /**
     * These defaults stay in effect until loadFromPreference is called.
     */
    var validDigits:Int = 5
    var freqUnit:String = "Hz"
    var forceUnit:String = "N"
    var accelUnit:String = "G"
    var dispUnit:String = "mm"
    var veloUnit:String = "m/s"
    var massUnit:String = "kg"

    fun loadFromPreference(context: Context){
        with(PreferenceManager.getDefaultSharedPreferences(context)){
            // The !! fails only if a stored value is itself null; a missing key yields the
            // default.
            accelUnit = getString("unit_accel_op", "G")!!
            veloUnit = getString("unit_velocity_op", "m/s")!!
            dispUnit = getString("unit_displace_op", "mm")!!
            forceUnit = getString("unit_force_op", "N")!!
            massUnit = getString("unit_mass_op", "kg")!!

            // The stored string is parsed here, so the default "9.8067" gives 9.8067f, while
            // unparsable text such as "abc" leaves customizeG null.
            customizeG = try {
                getString("custom_g", "9.8067").toString().toFloat()
            } catch(e: Exception) {
                null
            }
            validDigits = getInt("valid_digits", 5)
        }
    }

    fun formatValue(value: Float): String  {
        // A new DataFormatter is made on each call, so a changed validDigits applies immediately.
        return DataFormatter(validDigits).format(value)
    }
}

// Getter forms the calculators and samples call (a member getAccelUnit() would clash with the property's getter).
fun AnalysisOptions.getAccelUnit() = accelUnit
fun AnalysisOptions.getVeloUnit() = veloUnit
fun AnalysisOptions.getDispUnit() = dispUnit
fun AnalysisOptions.getFreqUnit() = freqUnit
fun AnalysisOptions.getMassUnit() = massUnit
fun AnalysisOptions.getForceUnit() = forceUnit
