/*
 * A one-line info bar that shows the text of the most recently added info that has any. The infos
 * live in a list that onCreate takes from the nearest ancestor or activity acting as
 * InfoBarHost.Callback, or otherwise from this fragment's own view model. addInfo and removeInfo
 * edit that list and call updateText, which also records the shown info for the click listener.
 * When the outline attribute is set, the text goes through a reused builder that carries an
 * accent-colored OutlineSpan, and the background tint tracks the accent color.
 */
package eltatro.T2S.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import common.AppResources;
import common.BaseFragment;
import common.DisplayUtil;
import common.ErrorReporter;
import common.Fragment;
import common.InfoBarHost;
import common.Intrinsics;
import common.Lifecycle;
import common.LifecycleListener;
import common.LifecycleOwner;
import common.LifecycleUtil;
import common.Observable;
import common.ObservableColor;
import common.OutlineSpan;
import common.Subscription;
import common.ThemeActivity;
import common.Unit;
import common.ViewModelProviders;

public final class InfoBarFragment extends BaseFragment implements InfoBarHost {
    /**
     * Created once per fragment; the accent observer updates its color and onViewCreated sets its
     * stroke width to 2 dp in pixels.
     */
    private final OutlineSpan colorSpan;
    private final SpannableStringBuilder spannableText;
    /**
     * The info whose text is on screen, or null; every updateText resets it, and
     * InfoBarFragment$ClickListener reads it.
     */
    private InfoBarHost.Info currentInfo;
    private boolean outlineEnabled;
    private TextView infoTextView;
    /**
     * This is the holder's own list reference, not a copy, and it is null until onCreate.
     */
    private ArrayList<InfoBarHost.Info> infos;

    public static final OutlineSpan getColorSpan(InfoBarFragment fragment) {
        return fragment.colorSpan;
    }

    public static final InfoBarHost.Info getCurrentInfo(InfoBarFragment fragment) {
        return fragment.currentInfo;
    }

    public InfoBarFragment() {
        setRetainInstance(false);
        colorSpan = new OutlineSpan();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span is attached once to the still-empty builder, which updateText later clears and
        // refills rather than replacing.
        spannableStringBuilder.setSpan(colorSpan, 0, 0, 18);
        spannableText = spannableStringBuilder;
    }

    @Override
    public final void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppResources.styleable.InfoBar, 0, 0);
        // The outline is off when the layout gives no infobar_enable_outline attribute, and the
        // TypedArray is recycled once it has been read.
        this.outlineEnabled = attributes.getBoolean(AppResources.styleable.InfoBar_infobar_enable_outline, false);
        Unit unit = Unit.INSTANCE;
        attributes.recycle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Fragment fragment;
        super.onCreate(savedInstanceState);
        // the info list comes from the nearest parent fragment or activity that provides one
        Fragment parent = parentFragment;
        if (parent == null) {
            fragment = null;
        } else lit:
        {
            while (true) {
                if (parent instanceof InfoBarHost.Callback) {
                    fragment = parent;
                    break lit;
                }
                parent = parent.parentFragment;
                if (parent != null) continue;
                fragment = null;
                break;
            }
        }
        InfoBarHost.Callback callback = (InfoBarHost.Callback) fragment;
        if (callback == null) {
            ThemeActivity activity = getActivity();
            if (activity instanceof InfoBarHost.Callback) {
                callback = (InfoBarHost.Callback) activity;
            }
        }
        InfoBarHost.InfoHolder holder;
        // A callback that returns a null holder is treated like no callback, so the list then
        // comes from a holder scoped to this fragment.
        if (callback == null || (holder = callback.getInfoHolder()) == null) {
            holder = ViewModelProviders.of(this).get(InfoBarHost.InfoHolder.class);
        }
        infos = holder.infos;
    }

    @Override
    public final int getLayoutId() {
        return AppResources.layout.com_info_bar;
    }

    @Override
    public final void onViewCreated(View view, LifecycleOwner owner, Bundle savedInstanceState) {
        super.onViewCreated(view, owner, savedInstanceState);
        this.infoTextView = (TextView) view;
        if (this.outlineEnabled) {
            ObservableColor viewModel = (ObservableColor) getThemeColors().getAccentColor();
            InfoBarFragment$TintCallback task = new InfoBarFragment$TintCallback(viewModel, (Observable) viewModel, view);
            viewModel.addCallback((Observable.Callback) task);
            // Called once directly so the tint is applied at once rather than only on the next
            // color change.
            task.onChanged();
        }
        view.setOnClickListener((View.OnClickListener) new InfoBarFragment$ClickListener(owner, owner, this));
        OutlineSpan colorSpan = this.colorSpan;
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        colorSpan.strokeWidth = DisplayUtil.dpToPx(context, 2.0f);
        ObservableColor viewModel2 = (ObservableColor) getThemeColors().getAccentColor();
        // When the owner is already destroyed, no observer is registered, so the span keeps its
        // current color.
        if (LifecycleUtil.isDestroyed(owner)) {
            Subscription.Empty state = Subscription.Empty.INSTANCE;
        } else {
            InfoBarFragment$onViewCreated$$inlined$observe$2 observer = new InfoBarFragment$onViewCreated$$inlined$observe$2(viewModel2, owner, owner, (Observable) viewModel2, this);
            owner.getLifecycle().addObserver((LifecycleListener) observer);
        }
        // Infos added while there was no view were stored but not shown, so the text is refreshed
        // once the view exists.
        updateText();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With the view cleared, updateText returns early until the next onViewCreated.
        this.infoTextView = null;
    }

    @Override
    public final void addInfo(InfoBarHost.Info info) {
        // infos is assigned in onCreate, so an add made before that state is reported as an error
        // and the info is dropped, not queued.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            ErrorReporter reporter = ErrorReporter.INSTANCE;
            ErrorReporter.report((Throwable) new Error("not created yet"));
            return;
        }
        // Duplicates are not filtered, so an info added twice sits in the list twice.
        info.host = (InfoBarHost) this;
        infos.add(info);
        updateText();
    }

    @Override
    public final void removeInfo(InfoBarHost.Info info) {
        info.host = null;
        // ArrayList.remove drops only the first equal entry, so an info that was added twice stays
        // listed once.
        infos.remove(info);
        updateText();
    }

    @Override
    public final void updateText() {
        InfoBarHost.Info found = null;
        this.currentInfo = null;
        TextView textView = this.infoTextView;
        if (textView == null) {
            return;
        }
        if (infos.isEmpty()) {
            textView.setText((CharSequence) "");
            return;
        }
        // the most recently added info that has text is shown
        List<InfoBarHost.Info> list = infos;
        ListIterator<InfoBarHost.Info> iterator = list.listIterator(list.size());
        // The walk runs from the end and stops at the first info whose text is non-null; for [A
        // with "Hi", B with null], B is skipped, "Hi" is shown and currentInfo becomes A.
        while (iterator.hasPrevious()) {
            InfoBarHost.Info info = iterator.previous();
            CharSequence text = info.getText();
            if (text != null) {
                CharSequence shown;
                // With the outline on, the text is copied into the shared builder that carries the
                // OutlineSpan; otherwise it is set as it is.
                if (this.outlineEnabled) {
                    this.spannableText.clear();
                    this.spannableText.append(text);
                    shown = (CharSequence) this.spannableText;
                } else {
                    shown = text;
                }
                textView.setText(shown);
            }
            if (text != null) {
                found = info;
                break;
            }
        }
        this.currentInfo = found;
        // If no info has text, for example when every getText returns null, the view is cleared
        // and currentInfo stays null, so clicks do nothing.
        if (this.currentInfo == null) {
            textView.setText((CharSequence) "");
        }
    }
}
