/*
 * Floating overlay panel that starts speech of its held text. registerListeners installs the
 * screen-state callback, registers for the "LOAD_WEB_FAIL" action and takes a hold on the window;
 * onStop undoes each of these. release disposes the panel controller and runs any pending action.
 * Window placement, position and visibility go through the PanelController.
 */
package app.core;

import android.content.IntentFilter;
import android.graphics.PointF;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import eltatro.T2S.copy2speak.fsb.FSBService;
import eltatro.T2S.tts.service.SpeakService;
import eltatro.android.lifecycle.SyncLifecycleOwner;

public final class FloatingControlPanel extends OverlayWindow implements SpeakPanel {
    public final SettingsCache settings;
    public final PanelController<FloatingControlPanel> overlayManager;
    /**
     * Window type read from the panel controller once at construction and returned by
     * getWindowType.
     */
    public final int layoutFlags;
    public final EditorListener screenStateListener;
    public final WebFailReceiver webFailReceiver;
    public Runnable pendingAction;
    public String speakText;

    @Override
    public final void attachView(View view, SyncLifecycleOwner syncLifecycleOwner) {
        // Below API 25 without overlay permission, the window type is switched to 2005 before
        // attaching, and the layout params are created on first use.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 && !Settings.canDrawOverlays(this.context)) {
            WindowManager.LayoutParams params = this.layoutParams;
            if (params == null) {
                params = createLayoutParams();
                this.layoutParams = params;
            }
            params.type = 2005;
            updateLayout(params);
        }
        this.overlayManager.attach(view, syncLifecycleOwner);
    }

    @Override
    public final void onStop() {
        EngineRegistry.removeCallback(this.screenStateListener);
        BroadcastHub.get(this.context).unregister(this.webFailReceiver);
        OverlayWindow.HoldCounter counter = this.holdCounter;
        int count = counter.holdCount;
        // Releases the hold taken in registerListeners. Only the last release schedules the
        // counter's task, 600 ms later, and a count already at 0 is left unchanged.
        if (count != 0) {
            count--;
            counter.holdCount = count;
            if (count == 0) {
                counter.delayMs = 600L;
                MainHandler.postDelayed(counter.task, 600L);
            }
        }
    }

    public FloatingControlPanel(FSBService fSBService, SettingsCache settingsCache) {
        super(fSBService);
        this.settings = settingsCache;
        this.overlayManager = new PanelController<>(this, settingsCache, new TouchCallbackAdapter(this));
        this.layoutFlags = this.overlayManager.windowType;
        this.screenStateListener = new EditorListener(this);
        this.webFailReceiver = new WebFailReceiver(this);
    }

    @Override
    public final void release() {
        this.overlayManager.dispose();
        Runnable runnable = this.pendingAction;
        // pendingAction runs only if set, after the controller is disposed.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void registerListeners() {
        EngineRegistry.setCallback(this.screenStateListener);
        BroadcastHub.get(this.context).register(this.webFailReceiver, new IntentFilter("LOAD_WEB_FAIL"));
        this.holdCounter.acquire();
    }

    @Override
    public final PointF getPosition() {
        return this.overlayManager.position();
    }

    @Override
    public final int getWindowType() {
        return this.layoutFlags;
    }

    @Override
    public final void startSpeak() {
        // With repeat on, the text is spoken the configured number of times; otherwise it is
        // spoken once, as in startSpeakDefault. Either way an active engine is stopped and the
        // panel hidden before the request, tagged "C2S", is sent.
        if (((Boolean) this.settings.getCtsRepeat().getValue()).booleanValue()) {
            if (EngineRegistry.isActive()) {
                EngineRegistry.stop();
            }
            this.overlayManager.hide();
            SpeakService.Launcher.speak(((Number) this.settings.getCtsRepeatTimes().getValue()).intValue(), this.context, this.speakText, "C2S");
            return;
        }
        if (EngineRegistry.isActive()) {
            EngineRegistry.stop();
        }
        this.overlayManager.hide();
        SpeakService.Launcher.speak(1, this.context, this.speakText, "C2S");
    }

    @Override
    public final void startSpeakDefault() {
        if (EngineRegistry.isActive()) {
            EngineRegistry.stop();
        }
        this.overlayManager.hide();
        SpeakService.Launcher.speak(1, this.context, this.speakText, "C2S");
    }
}
