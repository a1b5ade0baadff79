/*
 * Fragment for the screen shown when no text-to-speech engine is available. onCreate runs a
 * one-time setup on its ErrorViewModel: if engines are already listed it publishes a result,
 * otherwise it registers the view model's listener with EngineRegistry. It then observes that
 * result so that FinishOnSuccessObserver finishes the activity. The view swaps each U+2753
 * character in the title for a help icon and offers two options, trying Google TTS or exiting, and
 * the view model unregisters its listener when it is cleared.
 */
package app.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import eltatro.T2S.R;
import eltatro.android.widget.OptionsView;

import kotlin.jvm.internal.Reflection;

public final class TtsErrorFragment2 extends BaseFragment3 {
    public static final int DEFAULT_MODE;

    public final ViewModelLazy<ErrorViewModel> viewModel;

    static {
        DEFAULT_MODE = 0;
    }

    public TtsErrorFragment2() {
        TtsErrorOwnerProvider activityProvider = new TtsErrorOwnerProvider(this);
        // Resolved lazily on the first getValue call, with the store from TtsErrorStoreProvider
        // and the fragment's default factory and creation extras.
        viewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(ErrorViewModel.class),
                new TtsErrorStoreProvider(activityProvider),
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorViewModel viewModel = (ErrorViewModel) this.viewModel.getValue();
        // The flag lives on the view model, so a fragment recreated against the same view model
        // neither registers the listener again nor publishes the result again.
        if (!viewModel.initialized) {
            viewModel.initialized = true;
            EngineList checker = viewModel.ttsEngineChecker;
            // With an engine installed the result is emitted immediately, which finishes the
            // activity through the observer below; otherwise a new engine list is waited for.
            if (checker.getEngineCount() != 0) {
                viewModel.resultLiveData.setValue(new ConsumableValue<>(UnitValue.INSTANCE));
            } else {
                EngineRegistry.setCallback(viewModel.engineListener);
            }
        }

        ObservableState<Resource<UnitValue>> resultLiveData = ((ErrorViewModel) this.viewModel.getValue()).resultLiveData;
        // Observed with the fragment as lifecycle owner; the same live data is passed as both of
        // the observer's first two arguments.
        resultLiveData.observe(this, new FinishOnSuccessObserver(resultLiveData, resultLiveData, this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.tts_err_missming_engine;
    }

    @Override
    public final boolean isDisplayingPlaceholder() {
        // Finishes the host activity if one is attached, then calls AppContext.finishAll, and
        // returns true in every case.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        AppContext.finishAll();
        return true;
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
        OptionsBinding binding = new OptionsBinding(null, view);

        // Setup TitleView with image span
        TextView titleView = binding.titleView;
        CharSequence text = titleView.getText();
        Spannable spannableText;
        // Text that is not already Spannable is copied into a SpannableString so spans can be set
        // on it; setText below then shows that copy.
        if (!(text instanceof Spannable)) {
            text = new SpannableString(text);
        }
        spannableText = (Spannable) text;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // start always equals i at this point, so each span covers exactly one character; e.g.
            // U+2753 at index 4 gets the range 4 to 5.
            int end = start + 1;
            if (ch == '\u2753') {
                Drawable drawable = ContextCompat.getDrawable(titleView.getContext(), R.drawable.ic_help_outline_black_24dp);
                // Converts 16 dp to pixels: density 2.75 gives 44.5, which the int cast truncates
                // to 44.
                int size = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
                // ImageSpan sizes the icon from the drawable's bounds, so the bounds are set
                // before the span is created.
                drawable.setBounds(0, 0, size, size);
                // API 29 and above center the icon; older versions align it to the bottom.
                int alignment = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? DynamicDrawableSpan.ALIGN_CENTER : DynamicDrawableSpan.ALIGN_BOTTOM;
                ImageSpan imageSpan = new ImageSpan(drawable, alignment);
                spannableText.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            } else {
                start = end;
            }
        }
        titleView.setText(text);

        OptionsView optionsView = binding.optionsView;
        Drawable downloadIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_file_download_black_24dp);
        OptionsView.addOption(
                optionsView,
                downloadIcon,
                getString(R.string.tts_err_try_google_tts),
                new TryGoogleTtsAction(owner, this),
                getString(R.string.tts_recommend_google_tts)
        );

        Drawable exitIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_black_24dp);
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
        // Reapplied on each resume so that a touch outside the activity window does not finish it.
        requireActivity().setFinishOnTouchOutside(false);
    }

    public static final class ErrorViewModel extends ViewModelBase {
        public final ObservableState<Resource<UnitValue>> resultLiveData = new ObservableState<>();
        /**
         * Fetched once when the view model is constructed; onCreate reads its engine count to
         * choose between publishing the result and waiting.
         */
        public final EngineList ttsEngineChecker = EngineRegistry.delegate.taskQueue();
        public final DoneCallback engineListener;
        public boolean initialized;

        {
            // Runs after the field initializers above, so the callback gets a view model whose
            // result and engine list are already set.
            engineListener = new DoneCallback(this);
        }

        @Override
        public final void onCleared() {
            super.onCleared();
            // Pairs with setCallback in onCreate and passes the same listener object.
            EngineRegistry.removeCallback(engineListener);
        }
    }
}
