/*
 * Base for script-language objects: a class name plus a string-keyed property map, with fixed
 * conversions (toBoolean is always true, toNumber is NaN). Method calls go either to a built-in
 * toString or to Helpers2.callObjectFunction, and subclasses supply call. equals and hashCode use
 * className alone, so property contents never affect equality.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject implements ScriptValue, MethodHolder {
    public final String className;
    public final HashMap properties = new HashMap();

    public ScriptObject(String className) {
        this.className = className;
    }

    @Override
    public ScriptValue toPrimitive() {
        return this;
    }

    @Override
    public final Boolean toBoolean() {
        return true;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final String getClassName() {
        return className;
    }

    @Override
    public final boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    @Override
    public final void setProperty(String name, ScriptValue value) {
        // A null value deletes the key instead of being stored, so setProperty never puts null
        // into the map.
        if (value == null) {
            properties.remove(name);
            return;
        }
        properties.put(name, value);
    }

    @Override
    public final ScriptValue getProperty(String name) {
        // Names that are not present yield ScriptValue.UNDEFINED rather than null.
        return properties.containsKey(name) ? (ScriptValue) properties.get(name) : ScriptValue.UNDEFINED;
    }

    @Override
    public final Iterator keyIterator() {
        return new ValueIterator(properties.keySet().iterator());
    }

    @Override
    public final ScriptValue invokeMethod(String name, ExecutionContext context, ArrayList args) {
        // Only the exact name "toString" is answered here, returning the className. Every other
        // name, including names with no matching property, goes to Helpers2.callObjectFunction.
        if ("toString".equals(name)) {
            return new StringValue(className);
        }
        return Helpers2.callObjectFunction(this, new StringValue(name), context, args);
    }

    public abstract ScriptValue call(ExecutionContext context, List args);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScriptObject)) return false;
        ScriptObject scriptObject = (ScriptObject) obj;
        if (className != null) {
            return className.equals(scriptObject.className);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (className != null) {
            return className.hashCode();
        }
        return 0;
    }
}
