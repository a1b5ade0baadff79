/*
 * Observable that passes each added or removed property-change callback on to every wrapped
 * observable, in array order.
 */
package app.core;

public final class ListenerComposite implements androidx.databinding.Observable {
   public final androidx.databinding.Observable[] listeners;

   /**
    * An empty argument list leaves the array empty, so both methods then do nothing.
    */
   public ListenerComposite(androidx.databinding.Observable... listeners) {
      super();
      this.listeners = listeners;
   }

   @Override
   public final void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
      androidx.databinding.Observable[] all = this.listeners;
      int i = 0;

      for(int length = all.length; i < length; ++i) {
         all[i].addOnPropertyChangedCallback(callback);
      }

   }

   @Override
   public final void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
      androidx.databinding.Observable[] all = this.listeners;
      int i = 0;

      for(int length = all.length; i < length; ++i) {
         all[i].removeOnPropertyChangedCallback(callback);
      }

   }
}
