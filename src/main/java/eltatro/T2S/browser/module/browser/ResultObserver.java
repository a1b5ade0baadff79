/*
 * Observer on the browser result state that consumes each Resource event once. When an event is
 * not yet handled, it marks the event handled and asks the toolbar fragment to show a new
 * SearchFragment.
 */
package eltatro.T2S.browser.module.browser;

import app.core.CallbackBase;
import app.core.ObservableState;
import app.core.Resource;
import app.core.SearchFragment;
import app.core.UnitValue;

/**
 * 结果事件观察类。
 * 事件未处理时将其标记为已处理，并打开新界面。
 */
public final class ResultObserver extends CallbackBase {
    public final BrowserToolbarFragment fragment;

    public ResultObserver(ObservableState source, ObservableState state, BrowserToolbarFragment fragment) {
        super(state);
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // Every value is cast to Resource. Because the event is marked handled before the fragment
        // is shown, the check skips a later delivery of the same Resource.
        if (!((Resource) value).isHandled()) {
            var event = ((Resource<UnitValue>) value).getContent();
            ((Resource) value).markHandled();
            var searchFragment = new SearchFragment();
            fragment.showFragment(searchFragment);
        }
    }
}
