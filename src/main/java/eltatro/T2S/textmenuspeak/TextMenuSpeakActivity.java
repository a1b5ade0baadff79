/*
 * Handles the system "process text" action by reading the selected text from the intent and
 * rejecting blank input. Normal text is trimmed and handed to the shared SpeakViewModel to speak.
 * Text that looks cut off is forwarded to TextMenuSpeakWarningActivity instead. The view model is
 * resolved lazily from this activity's store, default factory and creation extras through three
 * suppliers, so it outlives configuration changes. Two LiveData observers close the activity when
 * the speak start finishes, and show a retrying layout while the start is retried.
 */
package eltatro.T2S.textmenuspeak;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import eltatro.T2S.R;


import androidx.lifecycle.ViewModelLazy;

import app.core.AppContext;
import app.core.ToastNotifier;
import app.core.SpeakViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class TextMenuSpeakActivity 
extends ComponentActivity 
{
    /**
     * Nothing is created until the first getValue() in onCreate; the suppliers read the activity's
     * store, factory and extras only at that moment.
     */
    public final ViewModelLazy<SpeakViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(SpeakViewModel.class),
            new ViewModelStoreSupplier(),
            new ViewModelFactorySupplier(),
            new ViewModelExtrasSupplier());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observers are registered before the started check so that a recreated activity still
        // closes or shows the retry screen for a start already under way.
        viewModel.getValue().getStartDone().observe(this, new FinishObserver()::invoke);
        viewModel.getValue().getStartRetrying().observe(this, new RetryingObserver()::invoke);
        // Once the view model has started, returning here keeps the same intent from being handled
        // a second time after recreation.
        if (viewModel.getValue().started) {
            return;
        }
        // Any launch without the process-text action closes the activity without showing anything.
        if (!Intrinsics.areEqual(getIntent().getAction(), "android.intent.action.PROCESS_TEXT")) {
            finish();
            return;
        }
        CharSequence selected = getIntent().getCharSequenceExtra("android.intent.extra.PROCESS_TEXT");
        String processText = selected != null ? selected.toString() : null;
        // Both a missing extra and a blank one end the activity silently, with no toast.
        if (processText == null || StringsKt.isBlank(processText)) {
            finish();
            return;
        }
        // 1001 chars ending in an ellipsis: the sender cut the text off
        boolean isTruncated = processText.length() == 1001 && processText.endsWith("\u2026");
        String text = processText.trim();
        // Java trim strips only characters up to U+0020, so text that passed the earlier blank
        // check can still be blank here, for example a lone U+0001.
        if (StringsKt.isBlank(text)) {
            // The shared notifier is created on first use.
            ToastNotifier notifier = ToastNotifier.instance;
            if (notifier == null) {
                notifier = new ToastNotifier(AppContext.requireApplication());
                ToastNotifier.instance = notifier;
            }
            notifier.showErrorToast(R.string.received_text_empty);
            finish();
            return;
        }
        // Untruncated text is spoken under the "TextMenu" source tag, and the activity stays open
        // until FinishObserver closes it.
        if (isTruncated == false) {
            viewModel.getValue().startSpeaking(text, "TextMenu");
            return;
        }
        // The trimmed text goes to the warning screen in EXTRA_TEXT, and this activity finishes at
        // once.
        Intent intent = new Intent(this, TextMenuSpeakWarningActivity.class);
        intent.putExtra("android.intent.extra.TEXT", text);
        startActivity(intent, (Bundle)null);
        finish();
    }

    private final class FinishObserver
    extends Lambda
    implements Function1 {
        FinishObserver() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
                        // Any emitted value closes the activity; the value itself is ignored.
                        TextMenuSpeakActivity.this.finish();
            return Unit.INSTANCE;
        }
    }

    private final class RetryingObserver
    extends Lambda
    implements Function1 {
        RetryingObserver() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
                        // onCreate never sets a layout, so this retrying layout is the first
                        // content the window gets.
                        TextMenuSpeakActivity.this.setContentView(R.layout.speak_service_retrying);
            return Unit.INSTANCE;
        }
    }

    private final class ViewModelStoreSupplier
    extends Lambda
    implements Function0 {
        ViewModelStoreSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return TextMenuSpeakActivity.this.getViewModelStore();
        }
    }

    private final class ViewModelFactorySupplier
    extends Lambda
    implements Function0 {
        ViewModelFactorySupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return TextMenuSpeakActivity.this.getDefaultViewModelProviderFactory();
        }
    }

    private final class ViewModelExtrasSupplier
    extends Lambda
    implements Function0 {
        ViewModelExtrasSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return TextMenuSpeakActivity.this.getDefaultViewModelCreationExtras();
        }
    }
}
