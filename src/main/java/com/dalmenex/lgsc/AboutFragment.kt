/*
 * Builds the about screen. It shows the installed version name and wires rows to the updates page,
 * an update check, a share dialog, a plain-text share and AgreementActivity. One LGUpdater lives
 * for the fragment's life. Each tap on the check row gives it a fresh listener, which toggles the
 * progress bar and, when install permission is needed, opens the unknown-sources settings screen
 * for a result. onActivityResult resumes that flow by downloading and installing the update or by
 * reporting the refusal. onStop cancels the updater.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import java.util.Calendar

class AboutFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Kept in a field so onActivityResult acts on the same updater whose listener asked for
     * permission, and so onStop can cancel it.
     */
    var checkUpdate:LGUpdater = LGUpdater(false)
    override fun onStop() {
        super.onStop()
        checkUpdate.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The version text is set by a lambda invoked at once, which reads versionName from this
        // app's own package info with no flags.
        val view = inflater.inflate(R.layout.fragment_about, container, false)

        // 设置软件版本
        view.findViewById<TextView>(R.id.about_version).text = {
            val myContext = context!!
            myContext.packageManager.getPackageInfo(
                context!!.packageName,
                0
            ).versionName
        }()

        view.findViewById<ConstraintLayout>(R.id.itemUpdates).setOnClickListener {
            // Go to Updates page
            Navigation.findNavController(view).navigate(R.id.action_aboutFragment_to_updatesFragment)
        }

        // Throws if the fragment is not attached; it is captured once and passed to every later
        // update check.
        val activity = context!!
        val progressBar:ProgressBar = view.findViewById(R.id.progressBar)

        view.findViewById<ConstraintLayout>(R.id.itemCheckUpdate).setOnClickListener {
            // Check software updates
            checkUpdate.listener = object : LGUpdater.CheckUpdateListener {
                override fun checkFinished(status:LGUpdater.CheckStatus) {
                    // Only CheckedWillShowDialog and Finished hide the bar; any other status shows
                    // it, so the bar stays visible while a check is still running.
                    progressBar.visibility = when(status){
                        LGUpdater.CheckStatus.CheckedWillShowDialog -> View.GONE
                        LGUpdater.CheckStatus.Finished -> View.GONE
                        else -> View.VISIBLE
                    }
                }

                // Opens the system screen where this package can be allowed to install unknown
                // apps; the answer arrives in onActivityResult under
                // AboutActivity.GET_UNKNOW_APP_SOURCES.
                override fun requestInstallPackagePermission():Boolean {
                    val intent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + this@AboutFragment.context!!.packageName))
                    @Suppress("DEPRECATION")
                    this@AboutFragment.startActivityForResult(intent, AboutActivity.GET_UNKNOW_APP_SOURCES)
                    return true
                }
            }

            checkUpdate.checkUpdate(activity)
        }

        view.findViewById<ConstraintLayout>(R.id.itemShare).setOnClickListener {
            // Show share dialog
            val dialog = AlertDialog.Builder(this@AboutFragment.context)
            val shareLayout: View = LayoutInflater.from(this@AboutFragment.context).inflate(R.layout.share_dialog, null)
            dialog.setTitle(this@AboutFragment.resources.getString(R.string.app_name))
            dialog.setView(shareLayout)
            // The empty handler just lets the button dismiss the dialog, as AlertDialog buttons do
            // by default.
            dialog.setPositiveButton(R.string.exit_ok){ _, _ ->

            }
            dialog.show()

        }

        view.findViewById<TextView>(R.id.textViewPrivacy).setOnClickListener {
            // show privacy page
            val intent = Intent(this@AboutFragment.context,AgreementActivity::class.java)
            // Extra "agreement" is 0 for the privacy row and 1 for the user-agreement row, so
            // AgreementActivity can tell which page to show.
            intent.putExtras(Bundle().apply {putInt("agreement",0)})
            startActivity(intent,null)
        }

        view.findViewById<TextView>(R.id.tvUseragreement).setOnClickListener {
            // show user agreement page
            val intent = Intent(this@AboutFragment.context,AgreementActivity::class.java)
            intent.putExtras(Bundle().apply {putInt("agreement",1)})
            startActivity(intent,null)
        }

        view.findViewById<ConstraintLayout>(R.id.itemShareWith).setOnClickListener { shareApp() }

        view.findViewById<TextView>(R.id.tvCopyright).apply {
            text = text.toString().replace(
                "2023",
                "${Calendar.getInstance().get(Calendar.YEAR)}"
            )
        }
        return view
    }

    fun shareApp(){
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain" // 纯文本
        intent.putExtra(Intent.EXTRA_SUBJECT,this.resources.getString(R.string.app_name))
        val shareStr:String = this.resources.getString(R.string.share_app_content)
        intent.putExtra(Intent.EXTRA_TEXT,shareStr)
        // createChooser makes the picker appear on every share, titled "share", instead of reusing
        // a default app.
        val chooser:Intent = Intent.createChooser(intent,"share")
        startActivity(chooser)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2 is the value AboutActivity.GET_UNKNOW_APP_SOURCES holds, so this matches the settings
        // request sent by requestInstallPackagePermission.
        if (requestCode == 2) {
            // canRequestPackageInstalls exists only from API 26, so on older devices the result is
            // ignored.
            if(Build.VERSION.SDK_INT >= 26) {
                // The permission is read again after returning, because the user may have left
                // settings without granting it.
                if(context!!.packageManager.canRequestPackageInstalls()){
                    checkUpdate.downloadAndInstallUpdate(context!!)
                } else {
                    checkUpdate.permissionNotGranted()
                }
            }
            // 带着安装未知来源应用权限的选项，打开了设置，回来后处理详细需求
        }
    }
}
