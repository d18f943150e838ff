package com.dalmenex.lgsc

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class UpdateLogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_log)

        val actionBar = getSupportActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true);

        var webview = findViewById<WebView>(R.id.main_view)
        // Shows the update host's log page; this needs network access, and the view stays blank when
        // offline.
        webview.loadUrl(LGHosts.updates(this) + "/app-data/update/latest");
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes the activity directly rather than relying on parent navigation.
        finish()
        return super.onSupportNavigateUp()
    }
}
