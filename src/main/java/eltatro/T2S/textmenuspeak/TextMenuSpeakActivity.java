package eltatro.T2S.textmenuspeak;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import eltatro.T2S.R;

import app.core.ActionInvoker;
import app.core.AppComposables;
import app.core.AppUtils;
import app.core.DismissCallback;
import app.core.Function1;
import app.core.LambdaBase;
import app.core.LazyViewModel;
import app.core.ObjectsUtils;
import app.core.ReflectionHolder;
import app.core.ResultDispatcher;
import app.core.StringUtils;
import app.core.TextMenuSpeakViewModel;
import app.core.ToastNotifier;
import app.core.UnitValue;

/**
 * Entry point for the system text-selection "process text" action. Blank input closes the screen,
 * text cut off by the sender is routed to a warning screen, and anything else is spoken straight
 * away.
 */
public final class TextMenuSpeakActivity 
extends ComponentActivity 
{
    /**
     * The view model outlives configuration changes, so its state survives when the activity is
     * recreated.
     */
    public final LazyViewModel viewModel = new LazyViewModel<TextMenuSpeakViewModel>(
            ReflectionHolder.getOrCreateKotlinClass(TextMenuSpeakViewModel.class),
            new ViewModelFactorySupplier(),
            new ViewModelStoreSupplier(),
            new ViewModelExtrasSupplier());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Observers are registered before any early return, so a recreated activity still finishes
        // or shows the retry layout when the view model signals it.
        super.onCreate(savedInstanceState);
        ((TextMenuSpeakViewModel)viewModel.getValue()).finishEvent.observe(this, new ResultDispatcher(3, new FinishObserver()));
        ((TextMenuSpeakViewModel)viewModel.getValue()).retryingEvent.observe(this, new ActionInvoker(3, new RetryingObserver()));
        // The view model already handled this request before recreation; going on would speak the
        // same text a second time.
        if (((TextMenuSpeakViewModel)viewModel.getValue()).handled) {
            return;
        }
        // Launched by anything other than the process-text action, there is nothing to speak.
        if (!ObjectsUtils.equals(getIntent().getAction(), "android.intent.action.PROCESS_TEXT")) {
            finish();
            return;
        }
        String stringExtra = getIntent().getStringExtra("android.intent.extra.PROCESS_TEXT");
        // A null or blank extra closes the screen without a toast. Only text that becomes blank
        // after trimming reaches the toast below.
        if (stringExtra == null || StringUtils.isBlank(stringExtra)) {
            finish();
            return;
        }
        // 1001 chars ending in an ellipsis: the sender cut the text off
        boolean isTruncated = stringExtra.length() == 1001 && Boolean.valueOf(stringExtra.endsWith("\u2026")).booleanValue();
        // Truncation is checked on the untrimmed extra, because trimming could change the length
        // away from 1001.
        String text = stringExtra.trim();
        if (StringUtils.isBlank(text)) {
            // The toast notifier is created lazily and cached in a shared static, so later calls
            // reuse it.
            ToastNotifier notifier = AppComposables.toastNotifier;
            if (notifier == null) {
                notifier = new ToastNotifier(AppUtils.getApplicationInstance());
                AppComposables.toastNotifier = notifier;
            }
            notifier.show(R.string.received_text_empty);
            finish();
            return;
        }
        // Untruncated text is spoken here and the activity stays open until the view model's
        // finish event closes it.
        if (isTruncated == false) {
            ((TextMenuSpeakViewModel)viewModel.getValue()).speakText(text, "TextMenu");
            return;
        }
        // Truncated text goes to the warning screen instead, and this activity finishes at once.
        Intent intent = new Intent(this, TextMenuSpeakWarningActivity.class);
        intent.putExtra("android.intent.extra.TEXT", text);
        startActivity(intent, (Bundle)null);
        finish();
    }

    /**
     * Closes the activity when the view model reports the speak request is done.
     */
    private final class FinishObserver
    extends LambdaBase
    implements Function1 {
        FinishObserver() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
            UnitValue unitValue = (UnitValue)object;
            TextMenuSpeakActivity.this.finish();
            return UnitValue.INSTANCE;
        }
    }

    /**
     * Swaps the content to the retrying layout while the speak service is retried.
     */
    private final class RetryingObserver
    extends LambdaBase
    implements Function1 {
        RetryingObserver() {
            super(1);
        }

        @Override
        public final Object invoke(Object object) {
            UnitValue unitValue = (UnitValue)object;
            TextMenuSpeakActivity.this.setContentView(R.layout.speak_service_retrying);
            return UnitValue.INSTANCE;
        }
    }

    private final class ViewModelStoreSupplier
    extends LambdaBase
    implements DismissCallback {
        ViewModelStoreSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return TextMenuSpeakActivity.this.C();
        }
    }

    private final class ViewModelFactorySupplier
    extends LambdaBase
    implements DismissCallback {
        ViewModelFactorySupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return TextMenuSpeakActivity.this.l();
        }
    }

    private final class ViewModelExtrasSupplier
    extends LambdaBase
    implements DismissCallback {
        ViewModelExtrasSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return TextMenuSpeakActivity.this.f();
        }
    }
}
