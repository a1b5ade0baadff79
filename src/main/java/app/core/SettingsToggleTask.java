/*
 * Sets code 3, invokes a static boolean method reflectively with the task context, then sets 2 for
 * true or 1 for false while holding the builder's monitor.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class SettingsToggleTask extends AsyncTask2 {

	public SettingsToggleTask(TaskContext context, TaskKey taskKey, int targetState) {
		super(context, "6CWPidOWJZFxRWI8V7yi3OiMbOhIWZX/jTayTGRwqCM0W8dtKHQOPe60TuQicfhG",
				"gYPijpNio6OwLgbzbH6IuWSNtvp7bCV5UMbKZJCVNdg=", taskKey, targetState, 48);
	}

	@Override
	public final void applySetting() throws IllegalAccessException,
	InvocationTargetException {
		builder.setCode(3);
		// An exception from the call propagates and leaves code 3 in place.
		boolean state = (boolean) method.invoke(null, taskContext.context);
		synchronized (builder) {
			if (state) {
				builder.setCode(2);
			} else {
				builder.setCode(1);
			}
		}
	}
}
