package eltatro.T2S.file.text;

import java.util.List;

import app.core.AppUtils;
import app.core.ErrorUtils;
import app.core.Helpers;
import app.core.LineSplitter;
import app.core.NavigationProvider;
import app.core.PlatformUtils;
import app.core.ResumeCallback;
import app.core.SuspendBlock;
import app.core.TextDocument;
import app.core.TwoArgFunction;
import app.core.UnitValue;

/**
 * Coroutine body that splits the current and proposed text into lines and publishes where they
 * first differ.
 */
public final class ComputeDiffTask extends SuspendBlock implements TwoArgFunction {
    public final ConfirmChangeTextVm vm;
    public final TextDocument document;

    public ComputeDiffTask(ConfirmChangeTextVm vm, TextDocument document, ResumeCallback completion) {
        super(2, (ResumeCallback) completion);
        this.vm = vm;
        this.document = document;
    }

    @Override
    public final ResumeCallback create(Object result, ResumeCallback completion) {
        return new ComputeDiffTask(this.vm, this.document, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh task bound to the given continuation and runs it at once with a unit
        // result.
        return ((ComputeDiffTask) create((NavigationProvider) scope, (ResumeCallback) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        // Rethrows if the coroutine resumed with a failure, before any work starts.
        Helpers.throwIfFailed(rawResult);
        List<String> newLines = LineSplitter.lines(this.vm.payload.text);
        List<String> oldLines = LineSplitter.lines(this.document.getDisplayText().toString());
        
        int firstDiffIndex = -1;
        // Bounds the scan to the shorter list so get(i) stays in range on both.
        int maxIterations = Math.min(AppUtils.lastIndex(oldLines), AppUtils.lastIndex(newLines));
        
        // first line that differs between both texts, -1 if the shared part is equal
        for (int i = 0; i <= maxIterations; i++) {
            if (!ErrorUtils.equalsNullSafe(oldLines.get(i), newLines.get(i))) {
                firstDiffIndex = i;
                break;
            }
        }

        // No difference in the shared part: equal lengths mean identical texts, so nothing to
        // confirm and the screen closes.
        if (firstDiffIndex == -1) {
            if (AppUtils.lastIndex(oldLines) == AppUtils.lastIndex(newLines)) {
                PlatformUtils.emitWrapped(this.vm.closeEvent, UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            // One text is a prefix of the other; the first difference is the first extra line.
            // Example: 3 old lines, 5 new lines gives index 3.
            firstDiffIndex = Math.min(AppUtils.lastIndex(oldLines), AppUtils.lastIndex(newLines)) + 1;
        }

        this.vm.diffState.setValue(new ConfirmChangeTextVm.DiffResult(oldLines, newLines, firstDiffIndex));
        return UnitValue.INSTANCE;
    }
}
