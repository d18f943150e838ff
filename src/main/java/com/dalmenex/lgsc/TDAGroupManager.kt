/*
 * Keeps an in-memory list of groups in step with the database. Each operation opens its own
 * short-lived TDAGroupDatabase, makes one call, closes it, and then mirrors the change in groups.
 * Refresh replaces the list with every stored row. GetGroupById reads straight from the database
 * and leaves the list alone.
 */
package com.dalmenex.lgsc

import android.content.Context

import java.util.ArrayList

class TDAGroupManager{
    var groups = ArrayList<TDAGroup>()

    /**
     * "New group", or with a number ("New group 2") when the cached groups already hold that name.
     */
    fun GetNextNewGroupName(context:Context):String{
        val base = context.getString(R.string.tda_group_new_name)
        var name = base
        var number = 1
        // Only the cached list is checked, so Refresh should come first. Example: if base and
        // "base 2" are cached, the loop tries base, then "base 2", and returns "base 3".
        while (groups.any { it.name == name }) name = "$base ${++number}"
        return name
    }

    fun AddNewGroup(context: Context, group: TDAGroup):Boolean{
        val db = TDAGroupDatabase(context, false)
        // also closes the connection before the result is tested; the list gains the group only
        // when the insert succeeded.
        if(db.addGroup(group).also { db.close() }){
            groups.add(group)
            return true
        }
        return false
    }

    fun DeleteGroup(context:Context, group:TDAGroup){
        val db = TDAGroupDatabase(context, false)
        db.deleteGroup(group)
        db.close()
        groups.remove(group)
    }

    fun Refresh(context:Context){
        val db = TDAGroupDatabase(context, true)
        // An empty filter makes queryGroup return every row.
        val lists = db.queryGroup("", false, 0, -1)
        db.close()
        groups.clear()
        lists.forEach{
            groups.add(it)
        }
    }

    fun GetGroupById(context: Context, id:String):TDAGroup?{
        val db = TDAGroupDatabase(context, true)
        return db.queryGroup(id).also { db.close() }
    }
}
