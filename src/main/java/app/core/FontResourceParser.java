/*
 * Reads a font-family XML resource into one of two results: a provider request for a downloadable
 * font when the family tag carries an authority, a second provider string and a package, or else a
 * list of local font file entries built from its font children. parse drives the walk, calling
 * skip to step over subtrees it does not use and loadCertificates to turn the certificate resource
 * into byte arrays. Attribute values come from styleable index tables, and each TypedArray is
 * recycled once read.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public final class FontResourceParser {
   /**
    * Expects the parser on a start tag and advances to its matching end tag by counting depth:
    * event 2 (start tag) adds a level and event 3 (end tag) removes one, so for <a><b/></a>
    * starting at a the depth goes 1, 2, 1, 0 and the loop stops on </a>.
    */
   public static void skip(XmlResourceParser parser) throws IOException, XmlPullParserException {
      int depth = 1;

      while(depth > 0) {
         int nextType = parser.next();
         if(nextType != 2) {
            if(nextType == 3) {
               --depth;
            }
         } else {
            ++depth;
         }
      }

   }

   public static FontResourceParser.FontResult parse(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
      int nextType;
      // Passes over events until the first start tag (2) or the end of the document (1); reaching
      // the end first makes the method throw.
      do {
         nextType = parser.next();
      } while(nextType != 2 && nextType != 1);

      if(nextType == 2) {
         // require throws unless the current event is a start tag named font-family.
         parser.require(2, (String)null, "font-family");
         if(parser.getName().equals("font-family")) {
            TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.fontProviderAttrs);
            String authority = obtainAttributes.getString(0);
            String firstCert = obtainAttributes.getString(4);
            String pkg = obtainAttributes.getString(5);
            int certsId = obtainAttributes.getResourceId(1, 0);
            // When absent, the value later stored as statusCode defaults to 1 and the timeout to
            // 500 milliseconds.
            int strategy = obtainAttributes.getInteger(2, 1);
            int timeout = obtainAttributes.getInteger(3, 500);
            String systemFontFamilyName = obtainAttributes.getString(6);
            obtainAttributes.recycle();
            // All three provider strings must be present for the provider path; if any is missing,
            // the children are read as local font entries instead.
            if(authority != null && firstCert != null && pkg != null) {
               // Discards every child of font-family so the parser ends on the family's closing
               // tag.
               while(parser.next() != 3) {
                  skip(parser);
               }

               return new FontResourceParser.ProviderResult(new ProviderRequest(authority, firstCert, pkg, loadCertificates(resources, certsId)), strategy, timeout, systemFontFamilyName);
            }

            ArrayList files = new ArrayList();

            while(parser.next() != 3) {
               if(parser.getEventType() == 2) {
                  if(parser.getName().equals("font")) {
                     TypedArray attrs = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.fontAttrs);
                     // Each font attribute is looked up at one of two styleable indices,
                     // preferring the first index when it has a value; weight uses 8 before 1 and
                     // defaults to 400.
                     int weightIndex = 8;
                     if(!attrs.hasValue(8)) {
                        weightIndex = 1;
                     }

                     int weightStyle = attrs.getInt(weightIndex, 400);
                     boolean italicStyle = true;
                     // Italic only when the chosen style attribute (6, else 2) equals exactly 1; a
                     // missing value reads as 0.
                     if(1 != attrs.getInt(attrs.hasValue(6) ? 6 : 2, 0)) {
                        italicStyle = false;
                     }

                     int ttcIndexIndex = attrs.hasValue(9) ? 9 : 3;
                     int variationIndex = attrs.hasValue(7) ? 7 : 4;
                     String variationSettings = attrs.getString(variationIndex);
                     int ttcIndex = attrs.getInt(ttcIndexIndex, 0);
                     // The file is read from the same index, 5 or else 0, both as a resource id (0
                     // if none) and as a string.
                     int fileIndex = attrs.hasValue(5) ? 5 : 0;
                     int resourceId = attrs.getResourceId(fileIndex, 0);
                     String file = attrs.getString(fileIndex);
                     attrs.recycle();

                     // Skipping the font's children leaves the parser on this font's end tag for
                     // the next iteration.
                     while(parser.next() != 3) {
                        skip(parser);
                     }

                     files.add(new FontFileEntry(weightStyle, ttcIndex, resourceId, file, variationSettings, italicStyle));
                  } else {
                     skip(parser);
                  }
               }
            }

            // A family with no font children yields null rather than an empty result.
            if(!files.isEmpty()) {
               return new FontFamilyResult((FontFileEntry[])files.toArray(new FontFileEntry[0]));
            }
         } else {
            skip(parser);
         }

         return null;
      } else {
         throw new XmlPullParserException("No start tag found");
      }
   }

   /**
    * Produces a list of certificate sets, each a list of Base64-decoded byte arrays; a resource id
    * of 0 or an empty array yields an empty list.
    */
   public static List<List<byte[]>> loadCertificates(Resources resources, int resourceId) {
      if(resourceId == 0) {
         return Collections.emptyList();
      } else {
         TypedArray typedArray = resources.obtainTypedArray(resourceId);

         ArrayList result;
         try {
            if(typedArray.length() == 0) {
               return Collections.emptyList();
            }

            result = new ArrayList();
            // Type 1 is a reference, so an array whose first item is a reference is read as an
            // array of string-array resources, each becoming its own set, with items whose id
            // reads 0 dropped; otherwise the resource itself is one string array forming a single
            // set.
            if(TypedArrayHelper.getType(typedArray, 0) == 1) {
               for(int i = 0; i < typedArray.length(); ++i) {
                  int certId = typedArray.getResourceId(i, 0);
                  if(certId != 0) {
                     String[] certDatas = resources.getStringArray(certId);
                     ArrayList certList = new ArrayList();

                     for(String certData : certDatas) {
                        certList.add(Base64.decode(certData, 0));
                     }

                     result.add(certList);
                  }
               }
            } else {
               String[] certificates = resources.getStringArray(resourceId);
               ArrayList certList = new ArrayList();

               for(String certificate : certificates) {
                  certList.add(Base64.decode(certificate, 0));
               }

               result.add(certList);
            }
         } finally {
            // Recycled in finally, so the early empty-array return also releases it.
            typedArray.recycle();
         }

         return result;
      }
   }

   public static final class TypedArrayHelper {
      public static int getType(TypedArray array, int index) {
         return array.getType(index);
      }
   }

   public static final class FontFamilyResult implements FontResourceParser.FontResult {
      public final FontFileEntry[] fonts;

      public FontFamilyResult(FontFileEntry[] fonts) {
         super();
         this.fonts = fonts;
      }
   }

   public static final class FontFileEntry {
      public final String fileName;
      public final int weight;
      public final boolean italic;
      public final String variationSettings;
      public final int ttcIndex;
      public final int resourceId;

      public FontFileEntry(int weight, int ttcIndex, int resourceId, String fileName, String variationSettings, boolean italic) {
         super();
         this.fileName = fileName;
         this.weight = weight;
         this.italic = italic;
         this.variationSettings = variationSettings;
         this.ttcIndex = ttcIndex;
         this.resourceId = resourceId;
      }
   }

   public static final class ProviderResult implements FontResourceParser.FontResult {
      public final ProviderRequest request;
      public final int statusCode;
      public final int timeoutMs;
      public final String systemFontFamily;

      public ProviderResult(ProviderRequest request, int statusCode, int timeoutMs, String systemFontFamily) {
         super();
         this.request = request;
         this.statusCode = statusCode;
         this.timeoutMs = timeoutMs;
         this.systemFontFamily = systemFontFamily;
      }
   }

   public interface FontResult {
   }
}
