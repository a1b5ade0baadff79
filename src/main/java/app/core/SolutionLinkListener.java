/*
 * Maps a link name from the error page's text to a click listener. Any other name gets null, so
 * that link has no listener at all. Every listener hands its action to runWhenStarted on the
 * owner's lifecycle instead of running it directly.
 */
package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The links of the engine-error page's texts: the engine's app info, the guide to phones that
 * stop background apps, and the app's settings; each runs once the page is started.
 */
public final class SolutionLinkListener extends Lambda<View.OnClickListener> implements Function1<String, View.OnClickListener> {
    public final LifecycleOwner owner;
    public final TtsErrorFragment fragment;
    public final PlaybackDevice device;

    public SolutionLinkListener(LifecycleOwner owner, TtsErrorFragment fragment, PlaybackDevice device) {
        super(1);
        this.owner = owner;
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public final View.OnClickListener invoke(String link) {
        Function0 action;
        // A null link throws here, because a switch on a String calls hashCode.
        switch (link) {
            case "app_info":
                // Only the app-info action receives the playback device.
                action = new AppSettingsOpener(this.fragment, this.device);
                break;
            case "dont_kill":
                action = new BatteryGuideOpener(this.fragment);
                break;
            case "settings":
                action = new OpenSettingsAction(this.fragment);
                break;
            default:
                return null;
        }
        // The action is created once for each invoke call and shared by every click on the
        // listener that call returns.
        return view -> LifecycleExtensionsKt.runWhenStarted(this.owner.getLifecycle(), (Function0<Unit>) action);
    }
}
