/*
 * Shows and edits one laboratory held by the hosting MyLabSetupActivity: its name, a four-column
 * member grid and a node list. Both adapters read the shared lab object directly, so a redraw is
 * all that is needed after a query. onViewCreated wires the adapters and buttons, then load starts
 * three server queries. Each query's callback lowers a pending counter and redraws the whole
 * screen, and the progress bar hides only when the counter reaches zero. Member screens are
 * started for result, and any return re-reads the members alone. Rename and delete go through
 * dialogs, and a successful delete finishes the host activity with RESULT_OK.
 */
package com.dalmenex.lgsc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalmenex.lgsc.databinding.MylabRenameLabDlgBinding

/**
 * Start of MyLabSetupActivity's graph: the lab's name (rename, delete), its members (add, modify) and its nodes
 * (open one in the node editor, or add one).
 */
class MyLabSetupFragment : Fragment() {
    /**
     * One request code for both member screens, so onActivityResult reloads the members whichever
     * screen returned.
     */
    val REQUEST_MEMBER = 1
    /**
     * Read through the host on every access, so it throws when the fragment is detached or hosted
     * by another activity type.
     */
    val lab: LGLaboratory
        get() = (activity as MyLabSetupActivity).labObj
    /**
     * Both adapters outlive the views and read lab's lists by position, so notifyDataSetChanged
     * after a query is what shows new data.
     */
    val membersAdapter = MylabMembersRecyclerViewAdapter()
    val nodesAdapter = NodesAdapter()
    /**
     * Number of queries started but not yet finished; progress stays visible while it is above
     * zero.
     */
    private var pending = 0
    /** Whether the logged-in user is this lab's admin, who alone adds members, renames and deletes the lab. */
    private val admin: Boolean
        get() = LGUser.getCurrentUser()?.let { lab.getMemberInfo(it)?.role == LGLabMember.Role.Admin } ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mylab_setup, container, false)
    }

    /**
     * The cached name and admin actions are drawn first, from whatever lab already holds, and load
     * then refreshes them from the server.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider reads lab.members live, so the count and positions always match the list
        // the last query left in lab.
        membersAdapter.memberProvider = object : MylabMembersRecyclerViewAdapter.MemberProvider {
            override fun getMember(pos: Int): LGUser = lab.members[pos]

            override val memberCount: Int
                get() = lab.members.size

            // "admin" tells whether the tapped member is an admin, while "user_admin" tells
            // whether the viewer is one, so the info screen can limit what the viewer may change.
            override fun modifyMember(user: LGUser) {
                val intent = Intent(requireContext(), MylabMemInfoActivity::class.java)
                intent.putExtra("user", LGUserParcelable(user))
                intent.putExtra("exist", true)
                intent.putExtra("laboratory", lab.objectId)
                intent.putExtra("admin", lab.getMemberInfo(user)?.role == LGLabMember.Role.Admin)
                intent.putExtra("user_admin", admin)
                startActivityForResult(intent, REQUEST_MEMBER)
            }

            // Existing member ids and admin ids are taken from labMemMap rather than from
            // lab.members, so the search screen can mark people already in the lab.
            override fun addMember() {
                val intent = Intent(requireContext(), MylabFindMemberActivity::class.java)
                intent.putExtra("labId", lab.objectId)
                intent.putStringArrayListExtra("members", ArrayList(lab.labMemMap.map { it.userId }))
                intent.putStringArrayListExtra("admins",
                    ArrayList(lab.labMemMap.filter { it.role == LGLabMember.Role.Admin }.map { it.userId }))
                startActivityForResult(intent, REQUEST_MEMBER)
            }
        }
        view.findViewById<RecyclerView>(R.id.listMembers).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = membersAdapter
        }
        view.findViewById<RecyclerView>(R.id.listLabNodes).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = nodesAdapter
        }
        view.findViewById<Button>(R.id.btnRenameLab).setOnClickListener { rename() }
        view.findViewById<Button>(R.id.btnDeleteLab).setOnClickListener { delete() }
        showName()
        showAdminActions()
        load()
    }

    /** A member was added or removed there, or the search was left: the members are read again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are ignored: a cancelled screen also triggers a member reload.
        if (requestCode == REQUEST_MEMBER) {
            loadMembers()
        }
    }

    /**
     * A new listener per query. pending is lowered before the view check, so the count stays right
     * even when the view is gone. The success flag is not read, so the screen redraws either way.
     * For example, load sets pending to 3, the first two callbacks leave 1 with progress shown,
     * and the third brings it to 0 and hides it.
     */
    private fun done(): LGQueryLisener = object : LGQueryLisener {
        override fun onQueryFinish(success: Boolean) {
            pending--
            if (view == null) return
            showName()
            showAdminActions()
            membersAdapter.notifyDataSetChanged()
            nodesAdapter.notifyDataSetChanged()
            showProgress(pending > 0)
        }
    }

    /**
     * A lab without objectId has nothing on the server, so no query or progress is started for it.
     */
    fun load() {
        if (lab.objectId == null) return
        // All three are counted before the first query starts, so an early callback cannot bring
        // the count to zero while the other two are still running.
        pending += 3
        showProgress(true)
        lab.QueryLab(done())
        lab.QueryMembers(done())
        lab.QueryNodes(done())
    }

    /**
     * Adds one query to the count, so it may overlap a running load and the progress waits for
     * both.
     */
    fun loadMembers() {
        pending++
        showProgress(true)
        lab.QueryMembers(done())
    }

    private fun showName() {
        // A null name shows as empty text instead of the previous value.
        view?.findViewById<TextView>(R.id.tvSetupLabName)?.text = lab.name ?: ""
    }

    /**
     * canAddMember is set even when the view is gone, so the adapter's add cell follows the role
     * on its next bind.
     */
    private fun showAdminActions() {
        val isAdmin = admin
        membersAdapter.canAddMember = isAdmin
        val visibility = if (isAdmin) View.VISIBLE else View.GONE
        view?.findViewById<Button>(R.id.btnRenameLab)?.visibility = visibility
        view?.findViewById<Button>(R.id.btnDeleteLab)?.visibility = visibility
    }

    private fun showProgress(show: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progressBarSetup)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The dialog is prefilled with the current name, and the lab is renamed only from its OK
     * button.
     */
    private fun rename() {
        val binding = MylabRenameLabDlgBinding.inflate(layoutInflater)
        binding.tvName.setText(lab.name)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.mylab_rename)
            .setView(binding.root)
            .setPositiveButton(R.string.confirm_ok) { _, _ ->
                val name = binding.tvName.text.toString().trim()
                // The name is trimmed first, so "  Lab A " against a current "Lab A" counts as
                // unchanged and sends nothing, and an all-blank entry is dropped the same way.
                if (name.isEmpty() || name == lab.name) return@setPositiveButton
                showProgress(true)
                lab.renameLab(name, object : LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        // A reply that arrives after the view is destroyed is dropped without
                        // touching the UI.
                        if (view == null) return
                        showProgress(false)
                        // The name is redrawn from lab in both cases, and only a failure adds a
                        // toast.
                        showName()
                        if (!success) {
                            Toast.makeText(context, R.string.mylab_rename_failed, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
            .setNegativeButton(R.string.confirm_cancel, null)
            .show()
    }

    /**
     * Deletion needs the confirmation dialog's OK button.
     */
    private fun delete() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.mylab_delete)
            .setMessage(R.string.mylab_delete_confirm)
            .setPositiveButton(R.string.confirm_ok) { _, _ ->
                showProgress(true)
                lab.deleteLab(object : LGQueryLisener {
                    override fun onQueryFinish(success: Boolean) {
                        if (view == null) return
                        showProgress(false)
                        if (success) {
                            // RESULT_OK tells the activity that opened the setup that the lab is
                            // gone.
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        } else {
                            Toast.makeText(context, R.string.mylab_delete_failed, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            }
            .setNegativeButton(R.string.confirm_cancel, null)
            .show()
    }

    /**
     * The node travels as a parcelable under "node" to the node fragment through the navigation
     * graph action.
     */
    private fun openNode(node: LGNodeParcelable) {
        val args = Bundle()
        args.putParcelable("node", node)
        NavHostFragment.findNavController(this).navigate(R.id.action_myLabSetupFragment_to_myLabNodeFragment, args)
    }

    /** The lab's nodes, then one row to add a node. */
    inner class NodesAdapter : RecyclerView.Adapter<NodesAdapter.ViewHolder>() {
        /**
         * One holder type serves both layouts, and its fields are non-null, so both the node row
         * layout and the add-node layout must contain R.id.imageView8 and R.id.tvId.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val icon: ImageView = v.findViewById(R.id.imageView8)
            val name: TextView = v.findViewById(R.id.tvId)
        }

        /**
         * One extra row for adding a node: three nodes give four items, and position 3 is the add
         * row.
         */
        override fun getItemCount(): Int = lab.nodes.size + 1

        /**
         * View type 0 is a node row and 1 is the add row; onCreateViewHolder picks the layout from
         * this value.
         */
        override fun getItemViewType(position: Int): Int = if (position < lab.nodes.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layout = if (viewType == 0) R.layout.devnode_list_item_layout else R.layout.devnode_add_newnode
            return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position < lab.nodes.size) {
                val node = lab.nodes[position]
                holder.name.text = node.name
                holder.itemView.setOnClickListener { openNode(LGNodeParcelable(node)) }
            } else {
                holder.itemView.setOnClickListener {
                    // A new, empty node parcel that carries only the lab id opens the same editor
                    // for creation; a lab without an id passes an empty string.
                    openNode(LGNodeParcelable().apply { labId = lab.objectId ?: "" })
                }
            }
        }
    }
}
