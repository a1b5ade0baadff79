/*
 * Immutable holder for a single java.util.regex Matcher.
 */
package app.core;

import java.util.regex.Matcher;

public final class MatcherHolder {
   public final Matcher matcher;

   public MatcherHolder(Matcher matcher, StringBuilder builder) {
      this.matcher = matcher;
   }
}
