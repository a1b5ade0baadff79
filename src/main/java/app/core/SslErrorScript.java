/*
 * Runs a JavaScript call in the given script runner that reports an SSL error page for one URL.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

public final class SslErrorScript extends Lambda implements Function1 {
	public final String errorUrl;

	public SslErrorScript(String url) {
		super(1);
		this.errorUrl = url;
	}

	/**
	 * JSONObject.quote wraps the URL in double quotes and escapes quotes, backslashes and control
	 * characters, so the URL always reaches the script as one string argument.
	 */
	@Override
	public final Object invoke(Object scriptRunner) {
		((ScriptRunner) scriptRunner).evaluateJavascript(
				StringBuilderFactory.create("JSBridge.sslErrorOnPageDisplay(").append(JSONObject.quote(this.errorUrl)).append(");").toString()
		);
		return Unit.INSTANCE;
	}
}
