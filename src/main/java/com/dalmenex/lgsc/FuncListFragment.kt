/*
 * Builds a screen that lists naviItems with FuncListRecyclerViewAdapter inside the main_list
 * RecyclerView of fragment_funclist. The column count is chosen from the orientation. A tap on an
 * item calls GotoFunc with the inflated root view and the item's target key. GotoFunc is open and
 * here only logs the key.
 */
package com.dalmenex.lgsc

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

open class FuncListFragment : Fragment()
{
    /**
     * The adapter is given this same list object in onCreateView, so it must be filled before
     * then. Assigning a new list to this field later does not reach an adapter that already
     * exists.
     */
    var naviItems = ArrayList<NaviItem>()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val root = inflater.inflate(R.layout.fragment_funclist, container, false)

        val rcv_file_list = root.findViewById<View>(R.id.main_list) as RecyclerView
        // two columns in landscape, one otherwise
        val colnum: Int
        // Landscape gives 2 columns. Portrait and any other orientation value give 1.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) colnum = 2
        else colnum = 1

        rcv_file_list.layoutManager = GridLayoutManager(getContext(), colnum )
        val adapter = FuncListRecyclerViewAdapter()
        // The adapter shares this list object and does not copy it.
        adapter.naviItems = naviItems
        adapter.setOnItemClickListener(object: FuncListRecyclerViewAdapter.OnItemClickListener
        {
            override fun OnItemClicked(position: Int, key: String)
            {
                // Passes the fragment's root view, not the view of the tapped item.
                GotoFunc(root, key)
            }
        })
        rcv_file_list.adapter = adapter

        return root
    }

    override fun onPause()
    {
        super.onPause()

    }

    open fun GotoFunc(v: View, key: String)
    {
        Log.i("FunList","Goto: "+key);
    }
}
