/*
 * Keeps a launch counter in a private app file as JSON and reports it to a LeanCloud "Usage"
 * table. updateAppCounter reads the stored count, adds one and writes it back. send2Server sends
 * the in-memory appCounter, so it needs a load first or it sends 0. The server step looks for a
 * row matching phone, app version and device fingerprint: it updates that row if one is found and
 * creates a new one otherwise.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.Log
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import cn.leancloud.LCUser
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

class LGStatistics {
    val filename = "statistic"
    /**
     * Only loadStatistics sets this in-memory count. Both send paths read it.
     */
    var appCounter: Int = 0

    //加载常用档案
    fun loadStatistics(context: Context) {
        // Starts at 1 so that a missing, unreadable or malformed file, or one without the key,
        // counts as the first launch. If the file stores 4, this becomes 5.
        appCounter = 1
        var inputStream: FileInputStream? = null
        try{
            inputStream = context.openFileInput(filename)
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val text = bufferedReader.readText()
            val data = JSONObject(text)
            if (data.has("appCounter")) {
                appCounter = data.getInt("appCounter") + 1
            }
            bufferedReader.close()
        } catch(e: Exception) {

        } finally {
            inputStream?.close()
        }
    }

    fun saveStatistic(context: Context) {
        var ouputStream: FileOutputStream? = null
        try {
            ouputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)
            val outputStreamWriter = OutputStreamWriter(ouputStream)
            // MODE_PRIVATE replaces the file's old contents, so the file holds only this one key.
            // A count of 5 is written as {"appCounter":5}.
            val str = String.format("{\"appCounter\":%d}", appCounter)
            outputStreamWriter.write(str)
            outputStreamWriter.close()
        } catch (e: Exception) {

        } finally {
            ouputStream?.close()
        }
    }

    fun updateAppCounter(context: Context) {
        // Loading already adds one to the stored value.
        loadStatistics(context)
        // Writes the incremented value so that the next load adds to it.
        saveStatistic(context)
    }
    fun send2Server(context: Context) {
        // 生成人机指纹
        val deviceInfo = LGDeviceInfo()
        deviceInfo.getDeviceInfo(context)
        val currentUser = LCUser.getCurrentUser()
        val version =  context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val query: LCQuery<LCObject> = LCQuery("Usage")
        query.whereEqualTo("phone", deviceInfo.phoneNumber)
        query.whereEqualTo("version", version)
        query.whereEqualTo("finger_print", deviceInfo.description)
        // 0 means no row was seen, 1 means a row was found and updated, and 2 means the query
        // failed. onComplete creates a row only when the value is still 0.
        var updated = 0

        query.firstInBackground.subscribe(object : Observer<LCObject> {

            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(usage: LCObject) {
                Log.i("Statistic", "Query success")
                // Stops onComplete from creating a second row for the same device and version.
                updated = 1
                usage.put("app_counter", appCounter)
                // A user who is not logged in is stored as an empty string rather than null.
                usage.put("user", if (currentUser == null) "" else currentUser.username)
                usage.saveInBackground().subscribe(object : Observer<LCObject> {

                    override fun onSubscribe(d: Disposable) { }

                    override fun onNext(t: LCObject) {
                        Log.i("Statistic", "Update success")
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {

                    }

                })
            }

            override fun onError(e: Throwable) {
                Log.e("Statistic", e.message ?: "null")
                e.printStackTrace()
                // Under the Rx contract, onComplete does not run after onError, so a failed query
                // creates no row.
                updated = 2
            }

            override fun onComplete() {
                Log.i("Statistic", "Query complete")
                if (updated == 0) {
                    // The new row carries the three query fields, so a later send finds and
                    // updates this row instead of adding another.
                    val usage: LCObject = LCObject("Usage")
                    usage.put("app_counter", appCounter)
                    usage.put("user", if (currentUser == null) "" else currentUser.username)
                    usage.put("phone", deviceInfo.phoneNumber)
                    usage.put("finger_print", deviceInfo.description)
                    usage.put("version", version)
                    usage.saveInBackground().subscribe(object : Observer<LCObject> {

                        override fun onSubscribe(d: Disposable) { }

                        override fun onNext(t: LCObject) {
                            Log.i("Statistic", "Sync success")
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {

                        }

                    })
                }
            }

        })
    }
}
