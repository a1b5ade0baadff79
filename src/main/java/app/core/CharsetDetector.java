package app.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CharsetDetector  {
   public static String detectCharset(FileInputStream fileStream,MappedByteBuffer mappedBuffer) throws IOException {
      // At most 8 KB are read from the start of the mapped buffer, which is then rewound so the
      // caller reads from byte 0.
      int bytesAvailable = Math.min(fileStream.available(), 8192); // 限制检测最多处理 8KB 数据
      byte[] buffer = new byte[bytesAvailable];
      mappedBuffer.get(buffer);
      mappedBuffer.position(0);
      DetectorState db = new DetectorState();
      db.inputBytes = buffer;
      db.inputLength = bytesAvailable;
      ArrayList detectionResults = new ArrayList<>();
      // Only the first 8000 bytes are analysed, even when up to 8192 were read.
      int minLength = Math.min(db.inputLength, 8000);

      int i;
      for(i = 0; i < minLength; ++i) {
         db.buffer[i] = db.inputBytes[i];
      }

      db.bufferLength = i;
      Arrays.fill(db.byteCounts, (short)0);

      for(int index = 0; index < db.bufferLength; ++index) {
         int ch = db.buffer[index] & 255;
         ++db.byteCounts[ch];
      }

      db.hasHighBytes = false;

      // Bytes 0x80 to 0x9F are recorded as a hint for the probers.
      for(int index = 128; index <= 159; ++index) {
         if(db.byteCounts[index] != 0) {
            db.hasHighBytes = true;
            break;
         }
      }

      List<DetectorState.ProberEntry> probers = DetectorState.PROBERS;
      for(int index = 0; index < probers.size(); ++index) {
         DetectorState.ProberEntry entry = probers.get(index);
         if(entry.enabled) {
            DetectionResult detected = entry.prober.probe(db);
            if(detected != null) {
               detectionResults.add(detected);
            }
         }
      }

      // Results are sorted and reversed so the best match comes first.
      Collections.sort(detectionResults);
      Collections.reverse(detectionResults);
      DetectionResult[] detectors = (DetectionResult[])detectionResults.toArray(new DetectionResult[detectionResults.size()]);

      String charset = null;
      DetectionResult result;

      if (detectors != null && detectors.length!= 0) {
         result = detectors[0];
      } else {
         result = null;
      }

      if (result != null) {
         charset = result.charsetName;
      }

      // With no match, which includes empty input, the answer defaults to UTF-8.
      if (charset == null) {
         return "UTF-8"; // 默认返回 UTF-8
      }

      return charset;
   }
}
