/*
 * Adapts an AdRequest to a ResultWrapper. An argument that already is one is returned as is, so
 * repeated wrapping adds no layers; anything else is wrapped in a ForwardingFuture.
 */
package app.core;

public class ResultWrapper extends BaseFuture {
    public static ResultWrapper wrap(AdRequest adRequest) {
        ResultWrapper wrapper;
        if (adRequest instanceof ResultWrapper) {

            ResultWrapper resultWrapper = (ResultWrapper) adRequest;
            wrapper = resultWrapper;

        } else {

            ForwardingFuture forwardingFuture = new ForwardingFuture(adRequest);

            wrapper = forwardingFuture;
        }

        return wrapper;
    }
}
