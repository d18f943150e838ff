/*
 * Shows one user's profile details, passed in through the launching intent, and lets the screen
 * add that user to a laboratory or remove them, depending on the "exist" flag. Both the button's
 * label and the action it triggers follow that flag. The LGLaboratory call reports back through an
 * LGQueryLisener, which hides the progress bar and toasts the outcome. Only on success does it
 * return RESULT_OK with the user's id and close.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class MylabMemInfoActivity : AppCompatActivity() {

    var user: LGUserParcelable? = null
    var alread_exist : Boolean = false   // user is already in lab
    var labId : String = ""
    var current_admin : Boolean = false
    var admin : Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras every field keeps its default: no user, an empty labId and all flags
        // false, so the button is hidden.
        this.intent.extras?.let { bundle ->
            user = bundle.getParcelable("user")
            alread_exist = bundle.getBoolean("exist")
            // Whenever extras are present, "laboratory" must be among them, or the !! throws.
            labId = bundle.getString("laboratory")!!
            current_admin = bundle.getBoolean("admin")
            admin = bundle.getBoolean("user_admin")
        }

        // The layout must be set before showProgress and updateUserInfo, since both look up views
        // with findViewById.
        setContentView(R.layout.activity_mylab_mem_info)

        showProgress(false)
        // Example: exist=true gives the remove label and sends a click down the removeMember
        // branch, while false gives the add label and addMember.
        findViewById<Button>(R.id.btnAddUser).text = resources.getString(
            if(alread_exist) R.string.mylab_user_remove_mem else R.string.mylab_user_add_mem
        )
        updateUserInfo()

        findViewById<Button>(R.id.btnAddUser).setOnClickListener {
            addOrRemoveUser()
        }

        // Only the "user_admin" extra decides whether the button is shown at all; the "admin"
        // extra is checked later, in addOrRemoveUser.
        if(!admin)
            findViewById<Button>(R.id.btnAddUser).visibility = View.GONE

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Home closes the screen without setting a result, so the caller gets the default
        // cancelled result.
        return super.onOptionsItemSelected(item)
    }

    fun addOrRemoveUser(){
        // Nothing happens when no user was passed in.
        user?.let { user ->
            if(current_admin){
                // When the "admin" extra was true, neither add nor remove runs and only this toast
                // appears.
                Toast.makeText(this, R.string.mylab_user_remove_admin_cant, Toast.LENGTH_SHORT).show()
                return
            }

            if(alread_exist) {
                // The bar is shown before the asynchronous call and hidden in its callback,
                // whether the call succeeds or fails.
                showProgress(true)
                LGLaboratory.removeMember(this.labId, user, object : LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        showProgress(false)
                        Toast.makeText(
                            this@MylabMemInfoActivity,
                            if (success) R.string.mylab_user_remove_mem_success else R.string.mylab_user_remove_mem_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                        // A failed removal keeps the screen open so it can be retried.
                        if (success){
                            returnResult()
                        }
                    }
                })
            }
            else {
                showProgress(true)
                LGLaboratory.addMember(this.labId, user, object : LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        showProgress(false)
                        Toast.makeText(
                            this@MylabMemInfoActivity,
                            if (success) R.string.mylab_user_add_mem_success else R.string.mylab_user_add_mem_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                        // As with removal, a failed add leaves the screen open for another try.
                        if (success){
                            returnResult()
                        }
                    }
                })
            }
        }
    }

    fun showProgress(flag : Boolean){
        findViewById<ProgressBar>(R.id.progressBar6).visibility = if(flag) View.VISIBLE else View.GONE
    }

    fun returnResult(){
        val data = Intent().apply {
            this.putExtra("add_or_remove", true)
            // The caller can use this id to tell which member changed.
            this.putExtra("userId", this@MylabMemInfoActivity.user?.userId)
        }
        // The result must be set before finish() so that it reaches the launching activity.
        this.setResult(Activity.RESULT_OK, data)
        this.finish()
    }

    fun updateUserInfo(){
        // The avatar is always the bundled placeholder, and any null user field shows as empty
        // text.
        findViewById<ImageView>(R.id.ivAvatar).setImageResource(R.drawable.user)
        findViewById<TextView>(R.id.tvUserName).text = user?.username
        findViewById<TextView>(R.id.tvNickName).text = user?.nickname
        findViewById<TextView>(R.id.tvCompany).text = user?.company
        findViewById<TextView>(R.id.tvUserPhone).text = user?.phone
        findViewById<TextView>(R.id.tvUserAddr).text = user?.address
        findViewById<TextView>(R.id.tvUserEmail).text = user?.email
    }
}
