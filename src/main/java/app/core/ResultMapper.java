/*
 * Stateless transform that wraps text and cursor position into a completed result, shared as a
 * single instance.
 */
package app.core;

public final class ResultMapper implements AsyncTransform {
   public static final ResultMapper INSTANCE = new ResultMapper();

   @Override
   public final PendingResult apply(Object value) {
      TextWithCursor input = (TextWithCursor)value;
      AdRequest request;
      // A null input still gives a result, with cursor -1 and null text, rather than a null value.
      if(input == null) {
         request = ResultUtils.wrapNullableValue(new TextPosition(-1, null));
      } else {
         String text = input.text;
         int cursorPosition = input.cursorPosition;
         request = ResultUtils.wrapNullableValue(new TextPosition(cursorPosition, text));
      }

      return request;
   }
}
