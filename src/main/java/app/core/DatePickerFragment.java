/*
 * Shows a date selector's view inside a picker fragment and forwards each selection to the
 * listeners the fragment inherits. onCreate reads the theme resource, the selector and the
 * calendar constraints from saved state, or from the fragment arguments on first creation.
 * onSaveInstanceState writes them back under the same three keys, so the key strings must stay
 * identical in both methods. onCreateView relies on onCreate having set dateSelector, because it
 * asks that selector to build the view.
 */
package app.core;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Iterator;

public final class DatePickerFragment<S> extends PickerFragment<S> {
    public DateSelectorI<S> dateSelector;
    public CalendarConstraints calendarConstraints;
    public int themeResId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means there is no saved state; if arguments is null as well, the getInt
        // call below throws.
        if (bundle == null) {
            bundle = arguments;
        }
        this.themeResId = bundle.getInt("THEME_RES_ID_KEY");
        this.dateSelector = (DateSelectorI) bundle.getParcelable("DATE_SELECTOR_KEY");
        this.calendarConstraints = (CalendarConstraints) bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.cloneInContext(new ContextThemeWrapper(requireContext(), themeResId));
        DateSelectorI<S> dateSelector1 = this.dateSelector;
        // The view reports each selection to this listener, which passes it on to every registered
        // listener.
        Consumer2<S> listener = new Consumer2<S>() {
            @Override
            public final void accept(S obj) {
                for (Iterator<Consumer2<S>> it = DatePickerFragment.this.listeners.iterator(); it.hasNext(); ) {
                    it.next().accept(obj);
                }
            }
        };
        return dateSelector1.createView(listener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys are what onCreate reads after a restart, so a selector changed by the user
        // survives recreation.
        outState.putInt("THEME_RES_ID_KEY", this.themeResId);
        outState.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
