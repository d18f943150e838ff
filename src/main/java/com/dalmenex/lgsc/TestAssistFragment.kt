/*
 * Shows the clients reported by a TestAssistTask in a RecyclerView and polls them on a timer while
 * the fragment is resumed. Task callbacks do not touch views directly: each posts a Message code
 * to taskHandler, which updates the list, title, progress bar and error text, shows toasts and
 * speaks through TextToSpeech. The polling Timer runs on its own thread and is created lazily on
 * the first client-count change. onResume reads the server URL, period and speech setting from
 * default shared preferences and starts the task. onPause tears down TTS, the timer and the task
 * in that order, and the URL dialog restarts the task with a new address.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.JvmStatic

import labH.Labh

/**
 * A simple [Fragment] subclass.
 * Use the [TestAssistFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TestAssistFragment : Fragment() {

    /**
     * Single task owned by the fragment; the adapter, the timer and the listener all read its
     * clientList and flags.
     */
    var testAssistTask : TestAssistTask =  TestAssistTask()
    /**
     * Gets its rows through the TestClientProvider set in onCreateView, so it always reads the
     * task's live clientList.
     */
    var listAdapter : TestAssistStatusRecyclerAdapter = TestAssistStatusRecyclerAdapter()
    var listView : RecyclerView ?=null
    var tvTitle : TextView? =null
    var progressBar :ProgressBar? = null
    var errorBar :TextView? = null
    var url : String = ""
    var tvQueryError : TextView ?= null
    var tts : TextToSpeech?=null


    /**
     * Null means no polling is running; cancelled and nulled on pause and on URL change, so the
     * next client-count message starts a fresh timer.
     */
    var taskTimer : Timer ?= null
    /**
     * Message codes the listener posts and taskHandler dispatches on msg.what.
     */
    val TASK_CLIENT_COUNT_CHANGE : Int= 1
    val TASK_CLIENT_UPDATE : Int= 2
    val TASK_STATUS_UPDATE : Int= 3
    val TASK_PROGRESS_UPDATE : Int = 4
    val TASK_SPEAK : Int = 5
    val TASK_OPERATION_FINISH : Int = 6
    val TASK_STATUS_ERROR :Int = 7

    var speechEnabled : Boolean = false
    /**
     * Polling interval in milliseconds, read in onResume and never below 1000.
     */
    var queryPeriod : Long = 3000
    /**
     * Rebuilt on every client-count change; only clients with a watcher can produce spoken status
     * sentences.
     */
    var dictWatcher = HashMap<TestAssistClient, TestClientWatcher>()
    /**
     * No-arg Handler binds to the Looper of the thread that builds the fragment, which is how
     * callbacks reach the view thread.
     */
    var taskHandler= object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what == TASK_CLIENT_COUNT_CHANGE) {
                listAdapter.notifyDataSetChanged()
                updateTitle()
                // Guard keeps repeated count changes from stacking timers; the period is captured
                // here, so a later queryPeriod change applies only once the timer is recreated.
                if(taskTimer == null) {
                    taskTimer = Timer()
                    taskTimer?.schedule(object: TimerTask(){
                        override fun run() {
                            // Skips a tick while a previous query is still marked as running, so
                            // slow queries do not pile up.
                            if(!testAssistTask.querying) {
                                testAssistTask.queryEachMeasure()
                                testAssistTask.QueryAllListenedSignals()

                            }
                        }
                    },1000,queryPeriod)
                }
            } else if(msg.what == TASK_CLIENT_UPDATE) {
                // Local copy lets the nullable var be smart-cast.
                val listView = listView
                if(listView != null) {
                    // arg1 is an adapter position; rows not laid out are bound (and updated) later.
                    val v = listView.findViewHolderForAdapterPosition(msg.arg1)
                    if(v != null) {
                        (v as TestAssistStatusRecyclerAdapter.ViewHolder).update()
                    }
                }
            } else if(msg.what == TASK_STATUS_UPDATE) {

            } else if(msg.what == TASK_PROGRESS_UPDATE) {
                val progressBar = progressBar
                // Visibility follows the querying flag at handling time, not at the time the
                // message was posted.
                if(testAssistTask.querying){
                    progressBar?.visibility = View.VISIBLE}
                else {
                    progressBar?.visibility = View.GONE
                }
            } else if(msg.what == TASK_SPEAK) {
                val tts = tts
                if(tts != null) {
                    val text = msg.data.getString("tts")
                    // QUEUE_FLUSH drops any pending utterance, so the newest status replaces older
                    // ones.
                    tts.speak(text,TextToSpeech.QUEUE_FLUSH,null)
                }
            } else if(msg.what == TASK_OPERATION_FINISH) {
                // Only failed operations post this message, with text built in onOperationFinish.
                val text = msg.data.getString("msg")
                val t = Toast.makeText(context,text,Toast.LENGTH_SHORT)
                t.show();
                val tts = tts
                if(tts != null){
                    tts.speak(text,TextToSpeech.QUEUE_FLUSH,null)
                }
            } else if(msg.what == TASK_STATUS_ERROR) {
                // Stays visible until onResume or a URL change hides it again.
                tvQueryError?.setText(R.string.test_assist_service_error)
                tvQueryError?.visibility = View.VISIBLE

            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView =  inflater.inflate(R.layout.fragment_test_assist, container, false)
        tvTitle = rootView.findViewById(R.id.tvTitleTest)
        progressBar = rootView.findViewById(R.id.progressBarQuery)
        // errorBar and tvQueryError point to the same view id.
        errorBar = rootView.findViewById(R.id.tvQueryError)
        tvQueryError = rootView.findViewById(R.id.tvQueryError)
        rootView.findViewById<Button>(R.id.sel_btn)!!.setOnClickListener {
            var dlglayout = LayoutInflater.from(this.context).inflate(R.layout.test_assist_service_selection, null ,false)
            // Prefills a built-in default address when the task has no URL yet, otherwise the
            // current one.
            dlglayout.findViewById<TextView>(R.id.editTextSrvUrl)!!.setText(if(testAssistTask._url.length == 0) "192.168.1.21:5360" else testAssistTask._url)
            with(AlertDialog.Builder(this.context).setView(dlglayout)) {
                setTitle(R.string.test_assist_service_setting)
                setPositiveButton(R.string.confirm_ok) { dlg, which ->
                    val url = dlglayout.findViewById<TextView>(R.id.editTextSrvUrl).text.toString()
                    // Re-entering the same URL leaves the running task untouched.
                    if(url != testAssistTask._url) {
                        if(taskTimer!= null) {
                            taskTimer?.cancel()
                        }
                        // Nulling lets the restarted task's next client-count change create a new
                        // timer.
                        taskTimer = null
                        testAssistTask.Stop()
                        tvQueryError?.visibility = View.GONE
                        testAssistTask.Start(url)
                        // Saved under the key onResume reads, so the next resume reconnects to
                        // this server.
                        val sp = PreferenceManager.getDefaultSharedPreferences(this@TestAssistFragment.context)
                        val editor = sp.edit()
                        editor.putString("test_assist_server",url)
                        editor.apply()
                    }
            }
                // Cancel only dismisses the dialog.
                setNegativeButton(R.string.confirm_cancel) { dlg, which -> }
                show()
            }

        }

        listView = rootView.findViewById(R.id.main_list)!!
        listAdapter.testClientProvider = object: TestAssistStatusRecyclerAdapter.TestClientProvider {
            override fun getClient(position: Int): TestAssistClient {
               // Position must be within clientList and its entry non-null, or the !! throws.
               return this@TestAssistFragment.testAssistTask.clientList[position]!!
            }

            override val clientCount: Int get() {
               return this@TestAssistFragment.testAssistTask.clientList.size
            }

            override fun onDoOperation(client: TestAssistClient, operation: Labh.Operation) : Boolean {
                return this@TestAssistFragment.testAssistTask.DoOperation(client,operation)
            }

            override val testAssistTask: TestAssistTask? get() {
               return this@TestAssistFragment.testAssistTask
            }
        }

        val layout = LinearLayoutManager(context)
        layout.orientation = LinearLayoutManager.VERTICAL
        listView!!.layoutManager = layout
        listView!!.adapter = listAdapter
        rootView.findViewById<FloatingActionButton>(R.id.fabMeasure)!!.setOnClickListener {
            // The measure button only shows a notice toast.
            Toast.makeText(context,R.string.notify_coming_soon,Toast.LENGTH_SHORT).show();
        }
        // Every callback only posts a message, except the status and count callbacks, which also
        // use dictWatcher.
        testAssistTask.listener = object : TestAssistTask.Listener{
            override fun onStatusChanged() {
                val msg = Message()
                msg.what = TASK_STATUS_UPDATE
                taskHandler.sendMessage(msg)
            }

            override fun onClientStatusUpdated(position: Int) {
                // Updates arriving while disconnected are dropped entirely, including speech.
                if(testAssistTask.status != TestAssistTask.Status.Disconnected){
                    val msg =Message()
                    msg.what = TASK_CLIENT_UPDATE
                    msg.arg1 = position
                    taskHandler.sendMessage(msg)
                    // The redraw message is posted before this bounds check; only the watcher step
                    // needs a valid index.
                    if(position >= 0 && position <testAssistTask.clientList.size ) {
                        val client = testAssistTask.clientList[position]!!
                        if(dictWatcher.containsKey(client)) {
                            val watcher = dictWatcher[client]!!
                            // Watch runs even with speech off, keeping watcher state current; it
                            // returns an index that GetUpdateMessage turns into a sentence, and an
                            // empty sentence means nothing is spoken.
                            val idx = watcher.Watch(client)
                            if(speechEnabled) {
                                // requireContext throws if the fragment is no longer attached.
                                val sentence =  watcher.GetUpdateMessage(idx,requireContext())
                                if(sentence.length == 0) {
                                    return
                                }
                                val voiceMsg = Message()
                                voiceMsg.what = TASK_SPEAK
                                voiceMsg.data.putString("tts",sentence)
                                taskHandler.sendMessage(voiceMsg)
                            }
                        }
                    }
                }
            }

            override fun onClientCountUpdated() {
                // Previous watchers are discarded; clients for which the factory returns null get
                // no watcher.
                val factory = TestClientWatcherFactory()
                dictWatcher.clear()
                for (client in testAssistTask.clientList) {
                    val watcher = factory.Create(client!!)
                    if(watcher != null) {
                        dictWatcher.put(client,watcher)
                    }
                }
                // Besides refreshing the list, this message is what starts the polling timer.
                var msg = Message()
                msg.what = TASK_CLIENT_COUNT_CHANGE
                taskHandler.sendMessage(msg)
            }

            override fun onProgressUpdated() {
                val msg = Message()
                msg.what = TASK_PROGRESS_UPDATE
                taskHandler.sendMessage(msg)
            }

            override fun onQueryWithError() {
                val msg =Message()
                msg.what = TASK_STATUS_ERROR
                taskHandler.sendMessage(msg)
            }

            override fun onOperationBegin(client: TestAssistClient, operation: Labh.Operation) {

            }

            override fun onOperationFinish(
                client: TestAssistClient,
                operation: Labh.Operation,
                succeed: Boolean,
                err_msg: String?
            ) {
               // Successful operations give no feedback.
               if(!succeed) {
                   var msg_ = Message()
                   msg_.what = TASK_OPERATION_FINISH
                   var msg : String?

                   if(err_msg != null) {
                       // The failure text is the localized prefix followed directly by err_msg.
                       msg = "${requireContext().getString(R.string.test_assist_oper_failed_w)}$err_msg"

                   } else {
                       msg = "${requireContext().getString(R.string.test_assist_oper_failed)}"
                   }
                   msg_.data.putString("msg",msg)
                   taskHandler.sendMessage(msg_)
               }
            }
        }
        return rootView
    }

    /**
     * TTS is shut down and the timer cancelled before Stop, so no further ticks are scheduled
     * against the stopped task.
     */
    override fun onPause() {
        initTTS(false)
        taskTimer?.cancel()
        taskTimer = null
        testAssistTask.Stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // An unset preference yields an empty URL, which makes updateTitle show the server prompt.
        url = sp.getString("test_assist_server","")!!
        try {
            // The period is stored as a string: "500" becomes 1000 after the floor below, and an
            // unparsable value such as "abc" falls back to 3000.
            queryPeriod = sp.getString("test_assist_period","3000")!!.toLong()
        } catch (e: Exception) {
            queryPeriod = 3000
        }
        if(queryPeriod<1000)
            queryPeriod =1000
        speechEnabled = sp.getBoolean("test_assist_tts",false)
        testAssistTask._url = url
        tvQueryError?.visibility = View.GONE
        // The no-argument Start uses the _url assigned just above.
        testAssistTask.Start()
        updateTitle()
        initTTS(speechEnabled)
    }

    fun updateTitle() {
        val title = testAssistTask.title
        val url = testAssistTask.readableAddr
        val t = if(title.length==0) "----" else title
        val u = if(url.length == 0) "----" else url
        if(title.length ==0 && url.length==0) {
           tvTitle?.setText(requireContext().getString(R.string.test_assist_prompt_selsever))
        } else {
            tvTitle?.setText("$t@$u")
        }
    }

    /**
     * Enabling keeps an existing engine; the engine initialises asynchronously and reports through
     * onInit, while disabling shuts it down and clears the reference.
     */
    fun initTTS(enable : Boolean){

            if (enable) {
                if(tts==null) {
                    tts = TextToSpeech(this.context, object : TextToSpeech.OnInitListener{
                        override fun onInit(status: Int) {
                            if(status == TextToSpeech.SUCCESS) {
                                // tts may already be null if onPause ran before initialisation
                                // completed.
                                if(tts != null) {
                                    tts?.setPitch(1f)
                                }
                            } else {
                                val t = Toast.makeText(context,R.string.test_assist_tts_init_failed,Toast.LENGTH_SHORT)
                                t.show()
                            }
                        }
                    })
                }

            } else {
                tts?.shutdown()
                tts = null
            }


    }

    companion object {
        /**
         * Factory method that creates a new instance of this fragment
         * with an empty argument bundle.
         *
         * @param param1 Parameter 1 (not used).
         * @param param2 Parameter 2 (not used).
         * @return A new instance of fragment TestAssistFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TestAssistFragment().apply {
                // The bundle is left empty, and onCreate reads nothing from the arguments.
                arguments = Bundle().apply {

                }
            }
    }
}
