/*
 * Observer that updates a toolbar image with a security indicator each time a SecurityState
 * arrives. A secure, trusted state with a certificate shows the https icon, and a click runs
 * SecureLockAction. Secure and trusted without a certificate shows a refresh icon wired to the
 * reload action. Any other state shows the error icon with SecurityWarningAction, and null clears
 * the icon and its click listener.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import eltatro.T2S.R;
import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.T2S.browser.module.browser.BrowserToolbarFragment;

public final class ToolbarSecurityIconBinder extends SourceObserver {
    public final Observer3 liveValue;
    public final ImageView iconView;
    public final ContentHost mContent;
    public final BrowserToolbarFragment toolbarFragment;
    public final BrowserControllerModel browserModel;
    public final BrowserTabViewModel2 reloadAction;

    public ToolbarSecurityIconBinder(final MutableLiveValue observer, final MutableLiveValue lifecycleWrapper,
        final ImageView imageView, final LifecycleWrapper mContent,
        final BrowserToolbarFragment fragment, final BrowserControllerModel vm,
        final BrowserTabViewModel2 reloadAction) {
        // Only the lifecycle wrapper goes to the superclass; the other objects are kept for
        // building the click actions.
        super(lifecycleWrapper);
        this.liveValue = observer;
        this.iconView = imageView;
        this.mContent = mContent;
        this.toolbarFragment = fragment;
        this.browserModel = vm;
        this.reloadAction = reloadAction;
    }

    @Override
    public final void onChanged(final Object a) {
        final SecurityState securityState = (SecurityState)a;
        if (a != null) {
            final SecurityState state = securityState;
            // Both flags must hold for this branch; for example, secure true with trusted false
            // goes to the error icon.
            if (state.secure && state.trusted) {
                if (!state.secure || state.certificate != null) {
                    iconView.setImageResource(R.drawable.browser_ic_https);
                    iconView.setOnClickListener(new SecureLockAction(mContent, toolbarFragment, state, browserModel));
                } else {
                    iconView.setImageResource(R.drawable.ic_refresh_black_24dp);
                    iconView.setOnClickListener(new ReloadListener(mContent, reloadAction));
                }
            } else {
                iconView.setImageResource(R.drawable.ic_error_outline_black_24dp);
                iconView.setOnClickListener(new SecurityWarningAction(mContent, toolbarFragment, state, browserModel));
            }
        } else {
            // With no state, the empty icon replaces any earlier one and the click listener from a
            // previous state is removed.
            iconView.setImageResource(R.drawable.ic_empty_24dp);
            iconView.setOnClickListener((View.OnClickListener) null);
        }
    }
}
