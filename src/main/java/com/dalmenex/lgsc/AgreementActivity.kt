/*
 * Displays one of two fixed texts chosen by an intent extra, and closes itself when the up arrow
 * is pressed.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Shows the privacy policy (extra "agreement" 0) or the user agreement (1). */
class AgreementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only exactly 1 picks the user agreement; a missing extra defaults to 0, so any other
        // value shows the privacy policy.
        val userAgreement = intent.getIntExtra("agreement", 0) == 1
        setTitle(if (userAgreement) R.string.agreement_user_title else R.string.agreement_privacy_title)
        findViewById<TextView>(R.id.tvAgreement).setText(if (userAgreement) R.string.agreement_user_text else R.string.agreement_privacy_text)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
