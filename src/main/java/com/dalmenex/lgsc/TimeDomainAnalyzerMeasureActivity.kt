/*
 * Runs a start/stop measuring screen. The Start button hides itself, shows Stop and sets
 * measuring; Stop reverses that, then returns RESULT_OK with the id "1" and closes. updatePrompt
 * reads the measuring flag to choose the prompt text. It is called after every change and on each
 * resume.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class TimeDomainAnalyzerMeasureActivity : AppCompatActivity() {
    /**
     * Only the two button handlers change it, and updatePrompt is the only code that reads it.
     */
    var measuring = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_domain_analyzer_measure)
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        var btnView = findViewById<Button>(R.id.btnStart)
        btnView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Swapping visibility leaves just one of the two buttons visible and tappable at a
                // time.
                findViewById<Button>(R.id.btnStart).setVisibility(View.INVISIBLE)
                findViewById<Button>(R.id.btnStop).setVisibility(View.VISIBLE)
                measuring = true
                updatePrompt()
            }
        })
        btnView = findViewById<Button>(R.id.btnStop)
        btnView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findViewById<Button>(R.id.btnStart).setVisibility(View.VISIBLE)
                findViewById<Button>(R.id.btnStop).setVisibility(View.INVISIBLE)
                measuring = false
                updatePrompt()
                val intent = Intent()
                // The result id is always the literal "1", not a value taken from a measurement.
                intent.putExtra("id", "1")
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return false
    }

    override fun onResume() {
        // Keeps the prompt in step with measuring whenever the screen returns to the front.
        updatePrompt()
        super.onResume()
    }

    private fun updatePrompt() {
        val tvPromot = findViewById<TextView>(R.id.tvPromot)
        tvPromot.setText(
            if (measuring) getString(R.string.tda_measure_prompt_started) else getString(
                R.string.tda_measure_prompt_notstart
            )
        )
    }
}
