/*
 * Reusable tokens for a markup tokenizer. Each constructor sets an int type: 1 doctype, 2 start
 * tag, 3 end tag, 4 comment, 5 character data, 6 end of file. The is predicates test that type.
 * Each reset clears its token's fields in place and returns the same object, so one instance per
 * kind can be refilled for every token. Tags build their name and attributes piece by piece:
 * characters go into a pending attribute name and value, and newAttribute commits the pair and
 * clears the pending state for the next one.
 */
package app.core;

/**
 * Markup tokens; {@code type} tells which kind a token is.
 */
public abstract class Token {
    /**
     * No reset changes this field, so a token keeps its kind across reuse.
     */
    public int type;

    public static void reset(StringBuilder builder) {
        // A null builder is ignored; otherwise the builder is emptied in place, so its buffer is
        // reused.
        if (builder != null) {
            builder.delete(0, builder.length());
        }
    }

    /**
     * Character and CData tokens, type 5, have no predicate here.
     */
    public final boolean isComment() {
        return type == 4;
    }

    public final boolean isDoctype() {
        return type == 1;
    }

    public final boolean isEOF() {
        return type == 6;
    }

    public final boolean isEndTag() {
        return type == 3;
    }

    public final boolean isStartTag() {
        return type == 2;
    }

    public abstract Token reset();

    public static final class EOF extends Token {
        public EOF() {
            type = 6;
        }

        @Override
        public final Token reset() {
            return this;
        }
    }

    /**
     * A Character token, also type 5, whose toString wraps the data in a CDATA section; it
     * inherits the final reset, which clears the data.
     */
    public static final class CData extends Token.Character {
        public CData(String data) {
            this.data = data;
        }

        @Override
        public final String toString() {
            return Concat.appendAndToString(StringBuilders.of("<![CDATA["), data, "]]>");
        }
    }

    public static class Character extends Token {
        public String data;

        public Character() {
            type = 5;
        }

        @Override
        public final Token reset() {
            // Only the text is cleared, so after reset toString returns null.
            data = null;
            return this;
        }

        @Override
        public String toString() {
            return data;
        }
    }

    public static final class Comment extends Token {
        public final StringBuilder data = new StringBuilder();
        /**
         * The bogus flag does not affect toString.
         */
        public boolean bogus = false;

        public Comment() {
            type = 4;
        }

        @Override
        public final Token reset() {
            Token.reset(data);
            bogus = false;
            return this;
        }

        @Override
        public final String toString() {
            // The text is printed between the markers without escaping; for example, data x gives
            // <!--x-->.
            return StringBuilders.of("<!--").append(data.toString()).append("-->").toString();
        }
    }

    public static final class EndTag extends Token.Tag {
        public EndTag() {
            type = 3;
        }

        @Override
        public final String toString() {
            // getName throws when no name is set, so printing an end tag with no name fails.
            return StringBuilders.of("</").append(getName()).append(">").toString();
        }
    }

    public static final class StartTag extends Token.Tag {
        public StartTag() {
            attributes = new Attributes();
            type = 2;
        }

        @Override
        public final Token reset() {
            // reset goes through resetTag so that the override below also runs.
            resetTag();
            return this;
        }

        @Override
        public final Token.Tag resetTag() {
            super.resetTag();
            // Tag.resetTag sets attributes to null, so a start tag gets a fresh empty map right
            // away and never holds null after reset.
            attributes = new Attributes();
            return this;
        }

        @Override
        public final String toString() {
            Attributes attributes = this.attributes;
            StringBuilder builder;
            String s;
            // With no attributes the result is just < plus the name plus >, as in <br>; otherwise
            // the name is followed by a space and then the attributes' own text.
            if (attributes != null && attributes.size > 0) {
                builder = StringBuilders.of("<");
                builder.append(getName());
                builder.append(" ");
                s = this.attributes.toString();
            } else {
                builder = StringBuilders.of("<");
                s = getName();
            }
            return builder.append(s).append(">").toString();
        }
    }

    public abstract static class Tag extends Token {
        /**
         * tagName keeps the name as appended, and normalName is recomputed from it whenever the
         * name changes.
         */
        public String tagName;
        public String normalName;
        public String pendingAttributeName;
        /**
         * pendingAttributeValueS holds a value that arrived as a single string, kept out of the
         * builder until a second piece arrives.
         */
        public String pendingAttributeValueS;
        // start tags get attributes on construction, end tags on their first new attribute
        public Attributes attributes;
        public StringBuilder pendingAttributeValue = new StringBuilder();
        /**
         * hasEmptyAttributeValue marks a name given an explicitly empty value, and
         * hasPendingAttributeValue marks that some value text was appended.
         */
        public boolean hasEmptyAttributeValue = false;
        public boolean hasPendingAttributeValue = false;
        public boolean selfClosing = false;

        @Override
        public Token reset() {
            return resetTag();
        }

        public final void appendPendingAttributeName(char append) {
            String s = String.valueOf(append);
            String name = pendingAttributeName;
            // The first character starts the name, and later characters are joined onto it.
            pendingAttributeName = name != null ? name.concat(s) : s;
        }

        /** Append to the pending attribute value, whatever that may be. */
        public final void appendPendingAttributeValue(char append) {
            hasPendingAttributeValue = true;
            // A string held aside is moved into the builder first, so pieces stay in the order
            // they arrived.
            String valueS = pendingAttributeValueS;
            if (valueS != null) {
                pendingAttributeValue.append(valueS);
                pendingAttributeValueS = null;
            }
            pendingAttributeValue.append(append);
        }

        /** Append to the pending attribute value, whatever that may be. */
        public final void appendPendingAttributeValue(String append) {
            hasPendingAttributeValue = true;
            String valueS = pendingAttributeValueS;
            if (valueS != null) {
                pendingAttributeValue.append(valueS);
                pendingAttributeValueS = null;
            }
            // If this string is the first piece, it is kept as is rather than copied. For example,
            // appending a alone leaves a in pendingAttributeValueS, while appending a and then b
            // leaves ab in the builder.
            if (pendingAttributeValue.length() == 0) {
                pendingAttributeValueS = append;
            } else {
                pendingAttributeValue.append(append);
            }
        }

        /** Append to the pending attribute value, whatever that may be. */
        public final void appendPendingAttributeValue(int[] append) {
            hasPendingAttributeValue = true;
            String valueS = pendingAttributeValueS;
            if (valueS != null) {
                pendingAttributeValue.append(valueS);
                pendingAttributeValueS = null;
            }
            // Each int is appended as a Unicode code point, so supplementary characters become
            // surrogate pairs.
            for (int codepoint : append) {
                pendingAttributeValue.appendCodePoint(codepoint);
            }
        }

        public final void appendTagName(String append) {
            String name = tagName;
            if (name != null) {
                // Appending builds on the existing name, so di then v gives div, and the normal
                // name is recomputed from the whole name.
                append = name.concat(append);
            }
            tagName = append;
            normalName = Assertions2.normalize(append);
        }

        public final String getName() {
            String name = tagName;
            // Null and empty names are both rejected with IllegalArgumentException.
            if (name == null || name.length() == 0) {
                throw new IllegalArgumentException("Must be false");
            }
            return tagName;
        }

        public final void setTagName(String tagName) {
            this.tagName = tagName;
            this.normalName = Assertions2.normalize(tagName);
        }

        public final void newAttribute() {
            if (attributes == null) {
                attributes = new Attributes();
            }
            // trimming may leave an empty name, which is then skipped
            String name = pendingAttributeName;
            // The trimmed name is stored back before use, so the map key carries no surrounding
            // whitespace.
            if (name != null && (pendingAttributeName = name.trim()).length() > 0) {
                // The value is chosen in this order: appended text (the builder if it has content,
                // else the string held aside), then an empty string when marked empty, else null
                // for a bare attribute such as disabled.
                String value = hasPendingAttributeValue
                    ? pendingAttributeValue.length() > 0 ? pendingAttributeValue.toString() : pendingAttributeValueS
                    : hasEmptyAttributeValue ? "" : null;
                attributes.put(pendingAttributeName, value);
            }
            // The pending state is cleared whether or not an attribute was added, so a skipped
            // name leaves nothing behind for the next attribute.
            pendingAttributeName = null;
            hasEmptyAttributeValue = false;
            hasPendingAttributeValue = false;
            Token.reset(pendingAttributeValue);
            pendingAttributeValueS = null;
        }

        public Token.Tag resetTag() {
            tagName = null;
            normalName = null;
            pendingAttributeName = null;
            Token.reset(pendingAttributeValue);
            pendingAttributeValueS = null;
            hasEmptyAttributeValue = false;
            hasPendingAttributeValue = false;
            selfClosing = false;
            // Attributes are set to null here, and StartTag restores an empty map in its override.
            attributes = null;
            return this;
        }
    }

    public static final class Doctype extends Token {
        /**
         * The builders are reused across tokens: reset empties them rather than replacing them.
         */
        public final StringBuilder name = new StringBuilder();
        public String pubSysKey = null;
        public final StringBuilder publicIdentifier = new StringBuilder();
        public final StringBuilder systemIdentifier = new StringBuilder();
        public boolean forceQuirks = false;

        public Doctype() {
            type = 1;
        }

        @Override
        public final Token reset() {
            Token.reset(name);
            pubSysKey = null;
            Token.reset(publicIdentifier);
            Token.reset(systemIdentifier);
            forceQuirks = false;
            return this;
        }
    }
}
