/*
 * Stores TDAGroup records in the "Projects" SQLite table, with name and description as columns and
 * the group's results serialized to JSON bytes in the data column. addGroup inserts a row and
 * writes the new row id back into the group. updateGroupInfo and updateGroup rewrite the name and
 * description, and updateGroup also stamps modified with the current time. Every row read back
 * goes through cursorToGroup, which rebuilds the group, decodes the JSON blob and parses the
 * timestamps as UTC. All methods use the connection opened in init, so they must be called before
 * close().
 */
package com.dalmenex.lgsc

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.alibaba.fastjson.JSON

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone

import kotlin.text.Charsets

/**
 * Wraps the "Projects" table; each instance opens its own connection at construction, read-only or
 * writable as asked, and its user closes it with close().
 */
class TDAGroupDatabase(context: Context, readonly: Boolean) {
    /**
     * Schema version handed to the open helper.
     */
    val CURRENT_VERSION = 1
    var database : SQLiteDatabase? = null

    init {
        TDAGroupDBOpenHelper(context, CURRENT_VERSION).apply {
            // The connection is picked once per instance; only it is kept, not the helper.
            database = if(readonly) readableDatabase else writableDatabase
        }
    }

    fun close() {
        database?.close()
    }

    fun addGroup(group:TDAGroup): Boolean {
        // insert returns the new row id, or -1 when the insert fails; the whole call yields null
        // when there is no connection.
        val id: Long? = database?.insert("Projects",
                                null,
                        ContentValues().apply {
                            put("name", group.name)
                            put("description", group.description)
                            // Stored as raw JSON bytes; cursorToGroup decodes them as UTF-8 before
                            // parsing.
                            put("data", JSON.toJSONBytes(group.results))
                        })
        val id_num = id?.toInt()
        if(id_num != null) {
            // The id is written before the check, so a failed insert leaves the group with id
            // "-1".
            group.id = id.toString()
            return id_num >= 0
        }else{
            return false
        }
    }

    fun deleteGroup(group: TDAGroup):Boolean{
        database?.delete("Projects", "id=?", arrayOf("${group.id}"))
        return true
    }

    fun updateGroupInfo(group: TDAGroup):Boolean{
        if(database != null) {
            // update returns how many rows matched the id; an id with no row gives 0 and so false.
            val affactedRows = database!!.update("Projects", ContentValues().apply {
                put("name", group.name)
                put("description", group.description)
            },
                    "id=?", arrayOf("${group.id}")
            )
            return affactedRows > 0
        }else{
            return false
        }
    }

    fun updateGroup(group: TDAGroup):Boolean{
        // SQLite's datetime('now') is UTC text of the form "yyyy-MM-dd HH:mm:ss", the same pattern
        // cursorToGroup parses with a UTC zone.
        database?.execSQL("UPDATE Projects SET name=?, description=?, modified=datetime('now') WHERE id=?", arrayOf<Any?>(group.name, group.description, group.id))
        return true
    }

    /**
     * The cursor must sit on a row that holds every Projects column (name, description, id, data,
     * modified, created), as SELECT * gives.
     */
    fun cursorToGroup(cursor: Cursor):TDAGroup{
        val name = cursor.getString(cursor.getColumnIndex("name"))
        val desc = cursor.getString(cursor.getColumnIndex("description"))
        val group = TDAGroup(name, desc)
        group.id = cursor.getInt(cursor.getColumnIndex("id")).toString()

        val results = cursor.getBlob(cursor.getColumnIndex("data"))
        // With a null blob the group keeps whatever results the TDAGroup constructor set, and
        // updateResults is not called.
        if(results != null){
            group.results = JSON.parseObject(String(results, Charsets.UTF_8), TDAAnalysisResult::class.java)
            group.results.updateResults()
        }

        val modifiedStr = cursor.getString(cursor.getColumnIndex("modified"))
        val createdStr = cursor.getString(cursor.getColumnIndex("created"))
        // The UTC zone matches the datetime('now') stamps, so the Date values come out as the
        // correct instant.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        df.timeZone = TimeZone.getTimeZone("UTC")
        group.created = df.parse(createdStr)
        group.modified = df.parse(modifiedStr)

        return group
    }


    fun queryGroup(id: String):TDAGroup?{
        var cursor:Cursor?
        cursor = database?.rawQuery("SELECT * FROM Projects WHERE id=?", arrayOf(id))
        cursor?.apply {
            // Only the first matching row is converted; an empty result falls through to null.
            if(moveToFirst()){
                return cursorToGroup(this)
            }
        }
        return null
    }

    fun queryGroup(nameFilter: String, orderAscending:Boolean, from:Int, count:Int):ArrayList<TDAGroup>{
        val groups = ArrayList<TDAGroup>()
        var cursor:Cursor?
        if(database != null) {
            // An empty filter selects every row.
            if (nameFilter.length == 0) {
                cursor = database?.rawQuery("SELECT * FROM Projects", null)
            } else {
                // The filter is used as a LIKE pattern exactly as given, so the caller supplies
                // wildcards: "%lab%" matches names containing "lab", while "lab" matches only that
                // whole name.
                cursor = database?.rawQuery("SELECT * FROM Projects WHERE name like ?", arrayOf(nameFilter))
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    groups.add(cursorToGroup(cursor))
                }
            }
        }
        return groups
    }

    fun countGroup(nameFilter: String):Int{
        var cursor:Cursor?
        if(database != null) {
            if (nameFilter.length == 0) {
                cursor = database?.rawQuery("SELECT COUNT(*) FROM Projects", null)
            } else {
                cursor = database?.rawQuery("SELECT COUNT(*) FROM Projects WHERE name like ?", arrayOf(nameFilter))
            }
            // COUNT(*) always yields one row, so column 0 holds the total.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0)
            }
        }
        // Without a connection the count is 0.
        return 0
    }
}
