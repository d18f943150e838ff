/*
 * Shows a grid of top-level function tiles and turns a tile tap into navigation. onCreateView
 * inflates the layout and sizes the grid by screen orientation. It then attaches a
 * HomeRecyclerViewAdapter whose click callback maps the tile key either to a navigation action or
 * to a coming-soon toast. After either outcome the key is passed on to mNavigationClickedListener,
 * which the host sets through setNavigationClickedListener.
 */
package com.dalmenex.lgsc

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HomeFragment : Fragment() {
    
    /**
     * Optional observer of tile taps; while it is null, taps only navigate or show the toast.
     */
    var mNavigationClickedListener: OnFramgeNavigationClickedListener? = null

    interface OnFramgeNavigationClickedListener {
        fun OnNavigationTo(key: String)
    }

    fun setNavigationClickedListener(listener: OnFramgeNavigationClickedListener) {
        mNavigationClickedListener = listener
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val grid = view.findViewById<RecyclerView>(R.id.homeGrid)

        // Two columns in portrait and three in landscape, so the six tiles from
        // HomeRecyclerViewAdapter fill three rows or two rows.
        var columns = 2
        val configuration = resources.configuration
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 3
        }

        grid.layoutManager = GridLayoutManager(context, columns)
        val adapter = HomeRecyclerViewAdapter()
        adapter.setOnItemClickListener(object : FuncGridRecyclerViewAdapter.OnItemClickListener {
            override fun OnItemClicked(position: Int, key: String) {
                // Only four keys have destinations; any other key, such as "devices" or "products"
                // from the adapter, shows the coming-soon toast.
                when (key) {
                    "labfuncs" -> {
                        Navigation.findNavController(view).navigate(R.id.action_homeFragment_to_evaFuncsFragment)
                    }
                    "calculators" -> {
                        Navigation.findNavController(view).navigate(R.id.action_homeFragment_to_calculatorsFragment)
                    }
                    "generators" -> {
                        Navigation.findNavController(view).navigate(R.id.action_homeFragment_to_outputsFragment)
                    }
                    "samples" -> {
                        Navigation.findNavController(view).navigate(R.id.action_homeFragment_to_samplesFragment)
                    }
                    else -> {
                        val notify = context?.resources?.getString(R.string.notify_coming_soon)
                        Toast.makeText(context, notify, Toast.LENGTH_SHORT).show()
                    }
                }
                // Runs for every tap, whether it navigated or showed the toast, after the
                // navigation call has returned.
                mNavigationClickedListener?.OnNavigationTo(key)
            }
        })

        grid.adapter = adapter

        return view;
    }

    override fun onPause() {
        super.onPause()
    }
}
