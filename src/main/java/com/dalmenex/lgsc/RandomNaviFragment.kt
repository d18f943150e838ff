/*
 * Hosts the list of random-calculation entries and turns a clicked entry's key into a navigation
 * action. onCreateView inflates the layout and registers this fragment as the list's click
 * listener. onItemClicked navigates to a screen for each known key, and any other key only shows a
 * short "coming soon" toast.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

class RandomNaviFragment : Fragment(), NaviRecyclerView.OnItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_random_navi, container, false)
        val randomNaviList = rootView.findViewById<RandomNaviRecyclerView>(R.id.random_navi_list)
        // Registers this fragment so that clicks arrive in onItemClicked as key strings.
        randomNaviList.setItemClickListener(this)

        return rootView
    }

    override fun onItemClicked(key: String) {
        // Set to true only by a matched key; if it is still false, the toast below is shown.
        var activity = false
        when(key) {
            "random_calc" -> {
                // requireView works here because clicks come from this fragment's own view, which
                // exists after onCreateView.
                Navigation.findNavController(requireView()).navigate(R.id.action_randomNaviFragment_to_calcRandomFragment2)
                activity = true
            }
            "calc_randN" -> {
                Navigation.findNavController(requireView()).navigate(R.id.action_randomNaviFragment_to_calRandNFragment)
                activity = true
            }
            "calc_random_slope" -> {
                activity = true
                Navigation.findNavController(requireView()).navigate(R.id.action_randomNaviFragment_to_randomSlopeFragment)
            }
        }
        if (!activity) {
            // context is null once the fragment is detached, so msg can be null.
            val msg = context?.resources?.getString(R.string.notify_coming_soon)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }



}
