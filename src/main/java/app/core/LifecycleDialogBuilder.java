/*
 * Dialog builder that carries a lifecycle owner and a dismiss listener, and attaches positive,
 * negative and neutral actions as Function0 callbacks wrapped in listener objects that also
 * receive this builder. The static setters clear a field on a before registering, and they reach
 * the parent's button methods through private helpers because this class overrides d, e and f: d
 * throws, and e always uses the cancel label. buildAndShow creates the dialog and shows it in one
 * step.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.DialogInterface;

import eltatro.T2S.R;

public final class LifecycleDialogBuilder extends androidx.appcompat.app.b.a {

   public final androidx.lifecycle.f owner;
   public DialogInterface.OnDismissListener dismissListener;

   public LifecycleDialogBuilder(Context context, androidx.lifecycle.f lifecycleOwner) {
      super(context);
      owner = lifecycleOwner;
   }

   /**
    * The private helper is used because calling d on this class would reach the override below,
    * which throws.
    */
   public static void setPositiveAction(LifecycleDialogBuilder builder, int titleId, Function0 action) {
      builder.a.l = null;

      builder.superPositiveButton(titleId, new LifecycleClickListener(builder, action));
   }

   /**
    * There is no title parameter: the negative button is always labelled with R.string.cancel.
    */
   public static void setNegativeAction(LifecycleDialogBuilder builder, Function0 action) {
      builder.a.o = null;

      builder.superNegativeButton(R.string.cancel, new NegativeClickListener(builder, action));
   }

   public static void setNeutralAction(LifecycleDialogBuilder builder, int titleId, Function0 action) {
      builder.a.i = null;

      builder.superNeutralButton(titleId, new NeutralClickListener(builder, action));
   }

   @Override
   public final androidx.appcompat.app.b.a d(int i, DialogInterface.OnClickListener onClickListener) {
      throw null;
   }

   /**
    * The passed id is ignored and R.string.cancel is always used.
    */
   @Override
   public final void e(int i, DialogInterface.OnClickListener onClickListener) {
      super.e(R.string.cancel, onClickListener);
   }

   @Override
   public final void f(int i, DialogInterface.OnClickListener onClickListener) {
      super.f(i, onClickListener);
   }

   /**
    * The listener is kept in a field and also stored on a.s.
    */
   public final void setOnDismissCallback(DialogInterface.OnDismissListener onDismissListener) {
      dismissListener = onDismissListener;
      a.s = onDismissListener;
   }

   /**
    * The returned dialog is already showing.
    */
   public final androidx.appcompat.app.b buildAndShow() {
      androidx.appcompat.app.b dialog = a();
      dialog.show();
      return dialog;
   }

   /**
    * These helpers call the parent's methods directly, skipping this class's overrides of d, e and
    * f.
    */
   private androidx.appcompat.app.b.a superPositiveButton(int titleId, DialogInterface.OnClickListener onClickListener) {
      return super.d(titleId, onClickListener);
   }

   private void superNegativeButton(int titleId, DialogInterface.OnClickListener onClickListener) {
      super.e(titleId, onClickListener);
   }

   private void superNeutralButton(int titleId, DialogInterface.OnClickListener onClickListener) {
      super.f(titleId, onClickListener);
   }
}
