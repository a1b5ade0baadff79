package eltatro.T2S.browser.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;

import androidx.activity.ComponentActivity;

import java.net.URLEncoder;

import app.core.ActivityContract;
import app.core.ActivityHelper;
import app.core.BaseActivity;
import app.core.BaseValueHolder;
import app.core.CallbackBase;
import app.core.ErrorUtils;
import app.core.Func0;
import app.core.LambdaBase;
import app.core.LazyViewModel;
import app.core.ObservableState;
import app.core.ReflectionHolder;
import app.core.Resource;
import app.core.ResourceRegistry;
import app.core.SavedState;
import app.core.StringTools;
import app.core.StringUtils;
import app.core.ThemedScreen;
import app.core.UnitValue;
import app.core.UrlUtils;
import eltatro.T2S.R;

public final class AddressActivity extends BaseActivity {

    public final LazyViewModel viewModel;
    public boolean resultSent;
    public boolean finishRequested;

    public AddressActivity() {
        final class FactoryProducer extends LambdaBase implements Func0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AddressActivity.this.C();
            }
        }
        final class StoreProducer extends LambdaBase implements Func0 {
            StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AddressActivity.this.l();
            }
        }
        final class ExtrasProducer extends LambdaBase implements Func0 {
            ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AddressActivity.this.f();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        // The view model is created lazily on first getViewModel() call, through the store,
        // factory and extras producers above.
        viewModel = new LazyViewModel(ReflectionHolder.getOrCreateKotlinClass(ActivityViewModel.class),
                new StoreProducer(),
                factoryProducer,
                new ExtrasProducer()
        );
    }


    public final ThemedScreen.ThemeConfig screenConfig = new ThemedScreen.ThemeConfig(
            3,
            ThemedScreen.ThemeConfig.ConfigOption.WallpaperOption.INSTANCE,
            28);

    @Override
    public final ThemedScreen.ThemeConfig getThemeConfig() {
        return screenConfig;
    }

    public final ActivityViewModel getViewModel() {
        return (ActivityViewModel) viewModel.getValue();
    }

    public final void completeAndFinish() {
        finishRequested = true;
        ActivityHelper.Closer.close(this);
    }

    /**
     * Every finish path is funnelled through completeAndFinish so finishRequested is set and the
     * closer runs; the second entry then really finishes.
     */
    @Override
    public final void finish() {
        if (finishRequested == false) {
            completeAndFinish();
            return;
        }

        // When no URL was chosen, the typed text is still returned with RESULT_CANCELED so the
        // caller can keep it.
        if (resultSent == false) {
            Intent dataIntent = new Intent();
            CharSequence urlInput = getViewModel().urlInput.getValue();
            dataIntent.putExtra(ResultContract.EXTRA_URL, urlInput);
            UnitValue unitValue = UnitValue.INSTANCE;
            setResult(Activity.RESULT_CANCELED, dataIntent);
        }

        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityViewModel vm = getViewModel();
        Intent intent = getIntent();
        String initialUrl = intent.getStringExtra(ResultContract.EXTRA_URL);
        if (initialUrl == null) {
            initialUrl = "";
        }
        // Only seeds the input when the saved state has no value, so text typed before recreation
        // is not overwritten.
        if (vm.urlInput.getValue() == null) {
            vm.urlInput.q(initialUrl);
        }

        ObservableState resultData = getViewModel().result;
        resultData.g(this, new CallbackBase(resultData) {
            @Override
            public final void accept(Object o) {
                try {
                    Resource<String> resource = (Resource<String>) o;
                    // Each result is consumed once; a redelivered, already-handled value is
                    // ignored.
                    if (resource.isHandled()) return;
                    String urlOrQuery = resource.getContent();
                    resource.markHandled();

                    String trimmedInput = StringTools.trim(urlOrQuery).toString();
                    // Blank input closes without a result URL, so the cancel branch in finish()
                    // applies.
                    if (trimmedInput.length() == 0) {
                        finish();
                        return;
                    }

                    String finalUrl;
                    Intent replyIntent = new Intent();
                    if (UrlUtils.isValidUrl(trimmedInput, false)) {
                        finalUrl = trimmedInput;
                    } else {
                        // Non-URL input becomes a Google search; the query is URL-encoded as
                        // UTF-8, e.g. "a b" becomes "a+b".
                        finalUrl = "https://www.google.com/search?q=" + URLEncoder.encode(trimmedInput, "UTF-8");
                    }
                    replyIntent.putExtra(ResultContract.EXTRA_URL, finalUrl);
                    UnitValue unitValue = UnitValue.INSTANCE;
                    setResult(Activity.RESULT_OK, replyIntent);
                    // Set before closing so finish() does not replace this OK result with a
                    // cancel.
                    resultSent = true;
                    completeAndFinish();
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }
        });

        setContentView(R.layout.browser_address_activity);

        // Tapping outside the content closes the screen like a cancel.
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
     * Rethrows any Throwable, checked ones included, without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static final class ActivityViewModel extends ResourceRegistry {
        public final BaseValueHolder<CharSequence> urlInput;
        public final ObservableState<Resource<String>> result;

        public ActivityViewModel(SavedState savedState) {
            // Input is backed by saved state under "url", so it survives process death.
            BaseValueHolder<CharSequence> baseValueHolder = savedState.getLiveData("url");
            this.urlInput = baseValueHolder;
            this.result = new ObservableState<>();
        }
    }

    public static final class ResultContract extends ActivityContract {

        @Override
        public final Intent createIntent(ComponentActivity activity, Object o) {
            String str = (String) o;
            Intent intent = new Intent(activity, AddressActivity.class);
            if (str != null && StringUtils.isBlank(str) == false && ErrorUtils.equalsNullSafe(str, "browser://home") == false) {
                intent.putExtra(EXTRA_URL, str);
            }
            return intent;
        }

        @Override
        public final Object parseResult(int resultCode, Intent intent) {
            // Only RESULT_OK counts as success; url may still be present on cancel.
            boolean success = resultCode == Activity.RESULT_OK;
            String url = null;
            if (intent != null) {
                url = intent.getStringExtra(EXTRA_URL);
            }
            return new Result(url, success);
        }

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
