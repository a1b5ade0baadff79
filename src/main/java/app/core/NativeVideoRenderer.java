/*
 * Turns a controller into a native-ad future. It creates a NativeAdFuture for the controller and
 * sets the controller state to 5 when the builder config has video, or 4 otherwise. It then
 * installs a RemoteCallbackHandler as the callbacks listener and asks the controller to render the
 * JSON data with the renderVideo command. The future is returned right after the render call is
 * issued.
 */
package app.core;

import org.json.JSONObject;

public final class NativeVideoRenderer implements ResultTransformer {
    public final RenderBuilder owner;
    public final JSONObject renderData;

    public NativeVideoRenderer(RenderBuilder builder, JSONObject data) {
        this.owner = builder;
        this.renderData = data;
    }

    @Override
    public AdRequest apply(Object value) {
        final RenderBuilder builder = this.owner;
        final JSONObject data = this.renderData;

        // The input must be an AdController, or the cast throws ClassCastException.
        final AdController controller = (AdController) value;

        final NativeAdFuture future = new NativeAdFuture(controller);
        if (builder.config.video != null) {
            controller.setState(new StateInfo(5,0,0));
        } else {
            controller.setState(new StateInfo(4,0,0));
        }


        final AdCallbacks callbacks = controller.getCallbacks();
        final RemoteCallbackHandler handler = new RemoteCallbackHandler(1, builder, controller, future);

        // The listener is set before renderNative, so callbacks triggered by rendering already
        // reach the handler that holds the future.
        callbacks.listener = handler;
        controller.renderNative("google.afma.nativeAds.renderVideo", data);
        return future;
    }
}
