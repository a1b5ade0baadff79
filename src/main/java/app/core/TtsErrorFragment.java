/*
 * Shows why the selected text-to-speech engine failed, using the error state passed in the
 * fragment arguments. When the view is created, titles and messages are chosen by error kind.
 * Solution boxes are then appended to one list: voice advice, an offer to try Google TTS when it
 * is absent, general remedies, and other engines to switch to. Every box shares one outlined
 * background drawable. Link spans in the texts route to SolutionLinkListener, and the action
 * button gets its handler by error kind.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import eltatro.T2S.R;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function0;

public final class TtsErrorFragment extends BaseFragment3 {
  /**
   * Inflates one solution box, appends it to the list and returns its binding for the caller to
   * fill. The same drawable instance is set on every box.
   */
  public static final ItemBinding addSolutionBox(ErrorContainerBinding binding, MaterialShapeDrawable background) {
    LinearLayout linearLayout = binding.solutionList;
    View inflatedView = LayoutInflater.from(linearLayout.getContext())
        .inflate(R.layout.tts_err_solution, linearLayout, false);
    linearLayout.addView(inflatedView);
    ItemBinding itemBinding = new ItemBinding(null, inflatedView);
    itemBinding.contentLayout.setBackground(background);
    return itemBinding;
  }

  public final void addSolutionsSection(LifecycleOwner activity,
    Function0 itemBindingFactory, PlaybackDevice playbackDevice,
    boolean primary, int... solutionStringIds) {
    // The factory adds a new box to the list, and this section is then written into it.
    ItemBinding itemBinding = (ItemBinding) itemBindingFactory.invoke();
    itemBinding.subtitleView.setText(primary ? R.string.tts_err_solutions_title
        : R.string.tts_err_other_solutions_title);
    SpannableStringBuilder spannable = new SpannableStringBuilder();
    // Ids of 0 are skipped, so callers can pass 0 to leave out an optional entry. Remaining texts
    // are joined by blank lines; for example, ids (0, A, B) give "A", a blank line, then "B".
    for (int stringId : solutionStringIds) {
      if (stringId != 0) {
        if ((spannable.length() > 0)) {
          spannable.append("\n\n");
        }
        spannable.append(getText(stringId));
      }
    }
    // Fills the engine_name placeholder with the engine's display text, then turns link spans into
    // clickables handled by SolutionLinkListener.
    SpannableHelper.replaceArguments(spannable,
        Collections.singletonMap("engine_name", playbackDevice.primaryInfo));
    SpannableHelper.applyClickableSpans(spannable, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, new SolutionLinkListener(activity, this, playbackDevice));
    itemBinding.titleView.setText(spannable);
    // Without LinkMovementMethod, clickable spans in a TextView do not react to taps.
    itemBinding.titleView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Adds a box recommending Google TTS, with an inflated button that runs TryGoogleTtsAction.
   */
  public final void addGoogleTtsOption(LifecycleOwner activity,
    Function0 itemBindingFactory) {
    ItemBinding itemBinding = (ItemBinding) itemBindingFactory.invoke();
    itemBinding.subtitleView.setText(R.string.tts_engine_recommend_google_tts_option);
    itemBinding.titleView.setText(R.string.tts_recommend_google_tts);
    LinearLayout contentLayout = itemBinding.contentLayout;
    View buttonView = LayoutInflater.from(contentLayout.getContext())
        .inflate(R.layout.tts_err_widget_button, contentLayout, false);
    contentLayout.addView(buttonView);
    Button button = (Button) buttonView;
    button.setText(R.string.tts_err_try_google_tts);
    button.setOnClickListener(new TryGoogleTtsAction(activity, this));
  }

  @Override 
  public int getLayoutId() {
    return R.layout.tts_err_container;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set on every resume, so a tap outside the window closes the host activity.
    requireActivity().setFinishOnTouchOutside(true);
  }

  @Override
  public void onViewCreatedWithBindings(View rootView, LifecycleOwner activity, Bundle savedInstanceState) {
    TtsErrorState errorState = ((BaseFragment3.Args) argsLazy.getValue()).errorState;
    EngineList engines = EngineRegistry.delegate.taskQueue();
    PlaybackDevice current = EngineRegistry.delegate.getSelection();
    // With no selected engine, or kind 0 (NO_STATE), there is nothing to explain, so the activity
    // is finished at once.
    if (current == null || errorState.kind == 0) {
      new AssertionError();
      requireActivity().finish();
      return;
    }
    ErrorContainerBinding binding = new ErrorContainerBinding(null, rootView);
    Context context = rootView.getContext();
    StyleSource colorSource = ((BaseActivity) requireActivity()).baseLayer;
    // Each box gets this drawable: a transparent fill and a stroke of 2 × density pixels (6px at
    // density 3). The stroke color comes from the activity's third presenter, and corners follow
    // the theme's dialog radius.
    MaterialShapeDrawable solutionBackground = new MaterialShapeDrawable();
    solutionBackground.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT));
    solutionBackground.setStrokeWidth(2.0f * requireContext().getResources().getDisplayMetrics().density);
    solutionBackground.setStrokeColor(ColorStateList.valueOf(((ComponentPresenters) colorSource)
        .thirdPresenter.get()));
    ShapeAppearanceModel.Builder shapeBuilder = ShapeAppearanceModel.builder();
    // The theme's dialogCornerRadius is read, defaulting to 0 when it is absent. The TypedArray is
    // recycled right after.
    TypedArray cornerRadiusArray = context.obtainStyledAttributes(null,
        new int[]{android.R.attr.dialogCornerRadius}, 0, 0);
    float cornerRadius = cornerRadiusArray.getDimension(0, 0.0f);
    cornerRadiusArray.recycle();
    shapeBuilder.setAllCornerSizes(cornerRadius);
    solutionBackground.setShapeAppearanceModel(shapeBuilder.build());
    int kind = errorState.kind;
    // Kinds 1 and 2 go to the else branch. Other kinds, including 3 (the engine reported an
    // error), are handled here. Kind 3 gets the reported-error texts, and any other kind gets the
    // no-response texts.
    if (kind != 1 && kind != 2) {
      binding.titleView.setText(getString(
        errorState.kind == 3 ? R.string.tts_err_reported_error : R.string.tts_err_no_response));
      binding.messageView.setText(errorState.kind == 3 ? requireContext()
          .getString(R.string.tts_err_engine_who_reported_error, current.primaryInfo) : requireContext()
          .getString(R.string.tts_err_engine_who_no_response, current.primaryInfo));
      // A voiceIssue of -1 means no voice problem. 0 means the voice needs a connection, 1 means
      // it needs installing, and any other value throws.
      if (errorState.voiceIssue != -1) {
        TtsErrorState errorState2 = ((BaseFragment3.Args) argsLazy.getValue()).errorState;
        ItemBinding itemBinding = addSolutionBox(binding, solutionBackground);
        int titleRes;
        if (errorState2.voiceIssue == 0) {
          titleRes = R.string.tts_err_voice_require_connection_title;
        } else if (errorState2.voiceIssue == 1) {
          titleRes = R.string.tts_err_voice_require_install_title;
        } else {
          throw new AssertionError();
        }
        itemBinding.subtitleView.setText(titleRes);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(errorState2.voiceIssue == 0
            ? getText(R.string.tts_err_voice_required_connection)
            : getText(R.string.tts_err_voice_required_install_explain));
        if (errorState2.voiceIssue == 1) {
          boolean hasVoiceSettings;
          // The system engine is treated as having no voice management. Other engines have it when
          // their menu lists at least one item.
          if (current instanceof SystemTtsEngine) {
            hasVoiceSettings = false;
          } else {
            hasVoiceSettings = !current.getMenu().getItems().isEmpty();
          }
          // Only for install problems, a line is appended saying whether voices can be managed in
          // the engine.
          spannableStringBuilder.append('\n').append(getText(hasVoiceSettings
              ? R.string.tts_err_voice_required_install_has_manage
              : R.string.tts_err_voice_required_install_no_manage));
        }
        String voiceName = errorState2.voiceName;
        // A voice name must be present whenever a voice issue is set, because it fills the
        // voice_name placeholder.
        if (voiceName == null) { throw new AssertionError(); }
        SpannableHelper.replaceArguments(spannableStringBuilder, kotlin.collections.MapsKt.mapOf(
            new kotlin.Pair<>("voice_name", voiceName),
            new kotlin.Pair<>("engine_name", current.primaryInfo)));
        SpannableHelper.applyClickableSpans(spannableStringBuilder, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
          new SolutionLinkListener(activity, this, current));
        itemBinding.titleView.setText(spannableStringBuilder);
        itemBinding.titleView.setMovementMethod(LinkMovementMethod.getInstance());
      }
      // Google TTS counts as installed when its package name is found in the engine list.
      boolean isGoogleTtsPresent = engines.find("com.google.android.tts") != null;
      if (!isGoogleTtsPresent) {
        addGoogleTtsOption(activity, new SolutionLayoutProvider(binding, solutionBackground));
      }
      SolutionLayoutProvider generalSolutions = new SolutionLayoutProvider(binding, solutionBackground);
      int voiceIssue = errorState.voiceIssue;
      // The general section is titled as the main solutions only when neither a voice box nor a
      // Google TTS offer sits above it. Otherwise it is titled as other solutions.
      boolean primary = voiceIssue == -1 && isGoogleTtsPresent;
      // The generic voice hint appears only when no voice-specific box was shown. Otherwise 0 is
      // passed and addSolutionsSection drops it.
      int voiceError = voiceIssue == -1 ? R.string.tts_err_solution_voice : 0;
      addSolutionsSection(activity, generalSolutions, current, primary,
        voiceError,
        R.string.tts_err_solution_restart_engine,
        R.string.tts_err_solution_try_again,
        R.string.tts_err_solution_fuck_oem,
        R.string.tts_err_solution_reinstall_engine
      );
    } else {
      // Init failure (1) and no response (2) list engine remedies first, then the optional Google
      // TTS offer, then reinstalling as a secondary option.
      binding.titleView.setText(
          getString(errorState.kind == 1 ? R.string.tts_err_engine_init_fail : R.string.tts_err_no_response));
      binding.messageView.setText(errorState.kind == 1 ? requireContext()
          .getString(R.string.tts_err_engine_who_init_fail, current.primaryInfo) : requireContext()
          .getString(R.string.tts_err_engine_who_no_response, current.primaryInfo));
      addSolutionsSection(activity, new SolutionLayoutProvider(binding, solutionBackground), current, true,
        R.string.tts_err_solution_fuck_oem, R.string.tts_err_solution_restart_engine);
      boolean isGoogleTtsPresent = engines.find("com.google.android.tts") != null;
      if (!isGoogleTtsPresent) {
        addGoogleTtsOption(activity, new SolutionLayoutProvider(binding, solutionBackground));
      }
      addSolutionsSection(activity, new SolutionLayoutProvider(binding, solutionBackground), current, false,
        R.string.tts_err_solution_reinstall_engine);
    }
    // When the app is a system app, disabled engines are offered too. Otherwise only enabled
    // engines qualify, and the current engine is always excluded.
    boolean isSystemApp = (requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    Iterable<PlaybackDevice> allEngines = engines.all();
    ArrayList<PlaybackDevice> filtered = new ArrayList<>();
    for (PlaybackDevice engine : allEngines) {
      boolean include = engine != current && (isSystemApp || engine.enabled);
      if (include) {
        filtered.add(engine);
      }
    }
    // The switch-engine box appears only if at least one engine qualifies. Its title is hidden,
    // and each engine gets a tappable row.
    if (!filtered.isEmpty()) {
      ItemBinding itemBinding = addSolutionBox(binding, solutionBackground);
      itemBinding.subtitleView.setText(R.string.tts_err_switch_engine);
      itemBinding.titleView.setVisibility(View.GONE);
      for (PlaybackDevice playbackDevice : filtered) {
        LinearLayout contentLayout = itemBinding.contentLayout;
        View inflatedView = LayoutInflater.from(contentLayout.getContext())
            .inflate(R.layout.tts_err_widget_option, contentLayout, false);
        contentLayout.addView(inflatedView);
        OptionBinding optionBinding = new OptionBinding(null, inflatedView);
        ImageView optionIcon = optionBinding.iconView;
        DrawableCacheHolder iconCache = MemoryTrimmer.cache;
        String iconKey = playbackDevice.getEnginePackage();
        // Icons are cached by engine package in the cache that MemoryTrimmer can empty under
        // memory pressure. A failed or null icon is not stored, so the lookup is tried again next
        // time.
        Drawable icon = iconCache.cache.get(iconKey);
        if (icon == null) {
          try {
            icon = playbackDevice.getIcon();
          } catch (Exception e) {
            // the option is shown without an icon
          }
          if (icon != null) {
            iconCache.cache.put(iconKey, icon);
          }
        }
        optionIcon.setImageDrawable(icon);
        optionBinding.nameView.setText(playbackDevice.primaryInfo);
        // Tapping a row runs CloseActivityAction for that engine.
        optionBinding.getRoot().setOnClickListener(new CloseActivityAction(activity, this, playbackDevice));
      }
    }
    MaterialButton button = binding.actionButton;
    int buttonKind = errorState.kind;
    // Kind 3 gets a Close label, and other nonzero kinds get Wait. Both use CloseListener.
    if (buttonKind != 0) {
      button.setText(buttonKind == 3 ? R.string.close : R.string.wait);
      BaseAction closeClickHandler = new CloseListener(activity, this);
      button.setOnClickListener(closeClickHandler);
      return;
    }
    button.setText(R.string.exit);
    BaseAction exitClickHandler = new ExitAction(activity, this);
    button.setOnClickListener(exitClickHandler);
  }

  /**
   * Kind value for "no error state"; onViewCreatedWithBindings finishes the activity when it sees
   * it.
   */
  public static final int NO_STATE = 0;
}
