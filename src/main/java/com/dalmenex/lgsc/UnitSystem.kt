/*
 * Converts numbers between units of one physical quantity by passing each value through that
 * quantity's standard unit. JSON text, from an asset or from a file in private app storage, fills
 * a map of groups. Each group maps a unit name to a converter that uses a ratio, a ratio plus an
 * offset, a two-point line or a point table. A separate map holds display names for group keys.
 * Loading merges into existing groups, so a later load replaces units of the same name;
 * InitWithAssetFile clears both maps first.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import org.json.JSONObject

class UnitSystem {
    /**
     * Convert chains ConvertToStandard of the source unit with ConvertFromStandard of the target
     * unit.
     */
    interface IUnitConvert {
        fun ConvertToStandard(value: Double): Double
        fun ConvertFromStandard(value: Double): Double
    }

    /**
     * Piecewise-linear table where v is a value in this unit and r the matching standard value;
     * segments join consecutive points in list order.
     */
    class UnitConvertCurve : IUnitConvert {
        var list = ArrayList<Pair>()

        override fun ConvertToStandard(valueSrc: Double): Double {
            // Empty table gives 0 and a single point gives its r for every input.
            if (list.isEmpty()) return 0.toDouble()
            else if (list.size == 1) return list[0].r
            else {
                for (index in 0 until list.size - 1) {
                    // Matches segments with v ascending or descending; the lower bound is
                    // inclusive and the upper exclusive. For points (0,0),(10,100), an input of 5
                    // gives 0 + 100/10 * 5 = 50.
                    if ((valueSrc >= list[index].v && valueSrc < list[index + 1].v) || (valueSrc < list[index].v && valueSrc >= list[index + 1].v))
                        return list[index].r + (list[index + 1].r - list[index].r) / (list[index + 1].v - list[index].v) * (valueSrc - list[index].v)
                }
                // Outside every segment the result clamps to the r of the end point whose v is
                // nearer, with ties going to the first point; with the table above, 12 gives 100.
                return if (abs(valueSrc - list[0].v) <= abs(valueSrc - list.last().v)) list[0].r else list.last().r
            } //end if
        }

        override fun ConvertFromStandard(valueSrc: Double): Double {
            if (list.isEmpty()) return 0.toDouble()
            else if (list.size == 1) return list[0].v
            else {
                for (index in 0 until list.size - 1) {
                    // Mirror of ConvertToStandard, searching the r column and returning v.
                    if ((valueSrc >= list[index].r && valueSrc < list[index + 1].r) || (valueSrc < list[index].r && valueSrc >= list[index + 1].r))
                        return list[index].v + (list[index + 1].v - list[index].v) / (list[index + 1].r - list[index].r) * (valueSrc - list[index].r)
                }
                return if (abs(valueSrc - list[0].r) <= abs(valueSrc - list.last().r)) list[0].v else list.last().v
            } //end if
        }

        class Pair(var v: Double, var r: Double) {}
    }

    /**
     * Ratio is the number of standard units in one of this unit; with ratio 1000, 2 becomes 2000
     * and 2000 becomes 2.
     */
    class UnitConvertRatio(var ratio: Double) : IUnitConvert {
        override fun ConvertToStandard(valueSrc: Double): Double {
            return valueSrc * ratio
        }
        override fun ConvertFromStandard(valueSrc: Double): Double {
            return valueSrc / ratio
        }
    }

    /**
     * Straight line through (v1,r1) and (v2,r2); with (0,32),(100,212), 50 gives 180/100 * 50 + 32
     * = 122.
     */
    class UnitConvertTowPoints(var v1: Double, var r1: Double, var v2: Double, var r2: Double) : IUnitConvert {
        override fun ConvertToStandard(valueSrc: Double): Double {
            return (r2 - r1) / (v2 - v1) * (valueSrc - v1) + r1
        }
        override fun ConvertFromStandard(valueSrc: Double): Double {
            return (v2 - v1) / (r2 - r1) * (valueSrc - r1) + v1
        }
    }

    /**
     * With ratio 2 and offset 10, 3 becomes 16, and the inverse subtracts the offset before
     * dividing, so 16 becomes 3.
     */
    class UnitConvertLinearRatio(var ratio: Double, var offset: Double): IUnitConvert {
        override fun ConvertToStandard(valueSrc: Double): Double {
            return valueSrc * ratio + offset
        }
        override fun ConvertFromStandard(valueSrc: Double): Double {
            return (valueSrc-offset) / ratio
        }
    }

    enum class ConvertType(){ Ratio, LinearRatio, LinearInterpolate }

    class UnitGroup() {
        var standardUnit: String = ""
        var unitMap = HashMap<String, IUnitConvert>()

        @Throws()
        fun Convert(valFrom: Double, from: String, to: String): Double {
            // Identical names return the input unchanged even if the unit is unknown.
            if (from == to) return valFrom
            else if (unitMap.containsKey(from) and unitMap.containsKey(to)) {
                return unitMap[to]!!.ConvertFromStandard(unitMap[from]!!.ConvertToStandard(valFrom))
            } else {
                // An unknown unit yields 0.0, so it can't be told apart from a real zero result.
                return 0.0
            } //end if
        }
    }

    companion object {
        const val ACCELERATION = "Acceleration"
        const val FREQUENCY = "frequency"
        const val VELOCITY = "Velocity"
        const val DISPLACEMENT = "Displacement"
        const val MASS = "Mass"
        const val FORCE = "Force"
    }

    /**
     * When set before loading, replaces the "G" and "g" units of the Acceleration group with this
     * ratio.
     */
    var customG: Float? = null
    var basicUnitMap = HashMap<String, UnitGroup>()
    /**
     * Group key to display name.
     */
    var key2NameMap = HashMap<String, String>()

    fun getUnitName(key: String): String {
        // Falls back to the key itself when no display name is known.
        return if (key2NameMap.containsKey(key)) key2NameMap[key]!! else key;
    }

    /**
     * Order follows HashMap iteration, not insertion.
     */
    fun getUnitTypeNames(): ArrayList<String>{
        var list = ArrayList<String>()
        for (item in key2NameMap.values){
            list.add(item)
        }
        return list
    }

    /**
     * Linear reverse search; if two keys share a name, whichever the HashMap yields first wins. An
     * unmatched name returns an empty string.
     */
    fun getUnitKeyByName(name: String): String{
        for (item in key2NameMap.entries){
            if (item.value == name){
                return item.key
            }
        }
        return  ""
    }

    /**
     * Unknown type gives an empty list.
     */
    fun getUnitsInType(type: String): ArrayList<String> {
        var list = ArrayList<String>()
        if (basicUnitMap.containsKey(type)) {
            for (item in basicUnitMap[type]!!.unitMap.keys)
                list.add(item)
        }
        return list
    }

    fun convertUnit(type: String, from: String, to: String, value: Double): Double {
        return if (basicUnitMap.containsKey(type)) {
            basicUnitMap[type]!!.Convert(value, from, to)
        } else {
            // Same fallback as UnitGroup.Convert for an unknown type.
            if (from == to) value else 0.0
        } //end if
    }

    @Throws(IOException::class)
    fun LoadUnits(inputStream: InputStream) {
        val bfreader = InputStreamReader(inputStream).buffered()
        val strbd = StringBuilder()
        var str = bfreader.readLine()
        while (str != null) {
            // Lines are joined without separators.
            strbd.append(str);
            str = bfreader.readLine()
        }

        // Malformed JSON throws JSONException, which is not an IOException.
        val json = JSONObject(strbd.toString())
        val unitTypes = json.keys()
        for (itemType in unitTypes) {
            // Reusing an existing group is what lets a second load merge into the first.
            val unitGroup = if (basicUnitMap.containsKey(itemType)) basicUnitMap[itemType]!! else UnitGroup()

            val units = json.getJSONObject(itemType)
            for (itemUnit in units.keys()) {
                // A plain number is a ratio to the standard unit
                try {
                    // A number, or a string that parses as one, becomes a ratio unit; for an
                    // object value this throws and the empty catch moves on.
                    val ratio = units.getDouble(itemUnit)
                    unitGroup.unitMap[itemUnit] = UnitConvertRatio(ratio)
                } catch (ex: java.lang.Exception) {
                } //end try

                var unitCvt: IUnitConvert? = null
                try {
                    // For a plain number this throws, so unitCvt stays null and the ratio entry
                    // above is kept.
                    val obj = units.getJSONObject(itemUnit)
                    val convertType = obj.getString("method")
                    // Any other method, or a missing key that throws, leaves null and the unit is
                    // skipped.
                    unitCvt = when(convertType)
                    {
                        "v*r+o"-> {
                            val rat = obj.getDouble("r")
                            val offset = obj.getDouble("o")
                            UnitConvertLinearRatio(rat, offset)
                        }
                        "v1,v2-r1,r2"-> {
                            var v1 = obj.getDouble("v1")
                            var r1 = obj.getDouble("r1")
                            var v2 = obj.getDouble("v2")
                            var r2 = obj.getDouble("r2")
                            UnitConvertTowPoints(v1, r1, v2, r2)
                        }
                        else-> null
                    }
                } catch (ex: java.lang.Exception) {
                } //end try

                if (unitCvt != null) {
                    unitGroup.unitMap[itemUnit] = unitCvt
                }
            }

            // Applied after the JSON units, so it overrides any G or g from the file, and only for
            // the exact key "Acceleration".
            if (customG != null && itemType == ACCELERATION) {
                unitGroup.unitMap["G"] = UnitConvertRatio(customG!!.toDouble())
                unitGroup.unitMap["g"] = UnitConvertRatio(customG!!.toDouble())
            }
            // Groups without a resource name display their own key.
            if (!key2NameMap.containsKey(itemType)) key2NameMap[itemType] = itemType
            basicUnitMap[itemType] = unitGroup
        }
    }

    /**
     * A null context does nothing. customG is set before LoadUnits because LoadUnits reads it. If
     * the asset can't be opened or read, the exception is printed and basicUnitMap stays empty
     * while the display names remain set.
     */
    fun InitWithAssetFile(context: Context?, analysisOptions: AnalysisOptions) {
        if (context != null) {
            try {
                customG = analysisOptions.customizeG
                key2NameMap.clear()

                key2NameMap[ACCELERATION] = context.resources.getString(R.string.unit_accel)
                key2NameMap[VELOCITY] = context.resources.getString(R.string.unit_velocity)
                key2NameMap[DISPLACEMENT] = context.resources.getString(R.string.unit_displace)
                key2NameMap[MASS] = context.resources.getString(R.string.unit_weight)
                key2NameMap[FORCE] = context.resources.getString(R.string.unit_force)

                basicUnitMap.clear()
                val instream = context.assets.open("units.json")
                try {
                    LoadUnits(instream)
                }
                finally {
                    // Closes the stream even when LoadUnits throws.
                    instream.close()
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Merges datas/units/units.json from private storage over the loaded units, but only when a
     * "release" file exists in datas. Maps aren't cleared, so a later InitWithAssetFile call would
     * discard these units.
     */
    fun LoadFromDataFile(context: Context)
    {
        var filedir: File? = null
        try
        {
            val dir = context.getDir("datas", Context.MODE_PRIVATE) //Context.MODE_PRIVATE = 0
            if (dir.exists() && dir.isDirectory)
            {
                val fileV = File(dir, "release")
                filedir = if (fileV.exists() && fileV.isFile)
                    File(dir, "units")
                else
                {
                    Log.i("UnitManager", "Datas/units in storage is not correct")
                    null
                } //end if
            } //end if
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        } //end try

        // A missing directory or file is a silent no-op, while exceptions from LoadUnits here
        // reach the caller.
        if (filedir!= null && filedir.exists() && filedir.isDirectory){
            Log.i("Language", Locale.getDefault().language)

            val file = File(filedir, "units.json")
            if (file.exists()){
                val instream = FileInputStream(file)
                try {
                    LoadUnits(instream)
                }
                finally {
                    instream.close()
                }
            }
        }
    }
}
