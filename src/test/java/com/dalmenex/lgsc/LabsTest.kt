/*
 * Runs the lab screens of MainActivity and the activities they start against LeanCloudServer and
 * RemoteLabServer, then reads their tables and node map back to check what the app wrote.
 * servers() resets both before every test, points the app's remote_lab_server preference at
 * RemoteLabServer, and adds the user that every test logs in as; close() destroys the activity and
 * logs out. UI flows begin with monitor(), which logs in, resumes MainActivity and opens the lab
 * monitor; setup() reuses that controller. Because gRPC replies arrive on other threads, checks go
 * through waitFor(), which idles the main looper, lays out a list and retries until its condition
 * holds or 15 s have passed.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import cn.leancloud.LCUser
import com.dalmenex.lgsc.stubs.LeanCloudServer
import com.dalmenex.lgsc.stubs.RemoteLabServer
import io.grpc.InsecureServerCredentials
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.StreamObserver
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Lab monitor, lab setup, members and nodes, from MainActivity, logged in, against the LeanCloud and remote-lab
 * stand-ins (stubs/). */
@RunWith(RobolectricTestRunner::class)
class LabsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by tests that start MainActivity; close() uses safe calls, so tests that never
     * start it skip the teardown.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Set in servers() before every test and used to check which user the server rows point at.
     */
    private lateinit var aliceId: String

    @Before
    fun servers() {
        LeanCloudServer.reset()
        RemoteLabServer.reset()
        // commit() writes synchronously, so the server address is stored before any activity reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("remote_lab_server", RemoteLabServer.address).commit()
        // Creates the user with the credentials that monitor() logs in with.
        aliceId = LeanCloudServer.put("_User", mapOf("username" to "alice", "password" to "secret1"))
    }

    @After
    fun close() {
        // Pauses, stops and destroys the activity in lifecycle order.
        controller?.pause()?.stop()?.destroy()
        // Clears the current LeanCloud user so the next test starts logged out.
        LCUser.logOut()
    }

    /**
     * A LeanCloud pointer value, the form in which UserLabMap and Node rows refer to other rows.
     */
    private fun ptr(cls: String, id: String) = mapOf("__type" to "Pointer", "className" to cls, "objectId" to id)

    /** A lab on the server with alice as its admin (role 0) or a tester (1). */
    private fun lab(name: String, role: Int = 0): String {
        // The lab row alone does not make the user a member; the UserLabMap row that follows gives
        // the link and the role.
        val id = LeanCloudServer.put("Laboratory", mapOf("name" to name))
        LeanCloudServer.put("UserLabMap", mapOf("user" to ptr("_User", aliceId), "lab" to ptr("Laboratory", id), "role" to role))
        return id
    }

    /** The start, alice logged in, Home → My lab → Lab monitor. */
    private fun monitor(): MyLabMonitorFragment {
        // The controller is stored for close() and for setup() to reuse.
        val c = AppUi.start().also { controller = it }
        // subscribe() starts the login, and idle() runs the main looper so the result is delivered
        // before the check.
        LCUser.logIn("alice", "secret1").subscribe()
        AppUi.idle()
        assertEquals("alice", LCUser.getCurrentUser().username)
        // Pausing and resuming after the login runs the activity's resume path again with a user
        // present.
        c.pause().resume()
        AppUi.idle()
        AppUi.tapKey(c.get().window.decorView, "mylab_monitor")
        assertEquals(R.id.myLabMonitorFragment, AppUi.nav(c.get()).currentDestination!!.id)
        // The monitor is the first fragment in the nav host's child fragment manager.
        return c.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as MyLabMonitorFragment
    }

    /** Monitor → menu → lab setup of the chosen lab. */
    private fun setup(): MyLabSetupActivity {
        // Reuses the running activity if there is one; otherwise it starts the app through
        // monitor().
        val main = controller?.get() ?: monitor().requireActivity()
        shadowOf(main).clickMenuItem(R.id.menu_mylab_setup)
        return next(main, MyLabSetupActivity::class.java)
    }

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Builds the expected activity from the intent the previous screen started, runs it
        // through setup() and idles so its first loads are delivered.
        return Robolectric.buildActivity(cls, intent).setup().get().also { AppUi.idle() }
    }

    private fun returnResult(child: Activity, parent: Activity) {
        // Hands the child's result code and intent to the parent as the answer to the intent that
        // started the child.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppUi.idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun confirm(text: String? = null) {
        val d = dialog()
        // When text is given, it is typed into the dialog's tv_name field before the positive
        // button is pressed.
        text?.let { d.findViewById<EditText>(R.id.tv_name)!!.setText(it) }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppUi.idle()
    }
    private fun click(root: View, id: Int) { root.findViewById<View>(id).performClick(); AppUi.idle() }
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
    /**
     * Gives null while the position has no holder yet, so waitFor() checks simply retry.
     */
    private fun row(list: RecyclerView, position: Int, id: Int) =
        list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()
    private fun string(id: Int) = context.getString(id)

    /** Runs the main looper and lays out the list until check holds (gRPC answers on its own threads). */
    private fun waitFor(list: RecyclerView?, check: () -> Boolean) {
        // Deadline of 15 s from now, after which the loop fails the test.
        val end = System.currentTimeMillis() + 15000
        while (true) {
            AppUi.idle()
            // Lays the list out at an exact width with height capped at 4000, so its items get
            // holders that row() can read.
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list?.layout(0, 0, list.measuredWidth, list.measuredHeight)
            if (check()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Sleeps briefly so gRPC threads can deliver their replies before the next pass.
            Thread.sleep(20)
        }
    }

    /**
     * Builds a node report for a running sine test with the given status ordinal. Tests pass a
     * larger timestamp for each newer report (100, then 101).
     */
    private fun sine(status: LGMeasure.MeasureStatus, timestamp: Long) = RemoteLab.NodeProperties.newBuilder()
        .setTestType(0).setRunningStatus(status.ordinal).setCurFreq(50f).setTarValue(1f).setCtrlValue(0.98f).setCtrlUnit("g")
        .setDeviceName("Vibrator A").setOnline(true).setControlable(1).setTimestamp(timestamp).build()

    @Test
    fun monitorShowsLiveStatusAndStopsASineTest() {
        val labId = lab("Shaker hall")
        // The Node row's connectId and password match the node registered with RemoteLabServer
        // next, so the app can reach it.
        LeanCloudServer.put("Node", mapOf("name" to "Shaker 1", "lab" to ptr("Laboratory", labId), "password" to "PW", "connectId" to "c1"))
        RemoteLabServer.nodes["c1"] = RemoteLabServer.Node("PW")
        // setLatest() answers Success only for a known id with the matching password.
        assertEquals(RemoteLab.ErrorCode.Success, RemoteLabServer.setLatest("c1", "PW", sine(LGMeasure.MeasureStatus.Testing, 100)))

        val fragment = monitor()
        assertEquals("Shaker hall", text(fragment.requireView(), R.id.tvLabName))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.listNodes)
        // The status row appears only after the gRPC reply has arrived, so the test waits for its
        // text.
        waitFor(list) { row(list, 0, R.id.tvMStatus) == string(R.string.mylab_test_status_testing) }
        // The title joins the node name and the device name from the report.
        assertEquals("Shaker 1 - Vibrator A", row(list, 0, R.id.tvMTitle))
        assertEquals(string(R.string.mylab_test_type_sine), row(list, 0, R.id.tvMeaType))
        assertEquals(string(R.string.mylab_node_online), row(list, 0, R.id.tvOnline))

        val stop = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.expStop)
        assertTrue(stop.isShown && stop.isEnabled)
        stop.performClick()
        // The stop button is disabled as soon as the command is sent.
        assertFalse(stop.isEnabled)
        // It is enabled again once the command's reply comes back.
        waitFor(list) { stop.isEnabled }
        // The server got exactly one command, written as node id, command and sender.
        assertEquals(listOf("c1 stop androidclient"), RemoteLabServer.commands.map { "${it.nodeId} ${it.command} ${it.sender}" })

        // The machine reports the test stopped; the next periodic refresh shows it.
        RemoteLabServer.setLatest("c1", "PW", sine(LGMeasure.MeasureStatus.Ready, 101))
        // Advances the main looper clock by the fragment's refresh period, which triggers the next
        // poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(fragment.period))
        waitFor(list) { row(list, 0, R.id.tvMStatus) == string(R.string.mylab_test_status_ready) }
        // With the test reported Ready, the stop button stays disabled.
        assertFalse(stop.isEnabled)
    }

    @Test
    fun createRenameAndDeleteALab() {
        // A lab that is not linked to the user: the monitor still shows no lab, and its name is
        // used later to make a rename fail.
        LeanCloudServer.put("Laboratory", mapOf("name" to "Taken"))
        val fragment = monitor()
        val root = fragment.requireView()
        assertEquals(string(R.string.mylab_no_lab), text(root, R.id.tvLabPrompt))
        click(root, R.id.btnNewLab)
        confirm("Lab A")
        assertEquals("Lab A", text(root, R.id.tvLabName))
        // Checks the server side: one lab row with the new name, and a single UserLabMap row
        // linking the user with role 0.
        val labId = LeanCloudServer.rows("Laboratory").single { it.getString("name") == "Lab A" }.getString("objectId")
        val map = LeanCloudServer.rows("UserLabMap").single()
        assertEquals(listOf(aliceId, labId, 0), listOf(map.getJSONObject("user").getString("objectId"), map.getJSONObject("lab").getString("objectId"), map.getIntValue("role")))
        // A node is added so the test can check that deleting the lab also removes it from both
        // servers.
        val nodeId = LeanCloudServer.put("Node", mapOf("name" to "N1", "lab" to ptr("Laboratory", labId), "password" to "PW"))
        RemoteLabServer.nodes[nodeId] = RemoteLabServer.Node("PW")

        val setup = setup()
        val view = setup.window.decorView
        assertEquals("Lab A", text(view, R.id.tvSetupLabName))
        click(view, R.id.btnRenameLab)
        confirm("Taken")
        // A rename to a name already in use fails with a toast, and the stored names below show it
        // changed nothing.
        assertEquals(string(R.string.mylab_rename_failed), ShadowToast.getTextOfLatestToast())
        click(view, R.id.btnRenameLab)
        confirm("Lab B")
        assertEquals("Lab B", text(view, R.id.tvSetupLabName))
        assertEquals(listOf("Taken", "Lab B"), LeanCloudServer.rows("Laboratory").map { it.getString("name") })

        click(view, R.id.btnDeleteLab)
        // With no text given, confirm() only presses the positive button.
        confirm()
        // Deleting finishes asynchronously; the setup activity finishing marks that the delete is
        // done.
        waitFor(null) { setup.isFinishing }
        assertEquals(listOf("Taken"), LeanCloudServer.rows("Laboratory").map { it.getString("name") })
        assertTrue(LeanCloudServer.rows("UserLabMap").isEmpty() && LeanCloudServer.rows("Node").isEmpty())
        assertTrue(RemoteLabServer.nodes.isEmpty())
        // Pause and resume make the monitor reload, and it shows the no-lab prompt again.
        controller!!.pause().resume()
        AppUi.idle()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tvLabPrompt).visibility)
    }

    @Test
    fun findAddAndRemoveAMember() {
        lab("Lab A")
        // The second user's UserPub row carries the nickname and phone that the search matches on.
        val bobId = LeanCloudServer.put("_User", mapOf("username" to "bob", "password" to "pw", "mobilePhoneNumber" to "13900000002"))
        LeanCloudServer.put("UserPub", mapOf("user" to ptr("_User", bobId), "nickname" to "Bobby", "phone" to "13900000002"))
        val setup = setup()
        val grid = setup.findViewById<RecyclerView>(R.id.listMembers)
        fun names() = (0 until grid.adapter!!.itemCount).map { row(grid, it, R.id.tvName) }
        // The grid lists the members plus a trailing entry with an empty name, which opens the
        // member search; the tester test shows this entry missing.
        waitFor(grid) { names() == listOf("alice", "") }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val find = next(setup, MylabFindMemberActivity::class.java)
        // The search screen receives the ids of the existing members.
        assertEquals(listOf(aliceId), find.intent.getStringArrayListExtra("members"))
        val results = find.findViewById<RecyclerView>(R.id.search_result)
        // Types the text and presses search; waitFor() with a check that always holds runs a
        // single idle and layout pass.
        fun search(text: String) {
            find.findViewById<EditText>(R.id.editTextSearch).setText(text)
            click(find.window.decorView, R.id.btnSearch)
            waitFor(results) { true }
        }
        search("")
        assertEquals(string(R.string.mylab_search_no_input), ShadowToast.getTextOfLatestToast())
        search("nobody")
        // When nothing matches, the first result row shows the none-found text.
        assertEquals(string(R.string.mylab_find_none), row(results, 0, R.id.tvNameSearch))
        search("13900000002")
        assertEquals("Bobby", row(results, 0, R.id.tvNameSearch))
        search("Bobby")
        // A match by phone or by nickname finds the same user, and the row offers the add
        // operation.
        assertEquals(listOf("Bobby", string(R.string.mylab_mem_add)), listOf(row(results, 0, R.id.tvNameSearch), row(results, 0, R.id.tvMemOper)))

        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val add = next(find, MylabMemInfoActivity::class.java)
        assertEquals("bob", text(add.window.decorView, R.id.tvUserName))
        click(add.window.decorView, R.id.btnAddUser)
        assertEquals(string(R.string.mylab_user_add_mem_success), ShadowToast.getTextOfLatestToast())
        val added = LeanCloudServer.rows("UserLabMap").single { it.getJSONObject("user").getString("objectId") == bobId }
        // A member added this way gets role 1.
        assertEquals(1, added.getIntValue("role"))
        returnResult(add, find)
        // After the result comes back, the search row changes to already-a-member.
        waitFor(results) { row(results, 0, R.id.tvMemOper) == string(R.string.mylab_mem_alread) }
        returnResult(find, setup)
        // Compared as a set, so the order of the refreshed grid is not checked.
        waitFor(grid) { names().toSet() == setOf("alice", "Bobby", "") }

        // Opens the info screen for the grid entry with the given name.
        fun member(name: String): MylabMemInfoActivity {
            grid.findViewHolderForAdapterPosition(names().indexOf(name))!!.itemView.performClick()
            return next(setup, MylabMemInfoActivity::class.java)
        }
        click(member("alice").window.decorView, R.id.btnAddUser)
        // The admin's own entry refuses removal with a toast.
        assertEquals(string(R.string.mylab_user_remove_admin_cant), ShadowToast.getTextOfLatestToast())
        val remove = member("Bobby")
        // For an ordinary member, the same button reads as a remove button.
        assertEquals(string(R.string.mylab_user_remove_mem), text(remove.window.decorView, R.id.btnAddUser))
        click(remove.window.decorView, R.id.btnAddUser)
        assertEquals(string(R.string.mylab_user_remove_mem_success), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(aliceId), LeanCloudServer.rows("UserLabMap").map { it.getJSONObject("user").getString("objectId") })
        returnResult(remove, setup)
        waitFor(grid) { names() == listOf("alice", "") }
    }

    @Test
    fun aTesterGetsNoAddMemberEntryNorRenameOrDelete() {
        lab("Lab A", role = 1)
        val setup = setup()
        val grid = setup.findViewById<RecyclerView>(R.id.listMembers)
        waitFor(grid) { row(grid, 0, R.id.tvName) == "alice" }
        // One item only: a tester gets no add-member entry.
        assertEquals(1, grid.adapter!!.itemCount)
        assertFalse(setup.findViewById<View>(R.id.btnRenameLab).isShown || setup.findViewById<View>(R.id.btnDeleteLab).isShown)
    }

    @Test
    fun addShareAndDeleteANode() {
        lab("Lab A")
        val setup = setup()
        val nodes = setup.findViewById<RecyclerView>(R.id.listLabNodes)
        // The lab has no nodes, but the list still has a position 0, and tapping it opens the node
        // fragment.
        waitFor(nodes) { nodes.findViewHolderForAdapterPosition(0) != null }
        nodes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppUi.idle()
        val nav = Navigation.findNavController(setup, R.id.nav_host_fragment_content_my_lab_setup_activity_simple)
        assertEquals(R.id.myLabNodeFragment, nav.currentDestination!!.id)
        val view = setup.window.decorView
        view.findViewById<EditText>(R.id.editNodeName).setText("Shaker 1")
        click(view, R.id.btnSaveNode)
        // Saving is asynchronous; its toast marks that it has completed.
        waitFor(null) { ShadowToast.getTextOfLatestToast() == string(R.string.mylab_node_saved) }

        val node = LeanCloudServer.rows("Node").single()
        val id = node.getString("objectId")
        val password = node.getString("password")
        // The node's connectId equals its objectId.
        assertEquals(listOf("Shaker 1", id), listOf(node.getString("name"), node.getString("connectId")))
        // The app makes the password itself, 21 capital letters, and registers the same one with
        // RemoteLabServer.
        assertTrue(password.matches(Regex("[A-Z]{21}")))
        assertEquals(password, RemoteLabServer.nodes[id]!!.password)
        assertEquals(listOf(id, password), listOf(text(view, R.id.editClientId), text(view, R.id.editClientPassword)))

        click(view, R.id.btnShareNode)
        // Sharing starts a chooser, which carries the send intent as its EXTRA_INTENT.
        val shared = shadowOf(setup).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Name: Shaker 1\nDevice Id: $id\nPassword: $password", shared.getStringExtra(Intent.EXTRA_TEXT))

        click(view, R.id.btnDeleteNode)
        confirm()
        // Deleting the node returns the navigation to the setup fragment.
        waitFor(nodes) { nav.currentDestination!!.id == R.id.myLabSetupFragment }
        assertTrue(LeanCloudServer.rows("Node").isEmpty() && RemoteLabServer.nodes.isEmpty())
    }

    /** The member search answers once, with the user it found (not also with "none found"). */
    @Test
    fun memberSearchAnswersOnceWithTheUserFound() {
        // Started so the test can close it in close(); the search itself is called directly.
        controller = AppUi.start()
        // A public profile with a nickname and no phone number.
        LeanCloudServer.put("UserPub", mapOf("user" to ptr("_User", aliceId), "nickname" to "Al"))
        val answers = ArrayList<String?>()
        LGUser.search("Al", object : LGUser.LGUserQueryListener {
            override fun onQueryFinish(user: LGUser?) { answers.add(user?.userId) }
        })
        AppUi.idle()
        // Exactly one callback with the user's id, and no second callback with null.
        assertEquals(listOf(aliceId), answers)
    }

    /** A failed GetNodeLatestValue (after IsNodeDataUpdated said yes) is a failed fetch. */
    @Test
    fun failedLatestValueQueryIsReportedAsFailure() {
        // Port 0 picks a free port. Only isNodeDataUpdated is overridden, and it answers updated =
        // true; every other call, including GetNodeLatestValue, falls to the ImplBase default,
        // which fails with UNIMPLEMENTED.
        val server = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create()).addService(object : RLServiceGrpc.RLServiceImplBase() {
            override fun isNodeDataUpdated(request: RemoteLab.IsUpdateRequest, reply: StreamObserver<RemoteLab.IsUpdateResponse>) {
                reply.onNext(RemoteLab.IsUpdateResponse.newBuilder().setUpdated(true).build())
                reply.onCompleted()
            }
        }).build().start()
        // Points the remote-lab provider at this server through its static target.
        LGMeasureProviderZPRemoteLab.target = "127.0.0.1:" + server.port
        var result: Boolean? = null
        LGMeasure(LGNode()).fetchLatestData(object : LGQueryLisener {
            override fun onQueryFinish(success: Boolean) { result = success }
        })
        // Waits, with no list to lay out, until the callback has run.
        waitFor(null) { result != null }
        // The server is shut down before the assertion, so a failing check does not leave it
        // running.
        server.shutdownNow()
        assertEquals(false, result)
    }
}
