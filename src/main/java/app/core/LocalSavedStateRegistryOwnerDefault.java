/*
 * Default for LocalSavedStateRegistryOwner; invoking it always throws the missing-local
 * IllegalStateException, so reading that local without any provider fails.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalSavedStateRegistryOwnerDefault extends Lambda implements Function0 {
	public static final LocalSavedStateRegistryOwnerDefault INSTANCE = new LocalSavedStateRegistryOwnerDefault();
	public LocalSavedStateRegistryOwnerDefault() {
		super(0);
	}
	@Override public Object invoke() {
		ComposeViewSetup.missingLocal("LocalSavedStateRegistryOwner");
		throw null;
	}
}
