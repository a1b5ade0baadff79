/*
 * Holds one measured line of a lazy layout. The constructor sums each placeable's main-axis size
 * and takes the largest cross-axis size. placeItems turns a main-axis offset into packed
 * per-placeable positions wrapped in a PlacedLine. Placement walks the placeables backward when
 * reverseLayout is set. Vertical lines align through horizontalAlignment and horizontal ones
 * through verticalAlignment, and whichever is needed must be non-null at placement time.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class MeasuredLine {
  public final int index;
  public final List<Placeable> placeables;
  public final boolean isVertical;
  /**
   * Used only for vertical lines, while verticalAlignment is used only for horizontal ones.
   */
  public final OffsetMeasurer.IndexMeasurer horizontalAlignment;
  public final OffsetMeasurer.IndexProvider verticalAlignment;
  public final FrameContext arrangement;
  public final boolean reverseLayout;
  public final int startPadding;
  public final int endPadding;
  public final LazyItemAnimator crossAxisAlignment;
  public final int spacing;
  public final long durationMs;
  public final Object key;

  /** The main axis size. */
  public final int mainAxisSize;

  /** The cross axis size. */
  public final int maxCrossSize;

  /** The main axis size plus spacing, at least 0. */
  public final int endOffset;

  /**
   * Throws a NullPointerException at once, so usable instances come only from the full
   * constructor.
   */
  public MeasuredLine() {
    throw null;
  }

  public MeasuredLine(
      int index,
      List<Placeable> placeables,
      boolean isVertical,
      OffsetMeasurer.IndexMeasurer horizontalAlignment,
      OffsetMeasurer.IndexProvider verticalAlignment,
      FrameContext arrangement,
      boolean reverseLayout,
      int beforeContentPadding,
      int afterContentPadding,
      LazyItemAnimator lazyListItemPlacementAnimator,
      int spacing,
      long durationMs,
      Object key) {
    this.index = index;
    this.placeables = placeables;
    this.isVertical = isVertical;
    this.horizontalAlignment = horizontalAlignment;
    this.verticalAlignment = verticalAlignment;
    this.arrangement = arrangement;
    this.reverseLayout = reverseLayout;
    this.startPadding = beforeContentPadding;
    this.endPadding = afterContentPadding;
    this.crossAxisAlignment = lazyListItemPlacementAnimator;
    this.spacing = spacing;
    this.durationMs = durationMs;
    this.key = key;

    int mainAxisSize = 0;
    int crossAxisSize = 0;
    // The main axis is height when vertical and width otherwise; for example, vertical placeables
    // with heights 10 and 20 and widths 30 and 5 give mainAxisSize 30 and maxCrossSize 30.
    for (int i = 0, placeablesSize = placeables.size(); i < placeablesSize; i++) {
      Placeable placeable = placeables.get(i);
      mainAxisSize += isVertical ? placeable.height : placeable.width;
      crossAxisSize =
          Math.max(
              crossAxisSize, !isVertical ? placeable.height : placeable.width);
    }
    this.mainAxisSize = mainAxisSize;
    int endOffsetFromSpacing = mainAxisSize + spacing;

    // For example, size 10 with spacing -15 gives -5, which is stored as 0.
    this.endOffset = endOffsetFromSpacing >= 0 ? endOffsetFromSpacing : 0;
    this.maxCrossSize = crossAxisSize;
  }

  /**
   * Places the items using the passed main axis offset and layout size.
   */
  public PlacedLine placeItems(int index, int layoutWidth, int layoutHeight) {
    List<TimedEntry> reversedPositions = new ArrayList<>();
    int mainAxisLayoutSize = isVertical ? layoutHeight : layoutWidth;
    // The index parameter serves as the main-axis offset, and reverse layout measures it from the
    // far edge; for example, a layout height of 100, offset 10 and line size 30 start placement at
    // 60.
    int mainAxisPosition = reverseLayout ? mainAxisLayoutSize - index - mainAxisSize
            : index;
    // Reverse layout runs from last to first while mainAxisPosition still grows, so the last
    // placeable lands nearest the start position.
    for (int i = reverseLayout ? AppUtils.lastIndex(placeables) : 0;
        reverseLayout ? i >= 0 : i < placeables.size();
        i = reverseLayout
                ? i - 1
                : i + 1) {
      // In reverse, inserting at 0 restores the original placeable order in the list, while
      // forward mode appends.
      int subItemIndex = this.reverseLayout ? 0 : reversedPositions.size();
      long position;
      if (isVertical) {
        OffsetMeasurer.IndexMeasurer indexMeasurer = this.horizontalAlignment;

        // Throws IllegalArgumentException when the alignment this orientation needs was not
        // supplied.
        if (!(indexMeasurer != null)) {
          throw new IllegalArgumentException("Required value was null.".toString());
        }
        int packedValue = indexMeasurer
                .measureIndex(placeables.get(i).width, layoutWidth, arrangement);
        // The cross value is packed first for vertical lines, and the main value first for
        // horizontal ones.
        position = Offsets.pack(packedValue, mainAxisPosition);
      } else {
        OffsetMeasurer.IndexProvider indexProvider = verticalAlignment;
        if (!(indexProvider != null)) {
          throw new IllegalArgumentException("Required value was null.".toString());
        }
        int packedValue = indexProvider.indexOf(placeables.get(i).height, layoutHeight);
        position = Offsets.pack(mainAxisPosition, packedValue);
      }
      mainAxisPosition += (isVertical ? placeables.get(i).height : placeables.get(i).width);
      reversedPositions.add(
          subItemIndex,
          new TimedEntry(
              position, placeables.get(i), placeables.get(i).getParentData()));
    }

    // Passes both the offset and the stored item index. The bounds run from minus the leading
    // padding to the layout size plus the trailing padding, with the two paddings swapped in
    // reverse layout.
    return new PlacedLine(
        index,
        this.index,
        key,
        mainAxisSize,
        endOffset,
        -(reverseLayout ? endPadding : startPadding),
        mainAxisLayoutSize + (!reverseLayout ? endPadding : startPadding),
        isVertical,
        reversedPositions,
        crossAxisAlignment,
        durationMs);
  }
}
