/*
 * Geometry helpers for moving focus between on-screen rectangles in the four Android focus
 * directions (17 left, 33 up, 66 right, 130 down), plus a comparator that orders focusable items
 * by window position. The static tests take a source rectangle and candidate rectangles.
 * isInDirectionRange checks that a candidate overlaps the source's beam. getDistance measures the
 * gap along the travel axis, and getCenterOffset measures misalignment across it. isBestCandidate
 * combines the beam test and the distance test to decide whether one candidate beats another. Any
 * other direction value throws IllegalArgumentException.
 */
package app.core;

import android.graphics.Rect;

import java.util.Comparator;

public final class DirectionalFocus {
    public interface FocusAnchor<T> {
    }

    /**
     * Orders items by top, then left, then bottom, then right, with reversed flipping only the
     * horizontal comparisons so rows can read right to left.
     */
    public static final class RectDirectionComparator<T> implements Comparator<T> {

        public final FocusAnchor<T> mapper;
        public final Rect tempRect = new Rect();
        public final Rect tempRect2 = new Rect();
        public final boolean reversed;

        public RectDirectionComparator(boolean z, AnchorSource componentProvider) {
            this.reversed = z;
            this.mapper = (FocusAnchor<T>) componentProvider;
        }

        @Override
        public final int compare(T t1, T t2) {
            // Both Rect fields are reused and overwritten by every compare call rather than
            // allocated per call.
            Rect rect = tempRect;
            Rect rect2 = tempRect2;
            ((AnchorSource) mapper).getClass();
            ((FocusableItem) t1).getBoundsInWindow(rect);
            ((AnchorSource) mapper).getClass();
            ((FocusableItem) t2).getBoundsInWindow(rect2);
            int i = rect.top;
            int i2 = rect2.top;
            if (i < i2) {
                return -1;
            }
            if (i > i2) {
                return 1;
            }
            // Equal tops fall through to left; for example left 5 against 20 gives -1 normally and
            // 1 when reversed.
            int i3 = rect.left;
            int i4 = rect2.left;
            if (i3 < i4) {
                return reversed ? 1 : -1;
            }
            if (i3 > i4) {
                return !reversed ? 1 : -1;
            }
            int i5 = rect.bottom;
            int i6 = rect2.bottom;
            if (i5 < i6) {
                return -1;
            }
            if (i5 > i6) {
                return 1;
            }
            int i7 = rect.right;
            int i8 = rect2.right;
            if (i7 < i8) {
                return reversed ? 1 : -1;
            }
            if (i7 > i8) {
                return !reversed ? 1 : -1;
            }
            return 0;
        }
    }

    /**
     * Returns true only when rect2 lies in the source's beam and rect3 does not. If rect3 is not
     * fully past the source in that direction, rect2 wins outright. Otherwise, for up and down,
     * rect2 wins when its gap is smaller than rect3's extent beyond the source edge. Left and
     * right return true at that point. Example for down: source bottom 100, rect2 top 120 gives
     * distance 20, rect3 bottom 150 gives 50, and 20 < 50 is true.
     */
    public static boolean isBestCandidate(int i, Rect rect, Rect rect2, Rect rect3) {
        boolean isInDirectionRange = isInDirectionRange(i, rect, rect2);
        boolean isInDirectionRange2 = isInDirectionRange(i, rect, rect3);
        if (!isInDirectionRange2 && isInDirectionRange) {
            boolean isToDirectionBeyond;
            if (i == 17) {
                isToDirectionBeyond = rect.left < rect3.right;
            } else if (i != 33) {
                if (i == 66) {
                    isToDirectionBeyond = rect.right > rect3.left;
                } else if (i != 130) {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                } else {
                    isToDirectionBeyond = rect.bottom > rect3.top;
                }
            } else {
                isToDirectionBeyond = rect.top < rect3.bottom;
            }
            if (isToDirectionBeyond) {
                return true;
            }
            // Only directions 33 and 130 reach this branch, because 17 and 66 were excluded just
            // above.
            if (i != 17 && i != 66) {
                int distance = getDistance(i, rect, rect2);
                // distance from the source edge to the far edge of rect3
                int farEdge;
                int nearEdge;
                if (i == 17) {
                    farEdge = rect.left;
                    nearEdge = rect3.left;
                } else if (i != 33) {
                    if (i == 66) {
                        farEdge = rect3.right;
                        nearEdge = rect.right;
                    } else if (i != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    } else {
                        farEdge = rect3.bottom;
                        nearEdge = rect.bottom;
                    }
                } else {
                    farEdge = rect.top;
                    nearEdge = rect3.top;
                }
                // Math.max keeps the threshold at least 1, so a distance of 0 still wins when
                // rect3's far edge does not pass the source edge.
                return distance < Math.max(1, farEdge - nearEdge);
            }
            return true;
        }
        return false;
    }

    /**
     * Inclusive overlap test on the axis perpendicular to travel, so touching edges count: for
     * left or right, source rows 0–10 against candidate rows 10–20 is in range.
     */
    public static boolean isInDirectionRange(int i, Rect rect, Rect rect2) {
        if (i == 17 || i == 66) {
            if (rect2.bottom < rect.top || rect2.top > rect.bottom) {
                return false;
            }
            return true;
        } else if (i == 33 || i == 130) {
            if (rect2.right < rect.left || rect2.left > rect.right) {
                return false;
            }
            return true;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * True when rect2 lies further in direction i than rect. For down, rect 0–10 and rect2 20–30
     * fail both early exits and return true.
     */
    public static boolean isToDirectionBeyond(int i, Rect rect, Rect rect2) {
        if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    } else if (rect.top >= rect2.top && rect.bottom > rect2.top) {
                        return false;
                    }
                    if (rect.bottom >= rect2.bottom) {
                        return false;
                    }
                    return true;
                } else if (rect.left >= rect2.left && rect.right > rect2.left) {
                    return false;
                }
                if (rect.right >= rect2.right) {
                    return false;
                }
                return true;
            } else if (rect.bottom <= rect2.bottom && rect.top < rect2.bottom) {
                return false;
            } else {
                if (rect.top <= rect2.top) {
                    return false;
                }
                return true;
            }
        } else if (rect.right <= rect2.right && rect.left < rect2.right) {
            return false;
        } else {
            if (rect.left <= rect2.left) {
                return false;
            }
            return true;
        }
    }

    /**
     * Gap from the source's leading edge to the candidate's trailing edge, clamped at 0 when they
     * overlap. For left, source left 100 and candidate right 60 give 40.
     */
    public static int getDistance(int i, Rect rect, Rect rect2) {
        int left;
        int right;
        if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    left = rect2.top;
                    right = rect.bottom;
                } else {
                    left = rect2.left;
                    right = rect.right;
                }
            } else {
                left = rect.top;
                right = rect2.bottom;
            }
        } else {
            left = rect.left;
            right = rect2.right;
        }
        return Math.max(0, left - right);
    }

    /**
     * Absolute difference of centres across the travel axis, computed with integer halves. For
     * left or right, top 0 with height 10 (centre 5) against top 20 with height 7 (centre 23)
     * gives 18.
     */
    public static int getCenterOffset(int i, Rect rect, Rect rect2) {
        int abs;
        if (i == 17 || i == 66) {
            abs = rect.height() / 2;
            return Math.abs((abs + rect.top) - ((rect2.height() / 2) + rect2.top));
        } else if (i == 33 || i == 130) {
            abs = rect.width() / 2;
            return Math.abs((abs + rect.left) - ((rect2.width() / 2) + rect2.left));
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }
}
