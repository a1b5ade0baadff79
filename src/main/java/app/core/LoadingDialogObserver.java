package app.core;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import eltatro.T2S.R;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.lifecycle.ProGuardLifecycleObserver;

public final class LoadingDialogObserver<T> implements ValueObserver<T> {
   public final ObjectRef holder;
   public final LifecycleOwnerProvider owner;
   public final FileViewFragment fragment;

   @Override
   public final void onChanged(T value) {
      LifecycleWrapper previous = (LifecycleWrapper)this.holder.value;
      if(previous != null) {
         previous.clearObserver();
      }

      LifecycleWrapper current = new LifecycleWrapper(this.owner);
      this.holder.value = current;
      // true means loading; false only clears the old dialog.
      if((Boolean)value) {
         Context context = this.fragment.requireContext();
         androidx.lifecycle.h lifecycle = current.registry;
         ObjectRef<androidx.appcompat.app.b> dialogRef = new ObjectRef<>();
         ProGuardLifecycleObserver.Wrapper wrapper = LifecycleExtensionsKt.addObserverWrapper(lifecycle, new DialogDismissCallback(dialogRef));
         LifecycleDialogBuilder builder = new LifecycleDialogBuilder(context, lifecycle);
         AlertController.b params = builder.params;
         // The loading dialog cannot be cancelled by the user.
         params.q = false;
         params.w = R.layout.widget_loading;
         Unit unit = Unit.INSTANCE;
         DialogInterface.OnDismissListener dismissListener = builder.dismissListener;
         builder.setOnDismissCallback(new ChainedDismissListener(dismissListener, dialogRef, lifecycle, wrapper));
         // Showing waits until the lifecycle is started, so the dialog never opens while the
         // fragment is in the background.
         LifecycleExtensionsKt.runWhenStarted(lifecycle, new DialogShowCallback(dialogRef, builder));
      }

   }

   public LoadingDialogObserver(ObjectRef holder, LifecycleOwnerProvider owner, FileViewFragment fragment) {
      this.holder = holder;
      this.owner = owner;
      this.fragment = fragment;
   }
}
