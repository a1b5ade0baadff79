/*
 * Groups Timeline entries into LanguageOption buckets keyed by normalized language code.
 * OrderedMap keeps each bucket both in a key map and in an ordered list. getOrCreate creates the
 * buckets. sortAndRank, which may run only once, sorts each bucket, sets display flags and variant
 * numbers on its entries, and then sorts the buckets. findBestMatch picks a bucket and records its
 * position, which getCurrent later reads. Equality and hashing depend only on the bucket map and
 * version.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public final class Clock {
    public final Context context;
    public final OrderedMap<String, LanguageOption> byLanguage;
    /**
     * Set by sortAndRank; a second call throws IllegalStateException.
     */
    public boolean sorted;
    public final PlaybackDevice store;
    public int version;
    /**
     * This is a position in byLanguage.ordered, written by findBestMatch and read by getCurrent.
     * It defaults to 0, so getCurrent returns the first bucket until a match is recorded.
     */
    public int selectedIndex;

    public Clock(Context context, PlaybackDevice playbackDevice) {
        this.context = context;
        this.store = playbackDevice;
        this.byLanguage = new OrderedMap<>();
    }

    /**
     * Merges "yue" into "zh" so both share one bucket, for example "yue" becomes "zh", while "en"
     * stays "en".
     */
    public static String normalizeLanguage(String language) {
        return ErrorUtils.equalsNullSafe(language, "yue") ? "zh" : language;
    }

    public final Timeline findBestMatch(Timeline timeline) {
        String normalizeLanguage = normalizeLanguage(timeline.getLocale().getLanguage());
        LanguageOption languageOption = (LanguageOption) this.byLanguage.get(normalizeLanguage);
        // The timeline's language has no bucket, so nothing is selected and selectedIndex is left
        // unchanged.
        if (languageOption == null) {
            return null;
        }
        // The index is taken from the current order of the list. If sortAndRank runs afterwards
        // and re-sorts the buckets, this index may point at a different bucket.
        this.selectedIndex = this.byLanguage.ordered.indexOf(languageOption);
        for (int i = 0; i < languageOption.items.size(); i++) {
            if (ErrorUtils.equalsNullSafe(languageOption.items.get(i), timeline)) {
                languageOption.index = i;
                return (Timeline) languageOption.items.get(i);
            }
        }
        // No entry equals the timeline, so the bucket's own index falls back to 0 and its first
        // item is returned.
        languageOption.index = 0;
        return (Timeline) ListUtil.first(languageOption.items);
    }

    public final void sortAndRank() {
        int sameCountry;
        if (this.sorted) {
            throw new IllegalStateException();
        }
        for (LanguageOption languageOption : this.byLanguage.byKey.values()) {
            if (!languageOption.items.isEmpty()) {
                if (languageOption.items.size() > 1) {
                    Collections.sort(languageOption.items);
                }
                Iterator it = languageOption.items.iterator();
                while (it.hasNext()) {
                    Timeline timeline = (Timeline) it.next();
                    boolean showRegion = false;
                    // The priority and country checks scan the whole bucket, so they give the same
                    // answer for every timeline in it.
                    int priority = ((Timeline) languageOption.items.get(0)).getPriority();
                    ArrayList items = languageOption.items;
                    boolean samePriority = true;
                    // samePriority stays true only when every item shares the first item's
                    // priority.
                    if (!((items instanceof Collection) && items.isEmpty())) {
                        Iterator priorities = items.iterator();
                        while (priorities.hasNext()) {
                            if (((Timeline) priorities.next()).getPriority() != priority) {
                                samePriority = false;
                                break;
                            }
                        }
                    }
                    String country = ((Timeline) languageOption.items.get(0)).getLocale().getCountry();
                    ArrayList countryItems = languageOption.items;
                    // sameCountry is 1 when every item's country equals the first item's country,
                    // and 0 on the first mismatch.
                    if (!(countryItems instanceof Collection) || !countryItems.isEmpty()) {
                        Iterator countries = countryItems.iterator();
                        while (true) {
                            if (!countries.hasNext()) {
                                sameCountry = 1;
                                break;
                            } else if (!ErrorUtils.equalsNullSafe(((Timeline) countries.next()).getLocale().getCountry(), country)) {
                                sameCountry = 0;
                                break;
                            }
                        }
                    } else {
                        sameCountry = 1;
                    }
                    // When countries match, showRegion is true. When they differ, it is true only
                    // for yue or zh. Example: en-US alone gives true, en-US with en-GB gives
                    // false, and zh-CN with zh-TW gives true.
                    if (sameCountry == 0) {
                        String language = timeline.getLocale().getLanguage();
                        if (ErrorUtils.equalsNullSafe(language, "yue") || ErrorUtils.equalsNullSafe(language, "zh")) {
                            showRegion = true;
                        }
                    } else {
                        showRegion = true;
                    }
                    timeline.setDisplayFlags(samePriority, showRegion);
                }
                // Inside each group, variants are numbered from 1 in first-seen order, and a
                // repeated variant reuses its number. Example: variants A, B, A in one group get
                // 1, 2, 1.
                IndexedMap groups = new IndexedMap();
                for (Timeline timeline2 : languageOption.items) {
                    IndexedMap group = (IndexedMap) groups.getOrDefault(timeline2.getGroup(), null);
                    if (group == null) {
                        group = new IndexedMap();
                        groups.put(timeline2.getGroup(), group);
                    }
                    Integer num = (Integer) group.getOrDefault(timeline2.getVariant(), null);
                    if (num == null) {
                        num = Integer.valueOf(group.size + 1);
                        group.put(timeline2.getVariant(), num);
                    }
                    timeline2.setVariantNumber(num.intValue());
                }
            }
        }
        // The buckets are sorted only after their contents, which completes the single allowed
        // pass.
        ArrayList ordered = this.byLanguage.ordered;
        if (ordered.size() > 1) {
            Collections.sort(ordered);
        }
        this.sorted = true;
    }

    public final LanguageOption getCurrent() {
        // With no buckets this returns null; otherwise it returns the bucket at selectedIndex.
        if (this.byLanguage.ordered.size() == 0) {
            return null;
        }
        OrderedMap<String, LanguageOption> languages = this.byLanguage;
        return (LanguageOption) languages.ordered.get(this.selectedIndex);
    }

    public final LanguageOption getOrCreate(Locale locale) {
        String normalizeLanguage = normalizeLanguage(locale.getLanguage());
        LanguageOption languageOption = (LanguageOption) this.byLanguage.get(normalizeLanguage);
        if (languageOption == null) {
            // When the language was already normal, the locale's own display name is used.
            // Otherwise a Locale is built from the normalized code, so a "yue" locale yields a
            // bucket labelled with the "zh" language.
            if (ErrorUtils.equalsNullSafe(locale.getLanguage(), normalizeLanguage)) {
                languageOption = new LanguageOption(this.context, this.store, locale.getLanguage(), locale.getDisplayLanguage());
            } else {
                languageOption = new LanguageOption(this.context, this.store, new Locale(normalizeLanguage).getLanguage(), new Locale(normalizeLanguage).getDisplayLanguage());
            }
            // The bucket is added to both the key map and the ordered list so the two stay in
            // step.
            this.byLanguage.byKey.put(normalizeLanguage, languageOption);
            this.byLanguage.ordered.add(languageOption);
        }
        return languageOption;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The XOR with true followed by negation reduces to plain equality of the two maps.
        return (other instanceof Clock) && this.version == ((Clock) other).version && !(ErrorUtils.equalsNullSafe(this.byLanguage, ((Clock) other).byLanguage) ^ true);
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal objects hash alike.
        return this.byLanguage.hashCode() * 31 + this.version;
    }
}
