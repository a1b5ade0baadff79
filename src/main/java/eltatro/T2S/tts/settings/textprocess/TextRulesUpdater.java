/*
 * Callback that turns a list of rule sources into processor items with
 * TextProcessSettingsVMImpl.toProcessorItem. It stores the new items in the view model's item
 * holder ahead of the items already there, then returns Unit.
 */
package eltatro.T2S.tts.settings.textprocess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.PreferenceSource;
import app.core.ValueHolder4;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextRulesUpdater extends Lambda implements Function1 {
    public final TextProcessSettingsVMImpl vm;
    public TextRulesUpdater(TextProcessSettingsVMImpl vm) {
        super(1);
        this.vm = vm;
    }
    
    @Override
    public Object invoke(Object list) {
        // The argument must be a List of PreferenceSource; any other type throws
        // ClassCastException.
        Iterable rules = (List)list;
        ValueHolder4 itemsState = vm.getProcessorItems();
        Collection current = (Collection)itemsState.getValue();
        // The new list is sized from the input when the input is a collection, and starts with
        // room for 10 otherwise.
        ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(rules, 10));
        for(Object rule : rules) {
            mapped.add(TextProcessSettingsVMImpl.toProcessorItem((PreferenceSource)rule));
        }
        // 新映射的条目排在现有条目之前
        itemsState.setValue(CollectionsKt.plus(mapped, current));
        return Unit.INSTANCE;
    }
}
