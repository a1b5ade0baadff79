/*
 * Drives a spring animation of a view property frame by frame. The frame scheduler calls
 * doAnimationFrame, which advances value and velocity through the spring model, clamps the value,
 * writes it to the target and notifies update listeners. When both velocity and distance to the
 * final position fall under the model's thresholds, the value snaps to the end, the animation
 * leaves the scheduler and end listeners run. doAnimationFrame casts this to SpringMotion, so
 * subclasses driven by it must be SpringMotion.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

/**
 * Base class for physics-based animations. Contains common properties and functions such as
 * start value, velocity, end listener etc.
 *
 * @param <T> Subclass of {@code PhysicsAnimation}
 */
public abstract class PhysicsAnimation<T extends PhysicsAnimation<T>>
		implements FrameScheduler.FrameCallback {

	public interface OnAnimationEndListener {
		void onAnimationEnd();
	}

	public interface OnAnimationUpdateListener {
		void onAnimationUpdate();
	}

	public static final class ValueState {
		public float value;
		public float velocity;
	}

	/**
	 * Zero means no frame has been seen yet. endAnimation resets it, so a restart takes the
	 * first-frame path again.
	 */
	public long lastUpdateTime = 0;
	public final Object target;
	public final AudioSinkBase property;
	public float velocity = 0f;
	public float value = Float.MAX_VALUE;
	public boolean running = false;
	/**
	 * The lower clamp bound defaults to the most negative float, so only an explicit bound limits
	 * the value.
	 */
	public float minValue = -Float.MAX_VALUE;
	/**
	 * The smallest property change treated as visible, set in the constructor from the property
	 * kind.
	 */
	public float minVisibleChange;
	/**
	 * Both listener lists may hold null slots, which are skipped while notifying and pruned
	 * afterwards.
	 */
	public final ArrayList<OnAnimationEndListener> endListeners =
			new ArrayList<>();
	public final ArrayList<OnAnimationUpdateListener> updateListeners =
			new ArrayList<>();

	public abstract static class ViewProperty extends AudioSinkBase {
	}

	/**
	 * Use to animate Y property of a View
	 */
	public static final ViewProperty TRANSLATION_Y =
			new ViewProperty() {
				@Override
				public float measureValue(Object object) {
					return ((View) object).getTranslationY();
				}

				@Override
				public void sendMessage(float value, Object object) {
					((View) object).setTranslationY(value);
				}
			};

	/**
	 * Use to animate scale X property of a View
	 */
	public static final ViewProperty SCALE_X =
			new ViewProperty() {
				@Override
				public float measureValue(Object object) {
					return ((View) object).getScaleX();
				}

				@Override
				public void sendMessage(float value, Object object) {
					((View) object).setScaleX(value);
				}
			};

	/**
	 * Use to animate scale Y property of a View
	 */
	public static final ViewProperty SCALE_Y =
			new ViewProperty() {
				@Override
				public float measureValue(Object object) {
					return ((View) object).getScaleY();
				}

				@Override
				public void sendMessage(float value, Object object) {
					((View) object).setScaleY(value);
				}
			};

	/**
	 * Use to animate rotation property of a View
	 */
	public static final ViewProperty ROTATION =
			new ViewProperty() {
				@Override
				public float measureValue(Object object) {
					return ((View) object).getRotation();
				}

				@Override
				public void sendMessage(float value, Object object) {
					((View) object).setRotation(value);
				}
			};

	/**
	 * Use to animate rotationX property of a View
	 */
	public static final ViewProperty ROTATION_X =
			new ViewProperty() {
				@Override
				public float measureValue(Object object) {
					return ((View) object).getRotationX();
				}

				@Override
				public void sendMessage(float value, Object object) {
					((View) object).setRotationX(value);
				}
			};

	/**
	 * Use to animate rotationY property of a View
	 */
	public static final ViewProperty ROTATION_Y =
			new ViewProperty() {
				@Override
				public float measureValue(Object object) {
					return ((View) object).getRotationY();
				}

				@Override
				public void sendMessage(float value, Object object) {
					((View) object).setRotationY(value);
				}
			};

	/**
	 * Use to animate alpha property of a View
	 */
	public static final ViewProperty ALPHA =
			new ViewProperty() {
				@Override
				public float measureValue(Object object) {
					return ((View) object).getAlpha();
				}

				@Override
				public void sendMessage(float value, Object object) {
					((View) object).setAlpha(value);
				}
			};

	/**
	 * Constructs an animation of the translation Y of a view.
	 *
	 * @param view the view whose translation Y is to be animated
	 */
	public PhysicsAnimation(View view) {
		this.target = view;
		this.property = TRANSLATION_Y;
		// Rotations get 0.1, alpha and scale get 1/256, and other properties get 1. With
		// TRANSLATION_Y set just above, the last branch applies and gives 1f.
		if (property == ROTATION || property == ROTATION_X
				|| property == ROTATION_Y) {
			minVisibleChange = 0.1f;
		} else if (property == ALPHA || property == SCALE_X || property == SCALE_Y) {
			minVisibleChange = 1 / 256f;
		} else {
			minVisibleChange = 1f;
		}
	}

	/**
	 * Internal method for handling animation.
	 */
	@Override
	public final boolean doAnimationFrame(long frameTime) {
		// On the first frame only the time is recorded and the current value written, so deltaT is
		// never measured from zero.
		if (lastUpdateTime == 0) {
			// First frame. Need to set up start time.
			lastUpdateTime = frameTime;
			setPropertyValue(value);
			return false;
		}
		long deltaT = frameTime - lastUpdateTime;
		lastUpdateTime = frameTime;
		// The frame step is computed by the spring subclass.
		SpringMotion spring = (SpringMotion) this;
		ValueState state;
		// A pending final position splits the step. Half the interval runs toward the old target,
		// then the target is replaced and the pending slot cleared, and the second half runs from
		// the midway state. Example: deltaT 17 gives two steps of 8 through integer division.
		if (spring.pendingPosition != Float.MAX_VALUE) {
			long halfDelta = deltaT / 2L;
			ValueState halfState = spring.force.updateValues(spring.value, spring.velocity, halfDelta);
			SpringModel model = spring.force;
			model.finalPosition = spring.pendingPosition;
			spring.pendingPosition = Float.MAX_VALUE;
			state = model.updateValues(halfState.value, halfState.velocity, halfDelta);
		} else {
			state = spring.force.updateValues(spring.value, spring.velocity, deltaT);
		}
		spring.value = state.value;
		spring.velocity = state.velocity;
		// Clamps the value between the lower bound and Float.MAX_VALUE.
		spring.value = Math.max(spring.value, spring.minValue);
		spring.value = Math.min(spring.value, Float.MAX_VALUE);
		float newValue = spring.value;
		SpringModel force = spring.force;
		boolean finished = true;
		// The animation settles only when speed and distance to the final position are both under
		// the model thresholds. It then snaps value exactly to the target and velocity to zero.
		if (Math.abs(spring.velocity) < force.velocityThreshold
				&& Math.abs(newValue - (float) force.finalPosition) < force.valueThreshold) {
			spring.value = (float) force.finalPosition;
			spring.velocity = 0.0F;
		} else {
			finished = false;
		}
		value = Math.min(value, Float.MAX_VALUE);
		value = Math.max(value, minValue);
		// The value is written before the end check, so the finishing frame shows the final
		// position.
		setPropertyValue(value);

		if (finished) {
			endAnimation(false);
		}
		// True only on the frame that settles the spring.
		return finished;
	}

	/**
	 * Detaches from this thread's FrameScheduler, creating one if none exists yet, resets the
	 * frame clock and runs the end listeners.
	 */
	public final void endAnimation(boolean canceled) {
		running = false;
		ThreadLocal<FrameScheduler> instances = FrameScheduler.instances;
		if (instances.get() == null) {
			instances.set(new FrameScheduler());
		}
		FrameScheduler controller = instances.get();
		controller.callbacks.remove(this);
		// The slot is nulled rather than removed and needsCleanup is set, leaving the frame list
		// length unchanged until it is compacted.
		int id = controller.frameCallbacks.indexOf(this);
		if (id >= 0) {
			controller.frameCallbacks.set(id, null);
			controller.needsCleanup = true;
		}
		lastUpdateTime = 0;
		for (int i = 0; i < endListeners.size(); i++) {
			if (endListeners.get(i) != null) {
				endListeners.get(i).onAnimationEnd();
			}
		}
		removeNullEntries(endListeners);
	}

	/**
	 * Walks backward so removals do not shift indices that are still to be visited.
	 */
	private static <T> void removeNullEntries(ArrayList<T> list) {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i) == null) {
				list.remove(i);
			}
		}
	}

	/**
	 * Pushes the value to the target through the property, then notifies the update listeners.
	 */
	public final void setPropertyValue(float value) {
		property.sendMessage(value, target);
		for (int i = 0; i < updateListeners.size(); i++) {
			if (updateListeners.get(i) != null) {
				updateListeners.get(i).onAnimationUpdate();
			}
		}
		removeNullEntries(updateListeners);
	}
}
