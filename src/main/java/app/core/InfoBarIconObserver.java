/*
 * Each value passed to onNext is cast to a breadcrumb icon provider. A non-null provider builds
 * its drawable from the fragment's z0() result, and that drawable is shown at the start of the
 * TextView.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import eltatro.T2S.widgets.InfoBarFragment;

/**
 * Shows the provided icon at the start of the info bar text, or clears it.
 */
public final class InfoBarIconObserver extends SourceObserver {
    public final Observer3 iconSource;
    public final TextView view;
    public final InfoBarFragment fragment;

    public InfoBarIconObserver(MutableLiveValue iconSource, MutableLiveValue owner, TextView view, InfoBarFragment fragment) {
        super(owner);
        this.iconSource = iconSource;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onNext(Object value) {
        BreadcrumbStack.BreadcrumbIconProvider i = (BreadcrumbStack.BreadcrumbIconProvider) value;
        if (i == null) {
            // A null provider clears all four compound drawables, not only the start one.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable icon = i.createIcon(fragment.z0());
            // Relative placement puts the icon at the start edge, which is the right side in
            // right-to-left layouts, and the drawable keeps its intrinsic size.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        }
    }
}
