/*
 * A single handler whose behavior is chosen by a mode number, with target and source holding what
 * that mode needs. In mode 0, a success marks the session handled and reports the key through the
 * tracker's reporter, and a failure does nothing. For other modes, a failure expects target to be
 * a RequestCallback and source a Request; it marks the request unsuccessful and delivers it.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.android.nested_scroll_viewpager.widget.NestedScrollViewPager;

public final class MultiModeResultHandler implements ResultListener, ItemObserver {
    public final int mode;
    public final Object target;
    public final Object source;


    /**
     * Mode 0 keeps the tracker as source and the key as target.
     */
    public MultiModeResultHandler(AdStateTracker tracker, String key) {
        this.mode = 0;
        this.source = tracker;
        this.target = key;
    }

    public MultiModeResultHandler(int mode, Object target, Object source) {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    public MultiModeResultHandler(NestedScrollViewPager nestedScrollViewPager) {
        // Mode 3 holds the pager's layout manager with a helper built around it.
        this.mode = 3;
        this.target = nestedScrollViewPager.getLayoutManager();
        this.source = new androidx.recyclerview.widget.r((RecyclerView.m) this.target);
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                Session session = (Session) obj;
                session.handled = true;
                ((AdStateTracker) this.source).reporter.report((String) this.target);
                // Success in modes other than 0 does nothing.
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        Event event = (Event) obj;
    }

    @Override
    public final void onFailure(Throwable error) {
        switch (this.mode) {
            case 0:
                // Mode 0 ignores failures, so the session stays unhandled and nothing is reported.
                break;
            default:
                RequestCallback callback = (RequestCallback) this.target;
                Request request = (Request) this.source;
                request.setSuccessful(false);
                callback.deliver(request);
                return;
        }
    }
}
