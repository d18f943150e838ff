/*
 * Implements an RxJava observer for a LeanCloud sign-up whose state lives in Ref holders shared
 * with the caller: onNext sets success and stores the user, and onComplete, if success is set,
 * reports through the activity, returns RESULT_OK with REGISTER_USERPASS, username and password,
 * and finishes it.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.content.Intent

import cn.leancloud.LCUser

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

class RegisterWithPhoneObserver (private val success: Ref.BooleanRef,
                                 private val activity: RegisterActivity,
                                 private val user: Ref.ObjectRef<LCUser?>,
                                 private val newUser: Ref.ObjectRef<LCUser?>,
                                 private val password: Ref.ObjectRef<String>) :
    Observer<LCUser> {
    override fun onSubscribe(d: Disposable) {

    }
    override fun onNext(newUser: LCUser){
        success.element = true
        user.element = newUser as LCUser?
    }
    override fun onError(e: Throwable){
        e.printStackTrace()
        // Always passes code 0, so the activity shows the exception's message rather than a
        // code-specific one.
        activity.onRegisterFinished(null, e.localizedMessage, 0)
    }
    override fun onComplete(){
        if (success.element) {
            activity.onRegisterFinished(user.element, null, 0)
            val intent = Intent()
            intent.putExtra("mode", RegisterActivity.REGISTER_USERPASS)
            intent.putExtra("username", newUser.element!!.getUsername())
            intent.putExtra("password", password.element)
            activity.setResult(Activity.RESULT_OK, intent)

            activity.finish()
        }
    }
}
