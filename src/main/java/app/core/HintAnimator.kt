/*
 * Shows a swipeable double-tap hint at the bottom of the closest CoordinatorLayout or content
 * view. The hint is inflated, added and given a bottom margin, and its frame animation is started.
 * After layout it slides in, a slide-out is posted for five seconds later, and a swipe listener is
 * registered.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.graphics.drawable.AnimationDrawable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import eltatro.T2S.R
import eltatro.android.lifecycle.LifecycleExtensionsKt
import eltatro.android.widget.SwipeLayout

object HintAnimator {
	@JvmStatic
	fun showDoubleTapHint(view: View, host: ClickCallback2, bottomOffset: Float) {
		// Returns without effect when the host's view lifecycle is already destroyed.
		val lifecycle = host.getViewLifecycle(); if (LifecycleExtensionsKt.isDestroyed(lifecycle)) return
		val context = view.context
		// Find the nearest CoordinatorLayout or content view
		var v: View? = view
		// Climbs parents until a CoordinatorLayout or the content view. If a parent that is not a
		// View is reached, v becomes null and the function returns at the container check.
		while (v !is CoordinatorLayout && v!!.id != android.R.id.content) {
			val parent = v.parent
			if (parent !is View) {
				v = null
				break
			}
			v = parent
		}
		val container = v as ViewGroup? ?: return
		// Inflate the double tap hint layout
		val hintView = LayoutInflater.from(container.context)
				.inflate(R.layout.webview_double_tap_hint, container, false)
		// Inflating with attachToRoot false gives layout params of the container's type, which the
		// margin casts below rely on; other containers get no margin. Adding 0.5 rounds to the
		// nearest pixel.
		container.addView(hintView)
		// Setup the hint layout
		val hint = hintView as SwipeLayout
		if (container is CoordinatorLayout)
			(hint.layoutParams as CoordinatorLayout.LayoutParams)
				.also { it.bottomMargin = (ViewUtils.dpToPx(context, bottomOffset) + .5f).toInt(); hint.layoutParams = it }
		else if (container is FrameLayout)
			(hint.layoutParams as FrameLayout.LayoutParams)
				.also { it.bottomMargin = (ViewUtils.dpToPx(context, bottomOffset) + .5f).toInt(); hint.layoutParams = it }
		// Start double tap image animation
		(hint.findViewById<ImageView>(R.id.hint_img).drawable as AnimationDrawable).start()
		// Show the hint
		val onShown: (View) -> Unit = {
			// Calculate slide out height and duration
			val slideDistance = ViewUtils.dpToPx(context, bottomOffset + it.height)
			val duration = context.resources.getInteger(android.R.integer.config_mediumAnimTime)
					.toLong()
			// Slide in
			val animatedView: View = hint
			val animation: Animation = TranslateAnimation(0f, 0f, slideDistance, 0f)
			animation.duration = duration
			animation.interpolator = DecelerateInterpolator()
			animatedView.startAnimation(animation)
			// Run the slide out action after 5 seconds
			val hintLayout: SwipeLayout = hint
			val hintLifecycle = lifecycle
			val parentGroup: ViewGroup = container
			val slideOut = SlideOutAction(hintLifecycle, hintLayout, slideDistance, duration, parentGroup)
			hintLayout.postDelayed(slideOut, 5000)
			// Clear swipe direction flag 4 and register the swipe listener
			val swipeLayout: SwipeLayout = hint
			val swipeParent: ViewGroup = container
			swipeLayout.swipeDirection.flags = swipeLayout.swipeDirection.flags and 4.inv()
			val swipeListener = LayoutChangeListener2(swipeLayout, slideOut, swipeParent)
			swipeLayout.listeners.add(swipeListener)
		}
		// onShown reads the hint's height, so it runs at once only when ViewCompat.g.c(hint) holds
		// and no layout is pending; otherwise ListenerType calls it after layout. The same
		// SlideOutAction is both posted and handed to the swipe listener, and clearing flag 4
		// leaves the other swipe flags unchanged.
		if (ViewCompat.g.c(hint) && !hint.isLayoutRequested)
			onShown(hint)
		else // Wait for layout
			hint.addOnLayoutChangeListener(ListenerType(onShown))
	}
}
