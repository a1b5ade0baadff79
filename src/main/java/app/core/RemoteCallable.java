/*
 * Contract for one remote step that turns an input into an AdRequest, declaring each failure type
 * it may raise.
 */
package app.core;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public interface RemoteCallable {
    AdRequest execute(Object input) throws RemoteException, IOException, WebViewInitException, WrappedException, RemoteOperationException, ServiceException, JSONException;
}
