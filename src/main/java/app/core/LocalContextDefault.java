/*
 * Default for LocalContext; invoking it throws the missing-local IllegalStateException, so
 * unprovided reads fail.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalContextDefault extends Lambda implements Function0 {
	public static final LocalContextDefault INSTANCE = new LocalContextDefault();
	public LocalContextDefault() {
		super(0);
	}
	@Override public Object invoke() {
		ComposeViewSetup.missingLocal("LocalContext");
		throw null;
	}
}
