/*
 * Value source that builds a TaggedValue from two strings, returns it through
 * FutureUtils.immediateFuture and reports code 31.
 */
package app.core;

public final class TaggedValue2 implements ValueSource {
   public final String first;
   public final String second;

   public TaggedValue2(String first, String second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final ResultFuture build() {
      // A new TaggedValue is created on each build call.
      return FutureUtils.immediateFuture(new TaggedValue(this.first, this.second));
   }

   @Override
   public final int getCode() {
      return 31;
   }
}
