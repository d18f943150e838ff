/*
 * Keeps two app settings, an edition string and an ignored update version, as JSON in an
 * app-private file named "package". The constructor loads them through setup. setup calls save
 * whenever loading failed or the build is debuggable, so the file is recreated with the current
 * values.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlin.io.readText
import org.json.JSONObject

class LGPackage(context: Context) {
    val filename = "package"
    // Version with special features
    var specificEdition:String = ""
    // Whether the edition should reset in debug mode.
    var resetIfDebug = true
    // Version ignore update
    var ignoreUpdateVersion = ""

    init {
        this.setup(context)
    }

    fun setup(context: Context) {
        var setupSuccessful = false
        var inputStream: FileInputStream? = null
        // Any failure here, including a missing file on first launch or unparsable JSON, skips to
        // the catch with setupSuccessful still false.
        try {
            inputStream = context.openFileInput(this.filename)
            val reader = BufferedReader(InputStreamReader((inputStream)))
            val jsonString = reader.readText()
            val packInfoJson = JSONObject(jsonString)
            // Keys are optional; an absent key leaves the field at its current value.
            if (packInfoJson.has("specific_edition")) {
                this.specificEdition = packInfoJson.getString("specific_edition")
            }
            if (packInfoJson.has("update_ignore")) {
                this.ignoreUpdateVersion = packInfoJson.getString("update_ignore")
            }
            var tag = "Load package information: Edition: %s"
            tag = String.format(tag, this.specificEdition)
            Log.i("LGPackage", tag)
            reader.close()
            setupSuccessful = true
        } catch (e: Exception) {
            // Package information could not be loaded. Save it again.
        } finally {
            if (inputStream != null) {
                inputStream.close()
            }
        }
        // In a debuggable build the edition is cleared and the file rewritten on every load, while
        // ignoreUpdateVersion is kept.
        if (resetIfDebug) {
            try {
                val appFlags = context.applicationInfo.flags
                if ((appFlags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    setupSuccessful = false
                    this.specificEdition = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!setupSuccessful) {
            this.save(context)
        }
    }

    fun save(context: Context) {
        var outputStream: FileOutputStream? = null
        try {
            // MODE_PRIVATE replaces any earlier content, and both keys that setup reads are
            // written, so the next load restores the fields.
            outputStream = context.openFileOutput(this.filename, Context.MODE_PRIVATE)
            val writer = OutputStreamWriter(outputStream)
            val jsonTemplate = "{\"specific_edition\":\"%s\", \"update_ignore\":\"%s\"}"
            val packInfoJson = String.format(jsonTemplate, this.specificEdition, this.ignoreUpdateVersion)
            writer.write(packInfoJson)
            writer.close()
            var tag = "Save package information: Edition: %s"
            tag = String.format(tag, this.specificEdition)
            Log.i("LGPackage", tag)
        } catch (e: Exception) {
        } finally {
            if (outputStream != null) {
                outputStream.close()
            }
        }
    }

    companion object {
        val smsSignature = "Example Co."
    }
}
