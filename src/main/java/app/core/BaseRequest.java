/*
 * Holds the fixed description of one element (tag name, attribute and wrap flags, and a
 * SyncedStringMap of properties built from the given map) and exposes it through the BundleWrapper
 * getters; getEntries reads the entry set straight from that map's backing map.
 */
package app.core;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class BaseRequest implements BundleWrapper {
    public final boolean attribute;
    public final Callback22<?> serializer;

    public final String tagName;
    public final String namespace;
    public final SyncedStringMap properties;
    public final boolean wrapped;

    public BaseRequest(String name, Callback22 serializer, Map attributes, boolean attribute, boolean wrap) {
        this.tagName = name;
        this.serializer = serializer;
        // Set to null whatever the arguments, so getNamespace returns null for every object built
        // by this constructor.
        this.namespace = null;
        this.attribute = attribute;
        this.wrapped = wrap;
        this.properties = new SyncedStringMap(attributes, this, new PropertiesFactory(this));
    }

    @Override
    public final boolean isAttribute() {
        return attribute;
    }

    // The base class provides no serializer.
    @Override
    public Callback22<?> getSerializer() {
        throw null;
    }

    @Override
    public final String getNamespace() {
        return namespace;
    }

    @Override
    public final String getTagName() {
        return tagName;
    }

    @Override
    public final SyncedStringMap getProperties() {
        return properties;
    }

    @Override
    public final Set getEntries() {
        return properties.map.entrySet();
    }

    @Override
    public final boolean isWrapped() {
        return wrapped;
    }

    public void writeText(String content) throws IOException {
        // Goes through getSerializer rather than the serializer field, so in this class the call
        // throws NullPointerException; a subclass must override getSerializer for text to be
        // written.
        this.getSerializer().writeText(content);
    }
}
