/*
 * Mirrors each node's live measurement state from LeanCloud "LatestValue" records and turns a
 * record into a Status for the caller. fetchLatestData first finds the record by its node pointer,
 * then caches it in latestDb, and later calls refetch that cached record by object id. setLatestDB
 * is where every fetched record is parsed into a Status and becomes the new cache. delete removes
 * every LatestValue record pointing at a node, and createIfNotExist inserts one carrying the node
 * password when none is found. All results arrive asynchronously through listener callbacks, with
 * onFetchStatus preceding onQueryFinish.
 */
package com.dalmenex.lgsc

import android.util.Log
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import cn.leancloud.types.LCNull
import com.dalmenex.lgsc.LGMeasure.MeasureStatus
import com.dalmenex.lgsc.LGMeasure.MeasureType
import com.dalmenex.lgsc.LGMeasure.Status
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.text.DateFormat

class LGMeasureProviderLeancloud: LGMeasureProvider {
    /**
     * Holds one record for the whole instance; once set, later fetches reload this record whatever
     * node is passed.
     */
    var latestDb : LCObject? = null;
    /**
     * Numeric fields may come back as Double or BigDecimal, so both convert; a missing key or any
     * other type yields 0.0f, e.g. BigDecimal 12.5 gives 12.5f.
     */
    fun getFloat(db: LCObject, key: String): Float
    {
        val obj = db[key]
        try {
            if (obj != null) {
                if (obj is Double)
                    return obj.toFloat()
                else if (obj is BigDecimal)
                    return obj.toFloat()
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return 0.0f;
    }

    fun getInt(db: LCObject, key: String): Int
    {
        val obj = db[key]
        try {
            if (obj != null) {
                // A non-Int value makes the cast throw, which is caught so the result falls back
                // to 0.
                return obj as Int
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return 0;
    }

    fun getBoolean(db: LCObject, key: String): Boolean
    {
        val obj = db[key]
        // A missing key yields false.
        if (obj != null) {
            return obj as Boolean
        }
        return false;
    }

    fun getString(db: LCObject, key: String): String
    {
        val obj = db[key]
        try {
            if (obj != null) {
                // A missing or non-String value yields "" after the catch.
                return obj as String
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun setLatestDB(node: LGNode, db: LCObject): Status
    {
        // The cache is replaced before parsing, so the next fetchLatestData call takes the
        // direct-fetch branch.
        latestDb = db
        val status = Status()

        status.curPeak = getFloat(db, "cur_peak")
        status.lockPeak = getFloat(db, "lock_peak")
        status.lockMode = getInt(db, "lock_mode")
        status.curCycles = getInt(db, "cur_cycles")
        status.tarCycles = getInt(db, "tar_cycles")
        status.driveVoltPeak = getFloat(db, "drv_peak")
        status.timeElapsed = getInt(db, "elapsed")

        var type = getInt(db, "test_type")

        status.deviceAlias = getString(db, "device_user_name")
        status.ctrlUnit = getString(db, "cur_ctrl_unit")

        status.testName = getString(db, "test_name")

        status.freq = getFloat(db, "current_frequency")
        status.timeRemain = getInt(db, "time_remain")
        status.ctrlVal = getFloat(db, "cur_ctrl_v")
        status.tarVal = getFloat(db, "cur_target_v")

        status.level = getFloat(db, "level")

        var run = getInt(db, "running_status")
        // running_status indexes MeasureStatus by position: 0 through 13 are accepted, e.g. 2
        // picks values()[2]; anything else becomes Unknown.
        if (run >= 0 && run < 14) {
            status.status = MeasureStatus.values()[run]
        } else
            status.status = MeasureStatus.Unknown

        if (type >= 0 && type < 3) {
            // test_type is shifted up by one, so 0 picks values()[1] and 2 picks values()[3];
            // negative or larger codes become Unknown.
            status.testType = MeasureType.values()[type + 1]
        } else
            status.testType = MeasureType.Unknown

        status.online = getBoolean(db, "online")

        status.message = getString(db, "message")
        val s = String.format("%s: %d  %d  %d  %d", node.name, status.testType.ordinal, status.timeElapsed, status.timeRemain, status.status.ordinal);
        Log.d("Measure", s)

        // The server update time is shown in the device's default date-time style.
        val formatter: java.text.DateFormat = DateFormat.getDateTimeInstance();
        val dateString: String = formatter.format(db.updatedAt);
        status.updateAt = dateString

        status.lockUnit = getString(db, "lock_unit")
        return status
    }
    override fun fetchLatestData(node: LGNode, lastStatus: Status, listener: LGMeasureProvider.MeasureListener) {
        // Without a cached record the node's record must be looked up by its pointer field.
        if (latestDb == null) {
            val query: LCQuery<LCObject> = LCQuery<LCObject>("LatestValue")
            query.whereEqualTo("node", node.avObj)
            query.firstInBackground.subscribe(object: Observer<LCObject> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: LCObject) {
                    // The id is copied from the field so the else branch can later read it back
                    // through KEY_OBJECT_ID.
                    t.objectId = t.getString("objectId")
                    val status = setLatestDB(node, t)
                    listener.onFetchStatus(status)
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    listener.onQueryFinish(false)
                }
                override fun onComplete() {
                    // Success is reported only if onNext ran and filled the cache.
                    listener.onQueryFinish(latestDb != null)
                }
            })
        } else {
            // The double assertion relies on the id copied when the record was first found.
            val objId: String = latestDb!!.getString(LCObject.KEY_OBJECT_ID)!!
            val obj = LCObject.createWithoutData("LatestValue", objId)
            obj.fetchIfNeededInBackground().subscribe(object: Observer<LCObject> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: LCObject) {
                    val status = setLatestDB(node, t)
                    listener.onFetchStatus(status)
                }
                override fun onError(e: Throwable) {
                    listener.onQueryFinish(false)
                }
                override fun onComplete() {
                    // Reached after onNext, so listeners see the status before the finish signal.
                    listener.onQueryFinish(true)
                }
            })
        }
    }

    override fun delete(node: String, listener: LGQueryLisener) {
        // 删除远程数据
        val node = LCObject.createWithoutData("Node", node)
        val query: LCQuery<LCObject> = LCQuery<LCObject>("LatestValue")
        query.whereEqualTo("node", node)

        // Results are gathered across onNext calls so deletion happens once, in onComplete.
        var list: MutableList<LCObject> = ArrayList();
        query.findInBackground().subscribe(object: Observer<List<LCObject>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: List<LCObject>) {
                t.forEach{list.add(it)}
            }
            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
                e.printStackTrace()
            }
            override fun onComplete() {
                // No matching records counts as a successful delete.
                if (list.isEmpty()) {
                    listener?.onQueryFinish(true)
                    return
                }
                // One batch request deletes every collected record; its outcome decides the final
                // result.
                LCObject.deleteAllInBackground(list).subscribe(object: Observer<LCNull> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: LCNull) {}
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

    override fun createIfNotExist(node: LGNodeParcelable, listener: LGQueryLisener) {
        val nodeObj = LCObject.createWithoutData("Node", node.objectId)

        val query: LCQuery<LCObject> = LCQuery<LCObject>("LatestValue")
        query.whereEqualTo("node", nodeObj)

        // Set by onNext and read in onComplete to decide whether a record must be created.
        var found = false

        query.firstInBackground.subscribe(object: Observer<LCObject> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: LCObject) {
                found = true
            }
            override fun onError(e: Throwable) {
                e.printStackTrace()
                listener.onQueryFinish(false)
            }
            override fun onComplete() {
                if (!found) {
                    // The new record links to the node and stores its password.
                    val value = LCObject("LatestValue")
                    value.put("node", nodeObj)
                    value.put("password", node.password)
                    value.saveInBackground().subscribe(object: Observer<LCObject> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onNext(t: LCObject) {
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            listener?.onQueryFinish(false)
                        }

                        override fun onComplete() {
                            listener?.onQueryFinish(true)
                        }
                    })
                } else {
                    listener.onQueryFinish(true)
                }
            }
        })
    }

    override fun sendCommand(node: LGNode, command: String, params: String, listener: LGMeasureProvider.MeasureListener): Boolean {
        // Always reports false and never calls the listener.
        return false
    }

    override fun exit() {
    }
}
