/*
 * Shows the sine calculator menu and turns a clicked item's key into navigation. Each of the three
 * known keys runs its own navigation action, and any other key falls through to a short
 * coming-soon toast.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

class SineNaviFragment : Fragment(), NaviRecyclerView.OnItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_sine_navi, container, false)

        // The fragment itself receives clicks from the list.
        view.findViewById<SineNaviRecyclerView>(R.id.list_sine_navi)
            .setItemClickListener(this)

        return view

    }

    override fun onItemClicked(key: String) {
        when(key) {
            "calc_sine_spec" -> view!!.apply {
                Navigation.findNavController(this).navigate(R.id.action_sineNaviFragment_to_calcSineFragment)
                // This return leaves onItemClicked, so the toast below appears only for unmatched
                // keys; view!! throws if the view no longer exists.
                return
            }
            "calc_sine_cross" -> view!!.apply {
                Navigation.findNavController(this).navigate(R.id.action_sineNaviFragment_to_sineCrossingPointFragment)
                return
            }
            "calc_sine_conv" -> view!!.apply {
                Navigation.findNavController(this).navigate(R.id.action_sineNaviFragment_to_sineConvertFragment)
                return
            }
            else -> {}
        }
        Toast.makeText(context, context?.resources?.getString(R.string.notify_coming_soon), Toast.LENGTH_SHORT).show()
    }
}
