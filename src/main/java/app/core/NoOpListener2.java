/*
 * DismissListener whose onDismiss ignores every dismissal.
 */
package app.core;

public final class NoOpListener2 implements DismissListener {
   @Override
   public final void onDismiss() {
   }
}
