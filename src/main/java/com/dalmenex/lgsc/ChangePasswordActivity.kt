/*
 * Lets the signed-in user set a new password. The button runs savePassword, which hides the
 * keyboard and checks the two fields locally. It then asks the current LGUser to change the
 * password and reports the callback's outcome in a toast.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class ChangePasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        findViewById<Button>(R.id.btnChange).setOnClickListener {
            savePassword()
        }

    }

    fun hideKeyBoard() {
        // 隐藏键盘
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The soft keyboard is hidden only while the input method is active; the token of the
        // new-password field identifies the window.
        if (im.isActive)
        {
            im.hideSoftInputFromWindow(findViewById<EditText>(R.id.editPasswordNew).windowToken, 0)
        }
    }

    fun savePassword() {
        hideKeyBoard()
        val password = findViewById<EditText>(R.id.editPasswordNew).text.toString()
        val password2 = findViewById<EditText>(R.id.editPasswordConfirm).text.toString()
        // The match check runs before the length check, so "abc" against "abd" reports a mismatch,
        // not a short password.
        if (password != password2) {
            Toast.makeText(this, R.string.register_error_password_not_same, Toast.LENGTH_SHORT).show()
            return
        }

        // At least six characters are required; for example "12345" is rejected and no request is
        // made.
        if (password.length < 6) {
            Toast.makeText(this, R.string.register_error_password_length_short, Toast.LENGTH_SHORT).show()
            return
        }

        // When getCurrentUser returns null, the ?. call skips the request and no message is shown.
        val currentUser = LGUser.getCurrentUser()
        currentUser?.changePassword(password, object: LGQueryLisener {
            // The callback shows its toast with the activity as context, one message for success
            // and another for failure.
            override fun onQueryFinish(success: Boolean) {
                if (success) {
                    Toast.makeText(this@ChangePasswordActivity, R.string.save_password_success, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@ChangePasswordActivity, R.string.register_invalid_password, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
