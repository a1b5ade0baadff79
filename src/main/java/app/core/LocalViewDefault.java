/*
 * Default for LocalView; invoking it always throws through missingLocal, so unprovided reads fail.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalViewDefault extends Lambda implements Function0 {
	public static final LocalViewDefault INSTANCE = new LocalViewDefault();
	public LocalViewDefault() {
		super(0);
	}
	@Override public Object invoke() {
		ComposeViewSetup.missingLocal("LocalView");
		throw null;
	}
}
