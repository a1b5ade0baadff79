/*
 * Finds the first position at or after a start index where any of the given strings occurs in a
 * CharSequence. It returns a pair of that position and the matched string's length, or null when
 * nothing matches. With exactly one string and case-sensitive matching it delegates to
 * StringsKt.indexOf; otherwise it scans position by position and tries the candidates in list
 * order.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import java.util.List;
import java.util.NoSuchElementException;

public final class IndexOfAnyFunction extends Lambda implements Function2 {
  public final List<String> strings;

  public final boolean ignoreCase;

  public IndexOfAnyFunction(List<String> strings, boolean ignoreCase) {
    super(2);
    this.strings = strings;
    this.ignoreCase = ignoreCase;
  }

  @Override
  public final Object invoke(Object receiver, Object start) {
    CharSequence cs = (CharSequence) receiver;
    int startIndex = ((Number) start).intValue();
    List<String> strings = this.strings;
    boolean ignoreCase = this.ignoreCase;
    TwoValuePair result = null;
    TwoValuePair match = null;
    if (!ignoreCase && strings.size() == 1) {
      int size = strings.size();
      if (size == 0) {
        throw new NoSuchElementException("List is empty.");
      }
      if (size != 1) {
        throw new IllegalArgumentException("List has more than one element.");
      }
      String single = strings.get(0);
      int index = StringsKt.indexOf(cs, single, startIndex, false);
      if (index >= 0) {
        match = new TwoValuePair(index, single);
      }
    } else {
      // A negative start is clamped to 0 before scanning.
      if (startIndex < 0) {
        startIndex = 0;
      }
      // IntRange is inclusive, so positions run up to cs.length() itself, where only an empty
      // candidate can match. If startIndex is past the length the range is empty, the loop is
      // skipped and the result is null.
      IntProgression range = new IntRange(startIndex, cs.length());
      int last = range.getLast();
      int step = range.getStep();
      // The String branch only selects the String overload of regionMatches; its scan is the same
      // as the CharSequence branch below.
      if (cs instanceof String) {
        if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
          while (true) {
            String found = null;
            // At each position the first matching candidate in list order wins, but an earlier
            // position beats list order: in "hello world" from 0 with ["wor","o"], "o" matches at
            // 4 before "wor" could match at 6.
            for (String candidate : strings) {
              if (StringsKt.regionMatches(candidate, 0, (String) cs, startIndex, candidate.length(), ignoreCase)) {
                found = candidate;
                break;
              }
            }
            if (found != null) {
              match = new TwoValuePair(startIndex, found);
              break;
            }
            if (startIndex == last) {
              break;
            }
            startIndex += step;
          }
        }
      } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
        while (true) {
          String found = null;
          for (String candidate : strings) {
            if (StringsKt.regionMatches(candidate, 0, cs, startIndex, candidate.length(), ignoreCase)) {
              found = candidate;
              break;
            }
          }
          if (found != null) {
            match = new TwoValuePair(startIndex, found);
            break;
          }
          if (startIndex == last) {
            break;
          }
          startIndex += step;
        }
      }
    }

    if (match != null) {
      // Only the matched string's length is kept, so a match of "wor" at 6 yields the pair (6, 3).
      result = new TwoValuePair(match.first, ((String) match.second).length());
    }

    return result;
  }
}
