/*
 * Logs a user in through LeanCloud's LCUser.logIn and reports the outcome asynchronously to a
 * StatusUpdateListener. After a successful login, LGUser.syncPub runs first, and only its callback
 * notifies the listener and caches the user. Both failure paths report an LCException code, or
 * UNKNOWN for other errors: onError and an exception thrown while starting the call. logout clears
 * the cached user, then delegates to the data source.
 */
package com.dalmenex.lgsc.data

import android.util.Log

import cn.leancloud.LCException
import cn.leancloud.LCUser

import com.dalmenex.lgsc.LGQueryLisener
import com.dalmenex.lgsc.LGUser
import com.dalmenex.lgsc.data.model.LoggedInUser

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.IOException

/**
 * Logs users in through LeanCloud and keeps the logged-in user in memory.
 */

class LoginRepository(val dataSource: LoginDataSource) {
    /**
     * Set only inside the sync callback and cleared by logout, so it stays null until syncPub
     * finishes.
     */
    var user: LoggedInUser? = null
        private set

    val isLoggedIn: Boolean
        get() = user != null

    fun logout() {
        user = null
        dataSource.logout()
    }

    public fun login(username : String, password : String, listener: StatusUpdateListener) {
        try {
            LCUser.logIn(username, password).subscribe(object : Observer<LCUser> {
            override fun onSubscribe(disposable: Disposable) {}

            override fun onNext(t: LCUser) {
                // 登录成功
                Log.i("Login", "Success")
                LGUser.syncPub(t, object : LGQueryLisener{
                    override fun onQueryFinish(success: Boolean) {
                        val loginUser = LoggedInUser(t.getUuid().toString(), t.getUsername());
                        // The listener runs before user is assigned, so isLoggedIn still returns
                        // false inside onStatusUpdated.
                        listener.onStatusUpdated(true, 0, Result.Success(loginUser))
                        user = loginUser;
                    }
                })
            }

            override fun onError(throwable: Throwable) {
                // 登录失败
                throwable.printStackTrace()
                // Errors that are not an LCException are reported with the UNKNOWN code.
                listener.onStatusUpdated(false, (throwable as? LCException)?.getCode() ?: LCException.UNKNOWN, Result.Error(IOException("Error logging in", throwable)))
            }

            override fun onComplete() {}
        })
        } catch (e: Exception) {
            e.printStackTrace();
            listener.onStatusUpdated(false, (e as? LCException)?.getCode() ?: LCException.UNKNOWN, Result.Error(IOException("Error logging in", e)))
        }
    }

    interface StatusUpdateListener {
        /**
         * code is 0 on success and otherwise an LCException code.
         */
        fun onStatusUpdated(success: Boolean, code : Int, result: Result<LoggedInUser>)
    }
}
