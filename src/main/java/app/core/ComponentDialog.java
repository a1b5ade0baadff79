/*
 * Gives a Dialog its own lifecycle and back-press dispatcher, so androidx components inside it can
 * observe the lifecycle and intercept back presses. The lifecycle registry is created lazily,
 * advanced from onCreate and onStart and discarded in onStop, so a dialog shown again starts with
 * a fresh registry. Every content-setting override first publishes this dialog as view-tree owner
 * on the window's decor view, so views added afterwards can find it.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import eltatro.T2S.R;

public class ComponentDialog extends Dialog implements LifecycleOwnerProvider, OnBackPressedDispatcherOwner {
    /**
     * Null until first needed and again after onStop; reach it through lifecycle() rather than by
     * reading the field.
     */
    public LifecycleRegistry lifecycleRegistry;
    /**
     * When no enabled callback handles a back press, the dispatcher runs this fallback, which ends
     * in the plain Dialog back behaviour.
     */
    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(() -> onBackPressedFallback(this));

    public static void onBackPressedFallback(ComponentDialog dialog) {
        dialog.superOnBackPressed();
    }

    public ComponentDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return lifecycle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // ON_RESUME is sent directly; the registry passes through the started state on its way.
        lifecycle().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStop() {
        // Sends ON_DESTROY and drops the registry before the super call, so observers hear it
        // first and any later lifecycle() call builds a new registry.
        lifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        this.lifecycleRegistry = null;
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        this.onBackPressedDispatcher.onBackPressed();
    }

    @Override
    public void setContentView(int layoutResID) {
        setViewTreeOwners();
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        setViewTreeOwners();
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setViewTreeOwners();
        super.setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        setViewTreeOwners();
        super.addContentView(view, params);
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return this.onBackPressedDispatcher;
    }

    private LifecycleRegistry lifecycle() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry != null) {
            return registry;
        }
        LifecycleRegistry newRegistry = new LifecycleRegistry(this);
        this.lifecycleRegistry = newRegistry;
        return newRegistry;
    }

    public final void setViewTreeOwners() {
        // Also stores this dialog on the decor view under the back-press dispatcher owner tag, so
        // child views looking up that tag reach this dispatcher.
        ViewTreeLifecycleOwner.set(getWindow().getDecorView(), this);
        getWindow().getDecorView().setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
