/*
 * Wraps an XML parser while vector attributes are read, and collects in changingConfigs the
 * configuration-change flags of every TypedArray read through it. Each getter reads its value
 * first, then ORs in the array's changing configurations, so the mask covers every attribute read
 * so far. Equality and hash code use both the parser and that mask.
 */
package app.core;

import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public final class VectorParserState {
    public int changingConfigs;
    public final XmlPullParser parser;

    public VectorParserState(XmlResourceParser _parser) {
        this.parser = _parser;
        this.changingConfigs = 0;
    }

    public final float getFloatAttr(TypedArray _array, String _attrName, int _attrId, float default_value) {
        // The parser and attribute name go to AttributeResolver along with the index and default
        // value.
        float ret = AttributeResolver.getFloatAttr(_array, this.parser, _attrName, _attrId, default_value);
        this.addConfig(_array.getChangingConfigurations());

        return ret;
    }

    public final String getStringAttr(TypedArray _array, int _index) {
        String value = _array.getString(_index);
        this.addConfig(_array.getChangingConfigurations());
        return value;
    }

    public final void addConfig(int _config) {
        // OR keeps earlier flags; for example, 0x1 followed by 0x4 gives 0x5, and adding a flag
        // that is already set changes nothing.
        this.changingConfigs |= _config;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VectorParserState) {
                VectorParserState state = (VectorParserState) other;
                // Parsers are compared null-safely, and the masks must match too.
                if (ErrorUtils.equalsNullSafe(this.parser, state.parser)) {
                    return this.changingConfigs == state.changingConfigs;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this needs a non-null parser, or it throws NullPointerException.
        return this.parser.hashCode() * 31 + Integer.hashCode(this.changingConfigs);
    }

    @Override
    public final String toString() {
        // Gives the form "AndroidVectorParser(xmlParser=..., config=N)".
        StringBuilder builder = StringBuilderFactory.newBuilder("AndroidVectorParser(xmlParser=").append(this.parser).append(", config=");
        return StringBuilders.appendAndBuild(builder, this.changingConfigs, ')');
    }
}
