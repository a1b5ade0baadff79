/*
 * Loads the text behind a shared content URI and passes it to SpeakService, showing a loading
 * layout in the meantime. onCreate starts at most one load per view model. A content URI passes
 * the view model and URI to loadFile in the view model's scope, while a missing intent or any
 * other URI puts a result straight into textResult. Two observers then finish the activity:
 * pathResult sends its string to SpeakService, and textResult shows a non-null value as an error
 * toast. The view model keeps the started flag and both result states across activity recreation.
 */
package eltatro.T2S.share2speak;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import eltatro.T2S.R;
import eltatro.T2S.tts.service.SpeakService;

import app.core.AppContext;
import app.core.ToastNotifier;
import app.core.BaseActivity;
import app.core.CallbackBase;
import app.core.ComponentBase;
import app.core.ConsumableValue;
import app.core.ObservableState;
import app.core.PageSource;
import app.core.Resource;
import app.core.ThemeManager;
import app.core.ViewModelBase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShareSpeakLoadFileActivity extends BaseActivity {
    public final ViewModelLazy<VM> viewModel;

    /**
     * Built once per instance in the constructor and returned from getThemeConfig.
     */
    public final ThemeManager.ThemeConfig retryPolicy;

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return this.retryPolicy;
    }

    public ShareSpeakLoadFileActivity() {
        this.retryPolicy = new ThemeManager.ThemeConfig(1, null, 30);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(VM.class), () -> this.getViewModelStore(),
                                          () -> this.getDefaultViewModelProviderFactory(), () -> this.getDefaultViewModelCreationExtras());
        // Injection waits until a context is available, which ComponentActivity signals during
        // onCreate before the subclass code runs, so injected members are set before they are used
        // there.
        this.addOnContextAvailableListener(context -> this.inject());
    }

    @Override
    public final void inject() {
        ((ComponentBase) this.generatedComponent()).injectShareSpeakLoadFileActivity(this);
    }

    // The view model comes from the application's graph.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback for view models the Hilt factory does
        // not build.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading layout stays up until one of the observers below finishes the activity.
        this.setContentView(R.layout.widget_loading);
        VM vm = this.viewModel.getValue();
        Intent i = this.getIntent();
        // The flag lives in the view model, so a recreated activity reuses the load already
        // running or finished instead of starting another.
        if (!vm.started) {
            vm.started = true;
            if (i == null) {
                // A missing intent posts null, which the textResult observer turns into a finish
                // without a toast.
                vm.textResult.setValue(new ConsumableValue<>(null));
            } else {
                Uri uri = i.getData();
                String scheme;
                if (uri != null) {
                    scheme = uri.getScheme();
                } else {
                    scheme = null;
                }

                // Only content URIs can be read
                if (Intrinsics.areEqual(scheme, "content")) {
                    // The load runs in the view model's scope, so it keeps going across activity
                    // recreation and is cancelled when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> LoadFileCoroutineKt.loadFile(vm, uri, continuation));
                } else {
                    new Exception(uri == null ? "uri == null" : "unsupported uri scheme: " + scheme);
                    // Any other URI, or none, ends with the share_text_empty message shown as a
                    // toast.
                    vm.textResult.setValue(new ConsumableValue<>(vm.getContext().getString(R.string.share_text_empty)));
                }
            }
        }

        // Observers are attached on every onCreate, including after recreation; the consumed
        // checks below keep a result from acting twice.
        final VM current = this.viewModel.getValue();
        ObservableState<Resource<String>> result = current.pathResult;
        result.observe(this, new CallbackBase<Resource<String>>(result) {
            @Override
            public final void onChanged(Resource<String> it) {
                if (!it.isConsumed()) {
                    Object content = it.getValue();
                    it.markConsumed();
                    String text = (String) content;
                    // The loaded string goes to SpeakService with the source "Share", then the
                    // activity closes.
                    SpeakService.Launcher.speak(1, ShareSpeakLoadFileActivity.this, text, "Share");
                    ShareSpeakLoadFileActivity.this.finish();
                }

            }
        });
        result = current.textResult;
        result.observe(this, new CallbackBase<Resource<String>>(result) {
            @Override
            public final void onChanged(Resource<String> it) {
                if (!it.isConsumed()) {
                    Object content = it.getValue();
                    it.markConsumed();
                    String message = (String) content;
                    // A null message fails silently: no toast is shown, but the activity still
                    // finishes.
                    if (message != null) {
                        // The shared notifier is created on first use.
                        ToastNotifier notifier = ToastNotifier.instance;
                        if (notifier == null) {
                            notifier = new ToastNotifier(AppContext.requireApplication());
                            ToastNotifier.instance = notifier;
                        }
                        notifier.showErrorToast(message);
                    }

                    ShareSpeakLoadFileActivity.this.finish();
                }

            }
        });
    }
    
    public static final class VM extends ViewModelBase {
        /**
         * Starts false in each new view model and is read and set only in the activity's onCreate.
         */
        public boolean started;
        public final Application application;
        public final PageSource repository;
        public final ObservableState<Resource<String>> pathResult;
        public final ObservableState<Resource<String>> textResult;

        /**
         * Exposes the application as a Context so onCreate can resolve string resources without
         * the activity.
         */
        public final Context getContext() {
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
