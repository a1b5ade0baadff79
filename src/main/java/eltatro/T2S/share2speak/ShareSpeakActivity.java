/*
 * Entry point for shared content. It speaks shared text through SpeakViewModel, hands a shared
 * file URI to ShareSpeakLoadFileActivity, or shows an error toast. Text from the intent reaches
 * the handleText callback, which sets a flag, wires the view model's done and retrying events and
 * starts speaking if the view model has not started. If the flag is still unset after handleText
 * returns, the first clip item's URI is forwarded or an error toast is shown. The activity
 * finishes at once on the file and error paths, and on the text path when startDone emits.
 */
package eltatro.T2S.share2speak;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.regex.Matcher;


import androidx.lifecycle.ViewModelLazy;

import eltatro.T2S.R;

import app.core.AppContext;
import app.core.ToastNotifier;
import app.core.ObservableState;
import app.core.RetryingLayoutAction;
import app.core.SpeakViewModel;
import app.core.TextIntentHelper;
import app.core.UrlRegexHolder;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

public final class ShareSpeakActivity extends ComponentActivity {
    public final ViewModelLazy<SpeakViewModel> viewModel;

    /**
     * Index of the clip item read for a shared file; only the first item is used.
     */
    public static final int DEFAULT_INDEX = 0;

    public final SpeakViewModel viewModel() {
        return this.viewModel.getValue();
    }

    public ShareSpeakActivity() {
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SpeakViewModel.class), () -> this.getViewModelStore(),
                                          () -> this.getDefaultViewModelProviderFactory(), () -> this.getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Ref so the lambda can set it; it is read after handleText returns to decide whether
        // the clip data path is tried.
        Ref.BooleanRef speakStarted = new Ref.BooleanRef();
        TextIntentHelper.handleText(this.getIntent(), value -> {
            String dataString = (String) value;
            // Empty text counts as nothing shared and falls through to the clip data check.
            if (dataString.length() > 0) {
                speakStarted.element = true;
                ObservableState<Unit> speakResult = this.viewModel().getStartDone();
                // The activity stays open while speaking starts and closes when startDone emits.
                speakResult.observe(this, unit -> this.finish());
                ObservableState<Unit> messageResult = this.viewModel().getStartRetrying();
                messageResult.observe(this, new RetryingLayoutAction(this)::invoke);
                // The start step runs only while the view model's started flag is false, so a view
                // model that already started is not started again, for example after the activity
                // is recreated.
                if (!this.viewModel().started) {
                    String uri = null;
                    Matcher matcher;
                    String text;
                    // The URL search runs only on text of at most 600 characters; longer text is
                    // always spoken whole.
                    if (dataString.length() <= 600 && (matcher = UrlRegexHolder.URL_PATTERN.matcher(dataString)).find()) {
                        text = matcher.group();
                    } else {
                        text = null;
                    }

                    // Speak only the match when it makes up a large part of the shared text
                    if (text != null && 0.2F < (float) Math.max(text.length(), 60) / dataString.length()) {
                        uri = text;
                    }

                    if (uri != null) {
                        this.viewModel().startSpeaking(uri, "Share");
                    } else {
                        this.viewModel().startSpeaking(dataString, "Share");
                    }
                }
            }

            return Unit.INSTANCE;
        });
        // Reached with the flag unset when the callback did not run or got empty text.
        if (!speakStarted.element) {
            boolean started = false;
            ClipData clipData = this.getIntent().getClipData();
            if (clipData != null && clipData.getItemCount() > 0) {
                Uri uri = clipData.getItemAt(DEFAULT_INDEX).getUri();
                if (uri != null) {
                    Intent newIntent = new Intent(this, ShareSpeakLoadFileActivity.class);
                    // Action and type are copied so the load activity sees the same share request,
                    // with the file URI as its data.
                    newIntent.setAction(this.getIntent().getAction());
                    newIntent.setType(this.getIntent().getType());
                    newIntent.setData(uri);
                    this.startActivity(newIntent, null);
                    started = true;
                }
            }

            speakStarted.element = started;
            if (!speakStarted.element) {
                // The shared notifier is created on first use.
                ToastNotifier notifier = ToastNotifier.instance;
                if (notifier == null) {
                    notifier = new ToastNotifier(AppContext.requireApplication());
                    ToastNotifier.instance = notifier;
                }
                notifier.showErrorToast(R.string.share_text_empty);
            }

            // Finishes on both the forwarded and the error path; the text path finishes later
            // through startDone.
            this.finish();
        }

    }

}
