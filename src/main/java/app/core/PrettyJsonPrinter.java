/*
 * Writes JSON separators, brackets and indentation for a JSON writer, using one indenter for
 * arrays and another for objects. Start and end calls change nestingDepth only when the indenter
 * in use is not inline, so indentation inside nested containers follows the level. An empty
 * container is written with one space between its brackets. nestingDepth is mutable and transient,
 * so copy() gives each user its own counter, and deserialization starts it at 0.
 */
package app.core;

import java.io.Serializable;

/**
 * {@link PrettyPrinter} that writes separators and indentation through configurable indenters for
 * arrays and objects.
 */
public final class PrettyJsonPrinter implements PrettyPrinter, Copyable<PrettyJsonPrinter>, Serializable {
    public static final SerializedString DEFAULT_ROOT_SEPARATOR = new SerializedString(" ");

    public final SeparatorValue rootSeparator;
    public transient int nestingDepth;
    /**
     * Arrays default to an inline single space, so [1,2] is written as "[ 1, 2 ]".
     */
    public Indenter arrayIndenter = SpaceIndenter.INSTANCE;
    public Indenter objectIndenter = NewlineIndenter.INSTANCE;
    /**
     * Decides between " : " and ":" after an object field name.
     */
    public boolean spacesInObjectEntries = true;

    public PrettyJsonPrinter() {
        this.rootSeparator = DEFAULT_ROOT_SEPARATOR;
    }

    public PrettyJsonPrinter(PrettyJsonPrinter base) {
        SeparatorValue sep = base.rootSeparator;
        this.arrayIndenter = SpaceIndenter.INSTANCE;
        this.objectIndenter = NewlineIndenter.INSTANCE;
        this.spacesInObjectEntries = true;

        // These overwrite the defaults set just above, so the copy matches the base, including its
        // current depth.
        this.arrayIndenter = base.arrayIndenter;
        this.objectIndenter = base.objectIndenter;
        this.spacesInObjectEntries = base.spacesInObjectEntries;
        this.nestingDepth = base.nestingDepth;
        this.rootSeparator = sep;
    }

    @Override
    public PrettyJsonPrinter copy() {
        return new PrettyJsonPrinter(this);
    }

    @Override
    public void writeRootSeparator(JsonWriter4 g) {
        if (rootSeparator != null) {
            g.writeRawValue(rootSeparator);
        }
    }

    @Override
    public void writeEndArray(JsonWriter4 g, int nrOfValues) {
        // The depth is lowered before the indentation is written, so the closing bracket lines up
        // with the enclosing level.
        if (!arrayIndenter.isInline()) {
            --nestingDepth;
        }
        // No values means no indentation; a space is written instead, giving "[ ]".
        if (nrOfValues > 0) {
            arrayIndenter.writeIndentation(g, nestingDepth);
        } else {
            g.writeRawChar(' ');
        }
        g.writeRawChar(']');
    }

    @Override
    public void writeEndObject(JsonWriter4 g, int nrOfEntries) {
        // With a non-inline object indenter, the depth goes from 1 back to 0 here, so '}' is
        // indented at level 0.
        if (!objectIndenter.isInline()) {
            --nestingDepth;
        }
        if (nrOfEntries > 0) {
            objectIndenter.writeIndentation(g, nestingDepth);
        } else {
            // An empty object is written as "{ }".
            g.writeRawChar(' ');
        }
        g.writeRawChar('}');
    }

    @Override
    public void writeObjectEntrySeparator(JsonWriter4 g) {
        g.writeRawChar(',');
        // Each later entry goes on the indentation for the current depth, after its comma.
        objectIndenter.writeIndentation(g, nestingDepth);
    }

    @Override
    public void indentObjectEntries(JsonWriter4 g) {
        objectIndenter.writeIndentation(g, nestingDepth);
    }

    @Override
    public void writeArrayValueSeparator(JsonWriter4 g) {
        g.writeRawChar(',');
        arrayIndenter.writeIndentation(g, nestingDepth);
    }

    @Override
    public void writeObjectFieldSeparator(JsonWriter4 g) {
        if (spacesInObjectEntries) {
            g.writeRawString(" : ");
        } else {
            g.writeRawChar(':');
        }
    }

    @Override
    public void indentArrayValues(JsonWriter4 g) {
        arrayIndenter.writeIndentation(g, nestingDepth);
    }

    @Override
    public void writeStartArray(JsonWriter4 g) {
        if (!arrayIndenter.isInline()) {
            ++nestingDepth;
        }
        g.writeRawChar('[');
    }

    @Override
    public void writeStartObject(JsonWriter4 g) {
        g.writeRawChar('{');
        // The depth is raised after '{' is written, so entries are indented one level deeper than
        // the brace.
        if (!objectIndenter.isInline()) {
            ++nestingDepth;
        }
    }

    /**
     * An inline indenter leaves nestingDepth unchanged in the start and end methods.
     */
    public interface Indenter {
        /**
         * @return {@code true} if this indenter writes no line feeds, so nesting depth is not tracked
         */
        boolean isInline();

        /**
         * Writes indentation for the given nesting level.
         *
         * @param g Generator to use for output
         * @param level Current nesting level
         */
        void writeIndentation(JsonWriter4 g, int level);
    }

    /** {@link Indenter} that writes a single space in-line. */
    public static final class SpaceIndenter extends IndenterBase {
        public static final SpaceIndenter INSTANCE = new SpaceIndenter();

        @Override
        public void writeIndentation(JsonWriter4 g, int level) {
            g.writeRawChar(' ');
        }

        @Override
        public boolean isInline() {
            return true;
        }
    }

    /** Base class for indenters; only {@link NewlineIndenter} counts as not inline. */
    public static class IndenterBase implements Indenter, Serializable {
        /**
         * Any subclass counts as inline unless it is a NewlineIndenter, and the default
         * indentation writes nothing.
         */
        @Override
        public boolean isInline() {
            return !(this instanceof NewlineIndenter);
        }

        @Override
        public void writeIndentation(JsonWriter4 g, int level) {}
    }
}
