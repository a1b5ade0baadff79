/*
 * Toolbar of the full-size type-speak page. On view creation it takes the item view model from the
 * enclosing TypeSpeakFragment2 and a FrameViewModel from the host activity's store. It wires the
 * drawer, settings and clear buttons and the talk_full_menu items to listeners built on those
 * models and the passed lifecycle. The do-not-save item starts as the inverse of the auto-speak
 * value. The idle state drives the undo and delete icons: directly at setup, then through an
 * UndoVisibilityObserver built with this fragment.
 */
package eltatro.T2S.typespeak.fullsize;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import app.core.BaseFragment;
import app.core.DoNotSaveMenuListener;
import app.core.ViewReadyEmitter;
import app.core.FrameViewModel;
import app.core.ItemActionCallback;
import app.core.ResumeMenuItemListener;
import app.core.SettingsClickListener;
import app.core.TypeSpeakFragment2;
import app.core.UndoVisibilityObserver;
import app.core.ValueHolder4;
import app.core.ViewActionTask;

import eltatro.T2S.R;
import eltatro.T2S.typespeak.toolbar.ClassicModeMenuListener;
import eltatro.T2S.typespeak.toolbar.TextStyleMenuListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class TypeSpeakToolBar extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Resolved on the first getValue. Both suppliers read from the host activity, so this is the
     * activity-scoped FrameViewModel, and it can only be resolved while the fragment is attached.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FrameViewModel.class),
            new ViewModelStoreSupplier(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactorySupplier(this));

    public TypeSpeakToolBar() {
        super(R.layout.type_speak_tool_bar);
    }

    @Override
    public final void onViewCreatedWithBindings(final View view, final LifecycleOwner activity, final Bundle bundle) {
        Fragment parent = this.getParentFragment();
        // walk up the parent fragments to the hosting TypeSpeakFragment2
        found: {
            if (parent != null) {
                do {
                    if (parent instanceof TypeSpeakFragment2) {
                        break found;
                    }
                    parent = parent.getParentFragment();
                } while (parent != null);
            }
            // Reached only when no TypeSpeakFragment2 encloses this fragment. The cast below needs
            // one, so this toolbar must sit inside it.
            parent = null;
        }
        final ItemActionCallback viewModel = ((TypeSpeakFragment2) parent).getViewModel();
        // The first access here creates or fetches the activity-scoped model, after attachment, as
        // the suppliers require.
        final FrameViewModel frameViewModel = (FrameViewModel)this.viewModelDelegate.getValue();
        final View openDrawer = view.findViewById(R.id.open_drawer);
        openDrawer.setOnClickListener(new ViewReadyEmitter(activity, openDrawer, frameViewModel));
        final ActionMenuView actionMenuView = view.findViewById(R.id.menu);
        // The menu must be inflated before the findItem calls below. Each of those calls expects
        // its id to exist in talk_full_menu.
        this.requireHostActivity().getMenuInflater().inflate(R.menu.talk_full_menu, actionMenuView.getMenu());
        // Each listener below takes the view's lifecycle.
        actionMenuView.getMenu().findItem(R.id.action_ea).setOnMenuItemClickListener(new ResumeMenuItemListener(activity.getLifecycle(), viewModel));
        actionMenuView.getMenu().findItem(R.id.action_text_style).setOnMenuItemClickListener(new TextStyleMenuListener(activity.getLifecycle(), this));
        actionMenuView.getMenu().findItem(R.id.action_to_classic_mod).setOnMenuItemClickListener(new ClassicModeMenuListener(activity.getLifecycle(), this));
        // The autoSpeak holder must already hold a Boolean. Example: an autoSpeak value of true
        // leaves the item unchecked.
        final boolean doNotSave = !(Boolean)viewModel.getAutoSpeak().getValue();
        final MenuItem doNotSaveItem = actionMenuView.getMenu().findItem(R.id.checkable_do_not_save);
        doNotSaveItem.setChecked(doNotSave);
        doNotSaveItem.setOnMenuItemClickListener(new DoNotSaveMenuListener(viewModel, this, activity));
        final View clear_btn = view.findViewById(R.id.clear_btn);
        clear_btn.setOnClickListener(new ViewActionTask(activity, clear_btn, viewModel));
        // Applies the current idle state before the observer is added, so a value of false starts
        // the undo animation at once.
        if (!(Boolean)viewModel.getIdleState().getValue()) {
            this.animateUndoClear();
        }
        final ValueHolder4 contentState = viewModel.getIdleState();
        // The same idle-state holder is passed twice, observed with the passed lifecycle owner.
        contentState.observe(activity, new UndoVisibilityObserver(contentState, contentState, this));
        final View settingsButton = view.findViewById(R.id.settings_btn);
        settingsButton.setOnClickListener(new SettingsClickListener(activity, settingsButton, frameViewModel));
    }

    /**
     * Shows the undo icon and starts the undo and clear animations together. fillAfter keeps each
     * icon at its end pose.
     */
    public final void animateUndoClear() {
        final View root = this.getView();
        // No view means there is nothing to animate, so a call after the view is gone returns
        // quietly.
        if (root == null) {
            return;
        }
        final ImageView deleteIcon = root.findViewById(R.id.delete_icon);
        final ImageView undoIcon = root.findViewById(R.id.undo_icon);
        // Clearing first stops any running animation, so a repeated call restarts from the
        // beginning and does not stack.
        undoIcon.clearAnimation();
        deleteIcon.clearAnimation();
        undoIcon.setVisibility(View.VISIBLE);
        final Animation undoAnimation = AnimationUtils.loadAnimation(undoIcon.getContext(), R.anim.talk_undo_btn);
        undoAnimation.setFillAfter(true);
        undoIcon.startAnimation(undoAnimation);
        final Animation deleteAnimation = AnimationUtils.loadAnimation(deleteIcon.getContext(), R.anim.talk_clear_btn);
        deleteAnimation.setFillAfter(true);
        deleteIcon.startAnimation(deleteAnimation);
    }

    /**
     * Shows the delete icon again once a clear can no longer be undone.
     */
    public final void animateClear() {
        final View root = this.getView();
        if (root == null) {
            return;
        }
        final ImageView deleteIcon = root.findViewById(R.id.delete_icon);
        final ImageView undoIcon = root.findViewById(R.id.undo_icon);
        // Clearing also drops the end pose kept by fillAfter in animateUndoClear, so the delete
        // icon returns to its laid-out state.
        undoIcon.clearAnimation();
        deleteIcon.clearAnimation();
        undoIcon.setVisibility(View.GONE);
    }
}
