/*
 * A stateless function that ignores its input, calls Logger3.log(6) and returns a new
 * ResponseWrapper holding null.
 */
package app.core;

public final class ExceptionMapper implements Function {
   public static final ExceptionMapper INSTANCE = new ExceptionMapper();

   @Override
   public final Object apply(Object input) {
      Logger3.log(6);
      return new ResponseWrapper(null);
   }
}
