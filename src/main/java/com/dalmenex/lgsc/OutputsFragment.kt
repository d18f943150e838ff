/*
 * Lists the sound-output functions as two navigation entries and opens the one the user picks, by
 * key.
 */
package com.dalmenex.lgsc

import android.view.View
import android.widget.Toast

import androidx.navigation.Navigation

class OutputsFragment : FuncListFragment() {
    init {
        // The key string in each entry is what GotoFunc matches.
        naviItems.add(NaviItem(R.drawable.sound_sin, R.string.out_sound_sine, "out_sound_sine", R.string.out_sound_sine_sub));
        naviItems.add(NaviItem(R.drawable.sound_random, R.string.out_sound_random, "out_sound_random", R.string.out_sound_random_sub))
    }
    override fun GotoFunc(v: View, key: String) {
        // Only "out_sound_sine" navigates; any other key, including "out_sound_random", shows a
        // coming-soon toast.
        when (key){
            "out_sound_sine" -> {
                Navigation.findNavController(v).navigate(R.id.action_outputsFragment_to_outputSineFragment)
            }
            else -> {
                val msg = context?.resources?.getString(R.string.notify_coming_soon)
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
