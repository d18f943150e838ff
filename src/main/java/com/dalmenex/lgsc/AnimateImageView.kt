/*
 * An ImageView that steps its drawable level from 1 to 5 over 500 ms, repeating linearly until
 * stop is called.
 */
package com.dalmenex.lgsc

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

class AnimateImageView : ImageView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)
    var animator: ObjectAnimator? = null
    /**
     * The setter forwards to setImageLevel; the animator drives the "imageLevel" property directly
     * and does not touch this field.
     */
    var imageIndex = 0
        set(value) {
            field = value
            super.setImageLevel(imageIndex)
        }

    fun start(maxL: Int) {
        // Animates integer levels 1 through 5, restarting at 1 on each repeat.
        animator = ObjectAnimator.ofInt(this, "imageLevel", 1, 5)
        animator?.repeatCount = ObjectAnimator.INFINITE
        animator?.interpolator = LinearInterpolator()
        animator?.repeatMode = ObjectAnimator.RESTART
        animator?.setDuration(500)
        animator?.start()
    }

    fun stop() {
        // end jumps the level to its final value and halts; clearing the reference lets start
        // build a fresh animator.
        animator?.end()
        animator = null
    }
}
