/*
 * Shows a non-cancelable "please wait" dialog while the observed value is true. Each change first
 * clears the observer of the previous LifecycleWrapper stored in dialogRef and stores a fresh
 * wrapper over the lifecycle provider. A false value therefore only tears down the previous
 * wrapper. A true value builds the dialog on the new wrapper's lifecycle and shows it once that
 * lifecycle is started, with a release observer and the dismiss cleanup sharing one holder for the
 * shown dialog.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import eltatro.T2S.R;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public final class WaitDialogObserver<T>
  implements ValueObserver2<T>
{
  public final ValueBox<LifecycleWrapper> dialogRef;
  public final LifecycleOwnerProvider lifecycleOwner;
  public final RecentFilesFragment2 fragment;
  
  public WaitDialogObserver(ValueBox<LifecycleWrapper> dialogRef, LifecycleOwnerProvider provider, RecentFilesFragment2 contextHolder)
  {
    this.dialogRef = dialogRef;
    this.lifecycleOwner = provider;
    this.fragment = contextHolder;
  }
  
  @Override
  public final void onChanged(T value)
  {
    // Clearing the old wrapper before replacing it keeps observers from earlier values from
    // staying attached.
    LifecycleWrapper dialogLifecycleWrapper = (LifecycleWrapper)this.dialogRef.value;
    if (dialogLifecycleWrapper != null) {
    dialogLifecycleWrapper.clearObserver();
    }
    dialogLifecycleWrapper = new LifecycleWrapper(this.lifecycleOwner);
    this.dialogRef.value = dialogLifecycleWrapper;
    // The observed value must be a Boolean; any other type fails this cast.
    if (((Boolean)value).booleanValue())
    {
      Context context = this.fragment.context;
      androidx.lifecycle.h lifecycle = dialogLifecycleWrapper.registry;
      ValueBox<androidx.appcompat.app.b> dialogRefHolder = new ValueBox<>();
      ProGuardLifecycleObserver.Wrapper lifecycleObserverWrapper = LifecycleExtensionsKt.addObserverWrapper(lifecycle, new WaitDialogs.ReleaseObserver(dialogRefHolder));

      LifecycleDialogBuilder dialogBuilder = new LifecycleDialogBuilder(context, lifecycle);
      dialogBuilder.setMessage(R.string.please_wait);
      dialogBuilder.params.cancelable = false;
      UnitValue unit = UnitValue.INSTANCE;

      // The builder's existing dismiss listener is read before setOnDismissCallback replaces it
      // and is handed to DismissCleanup along with the holder, lifecycle and observer wrapper.
      DialogInterface.OnDismissListener dismissListener = dialogBuilder.dismissListener;
      DismissCleanup dismissCallback = new DismissCleanup(dismissListener, dialogRefHolder, lifecycle, lifecycleObserverWrapper);

      dialogBuilder.setOnDismissCallback(dismissCallback);
      // Showing is deferred until the lifecycle is started, so a dialog requested while the
      // lifecycle is stopped appears only once it starts.
      LifecycleExtensionsKt.runWhenStarted(lifecycle, new WaitDialogs.ShowAction(dialogRefHolder, dialogBuilder));
    }
  }
}
