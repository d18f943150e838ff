/*
 * Scans the app's external "records" directory, where each subdirectory is one recording. It
 * builds a RecordInformation for each from its manifest and keeps them in fileList, sorted by
 * start time. Callers run loadItems first, then read entries by index through getItemCount and
 * getItem. deleteItem removes a recording's directory and its list entry together.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.Log
import java.io.File

class RecordExplorer
{
    var fileList : ArrayList<RecordInformation> = ArrayList<RecordInformation>()

    fun loadItems(context: Context)
    {
        // Cleared first so a repeated load replaces the earlier entries instead of appending to
        // them.
        fileList.clear()

        var location : String = context.getExternalFilesDir("records")!!.absolutePath
        // Only directories count as recordings; plain files at this level are skipped.
        File(location).listFiles()!!.forEach {
            if (it.isDirectory)
            {
                var recordFile = it.absolutePath + File.separator + RecordAnalysisManager.getManifestFileName()
                if (File(recordFile).exists())
                {
                    var record = RecordAnalysisManager.loadManifest(recordFile)
                    if (record == null)
                    {
                        Log.e("Record", "Load manifest failed: ${recordFile}")
                        // A directory whose manifest fails to load still appears, named after the
                        // folder, with empty times and validFlag false.
                        var r = RecordInformation(it.name, "", "", it.name, false)
                        fileList.add(r)
                    }
                    else
                    {
                        // dir is set from the folder name so deleteItem can rebuild the directory
                        // path.
                        record.dir = it.name
                        fileList.add(record)
                    }
                }
                else
                {
                    // A missing manifest gives the same placeholder entry as a failed load.
                    var r = RecordInformation(it.name, "", "", it.name, false)
                    fileList.add(r)
                }
            }
        }

        if (fileList.size > 1)
            // Sorts on the startTime string, so the order is textual and placeholders with empty
            // times come first.
            fileList.sortBy { it.startTime }

        Log.i("Explorer", "Records found: ${fileList.size}")
    }

    fun getItemCount() : Int
    {
        return fileList.size
    }

    fun getItem(i : Int) : RecordInformation
    {
        return fileList[i]
    }

    fun deleteItem(context: Context, item : RecordInformation) : Boolean
    {
        var location : String = context.getExternalFilesDir("records")!!.absolutePath
        var dirName = location + File.separator + item.dir

        var file = File(dirName)
        if (file.deleteRecursively())
        {
            // The entry leaves the list only after the directory is fully deleted; on failure both
            // stay and false is returned.
            fileList.remove(item)
            return true
        }

        return false
    }

    fun deleteItems(context: Context, items : List<RecordInformation>)
    {
    }

    fun shareItem(context: Context, item : RecordInformation)
    {

    }

    fun shareItems(context: Context, items : List<RecordInformation>)
    {

    }
}
