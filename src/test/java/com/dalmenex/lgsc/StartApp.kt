package com.dalmenex.lgsc

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.preference.PreferenceManager
import com.dalmenex.lgsc.stubs.LabHServer
import com.dalmenex.lgsc.stubs.LeanCloudServer
import com.dalmenex.lgsc.stubs.RemoteLabServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.app.Activity
import java.io.File

/**
 * The start, as the host does it: the manifest's launcher activity, launched by Robolectric. Prints the screen's
 * visible texts and writes target/start.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Test assist (Home → Test assist) reaches the labH stand-in on this machine.
        // Labs (Home → My lab, logged in) reach the remote-lab stand-in on this machine.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("test_assist_server", LabHServer.address)
            .putString("remote_lab_server", RemoteLabServer.address).commit()
        AppUi.useLeanCloudStandIn()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // Taken from the manifest rather than naming MainActivity. first() throws when no launcher
        // activity matches.
        val info = context.packageManager.queryIntentActivities(launch, 0).first()!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>).setup().get()
        // Runs the main-looper work that is still waiting, so the screen settles before its texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Started ${info.name}")
        println("LeanCloud stand-in at ${LeanCloudServer.url}: Usage ${LeanCloudServer.rows("Usage")}, " +
            "installations ${LeanCloudServer.rows("_Installation").size}")
        printTexts(root)
        // root.width and root.height come from the layout done by setup(). createBitmap throws if
        // either is 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. The target folder must already exist or
        // the stream cannot be opened.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }

    private fun printTexts(v: View) {
        // isShown is false under any hidden ancestor, so the whole hidden subtree is skipped.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotEmpty()) println("  " + v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) printTexts(v.getChildAt(i))
    }
}
