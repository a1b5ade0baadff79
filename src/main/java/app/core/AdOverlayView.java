/*
 * Wraps an anchor view in a FrameLayout sized from the first ad size, and adds optional header and
 * footer text labels described by a JSON config. create builds the overlay, registers it as both a
 * scroll-changed and a global-layout listener through observer wrappers, and then stacks a
 * RelativeLayout of labels on top. Both callbacks read the overlay's location in the window and
 * set the anchor's y to the negative of that value. The anchor therefore sits at window y 0
 * wherever the overlay is placed.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

public final class AdOverlayView extends FrameLayout
        implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final Context context;
    public View anchorView;

    private AdOverlayView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds a centered white-on-black TextView from the JSON keys text, text_size (default 11),
     * padding (default 0 dp, applied to top and bottom) and height (default 15 dp). It then adds
     * the label full-width to the layout under the given RelativeLayout rule.
     */
    public final void addLabel(JSONObject obj, RelativeLayout layout, int rule) {
        Context ctx = this.context;
        TextView tv = new TextView(ctx);
        tv.setTextColor(-1);
        tv.setBackgroundColor(-16777216);
        tv.setGravity(17);
        tv.setText(obj.optString("text", ""));
        tv.setTextSize((float) obj.optDouble("text_size", 11.0));
        
        double padding = obj.optDouble("padding", 0.0);
        DensityUtils utils = Globals.instance.densityUtils;
        // Padding and height are truncated to whole dp before conversion, so 2.7 becomes 2 dp.
        int padPx = DensityUtils.dpToPixels(this.context, (int) padding);
        tv.setPadding(0, padPx, 0, padPx);

        double height = obj.optDouble("height", 15.0);
        int hPx = DensityUtils.dpToPixels(this.context, (int) height);
        
        // -1 is MATCH_PARENT, so the label spans the layout's width at a fixed pixel height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, hPx);
        params.addRule(rule);
        layout.addView(tv, params);
    }

    public static AdOverlayView create(Context context, View view, AdParameters params) {
        AdOverlayView overlay = new AdOverlayView(context);

        // Only the first size is used. For example, density 2.0 and a 320x50 size give 640x100
        // pixels, with truncation on the cast. With no sizes, no layout params are set here.
        if (!params.sizes.isEmpty()) {
            Resources res = overlay.context.getResources();
            if (res != null) {
                DisplayMetrics dm = res.getDisplayMetrics();
                if (dm != null) {
                    AdSize size = (AdSize) params.sizes.get(0);
                    int w = (int) (dm.density * size.width);
                    int h = (int) (dm.density * size.height);
                    overlay.setLayoutParams(new FrameLayout.LayoutParams(w, h));
                }
            }
        }

        // The anchor is stored before the listeners are registered because both callbacks
        // dereference it.
        overlay.anchorView = view;
        overlay.addView(view);

        PlayerHolder playerHolder = AppContainer.instance.playerHolder;

        // Keep the anchored view pinned while the page scrolls
        ScrollObserver scrollObserverWrapper = new ScrollObserver(overlay, overlay);
        ViewTreeObserver currentObserver = scrollObserverWrapper.getObserver();
        if (currentObserver != null) {
            scrollObserverWrapper.register(currentObserver);
        }

        // ...and whenever the layout changes
        LayoutObserver layoutObserverWrapper = new LayoutObserver(overlay, overlay);
         ViewTreeObserver currentLayoutObserver = layoutObserverWrapper.getObserver();
         if (currentLayoutObserver != null) {
             layoutObserverWrapper.register(currentLayoutObserver);
         }

        JSONObject config = params.config;
        RelativeLayout labelsLayout = new RelativeLayout(overlay.context);
        
        JSONObject header = config.optJSONObject("header");
        if (header != null) {
            // Rule 10 is ALIGN_PARENT_TOP and the footer's rule 12 is ALIGN_PARENT_BOTTOM, so the
            // labels pin to opposite edges.
            overlay.addLabel(header, labelsLayout, 10);
        }

        JSONObject footer = config.optJSONObject("footer");
        if (footer != null) {
            overlay.addLabel(footer, labelsLayout, 12);
        }

        // The labels layout is added after the anchor, so it draws above it.
        overlay.addView(labelsLayout);
        return overlay;
    }

    @Override
    public final void onGlobalLayout() {
        // With the overlay at window y 300, the anchor's y becomes -300, which puts it at the top
        // of the window. onScrollChanged repeats the same step.
        int[] pos = new int[2];
        getLocationInWindow(pos);
        anchorView.setY(-pos[1]);
    }

    @Override
    public final void onScrollChanged() {
        int[] pos = new int[2];
        getLocationInWindow(pos);
        anchorView.setY(-pos[1]);
    }
}
