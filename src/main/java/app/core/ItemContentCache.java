/*
 * Keeps one composable content lambda per item key. getOrCreateContent reuses an entry while the
 * key's index and slot value stay the same, and replaces it otherwise. getSlotContent answers a
 * key's slot value from the cache or from the current ItemSource. Nothing here removes entries, so
 * keys that are no longer shown stay in the map.
 */
package app.core;

import java.util.LinkedHashMap;

public final class ItemContentCache {

  public final StateRegistry             provider;
  public final ValueProvider<ItemSource> slotProvider;

  public ItemContentCache(StateRegistry provider, ItemSourceProvider slotProvider) {
    this.provider = provider;
    this.slotProvider = slotProvider;
    this.entries = new LinkedHashMap<>();
  }

  /**
   * Raw LinkedHashMap from item key to CacheEntry.
   */
  public final LinkedHashMap entries;

  /**
   * Returns the cached content for key when index and slot value still match. Otherwise it
   * replaces the entry, so a moved or changed item gets a new content lambda.
   */
  public final ContentFunction<ComposeScope, Integer, UnitValue> getOrCreateContent(int index, Object key) {
    CacheEntry entry = (CacheEntry) entries.get(key);
    // The slot value is read fresh from the source on every call, even when the entry is reused.
    Object value = slotProvider.invoke().getSlot(index);
    // Slot values are compared null-safely. A key seen again at a different index counts as stale.
    boolean outdatedSession = entry == null || ((Number) entry.index.getValue()).intValue() != index
                              || !ObjectUtils.equalsNullSafe(entry.value, value);
    if (outdatedSession) {
      entry = new CacheEntry(index, key, value);
      // Example: key "a" cached at index 2 now sits at index 3, so a new entry with index 3
      // replaces it. put keeps the key's original iteration position.
      entries.put(key, entry);
      ContentFunction content = entry.content;
      if (content != null) {
        return content;
      } else {
        // Each wrapper is given this cache and its own entry. The fixed number is the same for
        // every entry.
        content = ComposableLambdas.composableLambda(1403994769, new ComposableContentWrapper(this, entry), true);
        entry.content = content;
        return content;
      }
    }
    // Index and value are unchanged, so the entry and its lambda are reused.
    ContentFunction content = entry.content;
    if (content != null) {
      return content;
    } else {
      content = ComposableLambdas.composableLambda(1403994769, new ComposableContentWrapper(this, entry), true);
      entry.content = content;
      return content;
    }
  }

  /**
   * Prefers the cached value. Otherwise it looks the key up in the current source and returns null
   * when the key is absent.
   */
  public final Object getSlotContent(Object key) {
    CacheEntry entry = (CacheEntry) entries.get(key);
    Object value;
    // A cached value is returned even if the source has changed since.
    if (entry != null) {
      value = entry.value;
    } else {
      ItemSource source = slotProvider.invoke();
      // A key missing from getKeyIndexMap gives a null index, and the method then returns null.
      Integer index = (Integer) source.getKeyIndexMap().get(key);
      value = index != null ? source.getSlot(index.intValue()) : null;
    }
    return value;
  }

  public final class CacheEntry {
    public final  Object key;
    public final  Object value;
    public final  StateData index;
    public ContentFunction<? super ComposeScope, ? super Integer, UnitValue> content;

    public CacheEntry(int index, Object key, Object value) {
      this.key = key;
      this.value = value;
      this.index = StateFactory.createDefaultStateHolder(index);
    }
  }
}
