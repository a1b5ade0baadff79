/*
 * Parses a string into a ParsedDocument. It hands a StringReader over the text, the second
 * argument, a fresh BoundedList and the stored options to a MarkupBuilder. Because parse casts
 * factory to MarkupBuilder and config to ParseOptions, it needs an instance built with the
 * MarkupBuilder constructor.
 */
package app.core;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SourceParser {
    public List buffer;
    public Object config;
    public Object factory;
    public int mode;

    public SourceParser(int depth, String input, ArrayList fields, byte[] annotations) {
        this.mode = depth;
        this.factory = input;
        this.buffer = fields == null ? Collections.emptyList() : Collections.unmodifiableList(fields);
        this.config = annotations;
    }

    public SourceParser(MarkupBuilder builder) {
        this.factory = builder;
        this.config = builder.defaultOptions();
    }

    public final ParsedDocument parse(String str, String str2) {
        BoundedList list;
        int mode = this.mode;
        // mode stays 0 after the MarkupBuilder constructor, which gives BoundedList(0, 0); a
        // positive mode such as 5 gives BoundedList(16, 5).
        if (mode > 0) {
            list = new BoundedList(16, mode);
        } else {
            list = new BoundedList(0, 0);
        }
        // Each call replaces buffer with a new list, so the list from an earlier parse is no
        // longer held here.
        this.buffer = list;
        return ((MarkupBuilder) this.factory).build(new StringReader(str), str2, (BoundedList) this.buffer, (ParseOptions) this.config);
    }
}
