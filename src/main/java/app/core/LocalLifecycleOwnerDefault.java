/*
 * Default for LocalLifecycleOwner; invoking it always throws through missingLocal, so reading the
 * local without a provider fails.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalLifecycleOwnerDefault extends Lambda implements Function0 {
	public static final LocalLifecycleOwnerDefault INSTANCE = new LocalLifecycleOwnerDefault();
	public LocalLifecycleOwnerDefault() {
		super(0);
	}
	@Override public Object invoke() {
		ComposeViewSetup.missingLocal("LocalLifecycleOwner");
		throw null;
	}
}
