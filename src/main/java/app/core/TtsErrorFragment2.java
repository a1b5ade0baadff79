package app.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;
import eltatro.android.widget.OptionsView;

/**
 * Shown when no usable TTS engine is present; offers installing Google TTS or exiting, and closes
 * itself once an engine becomes available.
 */
public final class TtsErrorFragment2 extends BaseFragment3 {
    public static final int DEFAULT_MODE;

    public final LazyViewModel viewModel;

    static {
        DEFAULT_MODE = 0;
    }

    public TtsErrorFragment2() {
        TtsErrorOwnerProvider activityProvider = new TtsErrorOwnerProvider(this);
        // The view model is scoped to this fragment's own view model store, so it lives as long as
        // the fragment's store does.
        viewModel = CoroutineUtils.newAsyncHolder(
                this,
                ReflectionHolder.getOrCreateKotlinClass(ErrorViewModel.class),
                new TtsErrorStoreProvider(activityProvider),
                null
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorViewModel viewModel = (ErrorViewModel) this.viewModel.getValue();
        // The initialized flag keeps the engine check from running again when the fragment is
        // recreated over the same view model.
        if (!viewModel.initialized) {
            viewModel.initialized = true;
            TaskQueue checker = viewModel.ttsEngineChecker;
            // With no pending engine work the result is emitted immediately, which finishes the
            // activity through the observer below.
            if (checker.isEmpty()) {
                PlatformUtils.emitWrapped(viewModel.resultLiveData, UnitValue.INSTANCE);
            } else {
                checker.addCallback(viewModel.engineListener);
            }
        }

        ObservableState<Resource<UnitValue>> resultLiveData = ((ErrorViewModel) this.viewModel.getValue()).resultLiveData;
        // The result is wrapped in a Resource so a replayed value after recreation is consumed
        // only once.
        resultLiveData.observe(this, new FinishOnSuccessObserver(resultLiveData, resultLiveData, this));
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.tts_err_missming_engine;
    }

    @Override
    public final boolean onBackPressedHandled() {
        // Back both finishes the activity and exits the whole app, since the app cannot work
        // without an engine.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        AppContext.exitApplication();
        // Returning true stops the default back handling.
        return true;
    }

    @Override
    public final void onViewReady(View view, Owner owner, Bundle savedInstanceState) {
        // Reads that make sure the binding classes are initialized
        int bindingInit = OptionsBinding.CLASS_INIT;
        DataBinderMapperImpl mapper = BindingRegistry.mapper;
        OptionsBinding binding = (OptionsBinding) ViewDataBinding.j(R.layout.tts_err_missming_engine, view, null);

        // Setup TitleView with image span
        TextView titleView = binding.titleView;
        CharSequence text = titleView.getText();
        Spannable spannableText;
        if (!(text instanceof Spannable)) {
            text = new SpannableString(text);
        }
        spannableText = (Spannable) text;
        int start = 0;
        // Every question mark ornament character in the title is replaced by a 16 dp help icon
        // spanning exactly that character.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            int end = start + 1;
            if (ch == '\u2753') {
                Drawable drawable = Checks.getDrawable(titleView.getContext(), R.drawable.ic_help_outline_black_24dp);
                drawable.setBounds(0, 0, PlatformUtils.toPixels(16, this), PlatformUtils.toPixels(16, this));
                // API 29 and above get alignment constant 2; older versions fall back to 0.
                int alignment = Build.VERSION.SDK_INT >= 29 ? 2 : 0;
                ImageSpan imageSpan = new ImageSpan(drawable, alignment);
                spannableText.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            } else {
                start = end;
            }
        }
        // The text is reassigned so the added spans are shown.
        titleView.setText(text);

        OptionsView optionsView = binding.optionsView;
        Drawable downloadIcon = Checks.getDrawable(requireContext(), R.drawable.ic_file_download_black_24dp);
        OptionsView.addOption(
                optionsView,
                downloadIcon,
                getString(R.string.tts_err_try_google_tts),
                new TryGoogleTtsAction(owner, this),
                getString(R.string.tts_recommend_google_tts)
        );

        Drawable exitIcon = Checks.getDrawable(requireContext(), R.drawable.ic_close_black_24dp);
        OptionsView.addOption(
                optionsView,
                exitIcon,
                getString(R.string.exit),
                new ExitAction(owner, this),
                getString(R.string.tts_err_exit)
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stops a touch outside a dialog-styled activity from dismissing it without a choice being
        // made.
        requireActivity().setFinishOnTouchOutside(false);
    }

    public static final class ErrorViewModel extends ViewModelBase {
        public final ObservableState<Resource<UnitValue>> resultLiveData = new ObservableState<>();
        public final TaskQueue ttsEngineChecker = EngineRegistry.instance.getTaskQueue();
        public final DoneCallback engineListener;
        public boolean initialized;

        {
            engineListener = new DoneCallback(this);
        }

        @Override
        public final void onRelease() {
            // On release the same listener is passed to setCallback instead of addCallback.
            ttsEngineChecker.setCallback(engineListener);
        }
    }
}
