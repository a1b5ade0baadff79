/*
 * Guesses a text file's character encoding from its first bytes using the platform ICU detector,
 * falling back to UTF-8 when no match is found.
 */
package app.core;

import android.icu.text.CharsetMatch;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;

public final class CharsetDetector  {
   public static String detectCharset(FileInputStream fileStream,MappedByteBuffer mappedBuffer) throws IOException {
      int bytesAvailable = Math.min(fileStream.available(), 8192); // 限制检测最多处理 8KB 数据
      byte[] buffer = new byte[bytesAvailable];
      // Reads from the mapped buffer's current position, then rewinds to 0 so the caller can read
      // the file again from the start; an empty stream gives an empty sample.
      mappedBuffer.get(buffer);
      mappedBuffer.position(0);
      // The platform's ICU detector analyses the first 8000 bytes and gives its matches best
      // first.
      android.icu.text.CharsetDetector detector = new android.icu.text.CharsetDetector();
      detector.setText(buffer);
      CharsetMatch[] detectors = detector.detectAll();

      String charset = null;
      CharsetMatch result;

      // Only the top-ranked match is used, and a null or empty match array leaves charset null.
      if (detectors != null && detectors.length!= 0) {
         result = detectors[0];
      } else {
         result = null;
      }

      if (result != null) {
         charset = result.getName();
      }

      if (charset == null) {
         return "UTF-8"; // 默认返回 UTF-8
      }

      return charset;
   }
}
