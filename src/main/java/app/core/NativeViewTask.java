/*
 * Background task that serializes its JSON payload and pushes it as a native view hierarchy to
 * tracked sessions whose ids are in this task's set. doInBackground produces the string.
 * onPostExecute and onProgress both notify the sessions and then pass the string to the parent's
 * onProgress.
 */
package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class NativeViewTask extends JsonPublishTask {
    public NativeViewTask(TaskListener listener, HashSet hashSet, JSONObject jSONObject, long j) {
        super(listener, hashSet, jSONObject, j);
    }

    @Override
    public final void onProgress(String str) {
        notifyViewHierarchy(str);
        super.onProgress(str);
    }

    public final void notifyViewHierarchy(String str) {
        SessionRegistry registry = SessionRegistry.instance;
        if (registry != null) {
            // Iterates an unmodifiable view, so this loop cannot change the registry's collection.
            for (Iterator iterator = Collections.unmodifiableCollection(registry.sessions).iterator(); iterator.hasNext();) {
                TrackedSession session = (TrackedSession) iterator.next();
                if (this.sessionIds.contains(session.id)) {
                    BridgeState bridgeState = session.bridgeState;
                    // Skips sessions updated after this task was created. For example, a task
                    // timestamp of 100 against a lastUpdate of 120 is skipped.
                    if (this.timestamp >= bridgeState.lastUpdate) {
                        // Setting state 3 before the bridge call means a session already at 3 is
                        // not sent the hierarchy again.
                        if (bridgeState.state != 3) {
                            bridgeState.state = 3;
                            OmidJsBridge.callBridge(bridgeState.getWebView(), "setNativeViewHierarchy", str);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        JSONObject jSONObject = this.payload;
        return jSONObject.toString();
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        notifyViewHierarchy(str);
        super.onProgress(str);
    }
}
