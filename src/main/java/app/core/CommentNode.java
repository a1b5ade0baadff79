/*
 * HTML comment leaf node that writes its data between comment markers. It indents first when
 * pretty printing is on and writes nothing as a closing tail.
 */
package app.core;

import java.io.IOException;

public final class CommentNode extends LeafNode {
    public CommentNode(String data) {
        this.value = data;
    }

    @Override
    public final String nodeName() {
        return "#comment";
    }

    @Override
    public final void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        if (out.prettyPrint) {
            NodeIndenter.indent(accum, depth, out);
        }

        accum.append("<!--").append(getData()).append("-->");

    }

    @Override
    public final void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {

    }

    @Override
    public final String toString() {
        // Printing the node gives its HTML form rather than a debug description.
        return outerHtml();
    }
}
