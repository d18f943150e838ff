/*
 * Searches for a user to add to a lab and opens that user's details. The launching intent supplies
 * labId plus the member and admin id lists. A search clears the single result row and calls
 * LGUser.search. For a found user it then runs QuerySecret before filling the adapter and
 * refreshing row 0. Tapping the result opens MylabMemInfoActivity with membership and admin flags.
 * When that activity returns RESULT_OK with a userId, the id is toggled in userIds and the row's
 * label is recomputed.
 */
package com.dalmenex.lgsc

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MylabFindMemberActivity : AppCompatActivity() {

    /**
     * Read from the "labId" extra and handed on to the detail screen as "laboratory".
     */
    var labId:String? = null;
    /**
     * Changed in onActivityResult, so membership checks reflect adds and removals made while this
     * screen is open.
     */
    var userIds: java.util.ArrayList<String>?= null;
    var adminIds: java.util.ArrayList<String>?= null;
    var listAdapter: MylabFindMemListAdapter = MylabFindMemListAdapter();
    /**
     * Matched in onActivityResult to recognise the return from the detail screen.
     */
    val REQUEST_SHOWUSER = 1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var bundle=intent.extras
        bundle?.let {
            labId = it.getString("labId")
            userIds = it.getStringArrayList("members")
            adminIds = it.getStringArrayList("admins")

        }
        setContentView(R.layout.activity_mylab_find_member)

        // The bar stays hidden until a search starts.
        showProgress(false)

        //搜索结果列表
        val rvSearch = findViewById<RecyclerView>(R.id.search_result)
        //布局管理
        val lmResult = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //分隔线
        val divider = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        rvSearch.setLayoutManager(lmResult)
        rvSearch.setAdapter(listAdapter)
        rvSearch.addItemDecoration(divider)
        //设置条目点击监听
        listAdapter!!.listener = object : MylabFindMemListAdapter.UserItemClickListener {
            override fun onUserClicked(user: LGUser?) {
                user?.let {
                    val intent = Intent(this@MylabFindMemberActivity, MylabMemInfoActivity::class.java)
                    val bc = Bundle()
                    bc.putParcelable("user", LGUserParcelable(it))
                    // Both flags come from the current lists at tap time, so they include toggles
                    // made earlier on this screen.
                    bc.putBoolean("exist", userIds!!.contains(it.userId))
                    bc.putString("laboratory", labId)
                    bc.putBoolean("admin", adminIds!!.contains(it.userId))
                    bc.putBoolean("user_admin", true)
                    intent.putExtras(bc)

                    startActivityForResult(intent, REQUEST_SHOWUSER)
                }
            }
        }

        //搜索按钮
        findViewById<Button>(R.id.btnSearch).setOnClickListener {
            onSearchClicked()
        }

        //返回键
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Looks the bar up again on each call instead of caching it.
     */
    fun showProgress(show: Boolean) {
        val progress = findViewById<ProgressBar>(R.id.progressBar5)

        if(show){
            progress.visibility = View.VISIBLE
        }else{
            progress.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SHOWUSER && resultCode == RESULT_OK) {
            val userId = data?.getStringExtra("userId")
            userId?.let {
                // Toggle example: with userIds ["a"], a returned "b" gives ["a","b"] and exist
                // true, so the row shows the already-member label. A returned "a" removes it, and
                // the add label comes back.
                if(userIds!!.contains(it)){
                    userIds!!.remove(it);
                }else{
                    userIds!!.add(it);
                }
                var exist = userIds!!.contains(it);
                listAdapter.already_exist = exist;
            }
            // Runs even when no userId came back, which only redraws the row.
            listAdapter.notifyItemChanged(0)
        }
    }

    fun onSearchClicked(){
        //搜索结果清空
        listAdapter.searchedUser = null;
        listAdapter.searched = false;
        listAdapter.notifyItemChanged(0)

        //获取输入框内容
        val etSearch = findViewById<EditText>(R.id.editTextSearch)
        val nameOrNumberOrId = etSearch.text.toString();
        // Empty input stops before any query, and the row stays in its cleared state.
        if(nameOrNumberOrId.length == 0){
            Toast.makeText(this, R.string.mylab_search_no_input, Toast.LENGTH_SHORT).show()
            return;
        }
        //搜索用户
        showProgress(true)
        LGUser.search(nameOrNumberOrId, object: LGUser.LGUserQueryListener{
            override fun onQueryFinish(user: LGUser?) {
                user?.let {
                    // For a found user, the progress bar stays visible until QuerySecret
                    // completes. Its saved flag is not read.
                    it.QuerySecret(it.objectIdFromPub, object: LGQueryLisener {
                        override fun onQueryFinish(saved: Boolean) {
                            showProgress(false)
                            listAdapter.searchedUser = it;
                            listAdapter.searched = true;
                            listAdapter.already_exist = userIds!!.contains(it.userId)
                            listAdapter.notifyItemChanged(0)
                        }
                    })
                    // Returns here so the not-found handling below runs only when user is null.
                    return
                }
                // A null user with searched set to true makes the adapter show the none-found row.
                showProgress(false)
                listAdapter.searchedUser = user;
                listAdapter.searched = true;
                listAdapter.notifyItemChanged(0)
            }
        })
    }

}
