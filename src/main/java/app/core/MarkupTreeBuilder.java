/*
 * Builds a node tree from tokens with a stack of open elements. A start tag becomes an element
 * appended to the current element and, unless self-closing, pushed on the stack. An end tag pops
 * back to the nearest matching open element, and other tokens become children of the current
 * element. A bogus comment that looks like a declaration is reparsed by a fresh builder and
 * becomes a declaration node.
 */
package app.core;

import java.io.Reader;
import java.io.StringReader;

public final class MarkupTreeBuilder extends TreeBuilder {
  @Override
  public final ParseSettings getDefaultMode() {
    return ParseSettings.htmlDefault;
  }

  @Override
  public final void initialiseParse(Reader input, String baseUri, ParseErrorList errors, ParseSettings settings) {
    super.initialiseParse(input, baseUri, errors, settings);
    // Pushing the document first gives top-level nodes a parent before any tag opens.
    stack.add(doc);
    doc.outputSettings.syntax = 2;
  }

  @Override
  public final boolean process(Token token) {
    Node node = null;
    switch (TokenTypes.typeOf(token.state)) {
      case 0: { // doctype
        final Token.DoctypeToken d = (Token.DoctypeToken) token;
        final String name = settings.normalizeTag(d.name.toString());
        node = new DocumentType(name, d.publicIdentifier.toString(), d.systemIdentifier.toString());
        final String pendingSystem = d.pendingSystem;
        if (pendingSystem != null) node.attr("pubSysKey", pendingSystem);
        break;
      }
      case 1: { // start tag
        final Token.TagToken startTag = (Token.StartTagToken) token;
        final String name = startTag.getTagName();
        final ElementWrapper def = ElementWrapper.create(name, settings);
        final Object emptyNodes = Element.EMPTY_NODES;

        final Attributes attributes = startTag.attributes;
        if (!settings.preserveAttributeCase) {
          // Unless case is preserved, attribute names are lowercased in place before the element
          // takes the attributes.
          for (int i = 0; i < attributes.size; i++) {
            attributes.keys[i] = CommonUtils.lowerCase(attributes.keys[i]);
          }
        }
        final Element el = new Element(def, baseUri, attributes);

        currentElement().appendChild(el);
        if (startTag.selfClosing) {
          // Self-closing is recorded on the tag definition only for names absent from knownTags;
          // either way the element is not pushed, so later content goes to its parent.
          if (!ElementWrapper.knownTags.containsKey(def.name)) def.selfClosing = true;
          return true;
        }
        stack.add(el);
        return true;
      }
      case 2: { // end tag
        // scans for matching open tag, then pops everything down to it
        final Token.TagToken endTag = (Token.EndTagToken) token;
        // Example: with stack [doc, a, b, c], an end tag b removes c and b, leaving a on top.
        final String name = settings.normalizeTag(endTag.tagName);
        final int last = stack.size() - 1;
        Element match = null;
        for (int i = last; i >= 0; i--) {
          Element el = stack.get(i);
          if (el.tagName().equals(name)) {
            match = el;
            break;
          }
        }
        if (match == null) return true; // no match, ignore
        for (int i = last; i >= 0; i--) {
          Element el = stack.get(i);
          stack.remove(i);
          if (el == match) {
            break;
          }
        }
        return true;
      }
      case 3: // comment
        final Token.CommentToken comment = (Token.CommentToken) token;
        final String data = comment.comment.toString();
        node = new CommentNode(data);
        if (comment.bogus) {
          final String preNormalized = ((CommentNode) node).getData();
          if (preNormalized.length() > 1 && (preNormalized.startsWith("!") || preNormalized.startsWith("?"))) { // bogus comment is actually a mangled declaration; re-parse it as a tag
            // Drops the leading marker and the last character, then wraps the rest in angle
            // brackets, so ?xml version="1.0"? becomes <xml version="1.0">.
            final String rawData = StringBuilders.of("<").append(preNormalized.substring(1, preNormalized.length() - 1)).append(">").toString();
            final Element parsed =
                new MarkupTreeBuilder()
                    .parseInto(new StringReader(rawData), baseUri, ParseErrorList.noTracking(), ParseSettings.htmlDefault);
            // The comment becomes a declaration only when the reparse yields an element first,
            // taking that element's normalized name and attributes; otherwise the comment node
            // stays.
            if (parsed.childNodeSize() > 0 && parsed.childNodes().get(0) instanceof Element) {
              final Element el = (Element) parsed.childNodes().get(0);
              final String normalized = settings.normalizeTag(el.tag.name);
              // The boolean records whether the text began with "!".
              node = new DeclarationNode(normalized, preNormalized.startsWith("!"));
              node.attributes().putAll(el.attributes());
            }
          }
        }

        break;
      case 4: // character data
        final Token.CharacterToken character = (Token.CharacterToken) token;
        node = ((character instanceof Token.CdataToken) ? new CdataNode(character.data) : new TextNode(character.data));
        break;
      case 5: // end of file, nothing to insert
        return true;
      default:
        throw new IllegalArgumentException(
            StringBuilders.of("Unexpected token type: ").append(TokenTypeNames.name(token.state)).toString());
    }

    // Doctype, comment, declaration and text nodes all end here as children of the current
    // element; tag and end-of-file tokens return earlier.
    currentElement().appendChild(node);
    return true;
  }
}
