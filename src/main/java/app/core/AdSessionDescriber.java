/*
 * Contract for turning a view into JSON and for adding ad-session details about a view to a given
 * JSON object.
 */
package app.core;

import android.view.View;

import org.json.JSONObject;

public interface AdSessionDescriber {
    JSONObject describeView(View view);
    void populateAdInfo(View view, JSONObject jSONObject, AdSessionOptions adSessionOptions, boolean z, boolean z2);
}
