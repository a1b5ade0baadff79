/*
 * Base initializer that lets initialize run only once. initialize calls onInitialize, increments
 * initCount and then sets initialized, and checkInitialized guards later use. The constructor
 * counts each creation in createCount.
 */
package app.core;

public abstract class OnceInitializer extends BaseInitializer {
   public boolean initialized;

   public abstract void onInitialize();

   public OnceInitializer(Counters counters) {
      super(counters);
      ++super.counters.createCount;
   }

   public final void checkInitialized() {
      if(!this.initialized) {
         throw new IllegalStateException("Not initialized");
      }
   }

   public final void initialize() {
      if(this.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      } else {
         this.onInitialize();
         Counters counters = super.counters;
         ++counters.initCount;
         // Set last, so if onInitialize throws, the flag stays false and initialize may be called
         // again.
         this.initialized = true;
      }
   }
}
