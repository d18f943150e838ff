/*
 * Shows the recorded items as a list with a multi-selection mode, and shares or deletes the
 * selected records. onCreateView loads the RecordExplorer, builds the adapter on that same
 * instance, and wires the top and bottom command bars, which are visible only while the adapter
 * reports multi-selection. Share and delete both go through RecordsAsyncTask, which shows a
 * progress dialog and does the file work off the main thread. Back on the main thread, it either
 * removes the deleted records from the explorer's list or passes the zip paths to the path-based
 * shareRecords, which builds the share intent. The fragment keeps the running task so that
 * onDestroyView can cancel it.
 */
package com.dalmenex.lgsc

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

class RecordsExplorerFragment : Fragment() {

    /**
     * Shared with the adapter. Its fileList is what the list shows, so removing entries and then
     * notifying the adapter updates the view.
     */
    var explorer: RecordExplorer = RecordExplorer()
    var listAdapter: RecordsRecyclerViewAdapter? = null
    /**
     * Holds the task started last; a new share or delete replaces this reference without stopping
     * an earlier task. It is cleared in onPostExecute and onDestroyView.
     */
    var recordsAsyncTask: RecordsAsyncTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_records_explorer, container, false)

        // The explorer is filled before the adapter is built on the same instance.
        explorer.loadItems(context!!)

        val listView = view.findViewById<RecyclerView>(R.id.mainList)
        val adapter = RecordsRecyclerViewAdapter(context!!, this, explorer)
        listAdapter = adapter

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        listView.adapter = adapter
        listView.layoutManager = linearLayoutManager

        listView.addItemDecoration(SimpleDividerDecoration(context!!))

        val topBar = view.findViewById<ConstraintLayout>(R.id.topQuickCMD)
        val bottomBar = view.findViewById<LinearLayout>(R.id.bottom_cmd_list)

        // The command bars follow the adapter's mode: they are shown during multi-selection and
        // gone otherwise.
        adapter.selectionModeChangeListener = (object: com.dalmenex.lgsc.RecordsRecyclerViewAdapter.SelectionModeChangeListener {
            override fun onSelectionModeChanged(multiMode: Boolean) {
                if (multiMode) {
                    topBar.visibility = View.VISIBLE
                    bottomBar.visibility = View.VISIBLE
                } else {
                    topBar.visibility = View.GONE
                    bottomBar.visibility = View.GONE
                }
            }
        })

        // Each selection button notifies the adapter after changing its state, so every visible
        // row rebinds.
        view.findViewById<Button>(R.id.btnUnSelAll).setOnClickListener {
            adapter.selectAll(false)
            adapter.notifyDataSetChanged()
        }

        view.findViewById<Button>(R.id.btnSelAll).setOnClickListener {
            adapter.selectAll(true)
            adapter.notifyDataSetChanged()
        }

        view.findViewById<Button>(R.id.btnFinish).setOnClickListener {
            adapter.multiSelectionMode = false
            adapter.notifyDataSetChanged()
        }

        view.findViewById<Button>(R.id.btn_share).setOnClickListener {
            val selectedItems = adapter.getSelectedItems()

            // With nothing selected, only a toast is shown and no task is started.
            if (selectedItems.size == 0) {
                Toast.makeText(context, R.string.no_record_selected, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            shareRecords(selectedItems)
        }

        view.findViewById<Button>(R.id.btn_delete).setOnClickListener {
            val selectedItems = adapter.getSelectedItems()

            if (selectedItems.size == 0) {
                Toast.makeText(context, R.string.no_record_selected, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.alert_delete_record_title)
            // The message is the count followed by the localized text, so three selected records
            // give "3 " plus that string.
            builder.setMessage(String.format("%d %s", selectedItems.size, context!!.resources.getString(R.string.itemcount_selected)))
            builder.setPositiveButton(R.string.exit_ok, object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // The list captured when the delete button was clicked is what gets deleted.
                    deleteRecords(selectedItems)
                }
            })
            builder.setNegativeButton(R.string.cancel, object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                }
            })
            builder.show()
        }

        view.findViewById<TextView>(R.id.textViewShowFormatHelp).setOnClickListener {
            val uri = Uri.parse("https://manual.example/app-data/manual/posts/record-format.html")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }


        return view
    }

    /**
     * Sharing starts here: the task zips each record, then hands the zip paths to the path-based
     * overload below.
     */
    fun shareRecords(records: List<RecordInformation>) {
        this.recordsAsyncTask = RecordsAsyncTask(this, records, RecordsAsyncTask.TASKMODE_SHARE)
        this.recordsAsyncTask!!.execute(RecordsAsyncTask.TASKMODE_SHARE)
    }

    fun deleteRecords(records: List<RecordInformation>) {
        // The mode goes both into the constructor and into execute, but the task reads only the
        // constructor's copy.
        this.recordsAsyncTask = RecordsAsyncTask(this, records, RecordsAsyncTask.TASKMODE_DELETE)
        this.recordsAsyncTask!!.execute(RecordsAsyncTask.TASKMODE_DELETE)
    }

    /**
     * Receives zip file paths from the task's onPostExecute and offers them to other apps through
     * a chooser.
     */
    fun shareRecords(items: ArrayList<String>) {
        try {
            val uris: ArrayList<Uri> = arrayListOf()
            items.forEach {
                val f = File(it)
                // From Android N on, a file URI handed to another app raises
                // FileUriExposedException. This code therefore uses a content URI from the app's
                // FileProvider, whose authority is the package name plus ".fileProvider".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Files that the provider cannot expose are skipped
                    try {
                        uris.add(FileProvider.getUriForFile(context!!, context!!.packageName + ".fileProvider", f))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    uris.add(Uri.fromFile(f))
                }
            }

            // With more than one URI, the intent is SEND_MULTIPLE and its MIME type comes from the
            // first file only.
            if (uris.size > 1) {
                val share = Intent(Intent.ACTION_SEND_MULTIPLE)
                // The read grant lets the receiving app open the content URIs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                share.type = context!!.contentResolver.getType(uris[0])
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                context!!.startActivity(Intent.createChooser(share, context!!.resources.getText(R.string.share_with)))
            } else {
                val share = Intent(Intent.ACTION_SEND)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val type = context!!.contentResolver.getType(uris[0])
                share.putExtra(Intent.EXTRA_STREAM, uris[0])
                share.type = type
                context!!.startActivity(Intent.createChooser(share, context!!.resources.getText(R.string.share_with)))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The mode chooses between zipping (TASKMODE_SHARE) and deleting; any other value runs the
     * delete branch.
     */
    class RecordsAsyncTask(var fragment: RecordsExplorerFragment, var records: List<RecordInformation>, var mode: Int ): AsyncTask<Int, Int, Unit>() {
        var dialog: AlertDialog? = null
        /**
         * These lists are filled in doInBackground and read on the main thread only after it has
         * ended, in onPostExecute or onCancelled.
         */
        var zipFiles: ArrayList<String> = arrayListOf()
        var deleted: ArrayList<RecordInformation> = arrayListOf()
        var appContext: Context? = null

        companion object {
            val TASKMODE_SHARE = 2
            val TASKMODE_DELETE = 1
        }

        /**
         * Runs off the main thread on the application context taken in onPreExecute, so a detached
         * fragment does not break it. Cancelling stops the loop before the next record.
         */
        override fun doInBackground(vararg params: Int?) {
            if (mode == TASKMODE_SHARE) {
                records.forEach {
                    if (isCancelled) return
                    // Produces one zip path per record, in record order.
                    val zipFile = RecordAnalysisManager.getZipFile(appContext!!, it.dir, it.name)
                    zipFiles.add(zipFile)
                }
            } else {
                records.forEach {
                    if (isCancelled) return
                    // The directories are deleted through an explorer of their own. The shared one
                    // backs the adapter, so its list changes only on the main thread, in
                    // onPostExecute or onCancelled.
                    if (RecordExplorer().deleteItem(appContext!!, it)) deleted.add(it)
                }
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Runs on the main thread while the fragment is still attached, and keeps the
            // application context, which outlives the fragment.
            appContext = fragment.context!!.applicationContext
            val view = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_share_progress, null)
            val builder = AlertDialog.Builder(fragment.context)
            builder.setTitle(if (mode == TASKMODE_SHARE) R.string.perpare_share_files else R.string.delete)
                    .setView(view)
            // Back presses and outside taps cannot close the dialog. Only the Cancel button can,
            // and it asks the task to stop without interrupting the thread.
            builder.setCancelable(false)
            builder.setNegativeButton(R.string.cancel, object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    cancel(false)
                }
            })
            dialog = builder.show()
        }

        override fun onPostExecute(result: Unit?) {
            super.onPostExecute(result)
            if (dialog != null) dialog!!.dismiss()
            // Only records whose deletion succeeded are removed, so a record that failed to delete
            // stays listed.
            if (mode == TASKMODE_DELETE) {
                fragment.explorer.fileList.removeAll(deleted)
                fragment.listAdapter?.notifyDataSetChanged()
            } else {
                // The zip paths go to the ArrayList overload, which builds the share intent.
                fragment.shareRecords(zipFiles)
            }
            // Clearing the fragment's reference leaves onDestroyView nothing to cancel.
            fragment.recordsAsyncTask = null
        }

        /**
         * The records deleted before the cancel leave the list here as well.
         */
        override fun onCancelled() {
            super.onCancelled()
            fragment.explorer.fileList.removeAll(deleted)
            fragment.listAdapter?.notifyDataSetChanged()
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
        }

    }

    /**
     * Cancels the task with interruption when the view goes away. AsyncTask then calls onCancelled
     * instead of onPostExecute.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (recordsAsyncTask != null) {
            recordsAsyncTask?.cancel(true)
            recordsAsyncTask = null
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): RecordsExplorerFragment {
            val fragment = RecordsExplorerFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
