/*
 * Maps an xq5 to an s51 of tx5.c(f) minus the number from b(), with 0 as the second value; for
 * example, 100 and 30 give 70. A null from b() gives null.
 */
package app.core;

public final class TimeRemainingMapper extends ev2 implements q52 {
    public static final TimeRemainingMapper INSTANCE = new TimeRemainingMapper();

    public TimeRemainingMapper() {
        super(1);
    }

    @Override
    public final Object M(Object obj) {
        zq appWidth = (xq5) obj;
        Number value = appWidth.b();
        s51 result = null;
        if (value != null) {
            int duration = value.intValue();
            result = new s51(tx5.c(appWidth.f) - duration, 0);
        }
        return result;
    }
}
