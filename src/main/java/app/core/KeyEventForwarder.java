/*
 * Relays reader input to its host: key events go to the host's input connection, and item and page
 * changes go to host callbacks. A gesture removes the host's weak reference that points to the
 * given listener.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class KeyEventForwarder implements ReaderInputCallback {
   public final KeyEventHost host;

   public KeyEventForwarder(KeyEventHost host) {
      super();
      this.host = host;
   }

   @Override
   public final void onKeyEvent(KeyEvent event) {
      ((BaseInputConnection)this.host.inputConnection.getValue()).sendKeyEvent(event);
   }

   @Override
   public final void onGesture(GestureInfo listener) {
      KeyEventHost host = this.host;
      int size = host.listenerRefs.size();

      // Returning straight after the removal stops the loop before it can index past the shortened
      // list, and removes only the first match.
      for(int i = 0; i < size; ++i) {
         if (ErrorUtils.equalsNullSafe(((WeakReference)host.listenerRefs.get(i)).get(), listener)) {
            host.listenerRefs.remove(i);
            return;
         }
      }

   }

   @Override
   public final void onItemsChanged(ArrayList items) {
      ((Function1)this.host.itemsCallback).invoke(items);
   }

   @Override
   public final void onPageSelected(int page) {
      // The page index is wrapped in a PageSelection before it is handed on.
      this.host.pageCallback.invoke(new PageSelection(page));
   }
}
