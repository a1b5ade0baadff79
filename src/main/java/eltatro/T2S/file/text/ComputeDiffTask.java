/*
 * Compares the proposed replacement text held by ConfirmChangeTextVm with the document's displayed
 * text, line by line, inside a coroutine. ConfirmChangeTextVm launches it once the document is
 * available. create builds a fresh instance carrying the same vm and document, so invoke runs
 * every launch on its own object. The outcome reaches the UI only through the view model:
 * closeEvent fires when both texts are equal, and otherwise diffState receives a DiffResult
 * holding both line lists and the index of the first differing line.
 */
package eltatro.T2S.file.text;

import java.util.List;
import java.util.Objects;

import app.core.ConsumableValue;
import app.core.TextDocument;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ComputeDiffTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConfirmChangeTextVm vm;
    public final TextDocument document;

    public ComputeDiffTask(ConfirmChangeTextVm vm, TextDocument document, Continuation<? super Unit> completion) {
        super(2, (Continuation<Object>) completion);
        this.vm = vm;
        this.document = document;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ComputeDiffTask(this.vm, this.document, (Continuation<? super Unit>) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ComputeDiffTask) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        ResultKt.throwOnFailure(rawResult);
        // Kotlin's lines() splits on \n, \r\n and \r and returns one empty line for an empty
        // string, so both lists have at least one element and lastIndex is never below 0.
        List<String> newLines = StringsKt.lines(this.vm.payload.text);
        List<String> oldLines = StringsKt.lines(this.document.getDisplayText().toString());
        
        int firstDiffIndex = -1;
        // This is the last index the two lists share. For example, 3 old lines and 5 new lines
        // give min(2, 4) = 2, so only indexes 0 to 2 are compared.
        int maxIterations = Math.min(lastIndex(oldLines), lastIndex(newLines));
        
        // first line that differs between both texts, -1 if the shared part is equal
        for (int i = 0; i <= maxIterations; i++) {
            if (!Objects.equals(oldLines.get(i), newLines.get(i))) {
                firstDiffIndex = i;
                break;
            }
        }

        if (firstDiffIndex == -1) {
            // The shared part is equal and both lists have the same length, so there is no change
            // and the confirm screen is closed instead of showing a diff.
            if (lastIndex(oldLines) == lastIndex(newLines)) {
                this.vm.closeEvent.setValue(new ConsumableValue<>(Unit.INSTANCE));
                return Unit.INSTANCE;
            }
            // One text only adds lines after the shared part, so the first extra line counts as
            // the difference. For example, 3 old lines and 5 new lines give index 3.
            firstDiffIndex = Math.min(lastIndex(oldLines), lastIndex(newLines)) + 1;
        }

        this.vm.diffState.setValue(new ConfirmChangeTextVm.DiffResult(oldLines, newLines, firstDiffIndex));
        return Unit.INSTANCE;
    }

    private static int lastIndex(List<String> lines) {
        return lines.size() - 1;
    }
}
