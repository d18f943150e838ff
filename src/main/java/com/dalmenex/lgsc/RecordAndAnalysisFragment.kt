/*
 * Runs a screen that records and analyses audio through a RecordAnalysisManager, which the
 * fragment creates in onCreate and then drives from toolbar buttons, a popup menu and a floating
 * button for sound notes. While the fragment is resumed, a Timer fires every 50 ms and posts
 * message 1 to a Handler, which refreshes the progress text and the list's children on the
 * Handler's thread. The lifecycle callbacks are forwarded in pairs: the manager's preview runs
 * from onStart to onStop, the list gets start, resume, pause and stop calls, and the update timer
 * runs only from onResume to onPause. Stopping a recording opens a rename dialog. Sharing runs
 * ShareAsyncTask, which builds a zip on a worker thread and then hands the path to startShare for
 * an Intent chooser.
 */
package com.dalmenex.lgsc

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class RecordAndAnalysisFragment : Fragment() {

    /**
     * Kept so onDestroyView can cancel a running share; the task clears this field itself when it
     * finishes or is cancelled.
     */
    var shareAsyncTask:ShareAsyncTask? = null

    /**
     * Created only once, in onCreate, when it is still null; most later code dereferences it with
     * !!, so onCreate must run before any view or button code.
     */
    var mRecordManager: RecordAnalysisManager? = null
    var  recyclerViewWithChildScroll: RecyclerViewWithChildScroll? = null

    var tvCurrentFile:TextView? = null
    var tvProgress:TextView? = null

    var updateTimer:Timer? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the Timer thread can post here and the view updates run on that thread instead.
     */
    var updateHandler = object: Handler(){
        override fun handleMessage(msg: Message){
            msg.let {
                when(it.what){
                    1-> {
                        // The time is read once per tick, so every child in the list is updated
                        // with the same timestamp.
                        val now = Date().time
                        tvProgress?.apply {
                            text = mRecordManager?.getProgress()
                        }
                        recyclerViewWithChildScroll?.updateChildren(now)
                    }
                    else -> {}
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Both parameters are ignored; this returns a plain instance.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RecordAndAnalysisFragment()
    }


    /**
     * The delay is 0 and the period 50 ms, so the first refresh comes at once and then about 20
     * come per second. The Timer thread only posts message 1 and never touches views directly.
     */
    fun startUpdateTimer(){

        updateTimer = Timer()
        updateTimer?.schedule(object: TimerTask() {
            override fun run() {
                updateHandler.sendEmptyMessage(1)
            }
        }, 0, 50)

    }

    /**
     * Cancel stops future runs, but a message already queued may still be handled once after this.
     */
    fun stopUpdateTimer(){
        updateTimer?.cancel()
        updateTimer = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The also block is empty, so only the elvis branch matters: a manager is created when
        // none exists yet. context!! is safe here only because onCreate runs while the fragment is
        // attached.
        mRecordManager?.also {

        }?:let{
            mRecordManager = RecordAnalysisManager(context!!)
        }
    }

    /**
     * Lets the user hold the note button to record and release it to stop. Recording starts only
     * while the manager is running and RECORD_AUDIO is granted. The note is saved under the
     * current record's folder, and a private 200 ms timer drives the level image and the length
     * text.
     */
    class SoundNoteListener(context: Context, recordAnalysisManager: RecordAnalysisManager, recView:View?, soundLevelView:ImageView?, progressView:TextView?):
        View.OnLongClickListener, View.OnClickListener {
        var mContext:Context = context
        var note:NoteSoundRecord? = null
        var recManager:RecordAnalysisManager = recordAnalysisManager
        var timer:Timer? = null
        var recordingView:View? = recView
        var soundLevelView:ImageView? = soundLevelView
        var progressView:TextView? = progressView
        /**
         * Five drawables, indexed 0 to 4 by the level computed in updateHandler.
         */
        val images = arrayOf(R.drawable.sound_recording_1,
            R.drawable.sound_recording_2,
            R.drawable.sound_recording_3,
            R.drawable.sound_recording_4,
            R.drawable.sound_recording_5)

        /**
         * Stops and drops the current note and hides the indicator; with no note, only the timer
         * is cancelled. Inside apply the receiver stays the old note, so setting note to null does
         * not affect stopRecord.
         */
        override fun onClick(v: View?) {
            timer?.cancel()
            timer = null
            note?.apply {
                Log.i("Sound Note", "Stop recording $outputFile")
                stopRecord()
                note = null
                recordingView?.apply {
                    visibility = View.GONE
                }
            }
        }

        /**
         * Returning false leaves the long press unconsumed, so Android sends onClick when the
         * finger lifts, and onClick stops the recording. Returning true on the refusal paths keeps
         * that release from reaching onClick.
         */
        override fun onLongClick(v: View?): Boolean {
            timer?.cancel()
            timer = null
            // When the manager is not running, the long press is consumed and nothing is recorded.
            if(recManager.isRunning()){
                if(mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO)!=PackageManager.PERMISSION_GRANTED) {
                    // Asks for the permission with request code 1 and shows a toast; no recording
                    // starts on this press.
                    val permissionHelper = PermissionHelper()
                    permissionHelper.promptPermissionReason(
                        v!!.context,
                        R.string.request_for_audio_record_with_reason,
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        1
                    )
                    Toast.makeText(mContext, R.string.sound_record_not_authorized, Toast.LENGTH_SHORT)
                        .show()
                    return true
                }else {
                    note = NoteSoundRecord()
                    note?.apply {
                        // Notes go into a sound_notes subfolder of the current record's full path,
                        // so they stay with that record.
                        rootPath = recManager.getLastFullPath() + "/sound_notes"
                        recordingView?.apply {
                            visibility = View.VISIBLE
                        }
                        startRecord()


                        Log.i("Sound Note", "Start recording $outputFile")

                        // A 200 ms period gives about five level and length updates per second.
                        timer = Timer()
                        timer?.schedule(object: TimerTask() {

                            override fun run() {
                                updateHandler.sendEmptyMessage(1)
                            }
                        }, 0, 200)
                    }
                }
            }else{
                return true
            }
            return false
        }

        /**
         * Built while onCreateView runs, so it handles the timer's messages on that thread and can
         * set the image and text.
         */
        var updateHandler = object: Handler(){
            override fun handleMessage(msg: Message) {
                note?.let {
                    it.mMediaRecord?.maxAmplitude?.let {
                        // map the amplitude in dB to one of the five level images
                        var db = 20*kotlin.math.log10(it.toDouble()/200)
                        Log.i("Sound Level", "$it - $db")
                        // Worked values: an amplitude of 2000 gives 20 dB, which is level 2; 200
                        // gives 0 dB, which is level 0; 20000 gives 40 dB, which is level 4. An
                        // amplitude of 0 gives -Infinity, toInt turns that into Int.MIN_VALUE, and
                        // the clamp below brings it back to level 0.
                        var level = db.toInt()/10
                        if(level>4){
                            level = 4
                        }else if(level<0){
                            level = 0
                        }
                        soundLevelView?.apply {
                            setImageDrawable(mContext.resources!!.getDrawable(images[level], null))
                        }
                    }
                    // Here it is the note again, because the amplitude let has closed, so this
                    // shows the note's recorded length.
                    progressView?.apply {
                        text = it.getRecordLengthString()
                    }
                }
                super.handleMessage(msg)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_record_and_analysis, container, false)
        // The adapter reads items straight from the manager. The view is kept in a field so the
        // Handler and the lifecycle methods can reach it, and the cache keeps up to 20 off-screen
        // item views without rebinding them.
        val mainList = rootView.findViewById<com.dalmenex.lgsc.RecyclerViewWithChildScroll>(R.id.rec_main_list)
        mainList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mainList.adapter = AnalysisRecyclerViewAdapter(mRecordManager!!)
        mainList.addItemDecoration(SimpleDividerDecoration(context!!))
        mainList.setItemViewCacheSize(20)
        recyclerViewWithChildScroll = mainList


        // The recording indicator stays hidden until a long press on the note button shows it.
        rootView.findViewById<View>(R.id.sound_recording_view).visibility = View.GONE
        val faSoundNote = rootView.findViewById<FloatingActionButton>(R.id.fa_sound_rec)
        val soundNoteListener = SoundNoteListener(
            context!!,
            mRecordManager!!,
            rootView.findViewById<View>(R.id.sound_recording_view),
            rootView.findViewById<ImageView>(R.id.sound_recording),
            rootView.findViewById<TextView>(R.id.tv_sound_recording)
        )
        faSoundNote.setOnLongClickListener(soundNoteListener)
        faSoundNote.setOnClickListener(soundNoteListener)

        val addbtn = rootView.findViewById<ImageButton>(R.id.imageAdd)
        addbtn.setOnClickListener(View.OnClickListener {
            showAddItemMenu(addbtn)
        })

        val operBtn = rootView.findViewById<ImageButton>(R.id.imageStart)
        // startRecordAnalysis toggles the state, so the icon and the note button's visibility are
        // read back afterwards: the note button is shown only while recording is running.
        operBtn.setOnClickListener(View.OnClickListener {
            startRecordAnalysis()
            if(mRecordManager!!.running){
                operBtn.setImageResource(R.drawable.stop_record)
                faSoundNote.show()
            }else {
                operBtn.setImageResource(R.drawable.start_record)
                faSoundNote.hide()
            }
        })

        rootView.findViewById<ImageButton>(R.id.imageShare)
            .setOnClickListener(View.OnClickListener {
                shareLastRecord()
            })

        rootView.findViewById<ImageButton>(R.id.filelist).setOnClickListener(View.OnClickListener {
            // view!! is the root returned by this method, which exists by the time a click can
            // arrive.
            Navigation.findNavController(view!!).
                navigate(R.id.action_recordAndAnalysisFragment_to_recordsExplorerFragment)
        })

        tvCurrentFile = rootView.findViewById<TextView>(R.id.tv_current)?.apply {
            text = mRecordManager?.lastname
        }
        tvProgress = rootView.findViewById<TextView>(R.id.tv_progress)?.apply {
            text = mRecordManager?.getProgress()
        }

        return rootView
    }

    /**
     * Acts as a toggle: when the manager is running it stops, otherwise it starts and shows the
     * new record's name and progress.
     */
    fun startRecordAnalysis(){
        if(mRecordManager!!.running){
            stopRecordAnalysis()
        }else {
            mRecordManager?.start()
            tvCurrentFile?.apply {
                text = mRecordManager?.lastname
            }
            tvProgress?.apply {
                text = mRecordManager?.getProgress()
            }
        }
    }

    /**
     * Does nothing unless the manager is running. After stopping, it refreshes the labels and
     * offers to rename the record in a dialog prefilled with lastname.
     */
    fun stopRecordAnalysis(){
        if(mRecordManager!!.running){
            mRecordManager?.stop()
            tvCurrentFile?.apply {
                text = mRecordManager?.lastname
            }
            tvProgress?.apply {
                text = mRecordManager?.getProgress()
            }

            val builder = AlertDialog.Builder(context)
            val view = LayoutInflater.from(context).inflate(R.layout.rename_dlg_view, null)
            val editText = view.findViewById<EditText>(R.id.editTextName)
            editText.setText(mRecordManager!!.lastname)
            builder.setTitle(R.string.rename_record_title)
                .setView(view)
            builder.setPositiveButton(R.string.positive_button, DialogInterface.OnClickListener { dialog, which ->
                val newname = editText.text.toString();
                // An unchanged name skips the rename and shows no toast; on success the label is
                // set from name rather than lastname.
                if(!newname.equals(mRecordManager!!.lastname))  {
                    if(mRecordManager!!.rename(newname)){
                        Toast.makeText(
                            context,
                            R.string.rename_record_success,
                            Toast.LENGTH_SHORT
                        ).show()
                        tvCurrentFile?.apply {
                            text = mRecordManager!!.name
                        }
                    }else{
                        Toast.makeText(
                            context,
                            R.string.rename_record_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
            builder.show()
        }
    }


    fun startShare(path:String){
        try {
            Log.i("Share", path)
            val intent = Intent(Intent.ACTION_SEND)
            val file = File(path)
            var uri:Uri = Uri.fromFile(file)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    uri = FileProvider.getUriForFile(
                        context!!,
                        context!!.getPackageName() + ".fileProvider",
                        file
                    )
                }catch(e:Exception){
                    e.printStackTrace()
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            }
            // If the resolver reports no MIME type, type!! throws and the outer catch only prints
            // the stack trace, so no chooser appears.
            val type = context!!.contentResolver.getType(uri)
            Log.i("Share", uri.toString())
            Log.i("Share Type", type!!)
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(type)

            context!!.startActivity(Intent.createChooser(intent, context!!.getResources().getText(R.string.share_with)));
        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Sharing is refused while recording; otherwise it runs only when the manager reports the last
     * record as valid.
     */
    fun shareLastRecord(){
        if(mRecordManager!!.isRunning()){
            Toast.makeText(mRecordManager!!.mContext, R.string.cannot_oper_while_recording, Toast.LENGTH_SHORT).show()
            return
        }
        if(mRecordManager!=null && mRecordManager!!.isLastValid(context!!)){
            shareAsyncTask = ShareAsyncTask(this).apply {
                execute(mRecordManager!!)
            }
        }else{
            Toast.makeText(context, R.string.nothing_to_share, Toast.LENGTH_SHORT).show()
        }
    }

    fun showAddItemMenu(v:View){
        if(mRecordManager!!.isRunning()){
            Toast.makeText(mRecordManager!!.mContext, R.string.cannot_oper_while_recording, Toast.LENGTH_SHORT).show()
            return
        }

        // The menu offers one entry per name from getRecordAvailable, and a selected title is
        // passed back to addItemByName unchanged.
        val menu = PopupMenu(context, v)

        mRecordManager!!.getRecordAvailable().forEach{
            menu.menu.add(it)
        }
        menu.setOnMenuItemClickListener(object:PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(item:MenuItem?):Boolean{
                item?.let {
                    val title = it.title
                    // On NoError the new item is taken to be last in mItems, so with 3 items after
                    // the add, position 2 is inserted and scrolled to. A null result throws here
                    // because of !!.
                    when(mRecordManager!!.addItemByName(title.toString())!!){
                            RecordAnalysisManager.Error.NoError->{
                                //NoError
                                recyclerViewWithChildScroll!!.getAdapter()!!.notifyItemInserted(mRecordManager!!.mItems.size-1)
                                recyclerViewWithChildScroll!!.scrollToPosition(mRecordManager!!.mItems.size-1)
                            }
                            RecordAnalysisManager.Error.AlreadyExist->{
                                //AlreadyExist
                                Toast.makeText(context, R.string.add_record_item_failed_already_exist, Toast.LENGTH_SHORT).show()

                            }
                            RecordAnalysisManager.Error.PermissionDenied->{
                                //PermissionDenied
                                Toast.makeText(context, R.string.add_record_item_failed_permission_denied, Toast.LENGTH_SHORT).show()
                            }
                            RecordAnalysisManager.Error.CreateFailed->{
                                //CreateFailed
                                Toast.makeText(context, R.string.add_record_item_failed_create_failed, Toast.LENGTH_SHORT).show()
                            }
                        else->{
                            //Other
                            Toast.makeText(context, R.string.add_record_item_failed, Toast.LENGTH_SHORT).show()
                        }

                    }

                }

                // Every item click is reported as handled.
                return true;
            }
        })
        menu.show()
    }
    /**
     * The preview started here is stopped in onStop, so it runs only while the fragment is
     * visible.
     */
    override fun onStart() {
        Log.i("Record Fragment", "OnStart")
        super.onStart()
        mRecordManager?.startPreview()
        recyclerViewWithChildScroll?.onStart()
    }

    override fun onResume() {
        Log.i("Record Fragment", "OnResume")
        super.onResume()
        recyclerViewWithChildScroll?.onResume()
        // The update timer runs only while the fragment is resumed and is cancelled in onPause.
        startUpdateTimer()
    }

    override fun onPause() {
        Log.i("Record Fragment", "onPause")
        super.onPause()
        recyclerViewWithChildScroll?.onPause()
        stopUpdateTimer()

    }

    override fun onStop() {
        Log.i("Record Fragment", "onStop")
        super.onStop()
        recyclerViewWithChildScroll?.onStop()
        mRecordManager?.stopPreview()
    }

    /**
     * cancel(true) may interrupt the worker and makes the task finish through onCancelled rather
     * than onPostExecute, so no chooser opens after the view is gone.
     */
    override fun onDestroyView(){
        Log.i("Record Fragment", "onDestroyView")
        super.onDestroyView()
        recyclerViewWithChildScroll?.onDestroy()
        mRecordManager?.onDestroy()
        shareAsyncTask?.apply {
            cancel(true)
            shareAsyncTask = null
        }
    }

    /**
     * onPreExecute shows a non-cancelable progress dialog on the main thread, doInBackground
     * builds the zip on a worker thread, and onPostExecute dismisses the dialog and shares the
     * resulting path. The dialog's Cancel button calls cancel(false), which lets the work finish
     * but sends the result to onCancelled instead.
     */
    class ShareAsyncTask(frag:RecordAndAnalysisFragment):AsyncTask<RecordAnalysisManager, Int, String>(){

        var fragment:RecordAndAnalysisFragment = frag
        var dialog:AlertDialog? = null

        override fun doInBackground(vararg params: RecordAnalysisManager?): String? {
            // Only the first argument is used; shareLastRecord passes exactly one manager.
            return params[0]!!.getLastZipFile()
        }

        override fun onPreExecute() {
            super.onPreExecute()

            val view = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_share_progress, null)
            val builder = AlertDialog.Builder(fragment.context)
                .setTitle(R.string.perpare_share_files)
                .setView(view)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, object: DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        this@ShareAsyncTask.cancel(false)
                    }
                })
            dialog = builder.show()
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            dialog?.dismiss()
            fragment.startShare(result!!)
            fragment.shareAsyncTask = null
        }

        /**
         * Runs after either Cancel or onDestroyView; the dialog's own button has already closed it
         * in the Cancel case.
         */
        override fun onCancelled() {
            super.onCancelled()
            fragment.shareCancel()
            fragment.shareAsyncTask = null

        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
        }
    }
    /**
     * Called from ShareAsyncTask.onCancelled; its body is empty, so a cancelled share only clears
     * the task reference.
     */
    fun shareCancel(){

    }

    fun doNothing() = false



}
