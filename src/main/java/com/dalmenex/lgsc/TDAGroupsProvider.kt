/*
 * Holds a copy of the manager's group list for the list adapter to index into. refresh re-copies
 * it, and can first reload the manager from the database.
 */
package com.dalmenex.lgsc

import android.content.Context

import java.util.ArrayList

class TDAGroupsProvider(var groupManager: TDAGroupManager, var filter:String){
    var groups = ArrayList<TDAGroup>()

    fun getGroupCount():Int{
        return groups.size
    }

    fun getGroup(idx:Int):TDAGroup{
        return groups[idx]
    }

    fun refresh(context: Context, managerRefresh:Boolean){
        if(managerRefresh){
            groupManager.Refresh(context) // refresh from database
        }
        // Copying means later changes to the manager's list stay hidden until the next refresh.
        groups.clear()
        groupManager.groups.forEach{
            groups.add(it)
        }
    }
}
