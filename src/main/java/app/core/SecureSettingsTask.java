/*
 * Reflectively calls a static boolean method with the task context and records the outcome as a
 * report code. It sets 3 before the call, then 2 for true or 1 for false.
 */
package app.core;

import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;

public final class SecureSettingsTask extends AsyncTask2 {
	public SecureSettingsTask(TaskContext context, TaskKey taskKey,
	                          int targetState) {
		super(context, "6vt+8E5GP5AwoxquDM0Y7lVJzS23/VCjNo5D8xB8rgAaaF6IhToGZhlIAUkgigHl",
				"jx9F7EAIAhvEI8G+/hWsHBitt0z+K8moFRn7/w45eYc=", taskKey, targetState, 49);
	}

	@Override
	public final void applySetting() throws IllegalAccessException,
	InvocationTargetException {
		// Before each code update, the message is copied if needsCopy is set, and the flag is then
		// cleared.
		if (builder.needsCopy) {
			builder.copy();
			builder.needsCopy = false;
		}
		ReportMessage.setCode((ReportMessage) builder.message, 3);
		try {
			// The null receiver makes this a static invocation.
			boolean state = (boolean) method.invoke(null, taskContext.context);
			if (builder.needsCopy) {
				builder.copy();
				builder.needsCopy = false;
			}
			ReportMessage.setCode((ReportMessage) builder.message, true == state ? 2 : 1);
		} catch (InvocationTargetException e) {
			// A SettingNotFoundException from the invoked method is swallowed and leaves code 3.
			// Any other cause is rethrown.
			if (!(e.getTargetException() instanceof Settings.SettingNotFoundException)) {
				throw e;
			}
		}
	}
}
