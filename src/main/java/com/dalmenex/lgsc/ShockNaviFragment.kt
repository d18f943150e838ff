/*
 * Shows the list of shock-analysis entries and turns a tap on one of them into a navigation step.
 * onCreateView inflates the layout, finds the ShockNaviRecyclerView and registers this fragment as
 * its item-click listener. onItemClicked then matches the tapped item's key to a navigation
 * action, so each key here must equal a key the list supplies.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

/**
 * 冲击分析
 */
class ShockNaviFragment : Fragment(), NaviRecyclerView.OnItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    //建立UI交互链接
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(
            R.layout.fragment_shock_navi,
            container, false /*attachToRoot=false*/
        )
        // Without this registration onItemClicked would never run, since the fragment itself is
        // the listener.
        view.findViewById<ShockNaviRecyclerView>(R.id.shock_navi_list)
            .setItemClickListener(this)

        return view
    }


    //点击了列表中的某一项
    override fun onItemClicked(key: String) {

        if (key == "calc_shock_response_slope") {
            // view!! needs the fragment's view to exist, which holds while its list is delivering
            // clicks.
            Navigation.findNavController(view!!)
                .navigate(R.id.action_shockNaviFragment_to_shockResponseSlopeFragment)
        } else if (key =="shock_calc"){
            Navigation.findNavController(view!!)
                .navigate(R.id.action_shockNaviFragment_to_calcShockFragment2)
        } else {
            // Any key without a destination, such as a newly added list entry, only shows a short
            // toast.
            Toast.makeText(context, R.string.notify_coming_soon, Toast.LENGTH_SHORT).show()
        }
    }
}
