package eltatro.T2S.floatingcontrol;

import androidx.fragment.app.m;

import eltatro.T2S.R;

import app.core.CallbackBase;
import app.core.FloatingControlNeedPermissionFragment;
import common.FloatingControlOptionsFragment;
import common.FragmentUtils;
import app.core.ObservableState;
import app.core.Resource;

public final class FloatingControlSettingsControlFragment$FragmentSwitcher extends CallbackBase {

    public final FloatingControlSettingsControlFragment fragment;

    public FloatingControlSettingsControlFragment$FragmentSwitcher(ObservableState source, ObservableState observedState, FloatingControlSettingsControlFragment fragment) {
        super(observedState);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        // Each event is handled only once; a value redelivered to a new observer, for example
        // after recreation, is skipped so the child fragment is not replaced again.
        if (!resource.isHandled()) {
            Object content = resource.peekContent();
            resource.markHandled();
            boolean visible = (Boolean) content;
            m fragmentManager = fragment.t();
            androidx.fragment.app.a transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
            // Replaces whatever occupies the container, so at most one of the options or
            // permission fragments is shown there.
            transaction.e(R.id.fragment_container, visible ? new FloatingControlOptionsFragment() : new FloatingControlNeedPermissionFragment());
            transaction.g();
        }
    }
}
