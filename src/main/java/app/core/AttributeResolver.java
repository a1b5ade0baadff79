/*
 * Reads attribute values from parsed XML resource elements, first checking through the parser that
 * the attribute is written in the android namespace and only then reading the TypedArray. When the
 * attribute is absent, the getters return the caller's default, null, or an empty ResourceValue.
 * resolveResourceValue and resolveColorStateList both split inline color values (types 28 to 31)
 * from resource references. References are loaded through ResourceValue or ComplexColorLoader, and
 * any load failure falls back to an empty or null result instead of throwing. obtainStyledAttrs
 * picks theme-aware styling only when a theme is supplied.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AttributeResolver {

   public static float getFloatAttr(TypedArray typedArray, XmlPullParser parser, String attributeName, int resourceId, float defaultValue) {
      // The parser check comes first, so a value the TypedArray could supply from a style is
      // ignored unless the element itself names the attribute.
      if (app.core.AttributeResolver.hasAttribute(parser, attributeName)) {
         defaultValue = typedArray.getFloat(resourceId, defaultValue);
      }

      return defaultValue;
   }

   public static int getIntAttr(TypedArray typedArray, XmlPullParser parser, String attributeName, int resourceId, int defaultValue) {
      if (app.core.AttributeResolver.hasAttribute(parser, attributeName)) {
         defaultValue = typedArray.getInt(resourceId, defaultValue);
      }

      return defaultValue;
   }

   /**
    * There is no default parameter here: an attribute missing from the element yields null.
    */
   public static String getStringAttr(TypedArray typedArray, XmlResourceParser parser, String attributeName, int resourceId) {
      String result;
      if (app.core.AttributeResolver.hasAttribute(parser, attributeName)) {
         result = typedArray.getString(resourceId);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Three outcomes: an inline color gives a ResourceValue holding value.data; a reference that
    * loads gives the loaded value; anything else gives a ResourceValue holding 0.
    */
   public static ResourceValue resolveResourceValue(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attributeName, int index) {
      ResourceValue result;
      if (app.core.AttributeResolver.hasAttribute(parser, attributeName)) {
         TypedValue value = new TypedValue();
         typedArray.getValue(index, value);
         ResourceValue resourceValue;
         // Types 28..31 are inline color values
         if (value.type < 28 || value.type > 31) {
            Resources resources = typedArray.getResources();
            int resourceValue1 = typedArray.getResourceId(index, 0);
            resourceValue = null;
            // Any exception from loading is swallowed, so a broken reference ends in the same
            // empty result as a missing one.
            try {
               resourceValue = ResourceValue.loadResourceValue(resources, resourceValue1, theme);
            } catch (Exception error) {
               resourceValue = null;
            }

            if (resourceValue != null) {
               return resourceValue;
            }

            result = new ResourceValue(null, null, 0);
         } else {
            result = new ResourceValue(null, null, value.data);
         }
      } else {
         result = new ResourceValue(null, null, 0);
      }

      return result;
   }

   /**
    * The tint is read at fixed index 1, so the attrIds used to build typedArray must put it in
    * that slot.
    */
   public static ColorStateList resolveColorStateList(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme) {
      ColorStateList result;
      if (app.core.AttributeResolver.hasAttribute(parser, "tint")) {
         TypedValue value = new TypedValue();
         typedArray.getValue(1, value);
         // Type 2 is a theme attribute reference that could not be resolved
         if (value.type == 2) {
            throw new UnsupportedOperationException("Failed to resolve attribute at index 1: " + value);
         }
         // An inline color becomes a single-color list that applies to every state.
         if (value.type >= 28 && value.type <= 31) {
            result = ColorStateList.valueOf(value.data);
         } else {
            Resources resources = typedArray.getResources();
            int colorStateList = typedArray.getResourceId(1, 0);
            ColorStateList parserFactory = null;

            // If the resource is not valid color XML, the exception is dropped and null is
            // returned.
            try {
               XmlResourceParser factory = resources.getXml(colorStateList);
               parserFactory = ComplexColorLoader.loadColorStateList(resources, factory, theme);
            } catch (Exception e) {
            }

            result = parserFactory;
         }
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Without a theme, obtainAttributes reads only what the element sets, with no theme or default
    * style applied.
    */
   public static TypedArray obtainStyledAttrs(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] attrIds) {
      TypedArray result;
      if (theme == null) {
         result = resources.obtainAttributes(attrs, attrIds);
      } else {
         result = theme.obtainStyledAttributes(attrs, attrIds, 0, 0);
      }

      return result;
   }

   public static boolean hasAttribute(XmlPullParser xmlPullParser, String name) {
      boolean present;
      // Only the android namespace is checked, so an attribute with the same local name in another
      // namespace counts as absent.
      if (xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }
}
