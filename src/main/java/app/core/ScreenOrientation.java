/*
 * Screen orientation options, each with a string value, plus a lookup map from that string back to
 * the constant.
 */
package app.core;

import java.util.LinkedHashMap;

public enum ScreenOrientation {
  Auto("auto"),
  Landscape("landscape"),
  Portrait("portrait"),
  Both("both"),
  None("none");

  public final String value;
  public static final LookupMap LOOKUP = new LookupMap();

  private ScreenOrientation(String value) {
    this.value = value;
  }

  public static final class LookupMap extends PublicationManifest.LinkMapHolder<String, ScreenOrientation> {
    public LookupMap() {
      super(LookupMap.createMap());
    }

    private static LinkedHashMap createMap() {
      ScreenOrientation[] values = ScreenOrientation.values();
      int capacity = AppUtils2.growCapacity(values.length);
      // The capacity has a floor of 16. The LinkedHashMap keeps declaration order, and a value
      // repeated later would replace the earlier entry.
      LinkedHashMap destination = new LinkedHashMap(capacity < 16 ? 16 : capacity);
      for (ScreenOrientation element : values) {
        destination.put(element.value, element);
      }
      return destination;
    }
  }
}
