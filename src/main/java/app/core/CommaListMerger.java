/*
 * Merges two comma-separated lists into one, trimming stray commas from both ends of each side so
 * that neither end of the joined result has an empty entry.
 */
package app.core;

import android.text.TextUtils;

public final class CommaListMerger extends ListMerger {
   // Strips leading and trailing commas; returns null when the value holds only commas.
   public static final String trimCommas(String value) {
      if (TextUtils.isEmpty(value)) {
         return value;
      }

      int end = value.length();
      int start;
      for (start = 0; start < value.length() && value.charAt(start) == ','; start++) {
      }

      while (end > 0 && value.charAt(end - 1) == ',') {
         end--;
      }

      // For an all-comma value such as ",,,", start runs to 3 and end falls to 0, so end < start
      // and null is returned.
      if (end < start) {
         return null;
      }

      if (start == 0 && end == value.length()) {
         return value;
      }

      return value.substring(start, end);
   }

   @Override
   public final String merge(String first, String second) {
      String trimmedFirst = trimCommas(first);
      String trimmedSecond = trimCommas(second);
      // If either side is empty or null after trimming, the other side is returned as it is;
      // otherwise the two are joined with a comma, so ",a," and "b" become "a" and "b" before the
      // join.
      if (TextUtils.isEmpty(trimmedFirst)) {
         return trimmedSecond;
      } else {
         return TextUtils.isEmpty(trimmedSecond) ? trimmedFirst : StringUtils.join(trimmedFirst, ",", trimmedSecond);
      }
   }
}
