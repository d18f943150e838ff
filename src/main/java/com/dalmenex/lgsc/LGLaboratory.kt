/*
 * Keeps one laboratory's fields, nodes and member rows in memory and syncs them with the LeanCloud
 * tables Laboratory, Node and UserLabMap through RxJava observers. Each network method reports
 * back through LGQueryLisener.onQueryFinish, true after onComplete and false after onError, and it
 * changes the shared lists from the callback thread. objectId must be set, by the LCObject
 * constructor or by setObj, before the query, rename or delete methods run. QueryMembers fills
 * labMemMap and members, which getMemberInfo, getUser and sortMembers then join on userId. The
 * companion methods act on a lab by its id and need no instance.
 */
package com.dalmenex.lgsc

import cn.leancloud.LCACL
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import cn.leancloud.LCUser
import cn.leancloud.types.LCNull

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.Arrays

class LGLaboratory {
    var name:String? = null
    var iotGroupId:String? = null
    /**
     * Read from the "notifyGroup" key, not from a key that matches the field name.
     */
    var groupNotify:String? = null
    var maxNodesLimit = 0
    var maxMemberLimit = 0
    /**
     * QueryNodes fills this with one LGNode per Node row whose lab pointer is this lab, and
     * empties it at the start of each call.
     */
    var nodes = ArrayList<LGNode>()
    /**
     * One LGLabMember per UserLabMap row of this lab. It is paired with members by userId, not by
     * index, because the two lists are filled in different orders.
     */
    var labMemMap = ArrayList<LGLabMember>()
    var members = ArrayList<LGUser>()
    var objectId : String? = null // 体现的实验的唯一性
    /**
     * Builds the lab straight from a fetched Laboratory row, so objectId is set and the server
     * methods can run at once.
     */
    constructor(obj: LCObject){
        setObj(obj)
    }

    /**
     * Leaves every field at its default, including a null objectId. QueryLab and deleteLab use
     * objectId!! and throw until it is assigned.
     */
    constructor(){

    }

    /**
     * Copies the row's columns over the current values and leaves the node and member lists as
     * they are. QueryLab also calls it to refresh in place.
     */
    fun setObj(obj: LCObject){
        name = obj.getString("name")
        iotGroupId = obj.getString("iotGroupId")
        groupNotify = obj.getString("notifyGroup")
        objectId = obj.objectId
        maxNodesLimit = obj.getInt("maxNodes")
        maxMemberLimit = obj.getInt("maxMembers")
    }

    /**
     * Scans labMemMap for the first row with the same userId. It returns null when the user has no
     * membership row loaded, for example before QueryMembers has finished.
     */
    fun getMemberInfo(user: LGUser):LGLabMember?{
        for(m in labMemMap){
            if(m.userId == user.userId){
                return m
            }
        }
        return null
    }

    /**
     * Reloads this lab's columns by objectId. onNext runs setObj before onComplete reports true,
     * so the fields are already updated when the listener sees success. A null objectId throws
     * here before any request starts.
     */
    fun QueryLab(listener: LGQueryLisener?){
        val query = LCQuery<LCObject>("Laboratory")
        query.getInBackground(objectId!!).subscribe(object : Observer<LCObject> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: LCObject) {
                setObj(t)
            }

            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }

            override fun onComplete() {
                listener?.onQueryFinish(true)
            }
        })
    }

    /**
     * Same search as getMemberInfo, but over the loaded LGUser list. It returns null for users
     * whose profile load failed in QueryMembers.
     */
    fun getUser(userId:String):LGUser?{
        for(u in members){
            if(u.userId == userId){
                return u
            }
        }
        return null
    }

    /**
     * Orders labMemMap by the nickname of each row's LGUser. compareValues puts null before any
     * string, so rows whose user was not loaded or has no nickname come first, for example [null,
     * "Ann", "Bob"].
     */
    fun sortMembers(){
        if(labMemMap.size>1) {
            labMemMap.sortWith(Comparator { lhs, rhs ->
                compareValues(
                    getUser(lhs.userId)?.nickname,
                    getUser(rhs.userId)?.nickname
                )
            })
        }
    }

    /**
     * Works in two stages: first the UserLabMap rows of this lab, then one LGUser.Query per linked
     * user. The listener fires only after the last user query returns, so callers must not read
     * members or labMemMap before then.
     */
    fun QueryMembers(listener:LGQueryLisener?){
        // Both lists are emptied at once, so readers see an empty lab until results arrive.
        members.clear()
        labMemMap.clear()
        val memIds = ArrayList<String>()
        val query = LCQuery<LCObject>("UserLabMap")
        query.whereEqualTo("lab", LCObject.createWithoutData("Laboratory",objectId))
        query.findInBackground().subscribe(object : Observer<List<LCObject>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<LCObject>) {
                for(item in t){
                    labMemMap.add(LGLabMember(item))
                    // A row without a user pointer still gets an LGLabMember but adds no id, so
                    // labMemMap can be longer than members.
                    item.getLCObject<LCObject>("user")?.let {
                        memIds.add(it.getString("objectId"))
                    }
                }
            }

            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }

            override fun onComplete() {
                //在这里获取用户数据
                var count = memIds.size
                // count starts at the number of user ids and drops once for each finished user
                // query, and every callback shares this one variable. With no ids, success is
                // reported at once, because no user callback would ever bring count to zero.
                if(count == 0){
                    listener?.onQueryFinish(true)
                }else{
                    var success = true
                    for(userId in memIds){
                        val member = LGUser()
                        member.Query(userId, object :LGQueryLisener{
                            override fun onQueryFinish(result: Boolean) {
                                // The user callbacks may run on different threads. Locking the
                                // shared memIds list keeps the updates to count, success and
                                // members from interleaving.
                                synchronized(memIds){
                                    count--
                                    if(result){
                                        // Failed users are left out of members but still count
                                        // down. With 3 ids where one fails, members ends with 2
                                        // entries and the listener gets false.
                                        members.add(member)
                                        }else{
                                            success = false
                                        }
                                    // Only the last callback sorts and reports, so the listener is
                                    // called once per completed member load.
                                    if(count == 0){
                                        sortMembers()
                                        listener?.onQueryFinish(success)
                                    }
                                }

                            }
                        })
                    }
                }
            }
        })
    }



    fun QueryNodes(listener:LGQueryLisener?){
        nodes.clear()
        val query = LCQuery<LCObject>("Node")
        query.whereEqualTo("lab",LCObject.createWithoutData("Laboratory",objectId))
        query.findInBackground().subscribe(object : Observer<List<LCObject>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<LCObject>) {
                for(item in t){
                    nodes.add(LGNode(item))
                }

            }

            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }

            override fun onComplete() {
                listener?.onQueryFinish(true)
            }
        })
    }

    /**
     * Deletes the member's UserLabMap row on the server only. labMemMap and members keep the entry
     * until QueryMembers runs again.
     */
    fun removeMember(member:LGLabMember,listener: LGQueryLisener?){
        member.mapObj.deleteInBackground().subscribe(object : Observer<LCNull> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: LCNull) {

            }

            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }

            override fun onComplete() {
                listener?.onQueryFinish(true)
            }
        })
    }

    /**
     * Deletes every row of dataTable whose "lab" equals lab. With delMeasure true,
     * LGMeasure.delete is first called with each row's objectId, and the rows themselves are
     * deleted only after all of those calls have returned.
     */
    fun deleteItemWithNode(lab : LCObject, dataTable:String, listener: LGQueryLisener?, delMeasure:Boolean){
        val query = LCQuery<LCObject>(dataTable)
        query.whereEqualTo("lab", lab)
        // Results are gathered from onNext so that deletion starts in onComplete with the full
        // list.
        var delObjs = ArrayList<LCObject>()
        query.findInBackground().subscribe(object : Observer<List<LCObject>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<LCObject>) {
                for(item in t){
                    delObjs.add(item)
                }
            }

            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
                e.printStackTrace()
            }

            override fun onComplete() {
                // Having nothing to delete counts as success.
                if(delObjs.isEmpty()){
                    listener?.onQueryFinish(true)
                }else {
                    if(!delMeasure){
                        // One batch request removes all collected rows, and its result decides the
                        // listener value.
                        LCObject.deleteAllInBackground(delObjs).subscribe(object :Observer<LCNull>{
                            override fun onComplete() {
                                listener?.onQueryFinish(true)
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onNext(t: LCNull) {
                            }

                            override fun onError(e: Throwable) {
                                listener?.onQueryFinish(false)
                                e.printStackTrace()
                            }

                        })
                    }else {
                        // size counts the outstanding LGMeasure.delete callbacks. With 4 rows, the
                        // batch delete starts on the fourth callback, whatever order they arrive
                        // in.
                        var size = delObjs.size
                        for (item in delObjs) {
                            LGMeasure.delete(item.objectId, object : LGQueryLisener {
                                override fun onQueryFinish(success: Boolean) {
                                    // Callbacks can arrive on different threads, so the countdown
                                    // is guarded by the shared delObjs list.
                                    synchronized(delObjs) {
                                        // The success value passed to this callback is not read.
                                        // The rows are deleted once the count reaches zero,
                                        // whatever each result was.
                                        size--
                                        if (size == 0) {
                                            LCObject.deleteAllInBackground(delObjs)
                                                .subscribe(object : io.reactivex.Observer<LCNull> {
                                                    override fun onComplete() {
                                                        listener?.onQueryFinish(true)
                                                    }

                                                    override fun onSubscribe(d: Disposable) {
                                                    }

                                                    override fun onNext(t: LCNull) {
                                                    }

                                                    override fun onError(e: Throwable) {
                                                        listener?.onQueryFinish(false)
                                                        e.printStackTrace()
                                                    }

                                                })
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }
        })
    }

    /**
     * Deletes in a fixed order: Node rows together with their measurement data, then UserLabMap
     * rows, then the Laboratory row itself. Each step starts only after the previous one reports
     * true. The first failure reports false and stops the chain, and earlier deletions stay in
     * place, so the lab row is removed only after all its child rows are gone.
     */
    fun deleteLab(listener: LGQueryLisener?){
        // A pointer holding only objectId, which is enough for the lab filters and for the final
        // delete.
        val lab = LCObject.createWithoutData("Laboratory",objectId!!)

        deleteItemWithNode(lab, "Node", object : LGQueryLisener{
            override fun onQueryFinish(success: Boolean) {
                if(success){
                    // delMeasure is false here, so these rows are deleted in one batch without any
                    // LGMeasure.delete calls.
                    deleteItemWithNode(lab, "UserLabMap", object : LGQueryLisener{
                        override fun onQueryFinish(success: Boolean) {
                            if(success){
                                lab.deleteInBackground().subscribe(object :Observer<LCNull>{
                                    override fun onComplete() {
                                        listener?.onQueryFinish(true)
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                    }

                                    override fun onNext(t: LCNull) {
                                    }

                                    override fun onError(e: Throwable) {
                                        listener?.onQueryFinish(false)
                                        e.printStackTrace()
                                    }

                                })
                            }else{
                                listener?.onQueryFinish(false)
                            }
                        }
                    }, false)
                }else{
                    listener?.onQueryFinish(false)
                }
            }
        },true) //删除测量数据


    }

    /**
     * Refuses any name already used by a Laboratory row, this lab included, so renaming to the
     * current name reports false. Otherwise it saves only the name column and updates the local
     * name from the saved object.
     */
    fun renameLab(newName:String, listener: LGQueryLisener?){
        val query = LCQuery<LCObject>("Laboratory")
        query.whereEqualTo("name",newName)
        var found = false
        query.findInBackground().subscribe(object : Observer<List<LCObject>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<LCObject>) {
                // Any row with that name, one or many, blocks the rename.
                found = t.isNotEmpty()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                listener?.onQueryFinish(false)
            }

            override fun onComplete() {
                // A taken name ends with false, and no save request is sent.
                if (found) {
                    listener?.onQueryFinish(false)
                    return
                }
                val obj =
                    LCObject.createWithoutData("Laboratory", objectId)
                obj.put("name", newName)
                obj.saveInBackground().subscribe(object : Observer<LCObject> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: LCObject) {
                        (t.get("name") as String?)?.let {
                            // name changes locally only when the returned object carries a string
                            // name. A save error leaves it untouched.
                            name = it
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        listener?.onQueryFinish(false)
                    }

                    override fun onComplete() {
                        listener?.onQueryFinish(true)
                    }
                })

            }
        })

    }

    fun deleteMembers(listener: LGQueryLisener?){

    }

    companion object{
        /**
         * Links a user to a lab by id. The two UserLabMap queries are combined with AND, so
         * results hold only rows with both this user and this lab. An existing link counts as
         * success and nothing new is saved, so calling again after a success adds no second row.
         */
        fun addMember(labId:String,user: LGUserParcelable,listener: LGQueryLisener?){
            val lab = LCObject.createWithoutData("Laboratory",labId)
            val query = LCQuery<LCObject>("UserLabMap")
            val dbuser =
                LCObject.createWithoutData("_User",user.userId)
            query.whereEqualTo("user", dbuser)
            val query2 = LCQuery<LCObject>("UserLabMap")
            query2.whereEqualTo("lab",lab)
            val results = ArrayList<LCObject>()
            LCQuery.and(Arrays.asList(query,query2)).findInBackground().subscribe(object : Observer<List<LCObject>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: List<LCObject>) {
                    for(item in t){
                        results.add(item)
                    }
                }

                override fun onError(e: Throwable) {
                    listener?.onQueryFinish(false)
                }

                override fun onComplete() {
                    if(results.isEmpty()){
                        val item = LCObject("UserLabMap")
                        item.put("user", dbuser)
                        item.put("lab", lab)
                        // New links get role 1, with message notifications turned off.
                        item.put("role", 1)
                        item.put("msgNotify", false)
                        val lcUser = LCUser.createWithoutData(
                            LCUser::class.java, user.userId
                        )
                        // Anyone may read the row. Write access goes to the logged-in user who
                        // adds it and to the added user, so either of them can later change or
                        // delete it.
                        val acl = LCACL()
                        acl.publicReadAccess = true
                        acl.setWriteAccess(LCUser.currentUser(), true)
                        acl.setWriteAccess(lcUser, true)
                        item.acl = acl
                        item.saveInBackground().subscribe(object : Observer<LCObject> {
                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onNext(t: LCObject) {

                            }

                            override fun onError(e: Throwable) {
                                listener?.onQueryFinish(false)
                            }

                            override fun onComplete() {
                                listener?.onQueryFinish(true)
                            }
                        })
                    }else{
                        listener?.onQueryFinish(true)
                    }
                }
            })
        }
        /**
         * Finds the UserLabMap rows that join this user and this lab, the same way addMember does,
         * and deletes all of them in one batch, duplicates included. No matching row counts as
         * success.
         */
        fun removeMember(labId:String,user: LGUserParcelable,listener: LGQueryLisener?){
            val lab = LCObject.createWithoutData("Laboratory",labId)
            val query = LCQuery<LCObject>("UserLabMap")
            query.whereEqualTo("user",LCObject.createWithoutData("_User", user.userId))
            val query2 = LCQuery<LCObject>("UserLabMap")
            query2.whereEqualTo("lab",lab)
            val results = ArrayList<LCObject>()
            LCQuery.and(Arrays.asList(query,query2)).findInBackground().subscribe(object : Observer<List<LCObject>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: List<LCObject>) {
                    for(item in t){
                        results.add(item)
                    }
                }

                override fun onError(e: Throwable) {
                    listener?.onQueryFinish(false)
                }

                override fun onComplete() {
                    if(results.isEmpty()){
                        listener?.onQueryFinish(true)
                    }else{
                        LCObject.deleteAllInBackground(results).subscribe(object : Observer<LCNull> {
                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onNext(t: LCNull) {

                            }

                            override fun onError(e: Throwable) {
                                listener?.onQueryFinish(false)
                            }

                            override fun onComplete() {
                                listener?.onQueryFinish(true)
                            }
                        })
                    }
                }
            })
        }
    }
}
