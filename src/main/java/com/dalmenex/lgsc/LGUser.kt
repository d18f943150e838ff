/*
 * Represents one user as two server records: the private _User account in secretUser and a public
 * "UserPub" row in publicUser that points back to it. Query loads the public row first and then
 * the account, and reports the outcome once through an LGQueryLisener. Most getters read whichever
 * record holds the field and fall back to empty strings. Setters for public fields need publicUser
 * to be loaded already. saveInBackground writes the account and then the public row, while the
 * companion object keeps one cached wrapper for the SDK's logged-in user, searches public rows and
 * creates or updates them.
 */
package com.dalmenex.lgsc

import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import cn.leancloud.LCUser
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Arrays

/**
 * A new instance holds an empty LCUser and no public row; Query, search or getCurrentUser fill
 * these fields in.
 */
class LGUser() {
    var secretUser : LCUser = LCUser()
    /**
     * Null until a UserPub lookup finds a row; the nickname, company and address setters use it
     * with !!, so they throw while it is null.
     */
    var publicUser : LCObject?=null

    /** A search result has only its public row until QuerySecret: then the id comes from the row's pointer. */
    val userId: String
        get() = secretUser.objectId?.takeIf { it.isNotEmpty() } ?: objectIdFromPub

    /**
     * Fetches the _User record by id and replaces secretUser with it; onNext casts the result to
     * LCUser, and the listener gets true on completion or false on error.
     */
    fun QuerySecret(objectId:String, listener: LGQueryLisener?) {
        val query = LCQuery<LCObject>("_User")
        query.getInBackground(objectId).subscribe(object : Observer<LCObject> {
            override fun onComplete() {
                listener?.onQueryFinish(true)
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: LCObject) {
                secretUser = t as LCUser
            }

            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }

        })
    }

    /**
     * Runs QueryPublic and, only if it succeeds, QuerySecret with the same id, so the caller's
     * listener fires once: with the second step's result, or with false if the first step failed.
     */
    fun Query(objectId:String, listener: LGQueryLisener?) {
        QueryPublic(objectId, object: LGQueryLisener {
            override fun onQueryFinish(success: Boolean) {
                if(success) {
                    QuerySecret(objectId, object: LGQueryLisener{
                        override fun onQueryFinish(success: Boolean) {
                            listener?.onQueryFinish(success)
                        }
                    })
                }else {
                    listener?.onQueryFinish(false)
                }
            }

        })
    }

    /**
     * Looks up the public row for the account already held in secretUser, which therefore needs an
     * objectId, as after login or sign-up.
     */
    fun QueryPublic(listener: LGQueryLisener?) {
        QueryPublic(secretUser.objectId, listener)
    }

    fun QueryPublic(objectId:String, listener: LGQueryLisener?) {
        // 第一个参数是 className，第二个参数是 objectId
        val obj : LCObject = LCObject.createWithoutData("_User", objectId)
        // Matches UserPub rows whose user pointer targets the given _User id, using the data-less
        // pointer built above.
        val query : LCQuery<LCObject> = LCQuery("UserPub")
        query.whereEqualTo("user", obj)
        query.findInBackground().subscribe(object : Observer<List<LCObject>> {
            override fun onComplete() {
                listener?.onQueryFinish(true)
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: List<LCObject>) {
                // When several rows match, the last one in the list wins; with no match publicUser
                // keeps its previous value, yet onComplete still reports true.
                if (t.size>0){
                    publicUser = t[t.size - 1]
                }
            }

            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }

        })
    }

    /**
     * Unlike nickname, returns an empty string when no public nickname is stored instead of
     * falling back to the username, so an unset nickname can be detected.
     */
    var nicknameSet : String
        get() {
            if (publicUser!=null &&  (publicUser!!["nickname"] != null)){
                return publicUser!!["nickname"] as String
            }else {
                return ""
            }
        }
        set(name) {
            publicUser!!.put("nickname", name)
        }

    /**
     * Falls back to the account username when there is no public row or no nickname in it; for
     * example, an account named alice with no UserPub row reads as alice.
     */
    var nickname : String
        get() {
            if (publicUser!=null && (publicUser!!["nickname"] != null)){
                return publicUser!!["nickname"] as String
            }else {
                return secretUser.username ?: ""
            }
        }
        set(name) {
            publicUser!!.put("nickname", name)
        }
    /**
     * Username, password and email write straight into secretUser; nothing reaches the server
     * until saveInBackground or signUpInBackground.
     */
    var username : String
        get() {
            return secretUser.username ?: ""
        }
        set(name) {
            secretUser.username = name
        }
    var password : String
        get() {
            return secretUser.password
        }
        set(ps) {
            secretUser.password = ps
        }
    var email :String
        get(){
            return if (secretUser.email!=null)  secretUser.email else ""
        }
        set(email) {
            secretUser.email = email
        }
    /**
     * Company and address live only in the public row, so they read as empty before QueryPublic
     * has found it.
     */
    var company : String
        get(){
            if (publicUser!=null && (publicUser!!["company"] != null))
                return publicUser!!["company"] as String
            return ""
        }
        set(comp) {
            publicUser!!.put("company", comp)
        }
    var address : String
        get(){
            if (publicUser!=null && (publicUser!!["address"] != null))
                return publicUser!!["address"] as String
            return ""
        }
        set(add) {
            publicUser!!.put("address", add)
        }
    /**
     * Stored on the private account; syncPub copies this value into the UserPub phone column,
     * where search can match it.
     */
    var mobilePhoneNumber :String
        get(){
            return if (secretUser.mobilePhoneNumber!=null) secretUser.mobilePhoneNumber else ""
        }
        set(phone) {
            secretUser.mobilePhoneNumber = phone
        }

    /**
     * Reads the objectId of the _User pointer held in the row's user field and is empty when there
     * is no row or no pointer; userId relies on this for search results whose secretUser is still
     * blank.
     */
    val objectIdFromPub :String
        get(){
            if (publicUser!=null) {
                val userObj = publicUser!!.getLCObject<LCObject>("user")
                if (userObj != null) {
                    return userObj.get("objectId") as String
                }
            }
            return ""
        }

    /**
     * Returns the SDK's sign-up Observable for secretUser, built from the fields set through the
     * properties above; the caller subscribes to get the outcome.
     */
    fun signUpInBackground() : Observable<LCUser> {
        return secretUser.signUpInBackground()
    }


    companion object {
        /**
         * Shared wrapper that is reused across calls, so a loaded publicUser survives while the
         * same account stays logged in.
         */
        var curUser: LGUser? = null
        /**
         * The JvmName keeps this property's JVM getter from clashing with the getCurrentUser
         * function below.
         */
        val currentUser: LGUser?
            @JvmName("currentUserProp") get() = getCurrentUser()
        fun getCurrentUser(): LGUser? {
            val currentUser: LCUser? = LCUser.getCurrentUser()
            if (currentUser != null) {
                if (curUser == null) {
                    curUser = LGUser()
                }
                // When the SDK's current user differs from the cached one, the account is swapped
                // and the public row is dropped, because it belonged to the previous account and
                // must be reloaded with QueryPublic.
                if (curUser!!.secretUser!=currentUser) {
                    curUser!!.secretUser = currentUser
                    curUser!!.publicUser = null
                }
            } else {
                // With nobody logged in the cache is cleared, so the next login builds a fresh
                // wrapper.
                curUser = null
            }
            return curUser
        }
        /**
         * Only the SDK session ends here; curUser is cleared the next time getCurrentUser runs.
         */
        fun logOut() {
            LCUser.logOut()
        }

        /**
         * Takes the first UserPub row whose nickname or phone exactly equals matchString, an OR of
         * two equality queries. The result wraps only the public row, so secretUser stays empty
         * until QuerySecret; use userId for the account id. The user stays null unless onNext
         * delivers a row.
         */
        fun search(matchString: String, listener: LGUserQueryListener?) {
            var q1 = LCQuery<LCObject>("UserPub")
            q1.whereEqualTo("nickname", matchString)
            var q2 = LCQuery<LCObject>("UserPub")
            q2.whereEqualTo("phone", matchString)
            var q = LCQuery.or(Arrays.asList(q1, q2))
            var user : LGUser? = null
            q.getFirstInBackground().subscribe(object : Observer<LCObject> {
                override fun onComplete() {
                    listener?.onQueryFinish(user)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: LCObject) {
                    user = LGUser()
                    user!!.publicUser = t
                }

                override fun onError(e: Throwable) {
                    listener?.onQueryFinish(null)
                }

            })
        }

        /**
         * Brings the account's UserPub row in line with its mobile phone number. With no row, it
         * creates one that holds the user pointer and the phone. With a row, it saves only when
         * the account has a phone that differs from the stored one; a stored phone that is absent
         * while the account has one triggers a save, and an account with no phone changes nothing.
         * The listener gets true when nothing needed saving or the save completed.
         */
        fun syncPub(user: LCUser, listener: LGQueryLisener?)  {
            var query = LCQuery<LCObject>("UserPub")
            query.whereEqualTo("user", user)
            var pu : LCObject? = null
            query.getFirstInBackground().subscribe(object : Observer<LCObject> {
                override fun onComplete() {
                    var changed : Boolean = false
                    var obj : LCObject? =null
                    if (pu!=null) {

                        // A fresh object bound to the existing row's id, so the save updates that
                        // row instead of inserting a new one.
                        obj = LCObject.createWithoutData("UserPub", pu!!.getObjectId())

                        val phone = pu!!.get("phone")
                        val nn = pu!!.get("nickname")


                        if ((user.mobilePhoneNumber!=null) && ((phone == null) || !(phone as String).equals(user.mobilePhoneNumber))) {
                            changed = true
                            obj!!.put("phone", user.mobilePhoneNumber)
                        }



                    }else {
                        changed = true
                        obj  = LCObject("UserPub")
                        obj!!.put("user", user)
                        obj!!.put("phone", user.mobilePhoneNumber)
                    }

                    if (changed) {
                        obj!!.saveInBackground().subscribe(object : Observer<LCObject> {
                            override fun onComplete() {
                                listener?.onQueryFinish(true)
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onNext(t: LCObject) {
                            }

                            override fun onError(e: Throwable) {
                                listener?.onQueryFinish(false)
                            }

                        })
                    }else listener?.onQueryFinish(true)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: LCObject) {
                    pu = t
                }

                override fun onError(e: Throwable) {
                    // A failed lookup reports false and creates no row.
                    listener?.onQueryFinish(false)
                }

            })
        }
    }

    interface LGUserQueryListener {
        fun onQueryFinish(user : LGUser?)
    }

    /**
     * Sets the new password on the SDK's logged-in user, not on this instance's secretUser, and
     * saves it. The listener gets true only if onNext delivered the saved object before
     * completion, and false on error.
     */
    fun changePassword(newPass:String, listener: LGQueryLisener?) {
        val user =  LCUser.getCurrentUser()
        user.password = newPass
        var result = false
        user.saveInBackground().subscribe(object : Observer<LCObject> {
            override fun onComplete() {
                listener?.onQueryFinish(result)
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: LCObject) {
                result = true
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                listener?.onQueryFinish(false)
            }

        })
    }

    /**
     * The account is saved first, and publicUser is saved only after that completes, if it is
     * loaded; the listener fires once and gets false if either save fails.
     */
    fun saveInBackground(listener: LGQueryLisener?) {
        secretUser.saveInBackground().subscribe(object : Observer<LCObject> {
            override fun onComplete() {
                if (publicUser!=null) {
                    publicUser?.saveInBackground()?.subscribe(object : Observer<LCObject> {
                        override fun onComplete() {
                            listener?.onQueryFinish(true)
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: LCObject) {
                        }

                        override fun onError(e: Throwable) {
                            listener?.onQueryFinish(false)
                        }

                    })
                }else {
                    listener?.onQueryFinish(true)
                }
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: LCObject) {
            }

            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }
        })
    }

    /**
     * Only a DeleteRequest row is saved here, pointing at the logged-in account taken from
     * getCurrentUser rather than at this instance. If nobody is logged in, the method returns
     * without calling the listener.
     */
    fun DeleteUser(listener: LGQueryLisener?) {
        val user = getCurrentUser() ?: return
        val obj = LCObject("DeleteRequest")
        obj.put("User", user.secretUser)
        obj!!.saveInBackground().subscribe(object : Observer<LCObject> {
            override fun onComplete() {
                listener?.onQueryFinish(true)
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: LCObject) {
            }

            override fun onError(e: Throwable) {
                listener?.onQueryFinish(false)
            }
        })

    }
}
