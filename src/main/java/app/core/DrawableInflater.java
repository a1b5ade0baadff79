/*
 * Static helpers that forward drawable inflation and TypedArray configuration queries to the
 * matching Android framework methods. They let callers reach those platform calls through one
 * place instead of calling the framework directly.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableInflater {
    public static Drawable createDrawable(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Builds a drawable from the parser's current element, resolving attributes against the
        // given theme.
        return Drawable.createFromXmlInner(res, parser, attrs, theme);
    }

    public static int changingConfigurations(TypedArray a) {
        return a.getChangingConfigurations();
    }

    public static void inflateDrawable(Drawable target, Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Fills an existing drawable from XML in place rather than creating a new one.
        target.inflate(res, parser, attrs, theme);
    }
}
