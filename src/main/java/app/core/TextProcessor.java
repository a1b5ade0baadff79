package app.core;

/**
 * Flag bits: 1 is read by isEnabled, 2 by isFlagTwo and 4 by isFlagThree. For example flags 5
 * reads enabled and flag three but not flag two; setChecked(true) then makes it 7. Each setter
 * changes only its own bit.
 */
public final class TextProcessor implements PreferenceSource.MutableState {

    public long id;
    public int flags;
    public String matchString;
    public String replaceString;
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
     * Field-by-field copy; the strings are shared with the source.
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
    public final boolean isEnabled() {
        return (flags & 1) != 0;
    }

    @Override
    public final String getMatchString() {
        return this.matchString;
    }

    @Override
    public final String getTestString() {
        return this.testString;
    }

    @Override
    public final boolean isFlagTwo() {
        return (flags & 2) != 0;
    }

    @Override
    public final boolean isFlagThree() {
        return (flags & 4) != 0;
    }

    @Override
    public final String getReplaceString() {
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
     * The string setters don't match field names: setTitle writes replaceString, setSubtitle
     * writes testString, setTag writes matchString.
     */
    @Override
    public final void setTitle(String title) {
        this.replaceString = title;
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.testString = subtitle;
    }

    @Override
    public final void setTag(String tag) {
        this.matchString = tag;
    }

    /**
     * Compares all six fields, including rule, which has no accessor here.
     */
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
        if (!ErrorUtils.equalsNullSafe(this.matchString, other.matchString)) {
            return false;
        }
        if (!ErrorUtils.equalsNullSafe(this.replaceString, other.replaceString)) {
            return false;
        }
        if (!ErrorUtils.equalsNullSafe(this.rule, other.rule)) {
            return false;
        }
        if (!ErrorUtils.equalsNullSafe(this.testString, other.testString)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals with multiplier 31; the long id is folded by xoring its high
     * and low halves, and a null rule or testString adds 0. All fields are mutable, so changing
     * one alters the hash of an object already stored in a hash-based collection.
     */
    @Override
    public final int hashCode() {
        long j = this.id;
        int matchHash = HashCodeUtils.mixString(this.matchString, ((((int) (j ^ (j >>> 32))) * 31) + this.flags) * 31, 31);
        int b = HashCodeUtils.mixString(this.replaceString, matchHash, 31);
        String ruleValue = this.rule;
        int hashCode = (b + (ruleValue == null ? 0 : ruleValue.hashCode())) * 31;
        String testValue = this.testString;
        return hashCode + (testValue != null ? testValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.create("UserTextProcessorEntity(id=");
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
        return Interpolation.appendClosing(sb, this.testString, ')');
    }
}
