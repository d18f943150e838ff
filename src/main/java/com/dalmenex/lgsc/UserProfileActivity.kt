/*
 * Profile editor for the signed-in user. It fills the form from LGUser.currentUser after a
 * QueryPublic refresh. It writes the edited company, address and nickname back with
 * saveInBackground, and it offers account deletion behind a confirm dialog. The Save button and
 * progressBar2 serve as a busy indicator: saveProfile disables the button and shows the bar, and
 * onSaveFinish restores both when the save callback arrives. A successful delete logs the user out
 * and closes the screen.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class UserProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_profile)

        // The form stays empty until the query callback fills it; with no user, nothing is loaded.
        updateProfileAsync()

        val buttonSave : Button = findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener{saveProfile()}

        val buttonDelete : Button = findViewById(R.id.buttonDeleteUser);
        buttonDelete.setOnClickListener{deleteUser()}

    }

    fun changePassword() {

    }

    fun deleteUser() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.user_delete_title)
        builder.setMessage(R.string.user_delete_message)

        // The negative button only closes the dialog; the delete request goes out only after
        // confirm.
        builder.setNegativeButton(R.string.cancel, { dialog, which ->  })
        builder.setPositiveButton(R.string.confirm_ok, { dialog, which -> sendDeleteRequest() })
        builder.show()
    }

    fun updateProfileAsync() {
        val user = LGUser.currentUser
        if (user  != null) {
            user.QueryPublic(object: LGQueryLisener {
                override fun onQueryFinish(result: Boolean) {
                    // Runs regardless of result, so a failed query shows whatever fields the local
                    // user already holds.
                    updateProfile()
                }
            })
        }
    }

    fun updateProfile() {
        val tvUsername : TextView = findViewById(R.id.tvUsername);
        val editNickname : EditText = findViewById(R.id.editNickname);
        val editCompany : EditText = findViewById(R.id.editCompany);
        val editPhone : EditText = findViewById(R.id.editPhone);
        val editAddress : EditText = findViewById(R.id.editAddress);

        val user = LGUser.currentUser
        if (user != null) {
            tvUsername.setText(user.username)
            // The edit field shows nicknameSet, the same property that saveProfile writes back.
            editNickname.setText(user.nicknameSet)
            // The phone number is displayed, but saveProfile does not copy it back onto the user.
            editPhone.setText(user.mobilePhoneNumber)
            editCompany.setText(user.company)
            editAddress.setText(user.address)
        }
    }


    /**
     * Called from the save callback. It re-enables Save so that another save can start, and it
     * picks the toast text from result.
     */
    fun onSaveFinish(result: Boolean) {
        val buttonSave : Button = findViewById(R.id.buttonSave);
        buttonSave.setEnabled(true)

        val loadingProgressBar : ProgressBar = findViewById(R.id.progressBar2)
        loadingProgressBar.visibility = View.GONE

        Toast.makeText(this, if (result) R.string.update_success else R.string.update_failed, Toast.LENGTH_SHORT).show()
    }

    fun hideKeyBoard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager;
        if ( inputMethodManager.isActive) {
            // Any view in this window shares the same window token; the nickname field is simply
            // one that exists.
            inputMethodManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.editNickname).windowToken, 0);
        }
    }

    fun saveProfile() {
        hideKeyBoard()

        val buttonSave : Button = findViewById(R.id.buttonSave);
        // Stays disabled until onSaveFinish, so repeated taps cannot start a second save while one
        // is pending.
        buttonSave.setEnabled(false)

        val loadingProgressBar : ProgressBar = findViewById(R.id.progressBar2)
        loadingProgressBar.visibility = View.VISIBLE

        val editCompany : EditText = findViewById(R.id.editCompany);
        val company = editCompany.text.toString()

        val editNickname : EditText = findViewById(R.id.editNickname);
        val nick = editNickname.text.toString()

        val editAddress : EditText = findViewById(R.id.editAddress);
        val address = editAddress.text.toString()

        val user = LGUser.currentUser

        Log.i("User Profile", "Comp: " + company + ", Addr: " + address + ", Nii")


        // The fields are copied onto the shared user object before the save, so the new values are
        // visible locally even if saving fails.
        user?.company = company
        user?.address = address
        user?.nicknameSet = nick

        user?.saveInBackground(object: LGQueryLisener {
            override fun onQueryFinish(result: Boolean) {
                onSaveFinish(result)
            }
        })
    }

    fun sendDeleteRequest() {
        val user = LGUser.currentUser
        // On success, the session is cleared and the screen is closed; on failure, the user stays
        // signed in and can retry.
        user?.DeleteUser(object: LGQueryLisener {
            override fun onQueryFinish(result: Boolean) {
                if (result) {
                    Toast.makeText(this@UserProfileActivity, R.string.user_delete_send_success, Toast.LENGTH_SHORT).show()
                    // logOut runs before finish, so whichever screen resumes next reads no current
                    // user.
                    LGUser.logOut()
                    finish()
                }
                else {
                    Toast.makeText(this@UserProfileActivity, R.string.user_delete_send_failed, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
