/*
 * Mutable text replacement rule that exposes its fields through the preference-state interface.
 * The title, tag and subtitle map to the match, replacement and test strings, and three flag bits
 * back the boolean getters and setters. equals and hashCode both cover all six fields, so two
 * rules are equal only when id, flags and every string match.
 */
package app.core;

import java.util.Objects;

/**
 * Flag bits: 1 is read by isActive (the rule is on), 2 by isVisible (the match is a regex) and 4
 * by isLocked (case sensitive). For example flags 5 reads active and case sensitive but not regex;
 * setChecked(true) then makes it 7. Each setter changes only its own bit.
 */
public final class TextProcessor implements PreferenceSource.MutableState {

    public long id;
    public int flags;
    public String matchString;
    public String replaceString;
    /**
     * rule is set only by the constructor and is carried through copy, equals, hashCode and
     * toString; no getter or setter here touches it.
     */
    public String rule;
    public String testString;

    public TextProcessor(long id, int flags, String matchString, String replaceString, String rule, String testString) {
        this.id = id;
        this.flags = flags;
        this.matchString = matchString;
        this.replaceString = replaceString;
        this.rule = rule;
        this.testString = testString;
    }

    /**
     * Returns a new instance with the same six field values; the strings are shared, which is
     * harmless because String is immutable.
     */
    public static TextProcessor copy(TextProcessor textProcessor) {
        return new TextProcessor(
            textProcessor.id,
            textProcessor.flags,
            textProcessor.matchString,
            textProcessor.replaceString,
            textProcessor.rule,
            textProcessor.testString
        );
    }

    @Override
    public final boolean isActive() {
        return (flags & 1) != 0;
    }

    @Override
    public final String getTitle() {
        return this.matchString;
    }

    @Override
    public final String getSubtitle() {
        return this.testString;
    }

    @Override
    public final boolean isVisible() {
        return (flags & 2) != 0;
    }

    @Override
    public final boolean isLocked() {
        return (flags & 4) != 0;
    }

    @Override
    public final String getTag() {
        return this.replaceString;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.flags = visible ? (this.flags | 4) : (this.flags & ~4);
    }

    @Override
    public final void setChecked(boolean checked) {
        this.flags = checked ? (this.flags | 2) : (this.flags & ~2);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.flags = enabled ? (this.flags | 1) : (this.flags & ~1);
    }

    /**
     * The title is the text to match, the tag its replacement and the subtitle the test text.
     */
    @Override
    public final void setTitle(String title) {
        this.matchString = title;
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.testString = subtitle;
    }

    @Override
    public final void setTag(String tag) {
        this.replaceString = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextProcessor)) {
            return false;
        }
        TextProcessor other = (TextProcessor) obj;
        if (this.id != other.id) {
            return false;
        }
        if (this.flags != other.flags) {
            return false;
        }
        // Strings are compared with Objects.equals, so two nulls match and a null never equals a
        // non-null value.
        if (!Objects.equals(this.matchString, other.matchString)) {
            return false;
        }
        if (!Objects.equals(this.replaceString, other.replaceString)) {
            return false;
        }
        if (!Objects.equals(this.rule, other.rule)) {
            return false;
        }
        if (!Objects.equals(this.testString, other.testString)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // Uses a 31-multiplier hash over id, flags and the four strings in order. The long id is
        // folded to an int with j ^ (j >>> 32), and null strings count as 0. For id 1, flags 0 and
        // all strings null the result is 31^5 = 28629151.
        int matchHash = (((((int) (j ^ (j >>> 32))) * 31) + this.flags) * 31 + Objects.hashCode(this.matchString)) * 31;
        int b = (matchHash + Objects.hashCode(this.replaceString)) * 31;
        String ruleValue = this.rule;
        int hashCode = (b + (ruleValue == null ? 0 : ruleValue.hashCode())) * 31;
        String testValue = this.testString;
        return hashCode + (testValue != null ? testValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label reads UserTextProcessorEntity and the flags appear under the key flag, so log
        // output does not use this class's own names.
        StringBuilder sb = new StringBuilder("UserTextProcessorEntity(id=");
        sb.append(this.id);
        sb.append(", flag=");
        sb.append(this.flags);
        sb.append(", matchString=");
        sb.append(this.matchString);
        sb.append(", replaceString=");
        sb.append(this.replaceString);
        sb.append(", rule=");
        sb.append(this.rule);
        sb.append(", testString=");
        sb.append(this.testString);
        sb.append(')');
        return sb.toString();
    }
}
