/*
 * Maps any w51 to a new zr3 built from field a of whatever source.d() returns at the time of that
 * call.
 */
package app.core;

public final class TimestampMapper extends ev2 implements q52 {
    public final o52<zr3> source;

    public TimestampMapper(o52<zr3> function0) {
        super(1);
        this.source = function0;
    }

    @Override
    public final Object M(Object obj) {
        w51 colorSource = (w51) obj;
        return new zr3(this.source.d().a);
    }
}
