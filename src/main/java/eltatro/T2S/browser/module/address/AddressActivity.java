/*
 * Runs a full-screen address entry that returns a URL to its caller. ResultContract builds the
 * launch intent with the current URL in the "URL" extra, and onCreate seeds the shared view
 * model's urlInput with it. The fragments edit that same text. When a value arrives in the view
 * model's result, it becomes a URL or a search link, RESULT_OK is set and the screen closes. Any
 * other exit runs through finish, which reports RESULT_CANCELED with the text typed so far. Every
 * close goes through supportFinishAfterTransition, so the fade transitions play.
 */
package eltatro.T2S.browser.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import java.net.URLEncoder;
import java.util.Objects;

import app.core.BaseActivity;
import app.core.CallbackBase;
import app.core.ObservableState;
import app.core.Resource;
import app.core.ThemeManager;
import app.core.UrlUtils;
import eltatro.T2S.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class AddressActivity extends BaseActivity {

    /**
     * Lazily resolves ActivityViewModel from this activity's store, default factory and creation
     * extras. The default factory supplies the SavedStateHandle that the constructor needs.
     */
    public final ViewModelLazy viewModel;
    /**
     * Set once an OK result is in place, so finish does not replace it with a cancel.
     */
    public boolean resultSent;
    /**
     * Marks that the transition path has started. finish uses it to tell a direct call from the
     * one that ends the exit transition.
     */
    public boolean finishRequested;

    public AddressActivity() {
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AddressActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        final class StoreProducer extends Lambda implements Function0 {
            StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AddressActivity.this.getViewModelStore();
            }
        }
        final class ExtrasProducer extends Lambda implements Function0 {
            ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AddressActivity.this.getDefaultViewModelCreationExtras();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ActivityViewModel.class),
                new StoreProducer(),
                factoryProducer,
                new ExtrasProducer()
        );
    }


    public final ThemeManager.ThemeConfig screenConfig = new ThemeManager.ThemeConfig(
            3,
            ThemeManager.ThemeConfig.ConfigOption.WallpaperOption.INSTANCE,
            28);

    public final ThemeManager.ThemeConfig getThemeConfig() {
        return screenConfig;
    }

    public final ActivityViewModel getViewModel() {
        return (ActivityViewModel) viewModel.getValue();
    }

    /**
     * The flag must be set before the transition starts, because the transition ends by calling
     * finish again.
     */
    public final void completeAndFinish() {
        finishRequested = true;
        supportFinishAfterTransition();
    }

    @Override
    public final void finish() {
        // A direct call is rerouted through completeAndFinish so the exit transition runs. The
        // second entry then passes this check.
        if (finishRequested == false) {
            completeAndFinish();
            return;
        }

        // With no OK result, reports a cancel but still hands back the current text in the URL
        // extra.
        if (resultSent == false) {
            Intent dataIntent = new Intent();
            CharSequence urlInput = getViewModel().urlInput.getValue();
            dataIntent.putExtra(ResultContract.EXTRA_URL, urlInput);
            setResult(Activity.RESULT_CANCELED, dataIntent);
        }

        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityViewModel vm = getViewModel();
        Intent intent = getIntent();
        // A missing extra becomes an empty string.
        String initialUrl = intent.getStringExtra(ResultContract.EXTRA_URL);
        if (initialUrl == null) {
            initialUrl = "";
        }
        // Seeds only when the saved-state value is null, so text restored after recreation is not
        // replaced by the launch URL.
        if (vm.urlInput.getValue() == null) {
            vm.urlInput.setValue(initialUrl);
        }

        ObservableState<Resource<String>> resultData = getViewModel().result;
        resultData.observe(this, new CallbackBase<Resource<String>>(resultData) {
            @Override
            public final void onChanged(Resource<String> o) {
                try {
                    Resource<String> resource = o;
                    // Each Resource is handled once. Marking it consumed stops the same value,
                    // seen again, from closing the screen a second time.
                    if (resource.isConsumed()) return;
                    String urlOrQuery = resource.getValue();
                    resource.markConsumed();

                    String trimmedInput = StringsKt.trim((CharSequence) urlOrQuery).toString();
                    // Whitespace-only input counts as a cancel: finish then reports
                    // RESULT_CANCELED with the current text.
                    if (trimmedInput.length() == 0) {
                        finish();
                        return;
                    }

                    String finalUrl;
                    Intent replyIntent = new Intent();
                    if (UrlUtils.isValidUrl(trimmedInput, false)) {
                        finalUrl = trimmedInput;
                    } else {
                        finalUrl = "https://www.google.com/search?q=" + URLEncoder.encode(trimmedInput, "UTF-8");
                    }
                    replyIntent.putExtra(ResultContract.EXTRA_URL, finalUrl);
                    setResult(Activity.RESULT_OK, replyIntent);
                    // Must be set before completeAndFinish, so the later finish call keeps this OK
                    // result.
                    resultSent = true;
                    completeAndFinish();
                } catch (Throwable th) {
                    // URLEncoder.encode declares a checked exception. rethrow passes any throwable
                    // on without wrapping it.
                    throw rethrow(th);
                }
            }
        });

        setContentView(R.layout.browser_address_activity);

        // A tap on the content root closes the screen through the transition path, which reports a
        // cancel.
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                completeAndFinish();
            }
        });

        getWindow().setEnterTransition(new Fade());
        getWindow().setExitTransition(new Fade());
    }

    /**
     * An unchecked generic cast lets a checked exception leave a method that does not declare it.
     * The return type only exists so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Shared by the activity and its fragments. urlInput is backed by the SavedStateHandle key
     * "url", so typed text outlives process death. result carries the text the user chose to
     * submit.
     */
    public static final class ActivityViewModel extends ViewModel {
        public final MutableLiveData<CharSequence> urlInput;
        public final ObservableState<Resource<String>> result;

        public ActivityViewModel(SavedStateHandle savedState) {
            MutableLiveData<CharSequence> baseValueHolder = savedState.getLiveData("url");
            this.urlInput = baseValueHolder;
            this.result = new ObservableState<>();
        }
    }

    public static final class ResultContract extends ActivityResultContract<String, Result> {

        @Override
        public final Intent createIntent(Context activity, String url) {
            Intent intent = new Intent(activity, AddressActivity.class);
            if (url != null && StringsKt.isBlank(url) == false && Objects.equals(url, "browser://home") == false) {
                intent.putExtra(EXTRA_URL, url);
            }
            return intent;
        }

        @Override
        public final Result parseResult(int resultCode, Intent intent) {
            // Any code other than RESULT_OK counts as failure. The URL extra is still read, so a
            // cancel also carries the typed text.
            boolean success = resultCode == Activity.RESULT_OK;
            String url = null;
            if (intent != null) {
                url = intent.getStringExtra(EXTRA_URL);
            }
            return new Result(url, success);
        }

        /**
         * Key shared by the launch intent and both kinds of result intent.
         */
        private static final String EXTRA_URL = "URL";
    }

    public static final class Result {
        public final String url;
        public final boolean success;

        public Result(String url, boolean success) {
            this.success = success;
            this.url = url;
        }
    }
}
