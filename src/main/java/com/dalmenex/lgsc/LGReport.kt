/*
 * Opens ErrorReportActivity with the message stored as "msg" inside a Bundle under the "args"
 * extra, so the activity must unwrap that nested bundle.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.content.Intent
import android.os.Bundle

class LGReport {
    companion object {
        fun showLog(context: Context, msg: String) {
            var bundle = Bundle()
            bundle.putString("msg", msg)
            var intent = Intent(context, ErrorReportActivity::class.java)
            intent.putExtra("args", bundle)
            context.startActivity(intent, null)
        }
    }
}
