/*
 * Two-argument function that re-invokes ConfirmChangeContent.ConfirmDialog with the captured
 * owner, diff result, text and initial text, plus the composer it is passed, and returns
 * UnitValue.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import eltatro.T2S.file.text.ConfirmChangeTextVm;

public final class ConfirmChangeLambda extends Lambda implements BinaryFunction {
    public final ConfirmChangeContent owner;
    public final ConfirmChangeTextVm.DiffResult listener;
    public final ChangeTextSource text;
    public final ChangeTextSource initialText;
    public final int changed;

    @Override // app.core.BinaryFunction
    public final Object invoke(Object composer, Object changedFlags) {
        UiComposer uiComposer = (UiComposer) composer;
        ((Number) changedFlags).intValue();
        // The second argument is unboxed but plays no part. The stored flags go in with bit 0 set,
        // e.g. 6 becomes 7.
        ConfirmChangeContent.ConfirmDialog(this.owner, this.listener, this.text, this.initialText, uiComposer, this.changed | 1);
        return UnitValue.INSTANCE;
    }

    public ConfirmChangeLambda(int i, ChangeTextSource changeTextSource, ChangeTextSource changeTextSource2, ConfirmChangeTextVm.DiffResult diffResult, ConfirmChangeContent confirmChangeContent) {
        super(2);
        this.owner = confirmChangeContent;
        this.listener = diffResult;
        this.text = changeTextSource;
        this.initialText = changeTextSource2;
        this.changed = i;
    }
}
