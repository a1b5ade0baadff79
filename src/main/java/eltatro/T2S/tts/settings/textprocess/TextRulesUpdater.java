package eltatro.T2S.tts.settings.textprocess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.Collections2;
import app.core.Function1;
import app.core.LambdaBase;
import app.core.ListUtil;
import app.core.Observable;
import app.core.PreferenceSource;
import app.core.UnitValue;

public final class TextRulesUpdater extends LambdaBase implements Function1 {
    public final TextProcessSettingsVMImpl vm;
    public TextRulesUpdater(TextProcessSettingsVMImpl vm) {
        super(1);
        this.vm = vm;
    }
    
    @Override
    public Object invoke(Object list) {
        Iterable rules = (List)list;
        Observable itemsState = vm.processorItems;
        Collection current = (Collection)itemsState.getValue();
        // Each incoming rule is mapped to a processor item in the original order.
        ArrayList mapped = new ArrayList(Collections2.collectionSizeOrDefault(rules));
        for(Object rule : rules) {
            mapped.add(TextProcessSettingsVMImpl.toProcessorItem(vm, (PreferenceSource)rule));
        }
        // 新映射的条目排在现有条目之前
        itemsState.setValue(ListUtil.plus(mapped, current));
        return UnitValue.INSTANCE;
    }
}
