/*
 * Loads the laboratories the signed-in LeanCloud user is linked to, and creates new ones.
 * queryLabs reads the user's UserLabMap rows and collects each linked lab's objectId.
 * onQueryIdsFinished then fetches every Laboratory in parallel and counts the answers down to one
 * listener call. createLab saves a Laboratory, then a UserLabMap row joining it to the user.
 * Results land in the shared labs list, and each path reports through onQueryFinish.
 */
package com.dalmenex.lgsc

import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import cn.leancloud.LCUser
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LGLabs {
    /**
     * Filled asynchronously; entries appear in the order the server answers, not in id order.
     */
    var labs: ArrayList<LGLaboratory> = ArrayList<LGLaboratory>()

    /**
     * Gives the listener one call: at once with true for an empty list, otherwise when the last
     * fetch ends. With three ids where one fetch fails, count goes 3, 2, 1, 0 and the listener
     * gets false.
     */
    public fun onQueryIdsFinished(labIdList: ArrayList<String>, listener: LGQueryLisener?) {
        var count = labIdList.size
        if (count == 0) {
            listener?.onQueryFinish(true)
        } else {
            var success = true

            for (id in labIdList) {
                val query = LCQuery<LCObject>("Laboratory")
                query.getInBackground(id).subscribe(object : io.reactivex.Observer<LCObject> {
                    override fun onError(e: Throwable) {
                        // Fetch callbacks may run on different threads, so count, success and labs
                        // change only under the labIdList lock.
                        synchronized(labIdList) {
                            count--
                            success = false
                            if (count == 0) {
                                listener?.onQueryFinish(success)
                            }
                        }

                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: LCObject) {
                        val lab  = LGLaboratory(t)
                        synchronized(labIdList) {
                            labs.add(lab)
                        }

                    }

                    // A fetch ends in either onError or onComplete, never both, so each id lowers
                    // count exactly once.
                    override fun onComplete() {
                        synchronized(labIdList) {
                            count--
                            if (count == 0) {
                                listener?.onQueryFinish(success)
                            }
                        }
                    }

                })
            }
        }
    }

    public fun queryLabs(listener: LGQueryLisener?) {
        // Cleared before the user check, so a call made while signed out leaves labs empty.
        labs.clear()
        val labIds = ArrayList<String>()
        val user = LCUser.currentUser()
        if (user != null) {
            val query: LCQuery<LCObject> = LCQuery("UserLabMap")
            query.whereEqualTo("user", user)
            val o = object : io.reactivex.Observer<List<LCObject>> {
                override fun onNext(maps: List<LCObject>) {
                    for (obj in maps) {
                        // Only the id is kept here; the full Laboratory records are fetched one by
                        // one in onQueryIdsFinished.
                        labIds.add(obj.getLCObject<LCObject>("lab").getString("objectId"))
                    }
                }

                override fun onError(throwable: Throwable) {
                    listener?.onQueryFinish(false)
                }

                override fun onComplete() {
                    // Runs after every mapping row has been read, so labIds is complete.
                    onQueryIdsFinished(labIds, listener)
                }

                override fun onSubscribe(disposable: Disposable) {
                    // 异步操作开始
                }
            }

            query.findInBackground().subscribe(o)
        } else {
            listener?.onQueryFinish(false)
        }
    }

    public fun createLab(name: String, listener: LGQueryLisener?) {
        val usr = LCUser.currentUser()
        if (usr != null) {
            // Names are compared only with labs already held in memory, so existing labs count
            // only once queryLabs has loaded them.
            for (lab in labs) {
                if (lab.name == name) {
                    listener?.onQueryFinish(false)
                    return
                }
            }

            var lab = LCObject("Laboratory")
            lab.put("name", name)
            lab.saveInBackground().subscribe(object: Observer<LCObject> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: LCObject) {
                    // Swaps in the saved object so that the mapping row refers to the stored
                    // Laboratory.
                    lab = t
                }

                override fun onError(e: Throwable) {
                    listener?.onQueryFinish(false)
                    e.printStackTrace()
                }

                override fun onComplete() {
                    val mapping = LCObject("UserLabMap")
                    mapping.put("user", usr)
                    mapping.put("lab", lab)
                    mapping.put("role", 0)
                    mapping.saveInBackground().subscribe(object : Observer<LCObject> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(t: LCObject) {
                            // The lab joins the local list only once its mapping row is stored.
                            labs.add(LGLaboratory(lab))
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
        } else {
            listener?.onQueryFinish(false)
        }
    }
}
