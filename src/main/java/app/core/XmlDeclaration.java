/*
 * Markup node for a declaration such as an XML prolog. It is rendered as a single tag with no
 * closing part. Whether "!" or "?" surrounds the name depends on standalone, and attributes are
 * written between them.
 */
package app.core;

import java.io.IOException;

public final class XmlDeclaration extends LeafMarkupNode {
    public final boolean standalone;

    public XmlDeclaration(String name, boolean standalone) {
        Checks.notNull(name);
        this.value = name;
        this.standalone = standalone;
    }

    @Override
    public final String nodeName() {
        return "#declaration";
    }

    @Override
    public final void outerHtmlHead(Appendable appendable, int i, MarkupDocument.OutputOptions outputOptions) throws IOException {
        // The opening delimiter and the closing one on the last line use the same character. For
        // example, standalone false with value "xml" and attribute version=1.0 renders as <?xml
        // version="1.0"?>.
        appendable.append("<").append(this.standalone ? "!" : "?").append(coreValue());
        AttributeList attributes = attributes();
        int index = 0;
        while (index < attributes.size) {
            String key = attributes.keys[index];
            String value = attributes.values[index];
            Checks.notNull(key);
            String trimmedKey = key.trim();
            Checks.notEmpty(key);
            index++;
            // An attribute keyed "#declaration" is skipped, so the node's own name is not written
            // a second time as an attribute.
            if (!trimmedKey.equals("#declaration")) {
                appendable.append(' ').append(trimmedKey);
                // When shouldCollapse is true for these output options, only the key is written,
                // without ="...".
                if (!AttributeItem.shouldCollapse(trimmedKey, value, outputOptions)) {
                    appendable.append("=\"");
                    if (value == null) {
                        // A null value is written as an empty quoted string rather than failing
                        // inside the escaper.
                        value = "";
                    }
                    EntityEscaper.escape(appendable, value, outputOptions, true, false);
                    appendable.append('\"');
                }
            }
        }
        appendable.append(this.standalone ? "!" : "?").append(">");
    }

    @Override
    public final void outerHtmlTail(Appendable appendable, int i, MarkupDocument.OutputOptions outputOptions) {
    }

    @Override
    public final String toString() {
        return outerHtml();
    }
}
