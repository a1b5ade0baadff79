/*
 * Action that returns Boolean.TRUE for any ActionArgument; any other non-null argument type fails
 * the cast with ClassCastException.
 */
package app.core;

 public final class AlwaysTrueAction extends ev2 implements q52 {
     public static final AlwaysTrueAction INSTANCE = new AlwaysTrueAction();

     public AlwaysTrueAction() {
         super(1);
     }

     @Override public final Object M(Object value) {
         ActionArgument it = (ActionArgument) value;
         return Boolean.TRUE;
     }
 }
