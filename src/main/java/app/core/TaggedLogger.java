/*
 * A logging facade with a lazily created, process-wide instance and a helper that builds tags
 * starting with "WM-" and capped at 23 characters.
 */
package app.core;

public abstract class TaggedLogger {
    public static TaggedLogger instance;

    /**
     * The method is synchronized, so concurrent first calls create a single ThresholdLogger. Its
     * starting level of 3 lets all four methods pass their level checks.
     */
    public static synchronized TaggedLogger getInstance() {
        if (instance == null) {
            instance = new ThresholdLogger(3);//debug
        }
        return instance;
    }

    /**
     * Tags of 20 or more characters are cut to their first 20, so the result never exceeds 23. For
     * example, a 25-character tag yields "WM-" plus 20 characters, while a 10-character tag yields
     * 13 characters in total.
     */
    public static String createTag(String tag) {
        int maxLength = 23;
        int prefixLength = "WM-".length();
        String tagBody;
        if (tag.length() >= maxLength - prefixLength) {
            tagBody = tag.substring(0, maxLength - prefixLength);
        } else {
            tagBody = tag;
        }
        return "WM-" + tagBody;
    }

    public abstract void debug(Throwable... throwables);

    public abstract void error(Throwable... throwables);

    public abstract void info(Throwable... throwables);

    public abstract void warning(Throwable... throwables);

    public static final class ThresholdLogger extends TaggedLogger {
        /**
         * A method passes its check only when minLevel is at or below that method's rank: 3 for
         * debug, 4 for info, 5 for warning, 6 for error. Each method only looks at the first
         * throwable and ignores an empty array.
         */
        public int minLevel;

        @Override
        public final void info(Throwable... throwables) {
            if (minLevel <= 4 && throwables.length >= 1) {
                Throwable throwable = throwables[0];
            }

        }

        @Override
        public final void error(Throwable... throwables) {
            if (minLevel <= 6 && throwables.length >= 1) {
                Throwable throwable = throwables[0];
            }

        }

        @Override
        public final void warning(Throwable... throwables) {
            if (minLevel <= 5 && throwables.length >= 1) {
                Throwable throwable = throwables[0];
            }

        }

        @Override
        public final void debug(Throwable... throwables) {
            if (minLevel <= 3 && throwables.length >= 1) {
                Throwable throwable = throwables[0];
            }

        }

        public ThresholdLogger(int minLevel) {
            this.minLevel = minLevel;
        }
    }
}
