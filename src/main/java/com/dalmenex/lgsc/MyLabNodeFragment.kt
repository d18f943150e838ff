/*
 * Edits one measuring node, kept in node as a parcelable copy that is replaced after each
 * successful save. Saving runs in two steps, storing the node and then creating its remote-lab
 * entry if needed, and on success the screen refreshes only after both. Deleting runs the other
 * way round, remote-lab entry first and then the stored node, and leaves the screen on success.
 * show re-renders the id, password and buttons from node, and the callbacks call it to leave the
 * busy state.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dalmenex.lgsc.databinding.ActivityMylabNodeBinding

/**
 * Node editor of MyLabSetupActivity's graph (argument "node", an LGNodeParcelable): saves the node and registers
 * it with the remote lab (its id and password are shown once saved), shares its id and password, deletes it.
 */
class MyLabNodeFragment : Fragment() {
    var node = LGNodeParcelable()
    private var binding: ActivityMylabNodeBinding? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the argument the default LGNodeParcelable is edited.
        arguments?.getParcelable<LGNodeParcelable>("node")?.let { node = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = ActivityMylabNodeBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.editNodeName.setText(node.name)
        show()
        b.btnSaveNode.setOnClickListener { save() }
        b.btnDeleteNode.setOnClickListener { delete() }
        b.btnShareNode.setOnClickListener { share() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun show() {
        val b = binding ?: return
        b.editClientId.text = node.connectId
        b.editClientPassword.text = node.password
        // Only a node with a non-empty objectId can be deleted or shared.
        val stored = node.objectId.isNotEmpty()
        b.btnDeleteNode.isEnabled = stored
        b.btnShareNode.isEnabled = stored
        // Hiding the progress bar here means every finished save or failed delete ends the spinner
        // by calling show.
        b.progressBarNode.visibility = View.GONE
    }

    private fun message(id: Int) {
        // Answers may come after the fragment is detached; the toast is then skipped.
        val ctx = context ?: return
        Toast.makeText(ctx, id, Toast.LENGTH_SHORT).show()
    }

    /** Saves the node on LeanCloud, then registers its id and password with the remote lab (answers on gRPC threads). */
    fun save() {
        val b = binding ?: return
        // The typed name goes into node first, so it stays there even if the save fails.
        node.name = b.editNodeName.text.toString()
        b.progressBarNode.visibility = View.VISIBLE
        val lgNode = LGNode()
        lgNode.save(node, object : LGQueryLisener {
            override fun onQueryFinish(success: Boolean) {
                if (!success) {
                    show()
                    message(R.string.mylab_node_save_failed)
                    return
                }
                // node is rebuilt from the saved LGNode before the remote-lab step uses it.
                node = LGNodeParcelable(lgNode)
                LGMeasure.createIfNotExist(node, object : LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        handler.post {
                            show()
                            // The message reflects only the remote-lab step; show runs either way
                            // with the node from the save.
                            message(if (success) R.string.mylab_node_saved else R.string.mylab_node_save_failed)
                        }
                    }
                })
            }
        })
    }

    private fun delete() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.mylab_node_delete)
            .setMessage(R.string.mylab_node_delete_confirm)
            .setPositiveButton(R.string.confirm_ok) { _, _ ->
                binding?.progressBarNode?.visibility = View.VISIBLE
                // deleteNode runs whatever this answer is, so a failed remote-lab delete does not
                // stop the stored node from being deleted.
                LGMeasure.delete(node.objectId, object : LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        handler.post { deleteNode() }
                    }
                })
            }
            .setNegativeButton(R.string.confirm_cancel, null)
            .show()
    }

    private fun deleteNode() {
        LGNode().delete(node, object : LGQueryLisener {
            override fun onQueryFinish(success: Boolean) {
                if (binding == null) return
                if (success) {
                    // On success the editor closes by going up in the setup graph.
                    NavHostFragment.findNavController(this@MyLabNodeFragment).navigateUp()
                } else {
                    show()
                    message(R.string.mylab_node_delete_failed)
                }
            }
        })
    }

    private fun share() {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        // Share is enabled only for stored nodes, so this text always comes from a saved node.
        send.putExtra(Intent.EXTRA_TEXT, node.shareInfo())
        startActivity(Intent.createChooser(send, getString(R.string.mylab_node_share)))
    }
}
