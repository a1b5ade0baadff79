package app.core;

import org.json.JSONObject;

/**
 * Completes a pending result with the messages it receives.
 */
public final class WebMessageSink implements WebMessageHandler {

    /**
     * Both handlers settle this same result, so the first message of either kind competes with any
     * later one.
     */
    public final ResultFuture result;

    public WebMessageSink(ResultFuture result) {
        this.result = result;
    }

    /** A text message fails the pending result. */
    @Override
    public final void onText(String text) {
        result.fail(new MessageException(text));
    }

    /** A json message completes the pending result. */
    @Override
    public final void onJson(JSONObject json) {
        this.result.complete(json);
    }
}
