package app.core;

public final class ListenerComposite implements androidx.databinding.e {
   public final androidx.databinding.e[] listeners;

   public ListenerComposite(androidx.databinding.e... listeners) {
      super();
      this.listeners = listeners;
   }

   @Override
   public final void b(androidx.databinding.e.a callback) {
      androidx.databinding.e[] all = this.listeners;
      int i = 0;

      for(int length = all.length; i < length; ++i) {
         all[i].b(callback);
      }

   }

   @Override
   public final void d(androidx.databinding.e.a callback) {
      androidx.databinding.e[] all = this.listeners;
      int i = 0;

      for(int length = all.length; i < length; ++i) {
         all[i].d(callback);
      }

   }
}
