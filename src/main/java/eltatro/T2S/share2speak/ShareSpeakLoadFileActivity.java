package eltatro.T2S.share2speak;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import eltatro.T2S.R;
import eltatro.T2S.tts.service.SpeakService;

import app.core.AppUtils;
import core.BaseActivity;
import app.core.CallbackBase;
import app.core.CommonUtils;
import core.ContextProvider;
import app.core.ErrorUtils;
import app.core.Helpers2;
import app.core.LazyViewModel;
import app.core.ObservableState;
import app.core.PageSource;
import app.core.PlatformUtils;
import app.core.ReflectionHolder;
import core.RepositoryVm;
import app.core.Resource;
import core.StringUtils;
import app.core.ThemeManager;
import core.Toaster;
import core.Toasts;

/**
 * Reads a shared content URI and speaks its text through SpeakService, then finishes. Any failure
 * ends with a toast and a finish.
 */
public final class ShareSpeakLoadFileActivity extends BaseActivity {
    public final ThemeManager.ThemeConfig retryPolicy;
    public final LazyViewModel viewModel;

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return this.retryPolicy;
    }

    public ShareSpeakLoadFileActivity() {
        // The returned theme configuration is fixed per instance and handed to BaseActivity
        // through getThemeConfig.
        this.retryPolicy = new ThemeManager.ThemeConfig(1, null, 30);
        this.viewModel = new LazyViewModel(ReflectionHolder.getOrCreateKotlinClass(VM.class), () -> this.getViewModelStore(),
                                          () -> this.getDefaultViewModelProviderFactory(), () -> this.getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.widget_loading);
        VM vm = (VM) this.viewModel.getValue();
        Intent i = this.getIntent();
        // started lives in the view model, so the load is launched once per view model. A
        // recreated activity only attaches observers again and waits for the same result.
        if (!vm.started) {
            vm.started = true;
            if (i == null) {
                // A null intent emits a null message. The text observer then finishes without a
                // toast.
                PlatformUtils.emitWrapped(vm.textResult, null);
            } else {
                Uri uri = i.getData();
                String scheme;
                if (uri != null) {
                    scheme = uri.getScheme();
                } else {
                    scheme = null;
                }

                // Only content URIs can be read
                if (ErrorUtils.equalsNullSafe(scheme, "content")) {
                    // The coroutine runs in the view model scope, so loading survives activity
                    // recreation. It is expected to report through pathResult or textResult.
                    Helpers2.newDispatchedCoroutineWithDefaults(CommonUtils.getViewModelScope(vm), null, 0, new LoadFileCoroutine(vm, uri, null), 3);
                } else {
                    new Exception(uri == null ? "uri == null" : StringUtils.concat("unsupported uri scheme: ", scheme));
                    // Any scheme other than "content", including a null URI, ends with the "share
                    // text empty" toast.
                    PlatformUtils.emitWrapped(vm.textResult, ContextProvider.DefaultImpls.getString(vm, R.string.share_text_empty));
                }
            }
        }

        // The observers are attached on every onCreate, including after recreation, so a result
        // posted while no activity existed is still delivered.
        final VM current = (VM) this.viewModel.getValue();
        ObservableState result = current.pathResult;
        result.observe(this, new CallbackBase(result) {
            @Override
            public final void onChanged(Object value) {
                Resource it = (Resource) value;
                // The handled flag makes each result act once. Without it, a recreated activity
                // would speak the text again.
                if (!it.isHandled()) {
                    Object content = it.getContent();
                    it.markHandled();
                    String text = (String) content;
                    // Speaking is delegated to the service, so this activity can finish at once
                    // without stopping playback.
                    SpeakService.Companion.speak(1, ShareSpeakLoadFileActivity.this, text, "Share");
                    ShareSpeakLoadFileActivity.this.finish();
                }

            }
        });
        result = current.textResult;
        result.observe(this, new CallbackBase(result) {
            @Override
            public final void onChanged(Object value) {
                Resource it = (Resource) value;
                if (!it.isHandled()) {
                    Object content = it.getContent();
                    it.markHandled();
                    String message = (String) content;
                    // A null message means finish silently. A non-null message is shown as a toast
                    // first.
                    if (message != null) {
                        Toaster toaster = Toasts.instance;
                        if (toaster == null) {
                            toaster = new Toaster(AppUtils.getApplicationInstance());
                            Toasts.instance = toaster;
                        }
                        toaster.showText(message);
                    }

                    ShareSpeakLoadFileActivity.this.finish();
                }

            }
        });
    }
    
    /**
     * Holds the load state and both one-shot result streams across configuration changes.
     * pathResult carries text to speak; textResult carries an error message or null.
     */
    public static final class VM extends RepositoryVm implements ContextProvider {
        public boolean started;
        public final Application application;
        public final PageSource repository;
        public final ObservableState<Resource<String>> pathResult;
        public final ObservableState<Resource<String>> textResult;

        @Override
        public final Context getContext() {
            // Returns the Application rather than an activity context, so strings can be resolved
            // without holding on to the activity.
            return this.application;
        }

        public VM(Application application, PageSource repository) {
            this.application = application;
            this.repository = repository;
            this.pathResult = new ObservableState<>();
            this.textResult = new ObservableState<>();
        }
    }
}
