/*
 * Holds mutable counters for a scoring pass and fixes a level once, at construction, from the root
 * element's id and class hints, falling back to the settings' level; subclasses supply apply and
 * render.
 */
package app.core;

public abstract class DocumentProcessor {
    public int textLength;
    public int linkTextLength;
    public int commaCount;
    public int score;
    public final rn3 root;
    public final SizeNode settings;
    public final int level;

    public DocumentProcessor(rn3 root, SizeNode settings) {
        this.root = root;
        this.settings = settings;
        // This calls the overridable getRoot, so a subclass override runs here before that
        // subclass's own fields are assigned.
        rn3 node = getRoot();
        fg1 element = node instanceof fg1 ? (fg1) node : null;
        int log = 0;
        int hintsMatchScore = 0;
        if (element != null) {
            // The body element is never weighted by its id or class.
            if (!mo2.a(element.q(), "body")) {
                String id = element.d().l("id");
                String className = element.b("class").trim();
                // Hints are tried in priority order, so an id or class that matches both unlikely
                // and article hints scores -2.
                if (HtmlTags.matchesAnyHint(HtmlTags.UNLIKELY_HINTS, id, className)) {
                    hintsMatchScore = -2;
                } else if (HtmlTags.matchesAnyHint(HtmlTags.ARTICLE_HINTS, id, className)) {
                    hintsMatchScore = 2;
                } else if (HtmlTags.matchesAnyHint(HtmlTags.CONTENT_HINTS, id, className)) {
                    hintsMatchScore = 1;
                } else {
                    hintsMatchScore = 0;
                }
            }
        }
        // A zero hint score, from a non-element root, the body or no match, defers to
        // settings.level, or to 0 when settings is null; a root matching only content hints gets 1
        // whatever settings holds.
        if (hintsMatchScore != 0) {
            log = hintsMatchScore;
        } else if (settings != null) {
            log = settings.level;
        }
        this.level = log;
    }

    public abstract void apply(ContentSink sink);

    public rn3 getRoot() {
        return root;
    }

    public abstract void render(TextOutput output);
}
