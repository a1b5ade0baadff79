/*
 * Passes two player callbacks through to a FloatingControlViewModel held in host, and leaves every
 * other PlayerListener callback as an empty body. refreshMenuVisibility clears the host's
 * pendingCount, then writes a menu-visible flag based on a preference and on where the host was
 * launched from. onHideMenu also clears pendingCount. If the host is showing, it marks it
 * auto-hidden, collapses it, hides the menu and starts the host's hide timer again. If not, it
 * only hides the menu. Both methods write the host's menuVisible holder, and both act on the
 * host's state directly.
 */
package app.core;

public final class ActionModeCallbackAdapter implements PlayerListener {
    public final FloatingControlViewModel host;

    public ActionModeCallbackAdapter(FloatingControlViewModel floatingControlViewModel) {
        this.host = floatingControlViewModel;
    }

    @Override
    public final void refreshMenuVisibility() {
        boolean z;
        FloatingControlViewModel floatingControlViewModel = this.host;
        // The count is cleared before visibility is chosen, so it resets even when the menu stays
        // hidden.
        floatingControlViewModel.pendingCount = 0;
        ValueHolder4<Boolean> valueHolder4 = floatingControlViewModel.menuVisible;
        FloatingControlPrefs.INSTANCE.getClass();
        // When formOsFlag is off, the menu is always visible. When it is on, the menu is visible
        // only if mo2.a matches the launch source against an empty source, "Share" or "TextMenu".
        // For example, any other source gives false.
        if (FloatingControlPrefs.formOsFlag.getValue().booleanValue()) {
            String source = this.host.launchSource.get();
            z = true;
            if (!(mo2.a(source, "") ? true : mo2.a(source, "Share") ? true : mo2.a(source, "TextMenu"))) {
                z = false;
            }
        } else {
            z = true;
        }
        valueHolder4.setValue(Boolean.valueOf(z));
    }

    @Override
    public final void onHideMenu() {
        FloatingControlViewModel floatingControlViewModel = this.host;
        floatingControlViewModel.pendingCount = 0;
        if (floatingControlViewModel.isShowing()) {
            FloatingControlViewModel floatingControlViewModel2 = this.host;
            if (floatingControlViewModel2.isShowing()) {
                // autoHidden is set before collapse() runs, so the host can tell this collapse
                // apart from one the user asked for.
                floatingControlViewModel2.autoHidden = true;
                floatingControlViewModel2.collapse();
                floatingControlViewModel2.menuVisible.setValue(Boolean.FALSE);
                ObserverHolder observerHolder = floatingControlViewModel2.hideTimer;
                // An armed timer is cancelled before it is posted again. The countdown then
                // restarts at 3000 ms instead of queueing a second copy of the same callback.
                if (observerHolder.enabled) {
                    MainHandler.cancel((Runnable) observerHolder.callback);
                    observerHolder.enabled = false;
                }
                MainHandler.postDelayed((Runnable) observerHolder.callback, 3000L);
                // enabled tracks whether the callback is currently posted, so the next call knows
                // it must cancel it.
                observerHolder.enabled = true;
                return;
            }
            return;
        }
        // When the host is not showing, only the menu flag is cleared. The hide timer is left
        // alone.
        this.host.menuVisible.setValue(Boolean.FALSE);
    }

    @Override
    public final void onAttach(MediaFormat2 mediaFormat2) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onGroupChanged(Timeline timeline, boolean z) {
    }

    @Override
    public final void onItemChecked(PlaybackDevice device, boolean z) {
    }

    @Override
    public final void onItemClicked(PlaybackDevice device) {
    }

    @Override
    public final void onItemLongClick(PlaybackDevice device) {
    }

    @Override
    public final void onLayout() {
    }

    @Override
    public final void onPage(int i) {
    }

    @Override
    public final void onProgress(float f) {
    }

    @Override
    public final void onRangeChanged(int i, int i2) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onScale(float f) {
    }

    @Override
    public final void onSpanChanged(int i, int i2, MediaFormat2 mediaFormat2, CharSequence charSequence, Object obj) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onTabSelected(int i) {
    }

    @Override
    public final void onEvent(SpeechJob job) {
    }

    @Override
    public final void onPause() {
    }
}
