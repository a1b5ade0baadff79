/*
 * Settings screen for the text splitter that binds its layout, styles three option rows and fills
 * three spinners from values held by the shared AudioOutput. Each spinner is set to a position
 * derived from its stored value before its listener is created with that position. On Android O
 * and later the hint texts get inline icons and a VisibilityObserver watches the mode value;
 * earlier versions hide the advanced row instead. addSpanIcons swaps the rewind and forward glyphs
 * in text for drawable spans.
 */
package app.core;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eltatro.T2S.R;

public final class TextSplitterSettingsFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public TextSplitterSettingsFragment() {
        super(R.layout.tts_settings_text_splitter);
    }

    @Override
    public final void onViewCreated(View rootView, Activity2 lifecycleOwner, Bundle savedInstanceState) {
        TtsSettingsTextSplitterBinding binding = TtsSettingsTextSplitterBinding.bind(rootView);
        binding.setLifecycleOwner(lifecycleOwner);

        final ComponentPresenters presenters = (ComponentPresenters) getPresenters();
        final TextInspector firstPresenter = presenters.firstPresenter;

        // The colorizer's observer is added only when LifecycleUtils.isAttached reports false for
        // the owner, and ensureObservers is called before the list is used.
        if (!LifecycleUtils.isAttached(lifecycleOwner)) {
            final PendingAction colorizer = new TextColorizer(lifecycleOwner, lifecycleOwner, firstPresenter, binding);
            lifecycleOwner.ensureObservers();
            lifecycleOwner.observers.add(colorizer.observer);
        }

        final MaterialShapeDrawable background;
        {
            // One drawable is built here, and the same instance becomes the background of all
            // three rows below.
            background = new MaterialShapeDrawable();
            // Its colors come from the first and second presenters' colorValue, and its two size
            // values are 1 dp and 4 dp converted to pixels for the current context.
            ColorStateList colorStateList = ColorStateList
                    .valueOf(presenters.firstPresenter.colorValue);
            background.n(colorStateList);
            background
                    .t(DensityUtils.dpToPx(requireContext(), 1.0F));
            colorStateList = ColorStateList
                    .valueOf(presenters.secondPresenter.colorValue);
            background.s(colorStateList);
            final ShapeAppearanceModel.Builder sam = new ShapeAppearanceModel.Builder();
            sam.d(DensityUtils.dpToPx(requireContext(), 4));
            background.setShapeAppearanceModel(new ShapeAppearanceModel(sam));
        }

        addSpanIcons(binding.titleText);

        {
            binding.modeRow.setBackground(background);
            final AudioOutput data = EngineRegistry.delegate.getOutput();
            // Android O and later load text_splitter_modes, older versions load
            // text_splitter_modes_compat, and the same position table below is applied to either.
            binding.modeSpinner.setAdapter(ArrayAdapter.createFromResource(requireContext(),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? R.array.text_splitter_modes :
                            R.array.text_splitter_modes_compat,
                    R.layout.simple_spinner_item));
            int selectedItem;
            final int value = data.modeHolder.getValue();
            // stored mode values are listed in a different order than the spinner entries
            switch (value) {
                // For example, stored 0 selects position 3 and stored 4 stays at 4; any value
                // outside 0 to 4 falls back to position 1, the same as stored 2.
                case 0: {
                    selectedItem = 3;
                    break;
                }
                case 1: {
                    selectedItem = 0;
                    break;
                }
                case 2: {
                    selectedItem = 1;
                    break;
                }
                case 3: {
                    selectedItem = 2;
                    break;
                }
                case 4: {
                    selectedItem = 4;
                    break;
                }
                default: {
                    selectedItem = 1;
                    break;
                }
            }
            // Passing false selects without animating, and the listener is attached afterwards
            // with the position just set.
            binding.modeSpinner.setSelection(selectedItem, false);
            binding.modeSpinner.setOnItemSelectedListener(new ModeSelectionTask(
                    lifecycleOwner, binding.modeSpinner
                    .getSelectedItemPosition(), data, this));
        }

        {
            binding.controlRow1.setBackground(background);
            final AudioOutput data = EngineRegistry
                    .delegate.getOutput();
            binding.controlSpinner1
                    .setAdapter(ArrayAdapter.createFromResource(requireContext(),
                            R.array.text_splitter_control_modes,
                            R.layout.simple_spinner_item));
            int selectedItem;
            final int value = data.controlHolder1.getValue();
            // Control values 1 and 2 keep their own positions; every other stored value, 0
            // included, shows position 0. The second control row below uses the same mapping.
            switch (value) {
                case 1: {
                    selectedItem = 1;
                    break;
                }
                case 2: {
                    selectedItem = 2;
                    break;
                }
                default: {
                    selectedItem = 0;
                    break;
                }
            }
            binding.controlSpinner1.setSelection(selectedItem, false);
            binding.controlSpinner1.setOnItemSelectedListener(new TabSelectionObserver2(lifecycleOwner,
                    binding.controlSpinner1.getSelectedItemPosition(),
                    data, this));
        }


        {
            binding.controlRow2.setBackground(background);
            final AudioOutput data = EngineRegistry.delegate.getOutput();
            binding.controlSpinner2
                    .setAdapter(ArrayAdapter.createFromResource(requireContext(),
                            R.array.text_splitter_control_modes,
                            R.layout.simple_spinner_item));
            int selectedItem;
            final int value = data.controlHolder2.getValue();
            switch (value) {
                case 1: {
                    selectedItem = 1;
                    break;
                }
                case 2: {
                    selectedItem = 2;
                    break;
                }
                default: {
                    selectedItem = 0;
                    break;
                }
            }
            binding.controlSpinner2.setSelection(selectedItem, false);
            // Each row gets its own listener type, and each one receives the start position, the
            // AudioOutput and this fragment.
            binding.controlSpinner2.setOnItemSelectedListener(new ModeChangeListener(lifecycleOwner,
                    binding.controlSpinner2.getSelectedItemPosition(),
                    data, this));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            {
                addSpanIcons(binding.hintText1);
            }

            {
                addSpanIcons(binding.hintText2);
            }

            {
                final AudioOutput data = EngineRegistry.delegate.getOutput();
                {
                    // Registered against the fragment's lifecycle owner, this observer gets the
                    // holder twice plus the binding.
                    final ValueHolder4<Integer> holder2 = data.modeHolder;
                    holder2.observe(lifecycleOwner,
                            new VisibilityObserver(holder2, holder2, binding));
                }
            }
        } else {
            binding.advancedRow.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the text one character at a time, covering each U+23EA with the fast-rewind drawable
     * and each U+23E9 with the fast-forward drawable. Other characters are left as they are.
     */
    public final void addSpanIcons(final TextView tv) {
        CharSequence text = tv.getText();
        if (!(text instanceof Spannable)) {
            // Plain text is copied into a SpannableString so spans can be attached, and the copy
            // is set back on the view at the end.
            final SpannableString spannableString = new SpannableString(text);
            text = spannableString;
        }
        final Spannable spannable = (Spannable) text;
        int i = 0;
        int start = 0;
        while (i < text.length()) {
            final char ch = text.charAt(i);
            // start always equals i, so each span covers only the character at i; for example, a
            // glyph at index 5 gets the range 5 to 6.
            int end = start + 1;
            ImageSpan span;
            switch (ch) {
                case '\u23ea': {
                    span = new ImageSpan(requireContext(), R.drawable.ic_fast_rewind_span);
                    break;
                }
                case '\u23e9': {
                    span = new ImageSpan(requireContext(), R.drawable.ic_fast_forward_span);
                    break;
                }
                default:
                    span = null;
            }
            if (span != null) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the icon from spreading to text inserted at
                // either edge.
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i++;
            start = end;
        }
        tv.setText(text);
    }
}
