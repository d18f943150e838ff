/*
 * Logs users in through LoginRepository with the typed username and password. The progress bar
 * shows and the button is disabled while a request runs. On success the activity finishes with
 * RESULT_OK; on failure it shows a message chosen by the error code. RegisterActivity is started
 * for result, and the mode it returns decides what happens next. In one mode the user is already
 * logged in, so the typed password is saved and the public user row is synced before finishing. In
 * the other, the returned username and password go through the same login path as the button.
 */
package com.dalmenex.lgsc.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cn.leancloud.LCObject
import cn.leancloud.LCUser
import com.dalmenex.lgsc.LGQueryLisener
import com.dalmenex.lgsc.LGUser
import com.dalmenex.lgsc.R
import com.dalmenex.lgsc.RegisterActivity
import com.dalmenex.lgsc.data.LoginDataSource
import com.dalmenex.lgsc.data.LoginRepository
import com.dalmenex.lgsc.data.Result
import com.dalmenex.lgsc.data.model.LoggedInUser
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Logs in by username (or phone) and password; "Register" opens RegisterActivity. Finishes with RESULT_OK once
 * a user is logged in.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * Request code that onActivityResult checks so that only RegisterActivity's result is handled.
     */
    val REQUESTCODE_REGISTER: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<Button>(R.id.buttonLogin).setOnClickListener {
            login(findViewById<EditText>(R.id.editUsername).text.toString(),
                findViewById<EditText>(R.id.editPassword).text.toString())
        }
        findViewById<Button>(R.id.buttonToRegister).setOnClickListener {
            startActivityForResult(Intent(this, RegisterActivity::class.java), REQUESTCODE_REGISTER)
        }
    }

    fun login(username: String, password: String) {
        // Empty fields stop here with a toast, so no request and no progress are started.
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.login_input_missing, Toast.LENGTH_SHORT).show()
            return
        }
        showProgress(true)
        // Each attempt builds a new repository and data source, so no state is kept between
        // attempts.
        LoginRepository(LoginDataSource()).login(username, password, object : LoginRepository.StatusUpdateListener {
            override fun onStatusUpdated(success: Boolean, code: Int, result: Result<LoggedInUser>) {
                showProgress(false)
                if (success) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(this@LoginActivity, errorMessage(code), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Three codes have their own messages, and any other code goes into the login_failed text; for
     * example, code 1 yields that text with 1 filled in.
     */
    fun errorMessage(code: Int): String = when (code) {
        210 -> getString(R.string.login_error_password)
        211 -> getString(R.string.login_error_no_user)
        219 -> getString(R.string.login_error_too_many)
        else -> getString(R.string.login_failed, code)
    }

    private fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressLogin).visibility = if (show) View.VISIBLE else View.GONE
        // The button stays disabled while the progress shows, so a second request cannot start
        // until the first reports back.
        findViewById<Button>(R.id.buttonLogin).isEnabled = !show
    }

    /** Registered by SMS code: already logged in, so keep the password typed there and create the public row. */
    private fun finishRegistered(password: String) {
        // Without a logged-in user the method returns and the activity stays open with no message.
        val user = LCUser.getCurrentUser() ?: return
        // An empty password leaves the account's password as it is.
        if (password.isNotEmpty()) user.password = password
        user.saveInBackground().subscribe(object : Observer<LCObject> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: LCObject) {}
            override fun onError(e: Throwable) {
                e.printStackTrace()
                Toast.makeText(this@LoginActivity, R.string.register_password_not_saved, Toast.LENGTH_LONG).show()
                // A failed save only adds a toast: the public row sync and the finish still run
                // through onComplete.
                onComplete()
            }
            override fun onComplete() {
                LGUser.syncPub(user, object : LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        // The activity finishes with RESULT_OK whether the sync succeeded or not.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                })
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled registration, a result without data, or another request code is ignored.
        if (requestCode != REQUESTCODE_REGISTER || resultCode != Activity.RESULT_OK || data == null) return
        val password = data.getStringExtra("password") ?: ""
        // A missing mode reads as 0, and any mode other than the two below does nothing.
        when (data.getIntExtra("mode", 0)) {
            RegisterActivity.REGISTER_VERIFYCODE -> finishRegistered(password)
            RegisterActivity.REGISTER_USERPASS -> login(data.getStringExtra("username") ?: "", password)
        }
    }
}
