package com.dalmenex.lgsc

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.dalmenex.lgsc.stubs.LeanCloudServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Test helpers: start MainActivity as the launcher does and tap the Home lists by key. */
object AppUi {
    fun start(): ActivityController<MainActivity> {
        useLeanCloudStandIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    /**
     * Points the setting leancloud_server at the LeanCloud stand-in (stubs/) on this machine. The SDK's io work runs
     * at once on the calling thread, so its callbacks wait, posted, on the main looper until [idle].
     */
    fun useLeanCloudStandIn() {
        // io work runs at once on the calling thread; RxJavaPlugins is static, so this stays in
        // force for later tests in the same JVM.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // commit, not apply, so the server address is written before MainActivity is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("leancloud_server", LeanCloudServer.url).commit()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun nav(activity: MainActivity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** Taps the item with this key in the first shown list of FuncList/FuncGrid items that holds it. */
    fun tapKey(root: View, key: String) {
        // Throws when no shown list holds the key.
        val list = lists(root).first { keys(it).contains(key) }
        val position = keys(list).indexOf(key)
        list.scrollToPosition(position)
        // Lays the list out by hand, 1080 wide and up to 4000 tall, so the holder at position is
        // bound; otherwise the !! below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun keys(list: RecyclerView): List<String> = when (val adapter = list.adapter) {
        is FuncListRecyclerViewAdapter -> adapter.naviItems.map { it.target }
        is FuncGridRecyclerViewAdapter -> adapter.naviItems.map { it.target }
        else -> emptyList()
    }

    fun lists(root: View): List<RecyclerView> {
        val found = ArrayList<RecyclerView>()
        fun walk(v: View) {
            // Hidden views and everything under them are skipped.
            if (!v.isShown) return
            if (v is RecyclerView) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    fun texts(root: View): List<String> {
        val found = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) found.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }
}
