/*
 * Displays one message from the starting intent in a text view; a missing bundle or key leaves the
 * view empty, and the up arrow just finishes the activity.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Shows the message LGReport.showLog sends (Bundle extra "args", key "msg"). */
class ErrorReportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error_report)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvErrorMessage).text = intent.getBundleExtra("args")?.getString("msg")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
