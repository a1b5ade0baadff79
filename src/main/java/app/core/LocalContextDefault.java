package app.core;

/**
 * Fallback for LocalContext: any read with no provider throws IllegalStateException.
 */
public final class LocalContextDefault extends LambdaBase implements Function0 {
	public static final LocalContextDefault INSTANCE = new LocalContextDefault();
	public LocalContextDefault() {
		super(0);
	}
	@Override public Object invoke() {
		ComposeViewSetup.missingLocal("LocalContext");
		throw null;
	}
}
