/*
 * Action that sets ActionKey.RESET in the given ActionScope to he6.a and returns that same value;
 * any argument that isn't an ActionScope fails the cast.
 */
package app.core;

 public final class ResetAction4 extends ev2 implements q52 {
     public static final ResetAction4 INSTANCE = new ResetAction4();

     public ResetAction4() {
         super(1);
     }

     @Override public final Object M(Object value) {
         ActionScope scope = (ActionScope) value;
         ActionKeyArray<Object>[] k = ActionKeys.KEYS;
         ActionProperty key = ActionKey.RESET;
         he6 unit = he6.a;
         scope.set(key, unit);
         return unit;
     }
 }
