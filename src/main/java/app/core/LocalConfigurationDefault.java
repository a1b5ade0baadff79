/*
 * Default for LocalConfiguration; invoking it always throws through missingLocal, so the trailing
 * throw is never reached.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalConfigurationDefault extends Lambda implements Function0 {
	public static final LocalConfigurationDefault INSTANCE = new LocalConfigurationDefault();
	public LocalConfigurationDefault() {
		super(0);
	}
	@Override public Object invoke() {
		ComposeViewSetup.missingLocal("LocalConfiguration");
		throw null;
	}
}
