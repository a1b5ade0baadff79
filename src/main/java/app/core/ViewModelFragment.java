package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment base class that builds a fresh binder and a fresh view model on every T call, then
 * hands view creation to the binder.
 */
public abstract class ViewModelFragment<VM> extends h32 {
    public abstract VM createViewModel();

    public abstract ViewBinder createBinder();

    @Override
    public final View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewBinder createBinder = createBinder();
        Context context = z0();
        u42 activity = L();
        VM createViewModel = createViewModel();
        createBinder.context = context;
        createBinder.inflater = layoutInflater;
        createBinder.activity = activity;
        createBinder.viewModel = createViewModel;
        // Context, inflater, activity and view model are all set on the binder before createView
        // runs with the container and saved state.
        return createBinder.createView(viewGroup, bundle);
    }
}
