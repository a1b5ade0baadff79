/*
 * Transaction callback that reads every stored rule and returns them as RegexFilter items, in the
 * order the DAO yields them. One shared instance is used because the class keeps no state.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Iterator;

public final class VoiceLoader extends Lambda implements Function1 {

    public static final VoiceLoader INSTANCE = new VoiceLoader();

    public VoiceLoader() {
        super(1);
    }

    @Override
    public final Object invoke(Object transaction) {
        Iterable<TextProcessor> processors = ((Database.Transaction) transaction).dao().getAll();

        // The list is presized to the collection's size, or to 10 when the DAO result is not a
        // Collection.
        ArrayList<RegexFilter> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(processors, 10));
        Iterator<TextProcessor> iterator = processors.iterator();
        while (iterator.hasNext()) {
            result.add(new RegexFilter(iterator.next()));
        }

        return result;
    }
}
