package eltatro.T2S.share2speak;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.regex.Matcher;

import androidx.lifecycle.LiveData;

import eltatro.T2S.R;

import app.core.AppUtils;
import core.BooleanHolder;
import core.CallbackObserver;
import core.IntentExtensions;
import app.core.LazyViewModel;
import core.ObserverAdapter;
import app.core.ReflectionHolder;
import app.core.RetryingLayoutAction;
import core.ShareSpeakVm;
import core.SpeakResultHandler;
import core.TextPatterns;
import core.Toaster;
import core.Toasts;
import app.core.UnitValue;

/**
 * Entry point for shared content. Shared text is spoken directly. Otherwise the first ClipData URI
 * is handed to ShareSpeakLoadFileActivity, and if there is neither, an "empty" toast is shown.
 */
public final class ShareSpeakActivity extends ComponentActivity {
    public final LazyViewModel viewModel;

    public static final int DEFAULT_INDEX = 0;

    public final ShareSpeakVm viewModel() {
        return (ShareSpeakVm) this.viewModel.getValue();
    }

    public ShareSpeakActivity() {
        this.viewModel = new LazyViewModel(ReflectionHolder.getOrCreateKotlinClass(ShareSpeakVm.class), () -> this.getViewModelStore(),
                                          () -> this.getDefaultViewModelProviderFactory(), () -> this.getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records whether the data-string callback started speaking, so the ClipData fallback runs
        // only when it did not.
        BooleanHolder speakStarted = new BooleanHolder();
        IntentExtensions.readDataString(this.getIntent(), value -> {
            String dataString = (String) value;
            // An empty data string counts as no text, and the ClipData fallback is used instead.
            if (dataString.length() > 0) {
                speakStarted.value = true;
                LiveData speakResult = this.viewModel().speakResult;
                speakResult.observe(this, new ObserverAdapter(2, new SpeakResultHandler(this)));
                LiveData messageResult = this.viewModel().messageResult;
                messageResult.observe(this, new CallbackObserver(1, new RetryingLayoutAction(this)));
                // started lives in the view model, so after a configuration change the observers
                // are attached again but the text is not spoken twice.
                if (!this.viewModel().started) {
                    String uri = null;
                    Matcher matcher;
                    String text;
                    // URL matching is tried only for text of up to 600 characters. Longer text is
                    // always spoken in full.
                    if (dataString.length() <= 600 && (matcher = TextPatterns.URL.matcher(dataString)).find()) {
                        text = matcher.group();
                    } else {
                        text = null;
                    }

                    // Speak only the match when it makes up a large part of the shared text
                    if (text != null && 0.2F < (float) Math.max(text.length(), 60) / dataString.length()) {
                        // The match is used when max(match length, 60) / total length > 0.2. For
                        // example, with a 50-character match, a 200-character text gives 60/200 =
                        // 0.3 and only the match is spoken, while a 400-character text gives 0.15
                        // and the whole text is spoken. Because of the floor of 60, any text under
                        // 300 characters that contains a match speaks just the match.
                        uri = text;
                    }

                    if (uri != null) {
                        this.viewModel().speak(uri, "Share");
                    } else {
                        this.viewModel().speak(dataString, "Share");
                    }
                }
            }

            return UnitValue.INSTANCE;
        });
        if (!speakStarted.value) {
            boolean started = false;
            ClipData clipData = this.getIntent().getClipData();
            if (clipData != null && clipData.getItemCount() > 0) {
                // Only the first ClipData item is used, and only when it carries a URI. Items that
                // hold only text are ignored here.
                Uri uri = clipData.getItemAt(DEFAULT_INDEX).getUri();
                if (uri != null) {
                    Intent newIntent = new Intent(this, ShareSpeakLoadFileActivity.class);
                    // Action and type are copied so the loader sees the same share intent shape,
                    // with the URI moved into the data field.
                    newIntent.setAction(this.getIntent().getAction());
                    newIntent.setType(this.getIntent().getType());
                    newIntent.setData(uri);
                    this.startActivity(newIntent, null);
                    started = true;
                }
            }

            speakStarted.value = started;
            if (!speakStarted.value) {
                Toaster toaster = Toasts.instance;
                if (toaster == null) {
                    // The shared Toaster is created lazily on first use and cached in
                    // Toasts.instance for later callers.
                    toaster = new Toaster(AppUtils.getApplicationInstance());
                    Toasts.instance = toaster;
                }
                toaster.showResource(R.string.share_text_empty);
            }

            // The activity finishes whenever the fallback path runs, whether it forwarded a file
            // or showed the toast. When text is being spoken, it stays open to observe the
            // results.
            this.finish();
        }

    }

}
