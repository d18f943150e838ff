/*
 * Drives a phone sign-up screen backed by LeanCloud: links open agreement pages, buttons request
 * an SMS code or sign up (or log in) with phone and code, and the phone field can be prefilled
 * from device info once READ_PHONE_STATE is granted. Each network call is bracketed by
 * startRegister, which disables the register button and shows the progress bar, and
 * onRegisterFinished, which undoes that and writes the result text. The RxJava observers keep what
 * onNext emits and act on it in onComplete or onError. A successful sign-up returns RESULT_OK with
 * mode, username and password extras to the caller and finishes the activity.
 */
package com.dalmenex.lgsc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import cn.leancloud.LCException
import cn.leancloud.LCUser
import cn.leancloud.sms.LCSMS
import cn.leancloud.sms.LCSMSOption
import cn.leancloud.types.LCNull

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RegisterActivity : AppCompatActivity() {
    /**
     * Request code passed to both permission prompts; onRequestPermissionsResult acts only on
     * results carrying it.
     */
    val PERMISSION_REQUEST_CODE: Int = 1
    /**
     * Only the first tap of the "my number" button with the permission granted queries the device;
     * later taps refill the field from the same LGDeviceInfo without querying it again.
     */
    var haveNotQueried: Boolean = true
    /**
     * Holds the phone number read from the device and is shared by every updateUsernameWithPhone
     * call, so a refill without a query reuses the last read value.
     */
    val deviceInfo = LGDeviceInfo()

    /**
     * Values for the result intent's "mode" extra: REGISTER_VERIFYCODE is sent by
     * registerWithPhone here, REGISTER_USERPASS by RegisterWithPhoneObserver.
     */
    companion object {
        val REGISTER_USERPASS: Int = 1
        val REGISTER_VERIFYCODE: Int = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        val view1 = this.findViewById<TextView>(R.id.textView13)
        val view2 = this.findViewById<TextView>(R.id.textView14)
        val actLogin = this

        // Both agreement links open AgreementActivity and differ only in the "agreement" extra, 0
        // here and 1 for the second link.
        view1.setOnClickListener {
            val intent = Intent(actLogin, AgreementActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("agreement", 0)
            intent.putExtras(bundle)
            actLogin.startActivity(intent, null)
        }

        view2.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("agreement", 1)
            val intent = Intent(actLogin, AgreementActivity::class.java)
            intent.putExtras(bundle)
            actLogin.startActivity(intent, null)
        }

        val buttonRegister:Button = findViewById(R.id.buttonRegister)
        buttonRegister.setOnClickListener{
            hideKeyBoard()
            registerWithPhone()
        }

        val btnSendVerify:Button = findViewById(R.id.btnSendVerify)
        btnSendVerify.setOnClickListener{
            hideKeyBoard()
            sendVerifyCode()
        }

        val btnMyNumber:Button = findViewById(R.id.btnMyNumber)
        btnMyNumber.setOnClickListener{
            // With the permission held, the first tap passes true and queries the device, and
            // later taps pass false; without it, the reason is shown and the permission is
            // requested.
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                updateUsernameWithPhone(haveNotQueried)
                haveNotQueried = false
            } else {
                PermissionHelper().promptPermissionReason(this,
                    R.string.request_for_phone_state_reason,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    PERMISSION_REQUEST_CODE)
            }
        }

        // Passing false fills the field from deviceInfo without querying the device, and only when
        // the permission is already granted.
        updateUsernameWithPhone(false)
    }

    /**
     * Hides the soft keyboard before a request starts, using the phone field's window token.
     */
    private fun hideKeyBoard() {
        val imm = getSystemService(
            Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(
                findViewById<EditText>(R.id.editTextPhone).windowToken, 0
            )
        }
    }

    /**
     * Writes deviceInfo.phoneNumber into the phone field, refreshing deviceInfo first when
     * queryFromDevice is true; without the permission it does nothing, so callers need not check
     * it themselves.
     */
    fun updateUsernameWithPhone(queryFromDevice: Boolean = true) {
        val editTextPhone: EditText = this.findViewById(R.id.editTextPhone)
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (queryFromDevice) {
                deviceInfo.getDeviceInfo(this)
            }
            editTextPhone.setText(deviceInfo.phoneNumber)
        }
    }

    /**
     * Shows a rationale dialog whose OK button asks for the permission again; requestPermissions
     * returns before the user answers, so the following updateUsernameWithPhone fills the field
     * only if the permission is already held, and a later grant reaches
     * onRequestPermissionsResult.
     */
    fun promptForPermission(permission: String, text:Int, requestCode: Int) {
        AlertDialog.Builder(this)
            .setMessage(text)
            .setPositiveButton(R.string.exit_ok,
                object: DialogInterface.OnClickListener {
                    override fun onClick(dlg: DialogInterface?, p1: Int) {
                        requestPermissions(arrayOf(permission),
                            requestCode)
                        updateUsernameWithPhone()
                    }
                }
            )
            .setNegativeButton(R.string.exit_cancel, null)
            .create()
            .show()
    }

    fun isValidPassword(password: String): Boolean {
        return false
    }

    /**
     * Rejects only an empty string; any non-empty text, such as spaces or letters, passes.
     */
    fun isValidPhoneNumber(phone: String): Boolean {
        return !(phone.length <= 0)
    }

    fun sendVerifyCode() {
        val editTextPhone:EditText = findViewById(R.id.editTextPhone)
        val phone = editTextPhone.text.toString()

        // An empty phone skips the request and reports the invalid-phone message;
        // onRegisterFinished then re-enables the button and hides the progress bar even though
        // startRegister never ran.
        if (isValidPhoneNumber(phone)) {
            this.startRegister()
            val smsOption = LCSMSOption()
            smsOption.setSignatureName(LGPackage.smsSignature)

            val context = this
            // Set by onNext; onComplete reads it to pick the sent or failed message, so a stream
            // that completes without emitting counts as a failure.
            var success = false
            LCSMS.requestSMSCodeInBackground(phone, smsOption).subscribe(object: Observer<LCNull> {
                override fun onSubscribe(d: Disposable) {
                    // register a disposable if you care
                }
                override fun onComplete() {
                    // User is null and code is 0, so onRegisterFinished shows the chosen message
                    // unchanged.
                    context.onRegisterFinished(null, if (success)
                        context.resources.getString(R.string.register_send_verifycode_success)
                    else
                        context.resources.getString(R.string.register_send_verifycode_failed), 0)
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // A LeanCloud exception keeps its code so onRegisterFinished can map 202, 203
                    // or 214 to a specific message; other throwables pass 0 and show their
                    // localized message, and if that is null the text becomes the register_failed
                    // string followed by ": 0".
                    context.onRegisterFinished(null, e.localizedMessage, (e as? LCException)?.code ?: 0)
                }
                override fun onNext(r: LCNull) {
                    success = true
                }
            })
        } else {
            this.onRegisterFinished(null,
                this.resources.getString(R.string.register_invalid_phone), 0)
        }
    }

    /**
     * Signs up, or logs in an existing account, with the phone and SMS code; the password field is
     * read only to be forwarded in the result intent.
     */
    fun registerWithPhone() {
        // 创建注册用户对象
        val editTextPhone:EditText = this.findViewById(R.id.editTextPhone)
        val editTextVerify:EditText = this.findViewById(R.id.editTextVerifyCode)
        val edtPassword:EditText = this.findViewById(R.id.editTextTextPassword2)

        val phone = editTextPhone.text.toString()
        val verifyCode = editTextVerify.text.toString()
        val password = edtPassword.text.toString()

        this.startRegister()

        // Captured by the observer: filled by onNext and checked in onComplete to decide whether
        // sign-up worked.
        var user: LCUser? = null

        val context = this

        LCUser.signUpOrLoginByMobilePhoneInBackground(phone, verifyCode).subscribe(object :Observer<LCUser>{
            override fun onSubscribe(d: Disposable) {

            }
            override fun onNext(newUser: LCUser){
                user = newUser
            }
            override fun onError(e: Throwable){
                e.printStackTrace()
                // As in sendVerifyCode, the LeanCloud code is kept so onRegisterFinished can show
                // the matching already-exists message.
                context.onRegisterFinished(user, e.localizedMessage, (e as? LCException)?.code ?: 0)
            }
            override fun onComplete(){
                // Completion without an emitted user is reported as register_failed, and the
                // screen stays open.
                if (user != null) {
                    context.onRegisterFinished(user,null, 0)

                    // The caller receives REGISTER_VERIFYCODE as mode, the server's username and
                    // the typed password before the activity finishes.
                    val intent = Intent()
                    intent.putExtra("mode", REGISTER_VERIFYCODE)
                    intent.putExtra("username", user!!.getUsername())
                    intent.putExtra("password", password)
                    setResult(Activity.RESULT_OK, intent)

                    finish()
                } else {
                    context.onRegisterFinished(user, resources.getString(R.string.register_failed), 0)
                }
            }

        })

    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                             permissions: Array<String>, grantResults: IntArray) {
        // Results for other request codes are ignored; grantResults and permissions are paired by
        // index.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for ((i, grantResult) in grantResults.withIndex()) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // A denial is explained again only when the system says a rationale should be
                    // shown; when it returns false nothing happens.
                    if (shouldShowRequestPermissionRationale(permissions[i])) {

                        when (permissions[i]) {
                            Manifest.permission.READ_PHONE_STATE -> {
                                promptForPermission(Manifest.permission.READ_PHONE_STATE,
                                    R.string.request_for_phone_state, requestCode)
                            }
                        }
                    }
                } else {
                    // A grant refills the phone field with a fresh device query, since the default
                    // argument is true.
                    updateUsernameWithPhone()
                }
            }
        }
    }

    /**
     * Puts the screen into its busy state: register button disabled, old result cleared, progress
     * bar shown; onRegisterFinished reverses each step.
     */
    fun startRegister() {
        val btnRegister: Button = this.findViewById(R.id.buttonRegister)
        val textViewResult:TextView = this.findViewById(R.id.textViewResult)
        val progressBar:ProgressBar = this.findViewById(R.id.progressBar)

        btnRegister.isEnabled = false
        textViewResult.text = ""

        progressBar.visibility = ProgressBar.VISIBLE
    }

    /**
     * Ends the busy state and picks the result text in order: a non-null user means success;
     * otherwise codes 202, 203 and 214 select the username, email and phone already-exist
     * messages; otherwise the given message, or register_failed plus the code. For example, a null
     * user with code 214 shows the phone message even when a message is passed.
     */
    fun onRegisterFinished(user: LCUser?, message: String?, code: Int) {
        val btnRegister: Button = this.findViewById(R.id.buttonRegister)
        val textViewResult:TextView = this.findViewById(R.id.textViewResult)
        val progressBar:ProgressBar = this.findViewById(R.id.progressBar)

        progressBar.visibility = ProgressBar.GONE
        btnRegister.isEnabled = true

        val result = if (user != null) {
            this.resources.getString(R.string.register_success)
        } else if (code == 202) {
            this.resources.getString(R.string.register_error_username_already_exist)
        } else if (code == 203) {
            this.resources.getString(R.string.register_error_email_already_exist)
        } else if (code == 214) {
            this.resources.getString(R.string.register_error_phone_already_exist)
        } else {
            if (message != null)
                message
            else
                String.format("%s: %d", this.resources.getString(R.string.register_failed), code)
        }
        textViewResult.text = result
    }
}
