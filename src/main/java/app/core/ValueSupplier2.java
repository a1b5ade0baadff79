/*
 * A provider whose get() picks its value by kind. Kind 0 reads the settings name and passes it
 * through KeyData2.check. Kind 1 returns the app container's value. Kind 2 returns the item of the
 * wrapped ValueHolder. Any other kind returns null.
 */
package app.core;

public final class ValueSupplier2 implements ProviderFactory {
   public final int kind;
   public final Object value;

   public ValueSupplier2(int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object get() {
      int k = this.kind;
      if (k != 0) {
         if (k != 1) {
            if (k == 2) {
               return ((ValueHolder)this.value).item;
            } else {
               return null;
            }
         } else {
            return AppContainer.instance.value;
         }
      } else {
         // The checked name is returned unchanged.
         String val = SettingsHolder.settings.name;
         KeyData2.check(val);
         return val;
      }
   }
}
