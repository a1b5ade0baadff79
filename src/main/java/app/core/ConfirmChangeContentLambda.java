/*
 * Recomposition callback that calls ConfirmChangeContent.ApplySection again with the diff result,
 * source, context and enabled flag it captured, plus the captured change mask.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.file.text.ConfirmChangeTextVm;

public final class ConfirmChangeContentLambda extends Lambda implements Function2 {
    public final int $$changed;
    public final ChangeTextContext $context;
    public final boolean $enabled;
    public final ConfirmChangeTextVm.DiffResult $result;
    public final ChangeTextSource $source;
    public final ConfirmChangeContent this$0;

    public ConfirmChangeContentLambda(ConfirmChangeContent confirmChangeContent, ConfirmChangeTextVm.DiffResult diffResult, ChangeTextSource changeTextSource, ChangeTextContext changeTextContext, boolean z, int i) {
        super(2);
        this.this$0 = confirmChangeContent;
        this.$result = diffResult;
        this.$source = changeTextSource;
        this.$context = changeTextContext;
        this.$enabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORs 1 into the captured mask before passing it, e.g. a captured value of 6 is passed as
        // 7.
        ConfirmChangeContent.ApplySection(this.this$0, this.$result, this.$source, this.$context, this.$enabled, composer, this.$$changed | 1);
        return UnitValue.INSTANCE;
    }
}
