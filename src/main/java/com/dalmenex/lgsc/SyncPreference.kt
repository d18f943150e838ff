/*
 * A Preference whose row holds an AnimateImageView with id sync_icon, which startAnimation and
 * stopAnimation drive. The icon reference is captured in onBindViewHolder, so these calls do
 * nothing before the first bind and afterwards act on the most recently bound row.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class SyncPreference : Preference {
    constructor(context: Context) : this(context, null, 0, 0) {

    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0, 0) {

    }

    constructor(context: Context, attributeSet: AttributeSet, defstyle: Int) : this(context, attributeSet, defstyle, 0) {

    }

    constructor(context: Context, attributeSet: AttributeSet?, defstyle: Int, defaultRes: Int) : super(context, attributeSet) {
    }

    var syncIcon: AnimateImageView? = null
    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        val view = holder?.itemView
        if (view != null) {
            // The row layout must contain sync_icon as an AnimateImageView, or this cast throws.
            syncIcon = view.findViewById(R.id.sync_icon) as AnimateImageView
        }
    }
    fun startAnimation()
    {
        syncIcon?.start(6)
    }
    fun stopAnimation()
    {
        syncIcon?.stop()
    }
}
