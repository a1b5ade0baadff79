/*
 * Default for LocalImageVectorCache; invoking it always throws through missingLocal, so reading
 * the local without a provider fails.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalImageVectorCacheDefault extends Lambda implements Function0 {
	public static final LocalImageVectorCacheDefault INSTANCE = new LocalImageVectorCacheDefault();
	public LocalImageVectorCacheDefault() {
		super(0);
	}
	@Override public final Object invoke() {
		ComposeViewSetup.missingLocal("LocalImageVectorCache");
		throw null;
	}
}
