/*
 * Toolbar control for choosing the auto-speak mode from a popup menu. onCreate gets settings
 * injected from the nearest ancestor fragment that implements InjectorComponent. onViewCreated
 * anchors the menu to the view, checks the item that matches the stored mode and shows its title.
 * Each pick writes the mode back as 0, 1 or 2 and relabels the view, and for modes 1 and 2 it also
 * shows an introduction snackbar in the nearest snackbar host.
 */
package eltatro.T2S.typespeak.toolbar;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import common.BaseFragment;
import common.Fragment;
import common.InjectorComponent;
import common.Intrinsics;
import common.ModeHolder;
import common.PopupMenu;
import common.SnackbarHostFragment;
import common.ThemeActivity;
import common.TypeSpeakIds;
import common.ViewLifecycleOwner;

public final class AutoSpeakOptionsFragment extends BaseFragment implements PopupMenu.OnMenuItemClickListener {
    public ModeHolder settings;

    @Override
    public final void onCreate(Bundle bundle) {
        Fragment fragment;
        super.onCreate(bundle);
        // nearest parent fragment that can inject this one
        Fragment parent = parentFragment;
        if (parent == null) {
            fragment = null;
        } else lit:
        {
            while (true) {
                if (parent instanceof InjectorComponent) {
                    fragment = parent;
                    break lit;
                }
                parent = parent.parentFragment;
                if (parent != null) {
                    continue;
                }
                fragment = null;
                break;
            }
        }
        // If no ancestor implements InjectorComponent, fragment is null and throwNpe fires, so
        // this fragment must sit under an injecting parent; settings stays null until inject runs.
        InjectorComponent injectorComponent = (InjectorComponent) fragment;
        if (injectorComponent != null) {
            injectorComponent.injector.inject(this);
            return;
        }
        Intrinsics.throwNpe();
    }

    @Override
    public final int getLayoutId() {
        return TypeSpeakIds.layout.type_speak_auto_speak_options;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int i2;
        super.onViewCreated(view, bundle);
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        // The menu is anchored to the fragment's root view, and a click on that view opens it
        // through ShowMenuListener.
        PopupMenu popupMenu = new PopupMenu(context, view);
        ThemeActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        activity.getMenuInflater().inflate(TypeSpeakIds.menu.talk_auto_speak, popupMenu.menu);
        popupMenu.onMenuItemClickListener = (PopupMenu.OnMenuItemClickListener) this;
        ViewLifecycleOwner owner = viewLifecycleOwner;
        if (owner == null) {
            Intrinsics.throwNpe();
        }
        view.setOnClickListener((View.OnClickListener) new AutoSpeakOptionsFragment$ShowMenuListener(owner, owner, popupMenu));
        // Stored mode 1 maps to word, 2 to sentence, and null or any other value to off; for
        // example, 2 checks auto_speak_sentence and shows its title.
        Integer i3 = this.settings.autoSpeakMode.getValue();
        if (i3 == null) {
            i2 = TypeSpeakIds.id.auto_speak_off;
        } else if (i3.intValue() == 1) {
            i2 = TypeSpeakIds.id.auto_speak_word;
        } else if (i3.intValue() == 2) {
            i2 = TypeSpeakIds.id.auto_speak_sentence;
        } else {
            i2 = TypeSpeakIds.id.auto_speak_off;
        }
        // The root view is cast to TextView to show the title, so the layout's root must be a
        // TextView.
        MenuItem item = popupMenu.menu.findItem(i2);
        item.setChecked(true);
        ((TextView) view).setText(item.getTitle());
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        menuItem.setChecked(true);
        int itemId = menuItem.getItemId();
        // This reverses the mapping in onViewCreated: word gives 1, sentence gives 2, and any
        // other item, including off, gives 0.
        int i = (itemId == TypeSpeakIds.id.auto_speak_word) ? 1 : itemId == TypeSpeakIds.id.auto_speak_sentence ? 2 : 0;
        this.settings.autoSpeakMode.setValue(Integer.valueOf(i));
        TextView textView = (TextView) this.view;
        // The view is null when a pick arrives after the view is gone; the setting is already
        // saved, so only the label and snackbar are skipped.
        if (textView == null) {
            return true;
        }
        textView.setText(menuItem.getTitle());
        Fragment fragment = parentFragment;
        if (fragment == null) {
            fragment = null;
        } else lit:
        {
            while (true) {
                if (fragment instanceof SnackbarHostFragment) {
                    break lit;
                }
                fragment = fragment.parentFragment;
                if (fragment != null) {
                    continue;
                }
                fragment = null;
                break;
            }
        }
        // This is the same ancestor walk as in onCreate, but a missing host is tolerated: without
        // a host view or its CoordinatorLayout child, no snackbar is shown.
        SnackbarHostFragment hostFragment = (SnackbarHostFragment) fragment;
        View view = hostFragment == null ? null : hostFragment.view;
        if (view != null) {
            view = view.findViewById(TypeSpeakIds.id.CoordinatorLayout);
        }
        if (view == null) {
            return true;
        }
        // Mode 0 has no introduction, so turning auto-speak off shows nothing; true is returned on
        // every path.
        switch (i) {
            case 1: {
                Snackbar.i(view, TypeSpeakIds.string.type_speak_auto_speak_word_introduce).I();
            }
            break;
            case 2: {
                Snackbar.i(view, TypeSpeakIds.string.type_speak_auto_speak_sentence_introduce).I();
            }
            break;
        }
        return true;
    }
}
