/*
 * Lists calculator entries and routes a tapped entry's key to its screen. The entries are added to
 * the inherited naviItems when the fragment is constructed. GotoFunc looks up the key and
 * navigates, or shows a coming-soon toast.
 */
package com.dalmenex.lgsc

import android.view.View
import android.widget.Toast

import androidx.navigation.Navigation

class CalculatorsFragment : FuncListFragment() {

    init {
        naviItems.add( NaviItem(R.drawable.calc_unit, R.string.unit_calc, "unit_calc", R.string.unit_calc_sub))

        naviItems.add( NaviItem(R.drawable.calc_sine, R.string.sine_calc, "sine_calc", R.string.sine_calc_sub))

        naviItems.add( NaviItem(R.drawable.calc_random, R.string.random_calc, "random_calc", R.string.random_calc_sub))

        naviItems.add( NaviItem(R.drawable.calc_shock, R.string.shock_calc, "shock_calc", R.string.shock_calc_sub))

        naviItems.add(NaviItem(R.drawable.calc_sine,  R.string.push_power_calc,"push_power_calc", R.string.pushpower_calc_sub))
    }

    /**
     * Each matched key navigates with the controller found from the tapped view and returns at
     * once. Any other key falls through to the toast, and that includes "push_power_calc", one of
     * the five entries above.
     */
    override fun GotoFunc(v: View, key: String) {
        when (key) {
            "sine_calc"-> {
                Navigation.findNavController(v).navigate(R.id.action_calculatorsFragment_to_sineCalcFragment)
                return
            }
            "random_calc" -> {
                Navigation.findNavController(v).navigate(R.id.action_calculatorsFragment_to_calcRandomFragment)
                return
            }
            "unit_calc" -> {
                Navigation.findNavController(v).navigate(R.id.action_calculatorsFragment_to_calcUnitFragment)
                return
            }
            "shock_calc" -> {
                Navigation.findNavController(v).navigate(R.id.action_calculatorsFragment_to_calcShockFragment)
                return
            }
        }

        // The message is read through the fragment's context; if there is no context, the toast
        // text is null.
        var notification : String?= context?.resources?.getString(R.string.notify_coming_soon)
        Toast.makeText(context, notification, Toast.LENGTH_SHORT).show()
    }
}
