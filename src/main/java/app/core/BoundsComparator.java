/*
 * Orders BoundsBox objects in reading order. Smaller top comes first, then smaller left. Boxes
 * that share both sort by larger width-times-height area first, and equal areas compare as 0.
 */
package app.core;

import java.util.Comparator;

public final class BoundsComparator implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    BoundsBox first = (BoundsBox) obj;
    BoundsBox second = (BoundsBox) obj2;
    float firstTop = first.top;
    float secondTop = second.top;
    if (firstTop < secondTop)
      return -1;
    if (firstTop > secondTop)
      return 1;
    float firstLeft = first.left;
    float secondLeft = second.left;
    if (firstLeft < secondLeft)
      return -1;
    if (firstLeft > secondLeft)
      return 1;
    // larger area sorts first
    if ((first.bottom - firstTop) * (first.right - firstLeft) > (second.bottom - secondTop) * (second.right - secondLeft))
      return -1;
    // Example: two boxes with the same top and left, one 2 by 3 (area 6) and one 2 by 2 (area 4).
    // The larger box gets -1 at the check above; compared the other way round it gets 1 here.
    return (first.bottom - firstTop) * (first.right - firstLeft) < (second.bottom - secondTop) * (second.right - secondLeft) ? 1 : 0;
  }
}
