/*
 * Holds keyword tables for class and id hints plus tag-name tables for classifying HTML nodes,
 * along with helpers that test input against them. Hint lists are matched against both an input
 * string and an id through mc5.w with its flag set to true. Tag lists are tested entry by entry,
 * and each helper stops at the first match.
 */
package app.core;

public final class HtmlTags {
    public static final String[] ARTICLE_HINTS = new String[]{"article","story"};

    public static final String[] CONTENT_HINTS = new String[]{"content","detail", "text", "body"};

    public static final String[] UNLIKELY_HINTS = new String[]{
            "navigation",
            "navbar",
            "side",
            "tool",
            "menu",
            "search",
            "copy",
            "recommend",
            "other",
            "hide",
            "hidden",
            "time",
            "date",
            "login",
            "sign",
            "share",
            "social",
            "after",
            "footer",
            "button",
            "metadata"
    };

    public static final ParserOptions DEFAULT_OPTIONS =new ParserOptions();

    public static final String[] INTERACTIVE_TAGS = new String[]{"a","input","select","button"};

    public static final String[] BLOCK_TAGS = new String[]{"div","section","article","table","ul","td","nav"};

    public static final String[] SELECT_TAGS = new String[]{"select"};

    public static final String[] IGNORED_TAGS = new String[]{"script","style","#comment","iframe","svg","title","meta"};
    public static final String[] TABLE_PART_TAGS = new String[]{"dl","dt","th","td","thead","tbody","tfoot"};
    public static final String[] PARAGRAPH_TAGS = new String[]{"div","p","section","table","nav","tr","article","aside","option","header","footer","pre","form"};
    public static final String[] QUOTE_LIST_TAGS = new String[]{"blockquote","figure","ul","ol","li","dir","menu","details","dd"};
    public static final String[] LINE_BREAK_TAGS = new String[]{"br","hr"};

    /**
     * Returns true at the first hint that matches either input or id; an empty hints array yields
     * false.
     */
    public static final boolean matchesAnyHint(String[] hints,final String input, String id){
        for (String hint : hints) {
            if (mc5.w(input,hint,true) || mc5.w(id,hint,true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bound 7 equals the current length of BLOCK_TAGS, so any entry beyond index 6 would not
     * be checked.
     */
    public static final boolean isBlockElement(HtmlNode node){
        String[] strArray = BLOCK_TAGS;
        for (int i = 0; i < 7; i++) {
            if (mo2.a(strArray[i], node.tagName())) {
                return true;
            }
        }
        return false;
    }

    // Only h1 to h4 count as headings.
    public static final boolean isHeadingTag(String input) {
        // The check is case-sensitive and needs exactly two characters. For example, "h3" passes,
        // while "h5" fails the digit range, and "H1" and "h10" are rejected outright.
        if (input.length() != 2) {
            return false;
        }
        if (input.charAt(0) != 'h') {
            return false;
        }
        char c = input.charAt(1);
        return '1' <= c && '4' >= c;
    }

    /**
     * ic5.r is called with the tag first and the input second, and the loop stops at the first tag
     * for which it holds.
     */
    public static final boolean containsTag(String input, String[] tags){
        boolean contains = false;

        for (String tag : tags) {
            if (ic5.r(tag, input)) {
                contains = true;
                break;
            }
        }
        return contains;
    }
}
