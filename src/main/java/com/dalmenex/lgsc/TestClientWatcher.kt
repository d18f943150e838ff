/*
 * Base for watchers that return a change code from comparing a client's state and turn that code
 * into a localized message.
 */
package com.dalmenex.lgsc

import android.content.Context

abstract class TestClientWatcher {
    companion object{
        val NOTHING_CHANGED = 0
        val CUR_GROUP_CHANGED = 1
        val AVG_COUNT_CHANGED = 2
        val LOCK_STATUS_CHANGED = 3
    }

    abstract fun Watch(client: TestAssistClient?): Int
    abstract fun GetUpdateMessage(changedAction: Int, context: Context): String
}
