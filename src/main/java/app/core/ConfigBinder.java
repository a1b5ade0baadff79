/*
 * Observer that, when given a ConfigSink, binds it to the index and the two keys stored at
 * construction.
 */
package app.core;

public final class ConfigBinder implements Observer2 {
    public final int index;
    public final ConfigKey firstKey;
    public final ConfigKey secondKey;

    public ConfigBinder(int i, ConfigKey key, ConfigKey key1) {
        this.index = i;
        this.firstKey = key;
        this.secondKey = key1;
    }

    @Override
    public final void accept(Object p1) {
        int index = this.index;
        ConfigKey firstKey = this.firstKey;
        ConfigKey secondKey = this.secondKey;
        // accept fails with ClassCastException unless its argument is a ConfigSink.
        ConfigSink sink = (ConfigSink) p1;
        int maxKey = Limits.MAX;
        sink.bind(index, firstKey, secondKey);
    }
}
