package app.core;

import android.content.DialogInterface;

import eltatro.T2S.R;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public final class MessageObserver extends CallbackBase {
     public final LoadWebPageFragment fragment;

    public MessageObserver(ObservableState source,ObservableState target, LoadWebPageFragment fragment) {
        super(target);
        this.fragment = fragment;
    }

    public void onChanged(Object t) {
        Resource it = (Resource) t;

        // Consumed first so a configuration change does not show the message twice.
        if (!it.isConsumed()) {
            Object value = it.getValue();
            it.markConsumed();
            String msg = (String) value;
            Scope2 activity = this.fragment.requireActivity();
            androidx.lifecycle.h lifecycle = this.fragment.requireActivity().getLifecycle();
            ValueBox<androidx.appcompat.app.b> dialog = new ValueBox<>();
            // The holder lets the lifecycle observer reach the dialog once it exists.
            ProGuardLifecycleObserver.Wrapper observer = LifecycleExtensionsKt.addObserverWrapper(lifecycle, new DialogLifecycle.DialogInitializer(dialog));
            LifecycleDialogBuilder builder = new LifecycleDialogBuilder(activity, lifecycle);
            builder.params.message = msg;
            LifecycleDialogBuilder.setNeutralAction(builder, R.string.ok, DismissAction.INSTANCE);
            UnitValue unit = UnitValue.INSTANCE;
            DialogInterface.OnDismissListener dismissListener = builder.dismissListener;
            builder.setOnDismissCallback(new DismissHandler(dismissListener, dialog, lifecycle, observer));
            // The dialog is shown only once the lifecycle is started.
            LifecycleExtensionsKt.runWhenStarted(lifecycle, new DialogLifecycle.DialogCleaner(dialog, builder));
        }

    }
}
