/*
 * Drives the account flows end to end through Robolectric activities, and checks each one against
 * the rows the app leaves on LeanCloudServer. MainActivity's user menu opens UserActivity, which
 * starts the login, register, profile, password and feedback screens. The helpers chain together:
 * openAccount starts the app, next checks and builds the activity its predecessor started, logIn
 * types credentials, and returnResult feeds a finished child's result to its parent. Each test
 * starts with a reset server and ends with the SDK's static user logged out, so the tests do not
 * depend on their order.
 */
package com.dalmenex.lgsc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.leancloud.LCInstallation
import cn.leancloud.LCUser
import com.dalmenex.lgsc.stubs.LeanCloudServer
import com.dalmenex.lgsc.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Accounts (account screen, log in, register, profile, deletion request, password, log out, public profile) and
 * usage statistics and push installation, from MainActivity, against the LeanCloud stand-in (stubs/). */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Resetting before each test lets the single() and first() lookups on server rows see only
     * what this test wrote.
     */
    @Before fun cleanServer() = LeanCloudServer.reset()

    /** The SDK keeps its current user in a static: leave nobody logged in for the next test. */
    @After fun logOut() = LCUser.logOut()

    /**
     * Takes the intent the activity last started and fails unless it targets cls. It then builds
     * cls from that same intent, so extras pass through, and setup() runs it to resumed and
     * visible. Each call consumes one started intent, so calls must follow the order in which the
     * activities were started.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Hands a finished child's result back to the activity that started it for a result. */
    private fun returnResult(child: Activity, parent: Activity) {
        // Only a finishing child is expected to have set its final result; receiveResult then
        // calls the parent's onActivityResult with the child's own intent, result code and data.
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        // Idling runs whatever the parent posted to the main looper while handling the result, so
        // the caller's assertions see the refreshed screen.
        AppUi.idle()
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    /**
     * Idling after each click lets SDK callbacks queued on the main looper run, so screens and
     * toasts reflect the server's reply before the next assertion.
     */
    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); AppUi.idle() }
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Start → menu → account screen; logged out, it has opened the login screen. */
    private fun openAccount(): UserActivity {
        val main = AppUi.start().get()
        shadowOf(main).clickMenuItem(R.id.menu_user)
        // While logged out, UserActivity has already started LoginActivity on its own; that intent
        // stays queued for the next() inside logIn.
        return next(main, UserActivity::class.java)
    }

    private fun logIn(account: UserActivity, username: String, password: String): LoginActivity {
        // The login screen is returned even when the server refuses, so a caller can retry on it
        // or pass it to returnResult.
        val login = next(account, LoginActivity::class.java)
        type(login, R.id.editUsername, username); type(login, R.id.editPassword, password)
        click(login, R.id.buttonLogin)
        return login
    }

    /** A user on the server, logged in through the screens; returns the account screen. */
    private fun loggedIn(username: String = "alice", password: String = "secret1"): UserActivity {
        // The known phone number on this _User row is what later tests expect to see copied into
        // the UserPub row.
        LeanCloudServer.put("_User", mapOf("username" to username, "password" to password, "mobilePhoneNumber" to "13800000001"))
        val account = openAccount()
        // Delivering the login result makes the account screen show the current user's name, which
        // the next line checks.
        returnResult(logIn(account, username, password), account)
        assertEquals(username, text(account, R.id.userTitle))
        return account
    }

    /**
     * The public-profile row created at login or registration; first() throws if no such row
     * exists yet.
     */
    private fun userPub() = LeanCloudServer.rows("UserPub").first()

    @Test
    fun accountScreenShowsUserAndLeadsToItsScreens() {
        val loggedOut = openAccount()
        assertEquals(context.getString(R.string.login_register), text(loggedOut, R.id.userTitle))
        // Discards the LoginActivity intent the logged-out screen started, so it cannot answer the
        // next() inside loggedIn below.
        shadowOf(loggedOut).nextStartedActivity
        // While logged out, a profile tap only shows the log-in-first toast.
        click(loggedOut, R.id.itemUserProfile)
        assertEquals(context.getString(R.string.login_before_operation), toast())

        val account = loggedIn()
        // UserPub points at the user through a pointer object under user whose objectId is the
        // _User row's.
        val id = LeanCloudServer.rows("_User").single().getString("objectId")
        assertEquals(id, userPub().getJSONObject("user").getString("objectId"))
        // The nickname comes from the public row found by its pointer to the user.
        LeanCloudServer.put("UserPub", mapOf("user" to userPub()["user"], "nickname" to "Al"))
        // A new UserActivity is built so the nickname is loaded after the row holding "Al" was
        // added.
        Robolectric.buildActivity(UserActivity::class.java).setup().get().let { assertEquals("Al", text(it, R.id.tvUserNickname)) }

        click(account, R.id.itemEditPass)
        // The password and profile items are checked only by the intents they start; those screens
        // are not built here.
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        click(account, R.id.itemUserProfile)
        assertEquals(UserProfileActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        click(account, R.id.itemFeedback)
        // The feedback screen is built and driven; sending writes one Feedback row with the typed
        // content and finishes the screen.
        val feedback = next(account, FeedbackActivity::class.java)
        type(feedback, R.id.editFeedback, "Add a fatigue calculator")
        click(feedback, R.id.buttonSendFeedback)
        assertTrue(feedback.isFinishing)
        assertEquals("Add a fatigue calculator", LeanCloudServer.rows("Feedback").single().getString("content"))
    }

    @Test
    fun logInByPasswordShowsTheCodesMessageWhenRefused() {
        LeanCloudServer.put("_User", mapOf("username" to "alice", "password" to "secret1"))
        val account = openAccount()
        // A wrong password leaves LoginActivity open and shows the password error mapped from the
        // server's refusal code.
        val wrong = logIn(account, "alice", "secret2")
        assertEquals(context.getString(R.string.login_error_password), toast())
        assertFalse(wrong.isFinishing)
        // The same screen is reused with only the username changed; an unknown user maps to a
        // different message.
        type(wrong, R.id.editUsername, "bob"); click(wrong, R.id.buttonLogin)
        assertEquals(context.getString(R.string.login_error_no_user), toast())
        type(wrong, R.id.editUsername, "alice"); type(wrong, R.id.editPassword, "secret1"); click(wrong, R.id.buttonLogin)
        // On success the screen finishes with RESULT_OK; once returnResult delivers it, the
        // account screen shows the user and enables logout.
        assertEquals(Activity.RESULT_OK, shadowOf(wrong).resultCode)
        returnResult(wrong, account)
        assertEquals("alice", LCUser.getCurrentUser().username)
        assertEquals("alice", text(account, R.id.userTitle))
        assertTrue(account.findViewById<Button>(R.id.buttonLogout).isEnabled)
    }

    @Test
    fun registerByPhoneWithTheIssuedCodeThenLogInWithItsPassword() {
        val account = openAccount()
        val login = next(account, LoginActivity::class.java)
        click(login, R.id.buttonToRegister)
        val register = next(login, RegisterActivity::class.java)
        // textView14 opens the agreement screen with extra agreement set to 1; the -1 default
        // would show that the extra is missing.
        click(register, R.id.textView14)
        val agreement = shadowOf(register).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, agreement.component!!.className)
        assertEquals(1, agreement.getIntExtra("agreement", -1))

        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("+8613912345678")
        click(register, R.id.btnMyNumber)
        assertEquals("13912345678", text(register, R.id.editTextPhone))
        type(register, R.id.editTextPhone, "139")
        click(register, R.id.btnMyNumber) // a second tap refills the number
        assertEquals("13912345678", text(register, R.id.editTextPhone))
        // Sending makes LeanCloudServer issue a code for this number, read back further down with
        // smsCode.
        click(register, R.id.btnSendVerify)
        assertEquals(context.getString(R.string.register_send_verifycode_success), text(register, R.id.textViewResult))
        // A code other than the issued one is refused, and the server's message is shown as it is
        // in textViewResult.
        type(register, R.id.editTextVerifyCode, "000000")
        click(register, R.id.buttonRegister)
        assertEquals("Invalid SMS code.", text(register, R.id.textViewResult))
        type(register, R.id.editTextVerifyCode, LeanCloudServer.smsCode("13912345678")!!)
        type(register, R.id.editTextTextPassword2, "phone123")
        click(register, R.id.buttonRegister)
        // RegisterActivity finishes into LoginActivity, which finishes into the account screen, so
        // results are delivered from the innermost screen outward.
        returnResult(register, login)
        returnResult(login, account)
        assertEquals("13912345678", text(account, R.id.userTitle))
        // Registration also creates the UserPub row, and that row carries the phone number.
        assertEquals("13912345678", userPub().getString("phone"))

        click(account, R.id.buttonLogout)
        // Once logged out, tapping the title starts LoginActivity again for logIn's next().
        click(account, R.id.userTitle)
        // The phone number works as the username, together with the password chosen at
        // registration.
        returnResult(logIn(account, "13912345678", "phone123"), account)
        assertEquals("13912345678", LCUser.getCurrentUser().username)
    }

    @Test
    fun profileEditsAreSavedToThePublicRow() {
        val account = loggedIn()
        click(account, R.id.itemUserProfile)
        val profile = next(account, UserProfileActivity::class.java)
        assertEquals("alice", text(profile, R.id.tvUsername))
        // The phone field is prefilled from the _User row's mobilePhoneNumber.
        assertEquals("13800000001", text(profile, R.id.editPhone))
        type(profile, R.id.editNickname, "Al"); type(profile, R.id.editCompany, "Shaker Works"); type(profile, R.id.editAddress, "1 Test Road")
        // Save writes nickname, company and address to the UserPub row; the next lines read them
        // back in that order.
        click(profile, R.id.buttonSave)
        assertEquals(context.getString(R.string.update_success), toast())
        assertEquals(listOf("Al", "Shaker Works", "1 Test Road"), listOf("nickname", "company", "address").map { userPub().getString(it) })
        Robolectric.buildActivity(UserActivity::class.java).setup().get().let { assertEquals("Al", text(it, R.id.tvUserNickname)) }
    }

    @Test
    fun deletionRequestIsSentAndLogsOut() {
        val account = loggedIn()
        click(account, R.id.itemUserProfile)
        val profile = next(account, UserProfileActivity::class.java)
        // Delete asks for confirmation in an AlertDialog; only its positive button sends the
        // request.
        click(profile, R.id.buttonDeleteUser)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppUi.idle()
        assertEquals(context.getString(R.string.user_delete_send_success), toast())
        // DeleteRequest stores a pointer to the user under User, checked by its className and
        // objectId.
        val user = LeanCloudServer.rows("DeleteRequest").single().getJSONObject("User")
        assertEquals(listOf("_User", LeanCloudServer.rows("_User").single().getString("objectId")), listOf(user.getString("className"), user.getString("objectId")))
        // After sending, the user is logged out and the profile screen finishes.
        assertNull(LCUser.getCurrentUser())
        assertTrue(profile.isFinishing)
    }

    @Test
    fun passwordChangeRefusesShortOnesAndSavesTheNewOne() {
        val account = loggedIn()
        click(account, R.id.itemEditPass)
        val change = next(account, ChangePasswordActivity::class.java)
        // Five characters are refused for length; both fields match here, so only the length rule
        // can apply.
        type(change, R.id.editPasswordNew, "abc12"); type(change, R.id.editPasswordConfirm, "abc12")
        click(change, R.id.btnChange)
        assertEquals(context.getString(R.string.register_error_password_length_short), toast())
        // Six characters whose confirmation differs get the not-same message instead.
        type(change, R.id.editPasswordNew, "abc123"); type(change, R.id.editPasswordConfirm, "abc124")
        click(change, R.id.btnChange)
        assertEquals(context.getString(R.string.register_error_password_not_same), toast())
        type(change, R.id.editPasswordConfirm, "abc123")
        click(change, R.id.btnChange)
        assertEquals(context.getString(R.string.save_password_success), toast())
        // LeanCloudServer keeps the password as given, so the new value can be compared directly.
        assertEquals("abc123", LeanCloudServer.rows("_User").single().getString("password"))
    }

    @Test
    fun passwordChangeTheServerRefusesIsReported() {
        val account = loggedIn()
        click(account, R.id.itemEditPass)
        val change = next(account, ChangePasswordActivity::class.java)
        LeanCloudServer.reset() // the account is gone on the server: its session is refused
        type(change, R.id.editPasswordNew, "abc123"); type(change, R.id.editPasswordConfirm, "abc123")
        click(change, R.id.btnChange)
        // The server's refusal is reported with the invalid-password message.
        assertEquals(context.getString(R.string.register_invalid_password), toast())
    }

    @Test
    fun logOutLeavesTheAccountScreenLoggedOut() {
        val account = loggedIn()
        click(account, R.id.buttonLogout)
        // Logging out shows a toast, clears the SDK user, resets the title to the prompt and
        // disables the logout button.
        assertEquals(context.getString(R.string.user_logout), toast())
        assertNull(LCUser.getCurrentUser())
        assertEquals(context.getString(R.string.login_register), text(account, R.id.userTitle))
        assertFalse(account.findViewById<Button>(R.id.buttonLogout).isEnabled)
    }

    @Test
    fun logInCreatesThePublicRowAndCopiesAChangedPhone() {
        val account = loggedIn()
        assertEquals("13800000001", userPub().getString("phone"))
        click(account, R.id.buttonLogout)
        // A put that names the existing objectId changes that user's phone on the server while
        // nobody is logged in.
        LeanCloudServer.put("_User", mapOf("objectId" to LeanCloudServer.rows("_User").single()["objectId"], "mobilePhoneNumber" to "13800000002"))
        click(account, R.id.userTitle)
        returnResult(logIn(account, "alice", "secret1"), account)
        // Logging in again copies the new phone into the same UserPub row; single() would fail if
        // a second row had been added.
        assertEquals("13800000002", LeanCloudServer.rows("UserPub").single().getString("phone"))
    }

    @Test
    fun eachLaunchUpdatesTheUsageRowAndSavesAnInstallation() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number("+8613900000000")
        AppUi.start()
        AppUi.start().recreate() // a rotation is no launch: no count, upload or installation again
        AppUi.idle()
        val usage = LeanCloudServer.rows("Usage").single()
        // Two launches leave one Usage row whose app_counter is 2, because the recreate added
        // nothing.
        assertEquals(2, usage.getIntValue("app_counter"))
        assertEquals("13900000000", usage.getString("phone"))
        assertEquals("1.0.0", usage.getString("version"))
        // The installation saved on the server carries the same id as the SDK's current
        // installation.
        val installationId = LCInstallation.getCurrentInstallation().installationId
        assertEquals(installationId, LeanCloudServer.rows("_Installation").single().getString("installationId"))
    }
}
