/*
 * Shows one stored time-domain analysis group, chosen by the "id" intent extra, and lets the user
 * rename, redescribe or delete it. onResume loads the group from TDAGroupDatabase into mGroup and
 * copies its name and description into the two text fields. The save and delete buttons act on
 * that same mGroup, so they do nothing until a load has produced a group. Each database use opens
 * its own TDAGroupDatabase and closes it right after the single call.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class TimeDomainAnalysisMeasureGroupInfoActivity : AppCompatActivity() {
    var groupId = ""
    /**
     * Null until updateMeasureGroup loads a group; both button handlers check it before touching
     * the database.
     */
    var mGroup: TDAGroup? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_domain_analysis_measure_group_info)
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val id = intent.getStringExtra("id")
        groupId = id.toString()
        Log.i("Measure Group Activity", id.toString())
        val mActivity: Activity = this
        var btnButton = findViewById<Button>(R.id.btnGroupSave)
        btnButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mGroup != null) {
                    mGroup!!.name = findViewById<EditText>(R.id.etGroupName).getText().toString()
                    mGroup!!.description =
                        findViewById<EditText>(R.id.etGroupDesc).getText().toString()
                    // The second constructor argument is false for this write and for the delete,
                    // and true for the read in updateMeasureGroup.
                    val db = TDAGroupDatabase(mActivity, false)
                    // also closes the database after updateGroup has returned, so it is released
                    // whether the update succeeded or not; the screen closes only on success.
                    if (db.updateGroup(mGroup!!).also { db.close() }) {
                        finish()
                    } else {
                        Toast.makeText(
                            mActivity,
                            R.string.tda_update_group_info_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
        btnButton = findViewById<Button>(R.id.btnGroupDelete)
        btnButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mGroup != null) {
                    val db = TDAGroupDatabase(mActivity, false)
                    val ret = db.deleteGroup(mGroup!!)
                    db.close()
                    if (!ret) {
                        Toast.makeText(
                            mActivity,
                            R.string.tda_delete_group_info_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Only the delete path sets RESULT_OK; a successful save finishes without
                        // setting a result code.
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return false
    }

    override fun onResume() {
        // Reloading before super.onResume refills the fields from the stored group each time the
        // screen returns to the front, which replaces any unsaved edits.
        updateMeasureGroup()
        super.onResume()
    }

    private fun updateMeasureGroup() {
        // An empty id skips the database and clears mGroup, so the fields keep their current text.
        if (groupId.length == 0) {
            mGroup = null
        } else {
            val db = TDAGroupDatabase(this, true)
            mGroup = db.queryGroup(groupId)
            db.close()
        }
        updateUI()
    }

    private fun updateUI() {
        val etName = findViewById<EditText>(R.id.etGroupName)
        val etDesc = findViewById<EditText>(R.id.etGroupDesc)
        // With no group loaded, the fields are left as they were.
        if (mGroup != null) {
            etName.setText(mGroup!!.name)
            etDesc.setText(mGroup!!.description)
        }
    }
}
