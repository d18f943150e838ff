/*
 * Hosts the about pages' navigation graph and routes the Up button through it, closing the
 * activity when the current destination's label is "fragment_about" and otherwise navigating up
 * one step.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

class AboutActivity : AppCompatActivity() {
    companion object {
        /**
         * Request code for the unknown-sources settings screen; AboutFragment.onActivityResult
         * checks for the literal 2.
         */
        var GET_UNKNOW_APP_SOURCES:Int = 2
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        if(this.findNavController(R.id.navi_fragment).currentDestination?.label == "fragment_about"){
            this.finish()
            return false
        }
        this.findNavController(R.id.navi_fragment).navigateUp()
        return true
    }
}
