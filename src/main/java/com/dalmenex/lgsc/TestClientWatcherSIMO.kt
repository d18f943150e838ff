package com.dalmenex.lgsc

import android.content.Context

/**
 * Watches a SIMO client: remembers its last group, average count and lock state between calls.
 * A lock change wins over a group change, which wins over an average change; the first call only
 * records the values.
 */
class TestClientWatcherSIMO : TestClientWatcher() {
    var curGroup = 0
    var curAvg = 0
    var avgSetting = 0
    var locked = false
    var watched = false

    override fun Watch(client: TestAssistClient?): Int {
        // Any other client type is ignored, and its values are not recorded.
        val simo = client as? TestAssistSimoClient ?: return NOTHING_CHANGED
        var changed = NOTHING_CHANGED
        if (watched) {
            changed = when {
                // The lock first: unlocking resumes averaging in the same poll.
                simo.locked != locked -> LOCK_STATUS_CHANGED
                simo.curGroup != curGroup -> CUR_GROUP_CHANGED
                simo.curAvg != curAvg -> AVG_COUNT_CHANGED
                else -> NOTHING_CHANGED
            }
        }
        // Recorded on every call, even when nothing changed, so the next call compares against
        // this one.
        watched = true
        curGroup = simo.curGroup
        curAvg = simo.curAvg
        // Kept only for the average message; a change to it alone reports nothing.
        avgSetting = simo.avgSetting
        locked = simo.locked
        return changed
    }

    override fun GetUpdateMessage(changedAction: Int, context: Context): String {
        return when (changedAction) {
            // curGroup counts from 0 but the message counts from 1, so group 0 is spoken as 1.
            CUR_GROUP_CHANGED -> context.getString(R.string.test_assist_speak_group, curGroup + 1)
            AVG_COUNT_CHANGED -> context.getString(R.string.test_assist_speak_average, curAvg, avgSetting)
            LOCK_STATUS_CHANGED -> context.getString(
                    if (locked) R.string.test_assist_speak_locked else R.string.test_assist_speak_unlocked)
            else -> ""
        }
    }
}
