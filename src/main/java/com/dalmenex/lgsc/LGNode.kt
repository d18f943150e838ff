/*
 * Wraps one LeanCloud "Node" object and pushes changes to it. The getters read string fields from
 * the cached avObj and fall back to "" when there is no object or the key is unset. delete and
 * save take their input from an LGNodeParcelable rather than from avObj, run asynchronously and
 * report through LGQueryLisener. save also rewrites avObj inside its callbacks, so avObj is only
 * current once the listener fires.
 */
package com.dalmenex.lgsc

import cn.leancloud.LCObject
import cn.leancloud.types.LCNull
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.security.SecureRandom

class LGNode {
    /**
     * Null after the no-arg constructor until a save emits a result; the getters treat null as all
     * fields empty.
     */
    var avObj: LCObject? = null

    constructor()

    constructor(avObj: LCObject) {
        this.avObj = avObj
    }

    val objecId: String
        get() {
            return if (this.avObj != null) {
                this.avObj!!.objectId
            } else {
                ""
            }
        }

    val name:String
        get() {
            return if (this.avObj != null) {
                this.avObj!!["name"] as String? ?: ""
            } else {
                ""
            }
        }

    val connection:String
        get(){
            return if (this.avObj != null) {
                this.avObj!!["connection"] as String? ?: ""
            } else {
                ""
            }
        }

    val connectId:String
        get(){
            return if (this.avObj != null) {
                this.avObj!!["connectId"] as String? ?: ""
            } else {
                ""
            }
    }

    val password: String
        get() {
            return if (this.avObj != null) {
                this.avObj!!["password"] as String? ?: ""
            } else {
                ""
            }
        }

    val labId: String
        get() {
            // The lab field holds a pointer object; its "objectId" entry is read, giving "" when
            // no lab is set.
            return if (this.avObj != null) {
                (this.avObj!!["lab"] as LCObject?)?.let { it["objectId"] as String } ?: ""
            } else {
                ""
            }
        }


    fun delete(node:LGNodeParcelable, listener: LGQueryLisener?) {
        // Builds a reference by id only, so avObj is neither needed nor updated; the listener gets
        // true on completion and false on any error.
        val obj = LCObject.createWithoutData("Node", node.objectId)
        obj.deleteInBackground().subscribe(object: Observer<LCNull> {
            override fun onSubscribe(d: Disposable) { }
            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }
            override fun onNext(nul: LCNull) { }
            override fun onComplete() {
                listener?.onQueryFinish(true)
            }
        })
    }

    // Builds size + 1 random upper-case letters.
    fun generatePassword(size: Int): String {
        val buffer = StringBuffer()
        val random = SecureRandom()
        for (x in 0..size) {
            val result = random.nextInt(26)
            // nextInt(26) gives 0..25, which added to the code of 'A' (65) lands on 'A'..'Z'; for
            // example 3 becomes 'D'.
            val letter = (result + 'A'.toInt()).toChar()
            buffer.append(letter)
        }
        return buffer.toString()
    }

    fun save(node:LGNodeParcelable, listener: LGQueryLisener?) {
        // An empty objectId means the node is not on the server yet: a new Node is created with a
        // generated 21-letter password, otherwise the existing one is updated by id.
        val createNew = (node.objectId.isEmpty())
        val obj = if (createNew) {
            LCObject("Node")
        } else {
            LCObject.createWithoutData("Node", node.objectId)
        }
        if (createNew) {
            obj.put("password", this.generatePassword(20))
        }
        val labObj = LCObject.createWithoutData("Laboratory", node.labId)
        // Only name and lab go to the server here; connectId, password and connection from the
        // parcelable are copied into avObj locally in onNext.
        obj.put("name", node.name)
        obj.put("lab", labObj)
        obj.saveInBackground().subscribe(object : Observer<LCObject> {
            override fun onSubscribe(d: Disposable) { }
            override fun onNext(newObj: LCObject) {
                // A new node, or an update with nothing cached, adopts the server reply, and the
                // update case then overlays the parcelable's local fields; an already cached
                // object stays in place and takes the saved name plus those fields.
                if (this@LGNode.avObj == null || createNew) {
                    this@LGNode.avObj = newObj
                    if (!createNew) {
                        this@LGNode.avObj!!.put("connectId", node.connectId)
                        this@LGNode.avObj!!.put("password", node.password)
                        this@LGNode.avObj!!.put("connection", node.connection)
                    }
                } else {
                    this@LGNode.avObj!!.put("name", newObj.getString("name"))
                    this@LGNode.avObj!!.put("connectId", node.connectId)
                    this@LGNode.avObj!!.put("password", node.password)
                    this@LGNode.avObj!!.put("connection", node.connection)
                }
            }
            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }
            override fun onComplete() {
                // The object id only exists after the first save, so a second save writes it as
                // connectId and the listener waits for that to finish.
                if (createNew) {
                    if (this@LGNode.avObj != null) {
                        // A new node uses its own object id as connect id.
                        val deviceClsObj = LCObject.createWithoutData("Node", this@LGNode.avObj!!.objectId!!)
                        deviceClsObj.put("connectId", this@LGNode.avObj!!.objectId!!)
                        deviceClsObj.saveInBackground().subscribe(object : Observer<LCObject> {
                            override fun onSubscribe(d: Disposable) { }
                            override fun onNext(newDeviceObj: LCObject) {
                                this@LGNode.avObj!!.put("connectId", newDeviceObj.getString("connectId"))
                            }
                            override fun onError(e: Throwable) {
                                listener?.onQueryFinish(false)
                            }
                            override fun onComplete() {
                                listener?.onQueryFinish(true)
                            }
                        })
                    } else {
                        listener?.onQueryFinish(false)
                    }
                } else {
                    // An update reports true whenever avObj is non-null here, which includes an
                    // object cached before this save.
                    listener?.onQueryFinish(this@LGNode.avObj != null)
                }
            }
        })
    }
}
