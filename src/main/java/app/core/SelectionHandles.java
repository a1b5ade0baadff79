/*
 * Holds selection-handle constants and a semantics key for SelectionHandleInfo. HANDLE_SIZE shares
 * HANDLE_RADIUS's value of 25.
 */
package app.core;

public final class SelectionHandles {
    public static final float HANDLE_RADIUS = 25;
    public static final float HANDLE_SIZE = HANDLE_RADIUS;
    public static final SemanticsKey<SelectionHandleInfo> SELECTION_HANDLE_INFO_KEY = new SemanticsKey<>("SelectionHandleInfo");

    // Shifts the offset up by one unit
    public static final long adjustHandleOffset(long offset) {
        float x = OffsetUtils.getX(offset);
        float y = OffsetUtils.getY(offset);
        // An offset at (10, 40) becomes (10, 39).
        return PlatformUtils.packOffset(x, y - 1.0F);
    }
}
