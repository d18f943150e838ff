package com.dalmenex.lgsc

import androidx.appcompat.app.AppCompatActivity

/**
 * Stands in for SettingsActivity (SettingsActivity.kt, issue 10) so the calculators that open it compile
 * before it joins the build. Delete this file when SettingsActivity.kt leaves the excludes of pom.xml.
 */
class SettingsActivity : AppCompatActivity()
