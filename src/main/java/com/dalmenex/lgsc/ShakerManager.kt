/*
 * ShakerManager loads a catalogue of shakers, slip tables and expanders from one JSON document per
 * manufacturer. It can get the list of manufacturers from two places. The first is the app's
 * private "datas" directory, which needs a release marker, a shakers_manufactures folder and a
 * multi_lang file that gives localized names. The second is three fixed string resources.
 * initialize must run first: it fills mapManuName2Key, which maps display names to keys, and sets
 * datasAvailable. load then turns a display name into a key, and each of its three loaders opens
 * its own stream through getInputStream, reads the whole document, parses it and refills its list.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.Log
import android.widget.Toast
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import org.json.JSONObject

class ShakerManager
{
    // Filled in init with six keys; every unit getter below uses !!, so removing or renaming one
    // of these keys makes the matching getter throw a NullPointerException.
    var unitMap: HashMap<String,String> = HashMap<String,String>()

    var shakers: ArrayList<Shaker> = ArrayList()
    var slipTables: ArrayList<SlipTable> = ArrayList()
    var expanders: ArrayList<Expander> = ArrayList()

    // Key of the selected manufacturer, set by load and used by getInputStream as a file name
    // under shakers_manufactures or as an asset name.
    var manufacture: String = ""
    // True only when initializeWithDatas returned true; getInputStream uses it to choose between
    // the private data directory and the APK assets.
    var datasAvailable: Boolean = false
    // Several display names may map to the same key, since each key is a file or asset name and
    // each display name is a label shown to the user.
    var mapManuName2Key: HashMap<String,String> = HashMap<String,String>()

    init
    {
        unitMap["force"] = "kN"
        unitMap["displacement"] = "mm"
        unitMap["mass"] = "kg"
        unitMap["frequency"] = "Hz"
        unitMap["acceleration"] = "m/s^2"
        unitMap["velocity"] = "m/s"
    }

    fun getAccelUnit() : String
    {
        return unitMap["acceleration"]!!
    }

    fun getVelUnit() : String
    {
        return unitMap["velocity"]!!
    }

    fun getDispUnit() : String
    {
        return unitMap["displacement"]!!
    }

    fun getMassUnit() : String
    {
        return unitMap["mass"]!!
    }

    fun getForceUnit() : String
    {
        return unitMap["force"]!!
    }

    fun getFreqUnit() : String
    {
        return unitMap["frequency"]!!
    }

    // Adds three fixed entries whose keys must match asset file names, because getInputStream
    // opens assets by key when datasAvailable is false; this method does not clear the map, so
    // initialize clears it first.
    fun initializeWithAsset(context: Context)
    {
        var strValue = context.getString(R.string.manu_dongling)
        mapManuName2Key[strValue] = "Dongling"
        strValue = context.getString(R.string.manu_pivtester)
        mapManuName2Key[strValue] = "Pivtester"
        strValue = context.getString(R.string.manu_mectron)
        mapManuName2Key[strValue] = "Mectron"
    }

    // Returns true only when the datas directory holds a release file, a shakers_manufactures
    // directory and a multi_lang file that parses as JSON; any other outcome returns false and
    // lets initialize fall back to the assets.
    fun initializeWithDatas(context: Context) : Boolean
    {
        var ret = false

        var directory: File? = null
        try
        {
            val datasDir = context.getDir("datas", Context.MODE_PRIVATE)

            // getDir normally creates the directory, so this check mainly guards against a path
            // that exists but is not a directory.
            if (!datasDir.exists() || !datasDir.isDirectory)
            {
                directory = null
            }
            else
            {
                // check if 'release' in datas dir
                val releaseFile = File(datasDir, "release")
                // The release file works only as a marker of a complete data set; its contents are
                // never read.
                if (!releaseFile.exists() || !releaseFile.isFile)
                {
                    directory = null
                    Log.i("ShakerManager", "Datas in storage is not correct")
                }
                else
                {
                    directory = File(datasDir, "shakers_manufactures")
                }
            }
        }
        catch(e: Exception)
        {
            directory = null
            e.printStackTrace()
        }

        if (directory == null || !directory.exists() || !directory!!.isDirectory)
        {
            return ret
        }

        // Two-letter codes such as "en" are the top-level keys looked up in multi_lang.
        val language = Locale.getDefault().getLanguage()
        Log.i("Language", language)

        val jsonFile = File(directory, "multi_lang")
        if (!jsonFile.exists())
        {
            return ret
        }

        val manuFiles = ArrayList<String>()
        // Every entry except multi_lang counts as a manufacturer key, and the entry name is used
        // both as the map value and as the file name opened later.
        directory.listFiles()!!.forEach {
            if (it.name != "multi_lang")
            {
                manuFiles.add(it.name)
            }
        }

        // Opened outside the try so that the finally block can always close it; if opening throws,
        // the exception leaves the method.
        val fin = FileInputStream(jsonFile)
        try
        {
            val sb = StringBuilder()
            var reader = BufferedReader(InputStreamReader(fin))
            var line: String? = reader.readLine()
            while (line != null)
            {
                sb.append(line)
                line = reader.readLine()
            }

            // Expected shape is {"de": {"Mectron": "X"}}; with files Mectron and Pivtester and
            // language "de", the map gets X→Mectron and Pivtester→Pivtester.
            val jsonObject = JSONObject(sb.toString())

            if (jsonObject.has(language))
            {
                val langObject = jsonObject.getJSONObject(language)

                for (manu in manuFiles)
                {
                    if (langObject.has(manu))
                    {
                        mapManuName2Key[langObject.getString(manu)] = manu
                    }
                    else
                    {
                        mapManuName2Key[manu] = manu
                    }
                }
            }
            else
            {
                // With no entry for the current language, each file name serves as its own display
                // name.
                for (manu in manuFiles)
                {
                    mapManuName2Key[manu] = manu
                }
            }

            // Reached only after a complete parse; if an exception is thrown earlier, the map may
            // already hold some entries, and initialize then adds the asset entries beside them.
            ret = true
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            Toast.makeText(context, "datas file format error.", Toast.LENGTH_SHORT).show()
        }
        finally
        {
            // close
            fin.close()
        }

        return ret
    }

    // Clearing first keeps entries from an earlier call from mixing with the new source, and the
    // data directory always takes priority over the assets.
    fun initialize(context: Context)
    {
        mapManuName2Key.clear()
        datasAvailable = initializeWithDatas(context)
        if (!datasAvailable)
        {
            initializeWithAsset(context)
        }
    }

    // An unknown name resets manufacture instead of keeping the previous key, and each of the
    // three loaders opens and reads the same source again.
    fun load(context: Context, manuName: String)
    {
        manufacture = ""
        if (mapManuName2Key.containsKey(manuName))
        {
            manufacture = mapManuName2Key[manuName]!!
        }

        loadShakers(context)
        loadSlipTables(context)
        loadExpanders(context)
    }

    // The caller owns the returned stream and must close it. In data mode this returns null when
    // the file is missing. In asset mode AssetManager.open throws IOException instead, and since
    // the loaders call this before their try blocks, that exception leaves load.
    fun getInputStream(context: Context) : InputStream?
    {
        if (datasAvailable)
        {
            var inputStream: InputStream? = null
            val directory = context.getDir("datas", Context.MODE_PRIVATE)
            if (directory.isDirectory)
            {
                var manuDir = File(directory, "shakers_manufactures")
                if (manuDir.exists() && manuDir.isDirectory)
                {
                    val file = File(manuDir, manufacture)
                    if (file.exists() && file.isFile)
                    {
                        inputStream = FileInputStream(file)
                    }
                }
            }

            return inputStream
        }
        else
        {
            return context.getAssets().open(manufacture)
        }
    }

    // With map {X→Mectron, Pivtester→Pivtester}, key "Mectron" gives [X], while a key that is not
    // a map value, such as "Foo", gives every display name in HashMap iteration order.
    fun getManufactureAvailableNames(key: String): ArrayList<String>
    {
        val mnfts = ArrayList<String>()
        if (mapManuName2Key.values.contains(key))
        {
            for(manu in mapManuName2Key)
            {
                if (manu.value == key)
                {
                    mnfts.add(manu.key)
                }
            }
        }
        else
        {
            val keys = mapManuName2Key.keys
            keys.toCollection(mnfts)
        }
        return mnfts
    }

    // Fills shakers from the "shakers" array. Several limits may be a single number or an array,
    // and a single number is stored as a one-element FloatArray.
    fun loadShakers(context: Context)
    {
        val inputStream: InputStream? = getInputStream(context)
        try
        {
            // Cleared inside the try so that a null stream or a missing array leaves the list
            // empty instead of stale; a return here still runs the finally block.
            shakers.clear()

            val sb = StringBuilder()

            if (inputStream == null)
            {
                return
            }

            var reader = BufferedReader(InputStreamReader(inputStream))

            var line: String? = reader.readLine()
            while (line != null)
            {
                sb.append(line)
                line = reader.readLine()
            }
            val jsonObject = JSONObject(sb.toString())
            if (!jsonObject.has("shakers"))
            {
                return
            }
            val jsonArray = jsonObject.getJSONArray("shakers")
            val length = jsonArray.length()
            for (i in 0 until length)
            {
                val shaker = Shaker()
                val obj = jsonArray.get(i) as JSONObject
                shaker.manu = obj.getString("manufacture").trim()
                shaker.model = obj.getString("model").trim()
                shaker.series = obj.getString("series").trim()
                try
                {
                    // getDouble throws when the value is a JSON array, so the catch below takes
                    // the array path: 10 gives [10f], and [10, 20] gives [10f, 20f].
                    val num = obj.getDouble("sine_rand_force").toFloat()
                    try
                    {
                        shaker.forceSineRandom = FloatArray(1)
                        shaker.forceSineRandom!![0] = num
                    }
                    catch (ex: Exception)
                    {}
                }
                catch(ex: Exception)
                {
                    // Reached when the value is an array. A missing key or non-numeric entries
                    // make getJSONArray throw a JSONException here, which the outer catch of this
                    // method handles.
                    shaker.forceSineRandom = FloatArray(obj.getJSONArray("sine_rand_force").length())
                    val len = obj.getJSONArray("sine_rand_force").length()
                    for (index in 0 until len)
                    {
                        shaker.forceSineRandom!![index] = obj.getJSONArray("sine_rand_force").getDouble(index).toFloat()
                    }
                }

                // shock_force is read only as an array, so a scalar value throws and the outer
                // catch stops parsing at this shaker.
                shaker.forceShock = FloatArray(obj.getJSONArray("shock_force").length())
                val len = obj.getJSONArray("shock_force").length()
                for (index in 0 until len)
                {
                    shaker.forceShock!![index] = obj.getJSONArray("shock_force").getDouble(index).toFloat()
                }

                // freq_low is read only as a single number, unlike freq_high, which may be a
                // scalar or an array.
                shaker.freqLow = obj.getDouble("freq_low").toFloat()
                try
                {
                    val num = obj.getDouble("freq_high").toFloat()
                    shaker.freqHigh = FloatArray(1)
                    shaker.freqHigh!![0] = num
                }
                catch(ex: Exception)
                {
                    shaker.freqHigh = FloatArray(obj.getJSONArray("freq_high").length())
                    val len = obj.getJSONArray("freq_high").length()
                    for (index in 0 until len)
                    {
                        shaker.freqHigh!![index] = obj.getJSONArray("freq_high").getDouble(index).toFloat()
                    }
                }

                try
                {
                    val num = obj.getDouble("max_accel").toFloat()
                    shaker.maxAccel = FloatArray(1)
                    shaker.maxAccel!![0] = num
                }
                catch(ex: Exception)
                {
                    shaker.maxAccel = FloatArray(obj.getJSONArray("max_accel").length())
                    val len = obj.getJSONArray("max_accel").length()
                    for (index in 0 until len)
                    {
                        shaker.maxAccel!![index] = obj.getJSONArray("max_accel").getDouble(index).toFloat()
                    }
                }

                try
                {
                    val num = obj.getDouble("max_vel").toFloat()
                    shaker.maxVel = FloatArray(1)
                    shaker.maxVel!![0] = num
                }
                catch(ex: Exception)
                {
                    shaker.maxVel = FloatArray(obj.getJSONArray("max_vel").length())
                    val len = obj.getJSONArray("max_vel").length()
                    for (index in 0 until len)
                    {
                        shaker.maxVel!![index] = obj.getJSONArray("max_vel").getDouble(index).toFloat()
                    }
                }

                try
                {
                    val num = obj.getDouble("max_disp").toFloat()
                    shaker.maxDisp = FloatArray(1)
                    shaker.maxDisp!![0] = num
                }
                catch(ex: Exception)
                {
                    shaker.maxDisp = FloatArray(obj.getJSONArray("max_disp").length())
                    val len = obj.getJSONArray("max_disp").length()
                    for (index in 0 until len)
                    {
                        shaker.maxDisp!![index] = obj.getJSONArray("max_disp").getDouble(index).toFloat()
                    }
                }

                try
                {
                    val num = obj.getDouble("max_load").toFloat()
                    shaker.maxLoad = FloatArray(1)
                    shaker.maxLoad!![0] = num
                }
                catch(ex: Exception)
                {
                    shaker.maxLoad = FloatArray(obj.getJSONArray("max_load").length())
                    val len = obj.getJSONArray("max_load").length()
                    for (index in 0 until len)
                    {
                        shaker.maxLoad!![index] = obj.getJSONArray("max_load").getDouble(index).toFloat()
                    }
                }
                // The shaker is added only after every field has parsed, so a failing entry is
                // never added half-filled.
                shaker.massMovingParts = obj.getDouble("mass_moving_parts").toFloat()
                shakers.add(shaker)
            }
        }
        catch (e: Exception)
        {
            // An exception in any entry ends the loop, so shakers added before it stay in the list
            // and all later entries are dropped.
            e.printStackTrace()
        }
        finally
        {
            inputStream?.close()
        }
    }

    // Same source and the same stop-at-first-error behaviour as loadShakers; each slip table lists
    // the model names of the shakers it fits.
    fun loadSlipTables(context: Context)
    {
        val inputStream: InputStream? = getInputStream(context)
        try
        {
            slipTables.clear()
            val sb = StringBuilder()

            if (inputStream != null)
            {
                var reader = BufferedReader(InputStreamReader(inputStream))
                var line: String? = reader.readLine()
                while (line != null)
                {
                    sb.append(line)
                    line = reader.readLine()
                }
                val jsonObject = JSONObject(sb.toString())
                if (!jsonObject.has("slip_tables"))
                {
                    return
                }
                val jsonArray = jsonObject.getJSONArray("slip_tables")
                val length = jsonArray.length()
                for (i in 0 until length)
                {
                    val obj = jsonArray.get(i) as JSONObject
                    val manu = obj.getString("manufacture").trim()
                    val model = obj.getString("model").trim()
                    val width = obj.getDouble("width").toFloat()
                    val height = obj.getDouble("height").toFloat()
                    val thick = obj.getDouble("thick").toFloat()
                    val slipTable = SlipTable(manu, model, width, height, thick)
                    // The array is fetched again on each iteration; a missing "shakers" key throws
                    // and ends parsing at this table.
                    var len = obj.getJSONArray("shakers").length()
                    for (index in 0 until len)
                    {
                        slipTable.shakers.add(obj.getJSONArray("shakers").getString(index).trim())
                    }
                    // Both materials take their second value from the same "freq" field, and only
                    // their first value differs ("al" against "mg").
                    slipTable.materials["al"] = MaterialProperty(obj.getDouble("al").toFloat(), obj.getDouble("freq").toFloat())
                    slipTable.materials["mg"] = MaterialProperty(obj.getDouble("mg").toFloat(), obj.getDouble("freq").toFloat())
                    slipTables.add(slipTable)
                }
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        finally
        {
            inputStream?.close()
        }
    }


    // Resolves expander dimensions in this order: explicit width and height, then a single
    // "dimension" used for both, then a value parsed from the model name according to shape;
    // unresolved sizes stay 0.
    fun loadExpanders(context: Context)
    {
        val inputStream: InputStream? = getInputStream(context)

        try
        {
            expanders.clear()
            val sb = StringBuilder()

            if (inputStream != null)
            {
                var reader = BufferedReader(InputStreamReader(inputStream))
                var line: String? = reader.readLine()
                while (line != null)
                {
                    sb.append(line)
                    line = reader.readLine()
                }
                val jsonObject = JSONObject(sb.toString())
                if (!jsonObject.has("expanders"))
                {
                    return
                }
                val jsonArray = jsonObject.getJSONArray("expanders")
                val len = jsonArray.length()
                for (i in 0 until len)
                {
                    val obj = jsonArray.get(i) as JSONObject
                    val model = obj.getString("model")
                    var width = 0f
                    var height = 0f

                    // The presence of width alone selects this branch, so height must also be
                    // present or getDouble throws and parsing stops at this expander.
                    if (obj.has("width"))
                    {
                        width = obj.getDouble("width").toFloat()
                        height = obj.getDouble("height").toFloat()
                    }
                    else if (obj.has("dimension"))
                    {
                        width = obj.getDouble("dimension").toFloat()
                        height = width
                    }
                    else
                    {
                        // derive the dimensions from the model name, e.g. "VT300" or "VT0506"
                        val shape = obj.getString("shape").lowercase()
                        // "VT300" gives "300", so both width and height become 300; a suffix that
                        // does not parse leaves both at 0.
                        if (shape == "round")
                        {
                            if (model.startsWith("VT"))
                            {
                                try
                                {
                                    val dimStr = model.substring(2)
                                    width = dimStr.toFloat()
                                    height = width
                                }
                                catch (ex: Exception)
                                {}
                            }
                        }
                        else if (shape == "square")
                        {
                            // "VT0506" splits into "05" and "06", giving 500 by 600. In "VT05xx"
                            // the width parses to 500 before the height fails, so height stays 0.
                            if (model.startsWith("VT") && model.length == 6)
                            {
                                try
                                {
                                    var dimStr = model.substring(2, 4)
                                    width = dimStr.toFloat() * 100
                                    dimStr = model.substring(4)
                                    height = dimStr.toFloat() * 100
                                }
                                catch (ex: Exception)
                                {}
                            }
                        }
                    }

                    val manu = obj.getString("manufacture").trim()
                    val trimmedModel = model.trim()
                    // The stored shape keeps its original case; only the comparison above
                    // lowercases it.
                    val shape = obj.getString("shape").trim()
                    val expander = Expander(manu, trimmedModel, shape, width, height)
                    // Each material pairs a mass field with a sine field: al_mass with al_sine,
                    // and mg_mass with mg_sine.
                    expander.materials["al"] = MaterialProperty(obj.getDouble("al_mass").toFloat(), obj.getDouble("al_sine").toFloat())
                    expander.materials["mg"] = MaterialProperty(obj.getDouble("mg_mass").toFloat(), obj.getDouble("mg_sine").toFloat())

                    var len2 = obj.getJSONArray("shakers").length()
                    for (index in 0 until len2)
                    {
                        expander.shakers.add(obj.getJSONArray("shakers").getString(index).trim())
                    }
                    expanders.add(expander)
                }
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        finally
        {
            inputStream?.close()
        }
    }
}

// Getter forms CalcShakerFragment calls (a member getShakers() would clash with the property's getter).
fun ShakerManager.getShakers() = shakers
/**
 * These return the live lists, so a later load clears and refills what callers hold.
 */
fun ShakerManager.getSlipTables() = slipTables
fun ShakerManager.getExpanders() = expanders
