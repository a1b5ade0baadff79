/*
 * Shows the recent-files list from a RecentFilesVM. Once the view exists, it subscribes observers
 * to the view model's event, value, wait and recent states. It then builds a RecyclerView whose
 * adapter is refreshed whenever the view model's file list changes. The options menu adds a clear
 * action tied to the fragment's lifecycle handle.
 */
package app.core;

import android.content.res.TypedArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;
import eltatro.T2S.file.recent.RecentFilesVM;

public final class RecentFilesFragment2 extends ViewModelFragment<RecentFilesVM> implements LifecycleFragment.MenuProvider {

    public RecentFilesFragment2() {
        super(R.layout.file_recent_files);
    }

    /**
     * Static wrapper around requireViewModel, used below to hand the view model to the adapter.
     */
    public static final RecentFilesVM getViewModel(RecentFilesFragment2 fragment) {
        return fragment.requireViewModel();
    }

    @Override
    public final void onViewCreated(@NonNull View view) {
        RecentFilesVM viewModel = requireViewModel();

        requireViewModel().events.observe(owner, new RecentEventObserver<>(new ValueRef<>(), owner, this));
        requireViewModel().valueState.observe(owner, new ValueObserver<>(new ValueRef<>(), owner, this));
        requireViewModel().waitState.observe(owner, new WaitDialogObserver<>(new ValueRef<>(), owner, this));
        requireViewModel().recentState.observe(owner, new RecentFilesObserver<>(new ValueRef<>(), owner, this));

        RecyclerView rv = view.findViewById(R.id.recent_recycler);

        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());

        StyleSource style = ThemeUtils.getStyle(rv.getContext());

        // Set background if applicable
        TypedArray ta = rv.getContext().obtainStyledAttributes(null, ThemeUtils.styleAttrs, 0, 0);
        // Reads the first attribute of ThemeUtils.styleAttrs as a flag that chooses the
        // background; the TypedArray is recycled right away, as Android requires.
        boolean hasStatic = ta.getBoolean(0, false);
        ta.recycle();

        if (hasStatic) {
            // When the flag is set, the background is a solid color derived from the default
            // style's surface color and 1dp converted to pixels; otherwise a shared background
            // helper is applied.
            rv.setBackgroundColor(new SurfaceColors(rv.getContext()).blend(style.getDefaultStyle().surfaceColor, DensityUtils.dp(rv.getContext(), 1)));
        } else {
            ViewBackgrounds.apply(rv, 0.4F, 2);
        }

        rv.setEdgeEffectFactory(new StyledEdgeEffectFactory(style));

        RecentFilesAdapter rv_adapter = new RecentFilesAdapter(getViewModel(this));
        // The adapter is subscribed to file-list updates before it is attached, and it is built
        // around the same view model instance.
        viewModel.files.observe(owner, new FunctionObserver(new AdapterUpdate(rv_adapter)));

        rv.setAdapter(rv_adapter);
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater, @Nullable LifecycleWrapper lifecycleWrapper) {
        menuInflater.inflate(R.menu.file_recent, menu);
        MenuItem clear = menu.findItem(R.id.action_clear_recent);
        clear.setOnMenuItemClickListener(new ClearRecentClickListener(owner.getLifecycleHandle(), this));
    }

}
