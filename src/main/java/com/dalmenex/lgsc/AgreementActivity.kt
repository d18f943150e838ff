package com.dalmenex.lgsc

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the privacy policy (Int extra "agreement" = 0) or the user agreement (1) as text; Up finishes.
 */
class AgreementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val which = intent.getIntExtra("agreement", 0)
        setTitle(if (which == 0) R.string.agreement_privacy_title else R.string.agreement_user_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val text = TextView(this)
        text.setPadding(32, 32, 32, 32)
        text.setText(if (which == 0) R.string.agreement_privacy_text else R.string.agreement_user_text)
        setContentView(text)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
