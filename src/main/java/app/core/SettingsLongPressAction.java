/*
 * Two-argument callback that fills a popup menu: it inflates the settings menu resource into the
 * first argument, which must be a Menu, and gives the compatibility item a click listener bound to
 * the owner's lifecycle.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the popup of a long press on the drawer's settings entry: its item opens the settings in
 * compatibility mode.
 */
public final class SettingsLongPressAction extends Lambda implements Function2 {
    public final LifecycleOwner owner;
    public final FileNavFragment fragment;

    public SettingsLongPressAction(LifecycleOwner owner, FileNavFragment fragment) {
        // 2 is the arity reported to the Kotlin runtime and matches Function2.
        super(2);
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object menu, Object popup) {
        Menu popupMenu = (Menu) menu;
        // Inflates with the fragment's context, so this must run while the fragment is attached.
        new MenuInflater(this.fragment.requireContext()).inflate(R.menu.nav_settings, popupMenu);
        // findItem relies on nav_settings inflating an item with this id; the listener gets the
        // owner's lifecycle and the fragment.
        popupMenu.findItem(R.id.nav_settings_compat).setOnMenuItemClickListener(new SettingsMenuClickListener(this.owner.getLifecycle(), this.fragment));
        return Unit.INSTANCE;
    }
}
