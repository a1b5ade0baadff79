/*
 * Converter with two modes, chosen by which constructor was used. Kind 1 decodes a Bundle with the
 * default bundle codec and passes the result to a ResponseConverter. Kind 0 writes a
 * RequestConverter and a callback into a parcel obtained from the proxy and transacts it one-way.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;

public final class ResultAdapter implements Converter {
    public final int kind;
    public final Object converter;

    public ResultAdapter(RequestConverter requestconverter) {
        this.kind = 0;
        this.converter = requestconverter;
    }

    public ResultAdapter(ResponseConverter responseconverter) {
        this.kind = 1;
        this.converter = responseconverter;
    }

    // Kind 1 adapts a decoded bundle; kind 0 sends the request through the proxy and returns a pending response.
    @Override
    public final AdRequest convert(Object arg8) throws RemoteException, JSONException {
        if (this.kind != 0) {
            ResponseConverter responseConverter = (ResponseConverter) this.converter;
            Bundle bundle = (Bundle) arg8;
            return responseConverter.adapt(BundleCodecs.DEFAULT.codec.decode(bundle));
        }
        // In kind 0 the argument must be a ParcelableRequest, or the cast fails.
        BaseProxy proxy = (ParcelableRequest) arg8;
        AdResponse response = new AdResponse();
        RequestConverter requestConverter = (RequestConverter) this.converter;
        // The listener wraps the returned response, and it is the only link to that response
        // written into the parcel.
        StateHolder3 listener = new StateHolder3(response);
        Parcel parcel = proxy.obtainParcel();
        ParcelUtil.write(parcel, requestConverter);
        ParcelUtil.writeCallback(parcel, listener);
        // The transaction is one-way, so the call does not wait and the response is returned right
        // away.
        proxy.transactOneway(parcel, 2);
        return response;
    }
}
