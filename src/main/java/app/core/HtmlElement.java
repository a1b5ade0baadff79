/*
 * Models an element node of an HTML tree: its tag, optional attributes, base URI and child nodes,
 * plus serialisation of its opening and closing tags and text extraction. Children start as the
 * shared immutable EMPTY_CHILDREN list, which childNodes() swaps for a ChildrenList on first use,
 * and appendChild goes through that call. The element-only child view is cached in a weak
 * reference that ChildrenList clears whenever the child list changes, so sibling lookups rebuild
 * it lazily. outerHtmlHead and outerHtmlTail must agree on which tags are closed inline.
 */
package app.core;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class HtmlElement extends DomNode {
    public static final List<DomNode> EMPTY_CHILDREN = Collections.emptyList();
    /**
     * Weakly held element-only view of childNodes; when it is null or cleared, elementChildren
     * rebuilds it.
     */
    public WeakReference<List<HtmlElement>> childrenCache;
    /**
     * Holds either the shared EMPTY_CHILDREN or this element's own ChildrenList; nothing may be
     * added to it before childNodes() has been called.
     */
    public List<DomNode> childNodes;
    public String baseUri;
    public Attributes attributes;
    public Tag tag;

    static {
        Pattern.compile("\\s+");
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, HtmlDocument.OutputSettings settings) throws IOException {
        // Indents when pretty-printing a block tag, or any tag inside a block parent, except at
        // the very start of a StringBuilder output, so the result doesn't open with indentation.
        if (settings.prettyPrint && (this.tag.formatAsBlock
                || this.parentNode != null && ((HtmlElement) this.parentNode).tag.formatAsBlock) && (!(accum instanceof StringBuilder) || ((StringBuilder) accum).length() > 0)) {
            indent(accum, depth, settings);
        }

        accum.append('<').append(this.tag.tagName);
        if (this.attributes != null) {
            this.attributes.html(accum, settings);
        }

        // Closes inline with " />" only when there are no children and the tag is empty or
        // self-closing; with syntax 1 an empty tag gets a plain '>' instead.
        if (this.childNodes.isEmpty() && (this.tag.empty || this.tag.selfClosing) && (settings.syntax != 1 || !this.tag.empty)) {
            accum.append(" />");
        } else {
            accum.append('>');
        }
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, HtmlDocument.OutputSettings settings) throws IOException {
        // Mirrors the head's test: there is no closing tag when the element is childless and its
        // tag is empty or self-closing. For an empty tag under syntax 1 the head wrote '>' and
        // this writes nothing, leaving a lone opening tag.
        if (!this.childNodes.isEmpty() || !this.tag.empty && !this.tag.selfClosing) {
            if (settings.prettyPrint && !this.childNodes.isEmpty() && this.tag.formatAsBlock) indent(accum, depth, settings);

            accum.append("</").append(this.tag.tagName).append('>');
        }

    }

    @Override
    public final int childNodeSize() {
        return this.childNodes.size();
    }

    @Override
    public DomNode shallowClone() {
        return this.copy();
    }

    @Override
    public String nodeName() {
        return this.tag.tagName;
    }

    @Override
    public final DomNode doClone(DomNode parent) {
        HtmlElement clone = (HtmlElement) super.doClone(parent);
        Attributes attrs = this.attributes;
        // Attributes are cloned when present, and the clone gets a ChildrenList owned by itself,
        // so edits to its children clear only the clone's cache.
        clone.attributes = attrs != null ? attrs.clone() : null;
        clone.baseUri = this.baseUri;
        ChildrenList children = new HtmlElement.ChildrenList(clone, this.childNodes.size());
        clone.childNodes = children;
        children.addAll(this.childNodes);
        return clone;
    }

    // Child elements only; cached weakly until the child list changes.
    public final List<HtmlElement> elementChildren() {
        Reference<List<HtmlElement>> cacheRef = this.childrenCache;
        List<HtmlElement> children;
        if (cacheRef != null && (children = cacheRef.get()) != null) {
            return children;
        } else {
            // Filters childNodes down to elements, e.g. [text, <b>, comment, <i>] becomes [<b>,
            // <i>]; the weak reference lets the garbage collector drop the list.
            int size = this.childNodes.size();
            ArrayList<HtmlElement> result = new ArrayList<>(size);

            for (int i = 0; i < size; ++i) {
                DomNode node = this.childNodes.get(i);
                if (node instanceof HtmlElement) {
                    result.add((HtmlElement) node);
                }
            }
            this.childrenCache = new WeakReference<>(result);
            return result;
        }
    }

    public HtmlElement() {
        throw null;
    }

    public HtmlElement(Tag tag, String baseUri, Attributes attributes) {
        AppUtils4.requireNonNull(tag);
        AppUtils4.requireNonNull(baseUri);
        // Starts on the shared empty list so a childless element allocates no list; attributes may
        // stay null.
        this.childNodes = EMPTY_CHILDREN;
        this.baseUri = baseUri;
        this.attributes = attributes;
        this.tag = tag;

    }

    @Override
    public final String baseUri() {
        return this.baseUri;
    }

    @Override
    public final void setBaseUri(String baseUri) {
        this.baseUri = baseUri;
    }

    @Override
    public final List<DomNode> childNodes() {
        if (this.childNodes == EMPTY_CHILDREN) {
            // EMPTY_CHILDREN is immutable, so it is replaced by a mutable ChildrenList before any
            // caller can add to it.
            this.childNodes = new HtmlElement.ChildrenList(this, 4);
        }

        return this.childNodes;
    }

    @Override
    public final boolean hasAttributes() {
        return this.attributes != null;
    }

    @Override
    public final Attributes attributes() {
        if (!this.hasAttributes()) {
            this.attributes = new Attributes();
        }

        return this.attributes;
    }

    public HtmlElement copy() {
        // Must call super.shallowClone: shallowClone here delegates to copy, so calling it would
        // recurse without end.
        return (HtmlElement) super.shallowClone();
    }

    // True if this node or one of its nearest ancestors has a whitespace-preserving tag.
    public static boolean isPreserveWhitespace(DomNode node) {
        int depth;
        if (node != null && node instanceof HtmlElement) {
            HtmlElement element = (HtmlElement) node;
            // Checks at most six elements, this node plus five ancestors, and stops early at the
            // root; a null or non-element node gives false.
            depth = 0;

            do {
                if (element.tag.preserveWhitespace) {
                    return true;
                }

                element = (HtmlElement) element.parentNode;
                ++depth;
            } while (depth < 6 && element != null);

            return false;
        } else {
            return false;
        }
    }

    public static void appendNormalisedText(StringBuilder accum, TextNode textNode) {
        String text = textNode.getWholeText();
        // Whitespace is collapsed unless the node is inside a preserving element or is a CDATA
        // node; passing whether accum already ends in whitespace keeps a run spanning two text
        // nodes from becoming a double space.
        if (!isPreserveWhitespace(textNode.parentNode) && !(textNode instanceof CDataNode)) {
            WhitespaceUtil.appendNormalisedWhitespace(accum, text, TextNode.lastCharIsWhitespace(accum));
        } else {
            accum.append(text);
        }

    }


    public final int elementSiblingIndex() {
        // Counts only element siblings: among parent children [text, <a>, text, <b>], <b> gets 1.
        // No parent, or not being found, gives 0.
        if (this.parentNode == null) {
            return 0;
        } else {
            List<HtmlElement> siblings = ((HtmlElement) this.parentNode).elementChildren();

            for (int i = 0; i < siblings.size(); ++i) {
                if (siblings.get(i) == this) {
                    return i;
                }
            }

            return 0;
        }
    }

    public final String text() {
        // Uses direct children only: text nodes are normalised, each <br> adds one space unless
        // the text already ends in whitespace, text inside other child elements is left out, and
        // the result is trimmed.
        StringBuilder accum = new StringBuilder();

        for (DomNode node : this.childNodes) {
            if (node instanceof TextNode) {
                appendNormalisedText(accum, (TextNode) node);
            } else if (node instanceof HtmlElement) {
                HtmlElement element = (HtmlElement) node;
                if (element.tag.tagName.equals("br") && !TextNode.lastCharIsWhitespace(accum)) {
                    accum.append(" ");
                }
            }
        }

        return accum.toString().trim();
    }

    public final String wholeText() {
        // Unlike text(), recurses into child elements and joins raw text from value, comment and
        // CDATA nodes without normalising or trimming.
        StringBuilder accum = new StringBuilder();

        for (DomNode node : this.childNodes) {
            ContentNode leaf;
            String value;
            if (node instanceof ValueNode) {
                leaf = (ValueNode) node;
                value = leaf.getWholeText();
            } else if (node instanceof CommentNode) {
                leaf = (CommentNode) node;
                value = leaf.getWholeText();
            } else if (node instanceof HtmlElement) {
                value = ((HtmlElement) node).wholeText();
            } else if (node instanceof CDataNode) {
                leaf = (CDataNode) node;
                value = leaf.getWholeText();
            } else {
                continue;
            }
            accum.append(value);
        }

        return accum.toString();
    }

    public final HtmlElement previousElementSibling() {
        DomNode parent = this.parentNode;
        if (parent == null) {
            return null;
        } else {
            // If this element is first or isn't found, position stays 0 and the result is null.
            int position = 0;
            List<HtmlElement> siblings = ((HtmlElement) parent).elementChildren();

            for (int i = 0; i < siblings.size(); ++i) {
                if (siblings.get(i) == this) {
                    position = i;
                    break;
                }
            }

            Integer index = position;
            AppUtils4.requireNonNull(index);

            return index > 0 ? siblings.get(index - 1) : null;
        }
    }


    public static final class ChildrenList extends NotifyingList<DomNode> {
        public final HtmlElement owner;

        public ChildrenList(HtmlElement owner, int capacity) {
            super(capacity);
            this.owner = owner;
        }

        /**
         * Any change to the child list drops the owner's element cache, so the next
         * elementChildren call rebuilds it.
         */
        @Override
        public final void onContentsChanged() {
            this.owner.childrenCache = null;
        }
    }

    @Override
    public final String toString() {
        return this.outerHtml();
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public final void appendChild(DomNode node) {
        AppUtils4.requireNonNull(node);
        DomNode parent = node.parentNode;
        // A node that already has a parent is first removed from it with removeChild before being
        // reparented here.
        if (parent != null) {
            parent.removeChild(node);
        }

        node.parentNode = this;
        this.childNodes();
        this.childNodes.add(node);
        // Calling childNodes() above ensured a mutable list, and siblingIndex becomes the node's
        // new last position.
        node.siblingIndex = this.childNodes.size() - 1;
    }
}
