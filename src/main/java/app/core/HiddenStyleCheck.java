/*
 * Predicate over HTML elements that is true when the tag matches one of the first seven ignored
 * tags or the element has a hidden attribute. It is also true when the style attribute fully
 * matches the default pattern; otherwise it is false.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HiddenStyleCheck extends Lambda implements Function1 {
   public static final HiddenStyleCheck INSTANCE = new HiddenStyleCheck();

   public HiddenStyleCheck() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      HtmlElement element = (HtmlElement)value;
      String[] ignoredTags = HtmlTags.IGNORED_TAGS;
      int i = 0;

      boolean result;
      while(true) {
         result = true;
         // Only indices 0 to 6 are checked, so the ignored-tags array must hold at least seven
         // entries.
         if (i >= 7) {
            result = false;
            break;
         }

         if (ErrorUtils.equalsNullSafe(ignoredTags[i], element.tagName())) {
            break;
         }

         ++i;
      }

      if (!result && !element.hasAttribute("hidden")) {
         if (element.hasAttribute("style")) {
            String style = element.attributes().get("style");
            // matches() needs the whole style string to fit the pattern, not just a part of it.
            result = HtmlTags.DEFAULT_OPTIONS.pattern.matcher(style).matches();
         } else {
            result = false;
         }

         return result;
      } else {
         return true;
      }
   }
}
