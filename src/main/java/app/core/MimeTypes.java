/*
 * Returns the text before the first slash, so "image/png" gives "image". Null returns null, and
 * input without a slash throws.
 */
package app.core;

public final class MimeTypes {
  public static String getMainType(String mimeType) {
    if (mimeType == null) {
      return null;
    }
    int slashIndex = mimeType.indexOf('/');
    if (slashIndex == -1) {
      throw new IllegalArgumentException("Invalid mime type: ".concat(mimeType));
    }
    return mimeType.substring(0, slashIndex);
  }
}
