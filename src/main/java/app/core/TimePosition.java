/*
 * Immutable pair of a time value and a position, equal only when both values match, with EMPTY as
 * the zero pair.
 */
package app.core;

// Class for storing a time and position.
public final class TimePosition {

    // 空实例
    public static final TimePosition EMPTY = new TimePosition(0L, 0L);

    // 成员变量
    public final long timeUs;

    public final long position;

    // 构造方法
    public TimePosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    // 重写 equals 方法
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && TimePosition.class == o.getClass()) {
            TimePosition that = (TimePosition) o;
            return this.timeUs == that.timeUs && this.position == that.position;
        } else {
            return false;
        }
    }

    // 重写 hashCode
    @Override
    public final int hashCode() {
        // Only the low 32 bits of each field count; for example, timeUs 1 and position 2 give 1 *
        // 31 + 2 = 33.
        return ((int) this.timeUs) * 31 + ((int) this.position);
    }

    // 字符串表示
    @Override
    public final String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
