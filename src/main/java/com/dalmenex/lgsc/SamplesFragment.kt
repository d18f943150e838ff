/*
 * Lists three measurement entries by adding them to the inherited naviItems, then routes taps by
 * each entry's key string. Only "mea_sound" and "mea_acc" navigate to another screen. Every other
 * key, including "mea_gyroscope", shows a long coming-soon toast.
 */
package com.dalmenex.lgsc

import android.view.View
import android.widget.Toast

import androidx.navigation.Navigation

class SamplesFragment : FuncListFragment() {
    /**
     * The entries are added in init, which runs during construction, so the list is filled before
     * any lifecycle callback.
     */
    init {
        naviItems.add(
            NaviItem(
                R.drawable.mea_sound,
                R.string.mea_sound,
                "mea_sound",
                R.string.mea_sound_sub
            )
        )
        naviItems.add(
            NaviItem(
                R.drawable.mea_acc,
                R.string.mea_acc,
                "mea_acc",
                R.string.mea_accel_sub
            )
        )
        naviItems.add(
            NaviItem(
                R.drawable.mea_acc,
                R.string.mea_gyroscope,
                "mea_gyroscope",
                R.string.mea_gyroscope_sub
            )
        )
    }

    /**
     * key is the third NaviItem argument, so these literals must match the keys added in init.
     */
    override fun GotoFunc(v: View, key: String) {
        if ("mea_sound" == key) {
            Navigation.findNavController(v).navigate(R.id.action_samplesFragment_to_sampleSoundFragment)
        }
        else if ("mea_acc" == key) {
            Navigation.findNavController(v).navigate(R.id.action_samplesFragment_to_accSampleFragment)
        }
        else {
            // The message stays null when there is no context or resources. Otherwise it is read
            // from the string resources.
            var comingsoon: String? = null
            if (context != null && context!!.resources != null) {
                comingsoon = context!!.resources.getString(R.string.notify_coming_soon)
            }
            Toast.makeText(context, comingsoon, Toast.LENGTH_LONG).show()
        }
    }
}
