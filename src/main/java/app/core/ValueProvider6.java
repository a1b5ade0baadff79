/*
 * A lazy value that depends on payload. A payload of 0 wraps the target ConfigPair in a
 * ConfigProvider with its halves swapped into ConfigWrapper, and 1 returns the target
 * ValueHolder's value. Any other payload wraps Tags.DEFAULT in a TagHolder.
 */
package app.core;

public final class ValueProvider6 implements LazyValue {
    public final int payload;
    public final Object target;

    public ValueProvider6(int payload, Object obj) {
        this.payload = payload;
        this.target = obj;
    }

    @Override
    public final Object getValue() {
        if (this.payload != 0) {
            if (this.payload != 1) {
                Tag tag = Tags.DEFAULT;
                Guards.checkNotNull(tag);
                return new TagHolder(tag);
            }
            return ((ValueHolder) this.target).value;
        }
        ConfigPair pair = (ConfigPair) this.target;
        return new ConfigProvider(new ConfigWrapper(pair.second, pair.first));
    }
}
