/*
 * Runs one drawer entry. The action closes the drawer through FileNavFragment and takes the
 * fragment's AppActivity. Then, by its kind, it shows a page there, sends a settings request
 * through the view model, or starts the about screen.
 */
package app.core;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.AppActivity;
import eltatro.T2S.module.about.AboutActivity;

import kotlin.Unit;

/**
 * A drawer entry that closes the drawer and then shows its page: 0 the browser, 1 type speak,
 * 2 the settings (asked of the navigator, whose observer opens them), 3 about.
 */
public final class NavItemAction extends BaseAction {
    /**
     * Any value other than 0, 1 or 2 falls through to the about screen.
     */
    public final int kind;
    public final FileNavFragment fragment;

    public NavItemAction(LifecycleOwner owner, FileNavFragment fragment, int kind) {
        super(owner);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FileNavFragment.clearTrigger(this.fragment);
        AppActivity activity = this.fragment.getAppActivity();
        switch (this.kind) {
            case 0:
                activity.showBrowser();
                break;
            case 1:
                activity.showTypeSpeak();
                break;
            case 2:
                // The settings entry carries no data; Unit only marks that the event happened. The
                // fragment's view model value must be a FrameViewModel for this cast to hold.
                LiveEvents.emitWrapped(((FrameViewModel) this.fragment.viewModel.getValue()).navigationEvents, Unit.INSTANCE);
                break;
            default:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
        }
    }
}
