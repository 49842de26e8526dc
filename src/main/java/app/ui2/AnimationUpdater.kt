/*
 * Drives view properties from a ValueAnimator. On each tick the animated value is cast to the type
 * the fixed kind expects, then written to the target. The target must be the view class that kind
 * names, or the cast throws.
 */
package app.ui2

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout

// Applies the animator's current value to the target view; kind picks the property.
class AnimationUpdater(
    private val target: View,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as ProgressRingView).progress = animation.animatedValue as Float
                target.invalidate()
            }

            1 -> {
                (target as FrameLayout).layoutParams.height = animation.animatedValue as Int
                // Assigning the same params object back makes the view request a new layout, so
                // the changed height actually takes effect on screen.
                target.layoutParams = target.layoutParams
            }

            2 -> {
                val dotView = target as NetworkDotView
                dotView.setProgress(animation.animatedValue as Float)
            }

            3 -> {
                (target as ToggleView).progress = animation.animatedValue as Float
                target.invalidate()
            }

            else -> {
                target.translationX = animation.animatedValue as Float
            }
        }
    }
}
