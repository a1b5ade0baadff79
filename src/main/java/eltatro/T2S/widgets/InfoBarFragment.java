/*
 * Fragment that shows a breadcrumb info title in a single TextView. At creation it finds a
 * BreadcrumbController from the nearest ancestor fragment that provides one, or else from the host
 * activity. Once the view exists it observes the controller's title and title prefix and routes
 * clicks to an InfoBarClickListener. The useSpannable flag, read when inflating, chooses plain
 * text or a spannable title with a rounded background span colored by the component's first
 * presenter.
 */
package eltatro.T2S.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.Activity2;
import app.core.BaseFragment;
import app.core.BaseFragment2;
import app.core.BreadcrumbStack;
import app.core.ComponentPresenters;
import core.DensityUtils;
import core.HostActivity;
import core.InfoBarClickListener;
import app.core.InfoBarIconObserver;
import core.LifecycleChecks;
import core.LiveValue;
import app.core.MutableLiveValue;
import app.core.ObservableBinding;
import core.PlainTitleObserver;
import core.PopColors;
import core.RoundedBackgroundSpan;
import core.SpanBinding;
import core.SpannableTitleObserver;
import core.Styleables;
import eltatro.T2S.R;

public final class InfoBarFragment extends BaseFragment {

    /**
     * Set from index 0 of the INFO_BAR_FRAGMENT attributes only when inflated from XML; otherwise
     * it stays false.
     */
    public boolean useSpannable;

    /**
     * Assigned in onCreate, which runs before onViewCreated reads it.
     */
    public BreadcrumbStack.BreadcrumbController stateHolder;

    @Override
    public int getLayoutRes() {
        return R.layout.widget_info_bar;
    }

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

        // The TypedArray is recycled right after the single read and must not be used afterwards.
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.INFO_BAR_FRAGMENT, 0, 0);
        useSpannable = a.getBoolean(0, false);
        a.recycle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller comes from the nearest parent fragment providing one, else from the activity
        BaseFragment2 parent = parentFragment;
        // Climbs parentFragment links until a ControllerProvider is found or the chain ends in
        // null.
        while (parent != null && !(parent instanceof BreadcrumbStack.ControllerProvider)) {
            parent = parent.parentFragment;
        }
        BreadcrumbStack.ControllerProvider provider = (BreadcrumbStack.ControllerProvider) parent;
        if (provider == null) {
            HostActivity activity = getHostActivity();
            if (activity instanceof BreadcrumbStack.ControllerProvider) {
                provider = (BreadcrumbStack.ControllerProvider) activity;
            }
        }
        if (provider == null) {
            // With no provider anywhere, a checked Exception with no message escapes undeclared
            // and creation fails.
            throw sneakyThrow(new Exception());
        }
        stateHolder = provider.getBreadcrumbController();
    }

    @Override
    public void onViewCreated(@NonNull View view, @NonNull Activity2 source, Bundle savedInstanceState) {

        // The layout root must itself be the TextView, or this cast fails.
        final TextView mName = (TextView) view;

        if (useSpannable) {
            RoundedBackgroundSpan span = new RoundedBackgroundSpan();
            SpannableStringBuilder spannableTextView = new SpannableStringBuilder();
            // An inclusive-inclusive span on the empty range 0 to 0 grows to cover text inserted
            // at that position.
            spannableTextView.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // 2 dp is converted to pixels and rounded by adding 0.5 before truncation: at density
            // 2.75, 5.5 becomes 6.
            span.padding = (int) (DensityUtils.dpToPx(requireContext(), 2f) + 0.5f);

            final PopColors.PopColor palette = ((ComponentPresenters) getComponent()).firstPresenter;
            // The span binding is registered only if the source is not destroyed, and initialize
            // runs before its lifecycle registry is touched.
            if (!LifecycleChecks.isDestroyed(source)) {
                ObservableBinding binding = new SpanBinding(source, source, palette, span, view);
                source.initialize();
                source.lifecycleRegistry.addObserver(binding.observer);
            }

            MutableLiveValue title = stateHolder.infoTitle;
            title.observe(source, new SpannableTitleObserver(title, title, mName, spannableTextView));
        } else {
            MutableLiveValue title = stateHolder.infoTitle;
            title.observe(source, new PlainTitleObserver(title, title, mName));
        }

        // The prefix is observed in both modes and feeds InfoBarIconObserver, which also receives
        // this fragment.
        LiveValue<BreadcrumbStack.TitlePrefix> prefix = stateHolder.infoTitlePrefix;
        prefix.observe(source, new InfoBarIconObserver(prefix, prefix, mName, this));

        view.setOnClickListener(new InfoBarClickListener(source, this));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
