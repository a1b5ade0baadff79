/*
 * Builds the contents navigation sheet once its view exists, as a zero-argument function whose
 * invoke returns UnitValue.INSTANCE. It fills the title and tints the container and header from
 * the default style colour. It wires the close button and sets an adapter over the fragment's
 * getVm2 model. On a fresh start with a known position, it also posts a ContentsNavScroller that
 * is tied to the view lifecycle.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.file.component.contents_nav.ContentsNavSheetFragment;

public final class ContentsNavSheetInitializer extends Lambda implements DismissCallback {
    public final ContentsNavBinding binding;
    public final ContentsNavSheetFragment<Object> fragment;
    public final Bundle savedState;

    public ContentsNavSheetInitializer(Bundle bundle, ContentsNavSheetFragment contentsNavSheetFragment, ContentsNavBinding contentsNavBinding) {
        // The 0 passed to Lambda is this function's arity, matching the argument-free invoke.
        super(0);
        this.binding = contentsNavBinding;
        this.fragment = contentsNavSheetFragment;
        this.savedState = bundle;
    }

    @Override
    public final Object invoke() {
        this.binding.titleView.setText(eltatro.T2S.R.string.file_table_of_contents);
        final ContentsNavSheetFragment<Object> contentsNavSheetFragment = this.fragment;
        final ContentsNavBinding navBinding = this.binding;
        final Bundle bundle = this.savedState;
        final Context context = contentsNavSheetFragment.requireContext();
        AppSettings settings = AppSettingsStore.from(contentsNavSheetFragment.requireContext());
        ColorSchemeStore colorSchemeStore = new ColorSchemeStore(context);
        int themeColor = settings.getDefaultStyle().color;
        // The container and header get different shades of one theme colour: transformIndex
        // receives the colour with 16 dp for the container and 32 dp for the header, both
        // converted to pixels for this context.
        navBinding.container.setBackgroundColor(colorSchemeStore.transformIndex(themeColor, DimenUtils.dpToPx(context, 16)));
        navBinding.headerLayout.setBackgroundColor(colorSchemeStore.transformIndex(themeColor, DimenUtils.dpToPx(context, 32)));
        navBinding.closeButton.setOnClickListener(new ContentsNavCloseListener(contentsNavSheetFragment.getViewLifecycleOwner(), contentsNavSheetFragment));
        // The HeaderShadowHelper gets the header view and a 16 dp offset in pixels, converted with
        // the header's own context.
        navBinding.recyclerView.q(new HeaderShadowHelper(navBinding.headerLayout, ViewUtils.dpToPixels(navBinding.headerLayout.getContext(), 16)));
        RecyclerView recyclerView = navBinding.recyclerView;
        recyclerView.setAdapter(new ContentsNavSheetFragment.ContentsNavAdapter<>(contentsNavSheetFragment.getVm2()));
        int position = contentsNavSheetFragment.getVm2().currentPosition;
        // Only runs when there is no saved state and currentPosition is not -1, so a sheet
        // restored from a Bundle is not re-positioned.
        if (bundle == null && position != -1) {
            recyclerView.o0(position);
            FragmentViewOwner viewOwner = contentsNavSheetFragment.getViewLifecycleOwner();
            // initialize is called before lifecycleRegistry is read, so the scroller is handed
            // that owner's registry.
            viewOwner.initialize();
            LifecycleRegistry lifecycle = viewOwner.lifecycleRegistry;
            // The scroller is posted, so it runs after the current message on the view's thread
            // rather than right away.
            recyclerView.post(new ContentsNavScroller(lifecycle, recyclerView, position, context, navBinding));
        }
        return UnitValue.INSTANCE;
    }
}
