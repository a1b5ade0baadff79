/*
 * A native ad holder that is also its own click and touch listener. It exposes the controller, the
 * container and ad view, and the JSON assets and ad data. It also gives per-name access to asset
 * views and clickable views.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

public interface NativeAdHolder2 extends View.OnClickListener, View.OnTouchListener {
    AdController getAdController();

    FrameLayout getContainer();

    View getAdView();

    WrappedObject getWrapper();

    JSONObject getAssets();

    JSONObject getAdData();

    String getAdType();

    Map getAssetViews();

    Map getClickableViews();

    View getAssetView(String assetName);

    Map getAssetMap();

    void setAssetView(String assetName, View assetView);
}
