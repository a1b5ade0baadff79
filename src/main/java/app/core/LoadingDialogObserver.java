/*
 * Turns a boolean loading flag into a modal progress dialog, keeping the one current dialog in a
 * shared reference.
 */
package app.core;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import eltatro.T2S.R;

/**
 * Shows the loading dialog while the file page's model loads; the dialog goes with the value
 * turning false or with the owner's end.
 */
public final class LoadingDialogObserver<T> implements Observer<T> {
   public final ObjectRef<Dialog> holder;
   public final LifecycleOwner owner;
   public final FileViewFragment fragment;

   @Override
   public final void onChanged(T value) {
      // Any earlier dialog is dismissed first, so repeated true values replace dialogs rather than
      // stack them.
      Dialog previous = this.holder.value;
      if(previous != null) {
         previous.dismiss();
         this.holder.value = null;
      }

      // The value must be a Boolean: other types fail with ClassCastException, and null fails on
      // unboxing.
      if((Boolean)value) {
         // Not cancelable, so the user cannot close it while loading.
         final Dialog dialog = new AlertDialog.Builder(this.fragment.requireContext())
                 .setCancelable(false)
                 .setView(R.layout.widget_loading)
                 .create();
         this.holder.value = dialog;
         // Each dialog gets its own lifecycle observer, so it closes when the owner is destroyed
         // and no window is left behind.
         this.owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
               dialog.dismiss();
            }
         });
         dialog.show();
      }

   }

   public LoadingDialogObserver(ObjectRef<Dialog> holder, LifecycleOwner owner, FileViewFragment fragment) {
      this.holder = holder;
      this.owner = owner;
      this.fragment = fragment;
   }
}
