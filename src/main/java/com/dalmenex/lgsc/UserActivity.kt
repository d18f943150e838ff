/*
 * Account screen that shows the signed-in user's name and sends taps to login, profile, feedback,
 * password change and logout. All of its state comes from LGUser.currentUser. Each action checks
 * that value first and either opens another activity or shows a "login first" toast. Login is
 * started for a result. Both onActivityResult and onResume refresh the user's public data through
 * QueryPublic, then call updateUserInfo to redraw the title, the nickname and the logout button.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalmenex.lgsc.ui.login.LoginActivity

class UserActivity : AppCompatActivity() {

    /**
     * Matched in onActivityResult to recognise the return from LoginActivity.
     */
    val REQUESTCODE_LOGIN : Int = 1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user)

        val userTitle : TextView = findViewById(R.id.userTitle)
        // The title and the avatar both open login, but showLogin does nothing when someone is
        // already signed in.
        userTitle.setOnClickListener{showLogin()}

        val imageAvatar : ImageView = findViewById(R.id.imageAvatar)
        imageAvatar.setOnClickListener{showLogin()}

        val itemProfile : ConstraintLayout = findViewById(R.id.itemUserProfile)
        itemProfile.setOnClickListener{showUserInfo()}

        val itemFeedback : ConstraintLayout = findViewById(R.id.itemFeedback)
        itemFeedback.setOnClickListener{showFeedback()}

        val itemEditPass : ConstraintLayout = findViewById(R.id.itemEditPass)
        itemEditPass.setOnClickListener{changePassword()}

        val buttonLogout : Button = findViewById(R.id.buttonLogout)
        buttonLogout.setOnClickListener{logout()}

        // With no user, the login screen opens at once; updateUserInfo still runs, so the screen
        // behind it shows the login/register text.
        if (LGUser.currentUser == null) showLogin()

        updateUserInfo()
    }


    fun showLogin() {
        if (LGUser.currentUser == null) {
            val intent = Intent(this, LoginActivity::class.java);
            // Started for a result so that onActivityResult can refresh the screen when login
            // returns.
            startActivityForResult(intent, REQUESTCODE_LOGIN);
        }
    }

    fun showUserInfo() {
        if (LGUser.currentUser != null) {
            val intent = Intent(this, UserProfileActivity::class.java);
            startActivity(intent, null)
        }
        else {
            val toast = Toast.makeText(this, resources.getString(R.string.login_before_operation), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    fun showFeedback() {
        if (LGUser.currentUser != null) {
            val intent = Intent(this, FeedbackActivity::class.java);
            startActivity(intent, null)
        }
        else {
            val toast = Toast.makeText(this, R.string.login_before_operation, Toast.LENGTH_SHORT)
            toast.show()
        }

    }

    fun logout() {
        // Nothing happens, not even a toast, when nobody is signed in; updateUserInfo also
        // disables the button in that case.
        if (LGUser.currentUser == null) return;

        LGUser.logOut()
        updateUserInfo()

        val toast = Toast.makeText(this, R.string.user_logout, Toast.LENGTH_SHORT)
        toast.show()
    }

    fun changePassword() {
        if (LGUser.currentUser == null) {
            val toast = Toast.makeText(this, R.string.login_before_operation, Toast.LENGTH_SHORT)
            toast.show()
            return;
        }

        val intent = Intent(this, ChangePasswordActivity::class.java);
        startActivity(intent, null)
    }

    //从其他Activity中回来时，Activity中onResume()都会触发。
    override fun onResume() {
        super.onResume()

        // onResume runs after onCreate and on every return to this screen, so the header is
        // refreshed from the server each time; with no user, it only redraws the logged-out state.
        val user = LGUser.currentUser
        if(user != null) {
            user.QueryPublic(object: LGQueryLisener {
                override fun onQueryFinish(result: Boolean) {
                    // Runs whatever the result, so a failed query still redraws from the fields
                    // the local user already holds.
                    updateUserInfo()
                }
            })
        }
        else {
            updateUserInfo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the login request is handled, and resultCode is ignored; a cancelled login leaves
        // currentUser null and ends in the logged-out redraw.
        if (requestCode == REQUESTCODE_LOGIN) {
            val user = LGUser.currentUser
            if(user != null) {
                user.QueryPublic(object: LGQueryLisener {
                    override fun onQueryFinish(result: Boolean) {
                        updateUserInfo()
                    }
                })
            }
            else {
                updateUserInfo()
            }

        }
    }

    fun updateUserInfo() {

        // The views are looked up by id on each call instead of being cached.
        val user = LGUser.currentUser

        val userTitle : TextView = findViewById(R.id.userTitle)
        val tvUserNickname : TextView = findViewById(R.id.tvUserNickname)
        val buttonLogout : Button = findViewById(R.id.buttonLogout)

        // Logout can only be clicked while a user exists.
        buttonLogout.isEnabled = user != null

        val info = user?.username ?: resources.getString(R.string.login_register)

        userTitle.setText(info)
        if (user == null) {
            tvUserNickname.setText("")
        }
        else {
            val nick = user?.nickname ?: ""
            // The nickname line is blank when the nickname equals the username. For example,
            // username "u01" with nickname "u01" shows nothing, while nickname "Blue" is shown.
            tvUserNickname.setText(if (nick!=user.username) nick else "")
        }

    }


}
