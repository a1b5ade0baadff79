/*
 * On create it sets the subclass's layout, observes the view model's clip text and launches the
 * read in the view model's scope. When an unconsumed value arrives, any text it holds goes to
 * SpeakService with the intent's REPEAT count (default 1), and the screen finishes either way.
 * Subclasses choose the layout, the delay before reading and whether the screen closes by itself.
 */
package app.core;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelKt;

import eltatro.T2S.copy2speak.ReadClipboardVM;
import eltatro.T2S.tts.service.SpeakService;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Screen that reads the clipboard (from Android 10 only a focused app may) and speaks its text
 * through SpeakService, REPEAT times, then closes.
 */
public abstract class ClipboardActivity extends BaseActivity {
    public ClipboardHelper clipboard;

    /**
     * Created on the first getValue. The store and the factory are this activity's (subclasses may
     * wrap the factory), so the view model outlives configuration changes.
     */
    public final ViewModelLazy<ReadClipboardVM> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ReadClipboardVM.class),
            this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);

    /**
     * Whether the screen closes by itself; one that does not shows the loading state while it
     * reads.
     */
    public abstract boolean isAutoClose();

    /**
     * How long the screen is shown before the clipboard is read.
     */
    public abstract long getDelayMillis();

    public abstract int getLayoutRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        final ReadClipboardVM vm = viewModel.getValue();
        vm.getClipText().observe(this, new CallbackBase<ConsumableValue<String>>(vm.getClipText()) {
            @Override
            public void onChanged(ConsumableValue<String> value) {
                // A value already taken is skipped, so a recreated screen that gets the same value
                // again neither speaks twice nor finishes again.
                if (value.isConsumed()) {
                    return;
                }
                String text = value.take();
                if (text != null) {
                    SpeakService.Launcher.speak(getIntent().getIntExtra("REPEAT", 1), ClipboardActivity.this, text, "C2S");
                }
                // The screen closes whether or not there was text to speak.
                finish();
            }
        });
        // The view model reads once, also when the screen is recreated while reading.
        if (!vm.getBusy()) {
            vm.setBusy(true);
            // The immediate main dispatcher starts the read at once when already on the main
            // thread, instead of posting it for later.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> ReadClipboardLoadJobKt.readClipboardLoad(vm, !isAutoClose(), getDelayMillis(), continuation));
        }
    }
}
