/*
 * A full-screen floating overlay that shows a hide-target icon and a caption, animates them in and
 * out, and reacts when a dragged point comes near the icon. Both views start pushed off by the
 * same offset that HideAnimator slides them back out by. ShowAnimator brings them into place, with
 * the icon on a spring and the caption after a delay. onTouchMove and resetIcon share the enlarged
 * flag, so the grow and shrink animations and the haptic pulse run only when the state changes.
 * atTop picks the top or bottom edge; onViewCreated reads it, and flipLayout applies a later
 * change to an existing view.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowManager.LayoutParams
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.core.AnimationRunner.AnimationFinish
import app.core.AnimationRunner.AnimationHandle
import eltatro.T2S.R
import eltatro.android.lifecycle.SyncLifecycleOwner
import kotlin.math.sqrt

class HideIconOverlay(context: Context) : FloatingWindow(context) {
    private val hideLayoutRes = R.layout.c2s10_fsb_hide
    /**
     * When true, the icon and caption are anchored to the top edge and HideAnimator slides them
     * upward instead of downward.
     */
    var atTop: Boolean = false
    /**
     * True while the icon is scaled up, so onTouchMove starts the grow animation and haptic pulse
     * once per entry into range and resetIcon shrinks only when needed.
     */
    var enlarged: Boolean = false

    init {
        showAnimation = ShowAnimator(context)
        // HideAnimator keeps this overlay so it reads atTop at the moment hiding starts, not when
        // it is built.
        hideAnimation = HideAnimator(context, this)
    }

    override val layoutRes: Int get() = hideLayoutRes

    override fun createLayoutParams() =
        super.createLayoutParams().apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            // The window neither takes focus nor receives touches, so input goes to whatever lies
            // beneath it and pointer positions have to be passed in through onTouchMove.
            flags = LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCHABLE
        }

    override fun onViewCreated(view: View, lifecycleOwner: SyncLifecycleOwner) {
        val ico = view.findViewById<View>(R.id.hide_icon)!!
        val text = view.findViewById<View>(R.id.text)!!
        ico.alpha = 0f
        // The icon starts 96 dp plus the fsb_size dimension below its resting place, and
        // ShowAnimator springs translationY back to 0 from there.
        ico.translationY = (context.dpToPx(96) + context.getResources().getDimensionPixelSize(R.dimen.fsb_size)).toFloat()
        text.alpha = 0f
        if (atTop)
            // flipLayout negates the offset just set, so with atTop the icon starts above the top
            // edge instead.
            flipLayout()
    }

    fun onTouchMove(x: Int, y: Int, slop: Int): Boolean {
        // Without a content view no hit is reported, and enlarged is left as it is.
        val ico = contentView?.findViewById<View>(R.id.hide_icon) ?: return false
        // This is the centre in the parent's coordinates, so x and y must be in that same space;
        // shr 1 halves the width and height.
        val cx = ico.left + (ico.width shr 1)
        val cy = ico.top + (ico.height shr 1)
        val dx = cx - x
        val dy = cy - y
        val dist = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        // The hit radius is half of icon width plus slop; for example, width 100 and slop 20 give
        // 60 px.
        val maxDist = ((ico.width + slop) shr 1).toFloat()
        val result = dist < maxDist
        if (result) {
            // The factor is 0 at the centre and approaches 1 at the edge of the radius.
            val factor = dist / maxDist
            if (!enlarged) {
                enlarged = true
                val interpolator: TimeInterpolator = OvershootInterpolator()
                ico.animate()
                    .setDuration(ico.context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                    .setInterpolator(interpolator)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .start()
                ico.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
            // The background is required to be a LayerDrawable with a layer whose id is
            // background, or this line throws.
            val background = (ico.background as LayerDrawable).findDrawableByLayerId(R.id.background)
            // Alpha runs from 102 at the centre up to nearly 255 at the edge; for example, a
            // distance of 30 out of 60 gives a factor of 0.5 and an alpha of 178.
            background.alpha = (factor * 153f + 102f).toInt()
        } else {
            resetIcon()
        }
        return result
    }

    /**
     * Shrinks the icon back to scale 1 only if it was enlarged, but always restores the background
     * layer to full alpha.
     */
    fun resetIcon() {
        val ico = contentView?.findViewById<View>(R.id.hide_icon) ?: return
        if (enlarged) {
            enlarged = false
            val interpolator: TimeInterpolator = OvershootInterpolator()
            ico.animate()
                .setDuration(ico.context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .setInterpolator(interpolator)
                .scaleX(1f)
                .scaleY(1f)
                .start()
        }
        val background = (ico.background as LayerDrawable).findDrawableByLayerId(R.id.background)
        background.alpha = 255
    }

    /**
     * Re-anchors both views to the edge chosen by atTop and mirrors their current translationY, so
     * an offset that pointed down now points up; each call negates the offsets, so two calls in a
     * row restore them.
     */
    fun flipLayout() {
        val view = contentView ?: return
        val ico = view.findViewById<View>(R.id.hide_icon)
        var params = ico.layoutParams as FrameLayout.LayoutParams
        params.gravity = if (atTop) Gravity.CENTER_HORIZONTAL or Gravity.TOP else Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        ico.layoutParams = params
        ico.translationY = -ico.translationY
        val text = view.findViewById<View>(R.id.text)
        params = text.layoutParams as FrameLayout.LayoutParams
        params.gravity = if (atTop) Gravity.CENTER_HORIZONTAL or Gravity.TOP else Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        text.layoutParams = params
        text.translationY = -text.translationY
    }

    /**
     * Fades the icon in while a low-stiffness, bouncy spring moves it to translationY 0, then
     * fades the caption in later; completion is tied to the spring, not to the fades.
     */
    private class ShowAnimator(private val context: Context) : AnimationRunner {
        override fun animate(view: View, onFinish: AnimationFinish): AnimationHandle {
            val ico = view.findViewById<View>(R.id.hide_icon)!!
            val text = view.findViewById<View>(R.id.text)!!
            // animate icon
            val interpolator: TimeInterpolator = OvershootInterpolator()
            val animator: ViewPropertyAnimator = ico.animate()
                .setDuration(ico.context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .setInterpolator(interpolator)
                .alpha(1f)
            animator.start()
            val spring = SpringAnimation(ico, DynamicAnimation.TRANSLATION_Y)
            val springForce = SpringForce().apply {
                setStiffness(SpringForce.STIFFNESS_LOW)
                setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
            }
            spring.setSpring(springForce)
            // A DynamicAnimation end listener also fires when the spring is cancelled, so
            // ShowHandle.cancel still ends in onDone.
            spring.addEndListener(DynamicAnimation.OnAnimationEndListener { _, _, _, _ -> onFinish.onDone() })
            // The spring starts from the icon's current translationY, so it works from either the
            // bottom or the flipped top offset.
            spring.animateToFinalPosition(0f)
            // animate text
            val interpolator1: TimeInterpolator = DecelerateInterpolator()
            val animator1: ViewPropertyAnimator = text.animate()
                .setDuration(context.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                .setInterpolator(interpolator1)
                .setStartDelay(animator.duration + 800)
                .alpha(1f)
                .translationY(0f)
            animator1.start()
            // The handle lets the caller stop both fades and the spring together.
            return ShowHandle(animator, animator1, spring)
        }

        private class ShowHandle(
            private val iconAnimator: ViewPropertyAnimator,
            private val textAnimator: ViewPropertyAnimator,
            private val spring: SpringAnimation,
        ) : AnimationHandle {
            override fun cancel() {
                iconAnimator.cancel()
                textAnimator.cancel()
                spring.cancel()
            }
        }
    }

    /**
     * Fades out and slides the icon and caption by the same offset the show started from, toward
     * the edge chosen by atTop; the icon animation reports completion.
     */
    private class HideAnimator(
        private val context: Context,
        private val overlay: HideIconOverlay,
    ) : AnimationRunner {
        override fun animate(view: View, onFinish: AnimationFinish): AnimationHandle {
            val dy = (context.dpToPx(96) + context.getResources()
                .getDimensionPixelSize(R.dimen.fsb_size)).toFloat()
            // A negative offset moves the views upward off the top edge.
            val offset = if (overlay.atTop) -dy else dy
            val ico = view.findViewById<View>(R.id.hide_icon)!!
            val text = view.findViewById<View>(R.id.text)!!
            // animate icon
            val interpolator: TimeInterpolator = AccelerateInterpolator()
            val animator = ico.animate()
                .setDuration(ico.context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                .setInterpolator(interpolator)
                .alpha(0f)
                .translationY(offset)
                .setListener(HideEndListener(onFinish))
            animator.start()
            // animate text
            val interpolator1: TimeInterpolator = AccelerateInterpolator()
            val animator1 = text.animate()
                .setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .setInterpolator(interpolator1)
                .setStartDelay(0)
                .alpha(0f)
                .translationY(offset)
                .setListener(ResetTranslationListener(text))
            animator1.start()
            return HideHandle(animator, animator1)
        }

        private class HideHandle(
            private val iconAnimator: ViewPropertyAnimator,
            private val textAnimator: ViewPropertyAnimator,
        ) : AnimationHandle {
            override fun cancel() {
                iconAnimator.cancel()
                textAnimator.cancel()
            }
        }

        /**
         * Calls onDone on both cancel and normal end, so a cancelled hide still completes for the
         * caller.
         */
        private class HideEndListener(private val onFinish: AnimationFinish) : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                onFinish.onDone()
            }

            override fun onAnimationEnd(animation: Animator) {
                onFinish.onDone()
            }
        }

        private class ResetTranslationListener(private val view: View) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.translationY = 0f
            }
        }
    }
}
