/*
 * Registers the device's current LeanCloud installation by saving it in the background, and keeps
 * its installation id once the save emits.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.Log
import cn.leancloud.LCInstallation
import cn.leancloud.LCObject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LGPushService {
    /**
     * Stays "" until the save emits; on error only a stack trace is printed and it remains empty.
     */
    var installationID: String = ""

    fun initialize() {
        LCInstallation.getCurrentInstallation().saveInBackground().subscribe(object : Observer<LCObject> {
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
            override fun onComplete() {}
            override fun onNext(obj: LCObject) {
                this@LGPushService.installationID =
                    LCInstallation.getCurrentInstallation().getInstallationId()
                Log.e("Installation", String.format("ID: %s", this@LGPushService.installationID))
            }
        })
    }

    fun startPushService(context: Context) {
    }
}
