/*
 * Function that prepares a web view and attaches it to a swipe-to-refresh layout.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

import eltatro.T2S.R;
import eltatro.android.swiperefreshlayout.SwipeRefreshLayout;

import java.util.WeakHashMap;

public final class SwipeRefreshTransitionHelper extends Lambda implements Function1 {
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshTransitionHelper(SwipeRefreshLayout refreshLayout) {
        super(1);
        this.refreshLayout = refreshLayout;
    }

    /**
     * @param v1 {@link View}
     * @return Unit
     */
    @Override
    public final Object invoke(Object v1) {
        View webView;
        webView = (View) v1;
        // The view gets a fixed id and a transition name taken from a string resource, so
        // shared-element transitions can match it.
        webView.setId(R.id.web_view);
        String tranName = webView.getContext().getString(R.string.browser_tab_transition_name);
        WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.sViewPropertyAnimatorMap;
        ViewCompat.Api21Impl.setTransitionName(webView, tranName);
        // The two -1 arguments are MATCH_PARENT, so the view fills the refresh layout in both
        // directions.
        refreshLayout.addView(webView, -1, -1);
        return UnitValue.INSTANCE;
    }
}
