package app.core;

public final class ParagraphStyle {
    public final TextAlignment textAlign;
    public final TextDirectionMode textDirection;
    public final long lineHeight;
    public final TextIndent textIndent;
    public final PlatformParagraphStyle platformStyle;
    public final LineHeightStyle lineHeightStyle;
    public final LineBreak lineBreak;
    public final Hyphens hyphens;

    public ParagraphStyle(TextAlignment textAlignment, TextDirectionMode textDirectionMode, long j, TextIndent textIndent, PlatformParagraphStyle platformParagraphStyle, LineHeightStyle lineHeightStyle, LineBreak lineBreak, Hyphens hyphens) {
        this.textAlign = textAlignment;
        this.textDirection = textDirectionMode;
        this.lineHeight = j;
        this.textIndent = textIndent;
        this.platformStyle = platformParagraphStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        if (!TextUnit.isSameValue(j, TextUnit.Unspecified) && TextUnit.getValue(j) < 0.0f) {
            String message = "lineHeight can't be negative (" + ((Object) TextUnit.getValue(j)) + ')';
            throw new IllegalStateException(message.toString());
        }
    }

    public final ParagraphStyle merge(ParagraphStyle paragraphStyle) {
        PlatformParagraphStyle paragraphStyle2;
        if (paragraphStyle == null) {
            return this;
        }
        long lineHeight = TextUnitUtils.isUnspecified(paragraphStyle.lineHeight) ? this.lineHeight : paragraphStyle.lineHeight;
        TextIndent textIndent = paragraphStyle.textIndent;
        if (textIndent == null) {
            textIndent = this.textIndent;
        }
        TextIndent textIndent2 = textIndent;
        TextAlignment textAlertintentign = paragraphStyle.textAlign;
        if (textAlertintentign == null) {
            textAlertintentign = this.textAlign;
        }
        TextAlignment textAlignment = textAlertintentign;
        TextDirectionMode textDirectionMode = paragraphStyle.textDirection;
        if (textDirectionMode == null) {
            textDirectionMode = this.textDirection;
        }
        TextDirectionMode textDirectionMode2 = textDirectionMode;
        PlatformParagraphStyle platformParagraphStyle = paragraphStyle.platformStyle;
        PlatformParagraphStyle platformParagraphStyle2 = this.platformStyle;
        if (platformParagraphStyle2 == null || platformParagraphStyle != null) {
            paragraphStyle2 = platformParagraphStyle;
        } else {
            paragraphStyle2 = platformParagraphStyle2;
        }
        LineHeightStyle lineHeightStyle = paragraphStyle.lineHeightStyle;
        if (lineHeightStyle == null) {
            lineHeightStyle = this.lineHeightStyle;
        }
        LineHeightStyle lineHeightStyle2 = lineHeightStyle;
        LineBreak lineBreak = paragraphStyle.lineBreak;
        if (lineBreak == null) {
            lineBreak = this.lineBreak;
        }
        LineBreak lineBreak2 = lineBreak;
        Hyphens hyphens = paragraphStyle.hyphens;
        if (hyphens == null) {
            hyphens = this.hyphens;
        }
        return new ParagraphStyle(textAlignment, textDirectionMode2, lineHeight, textIndent2, paragraphStyle2, lineHeightStyle2, lineBreak2, hyphens);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphStyle)) {
            return false;
        }
        ParagraphStyle paragraphStyle = (ParagraphStyle) obj;
        if (!ErrorUtils.equalsNullSafe(this.textAlign, paragraphStyle.textAlign) || !ErrorUtils.equalsNullSafe(this.textDirection, paragraphStyle.textDirection) || !TextUnit.isSameValue(this.lineHeight, paragraphStyle.lineHeight) || !ErrorUtils.equalsNullSafe(this.textIndent, paragraphStyle.textIndent) || !ErrorUtils.equalsNullSafe(this.platformStyle, paragraphStyle.platformStyle) || !ErrorUtils.equalsNullSafe(this.lineHeightStyle, paragraphStyle.lineHeightStyle) || !ErrorUtils.equalsNullSafe(this.lineBreak, paragraphStyle.lineBreak) || !ErrorUtils.equalsNullSafe(this.hyphens, paragraphStyle.hyphens)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode;
        int i;
        TextAlignment textAlign = this.textAlign;
        int i2 = 0;
        int hashCode2 = (textAlign != null ? textAlign.value : 0) * 31;
        TextDirectionMode textDirectionMode = this.textDirection;
        if (textDirectionMode != null) {
            hashCode = textDirectionMode.value;
        } else {
            hashCode = 0;
        }
        int hashCodeOf = (TextUnit.hashCode(this.lineHeight) + ((hashCode2 + hashCode) * 31)) * 31;
        TextIndent textIndent = this.textIndent;
        if (textIndent != null) {
            i = textIndent.hashCode();
        } else {
            i = 0;
        }
        int i3 = (hashCodeOf + i) * 31;
        PlatformParagraphStyle platformParagraphStyle = this.platformStyle;
        if (platformParagraphStyle != null) {
            i2 = platformParagraphStyle.hashCode();
        }
        int i4 = (i3 + i2) * 31;
        LineHeightStyle lineHeightStyle = this.lineHeightStyle;
        int i5 = (i4 + (lineHeightStyle != null ? lineHeightStyle.hashCode() : 0)) * 31;
        LineBreak lineBreak = this.lineBreak;
        int i6 = (i5 + (lineBreak != null ? lineBreak.hashCode() : 0)) * 31;
        Hyphens hyphens = this.hyphens;
        return i6 + (hyphens != null ? hyphens.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder g = StringBuilderFactory.create("ParagraphStyle(textAlign=");
        g.append(this.textAlign);
        g.append(", textDirection=");
        g.append(this.textDirection);
        g.append(", lineHeight=");
        g.append((Object) TextUnit.toText(this.lineHeight));
        g.append(", textIndent=");
        g.append(this.textIndent);
        g.append(", platformStyle=");
        g.append(this.platformStyle);
        g.append(", lineHeightStyle=");
        g.append(this.lineHeightStyle);
        g.append(", lineBreak=");
        g.append(this.lineBreak);
        g.append(", hyphens=");
        g.append(this.hyphens);
        g.append(')');
        return g.toString();
    }
}
