/*
 * A coroutine body that records import progress in the importer's shared state. create stores its
 * first argument, a result carrying an item index, on a fresh copy. invoke builds that copy and
 * runs it at once. invokeSuspend then swaps a new Progress into the state holder.
 */
package app.core;

import java.util.List;

public final class IndexUpdateCoroutine extends SuspendLambdaBase implements BinaryFunction {

    public Object result;

    public final DocumentImporter importer;

    public final List<String> items;

    public IndexUpdateCoroutine(DocumentImporter importer, List<String> items, Continuation2<? super IndexUpdateCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.importer = importer;
        this.items = items;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        IndexUpdateCoroutine coroutine = new IndexUpdateCoroutine(this.importer, this.items, (Continuation2) continuation);
        coroutine.result = obj;
        return (Continuation2) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((IndexUpdateCoroutine) (Object) create((CoroutineResult) p1, (Continuation2) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        // The stored result's value is read as the zero-based index of the item just handled.
        int intValue = ((Number) ((CoroutineResult) this.result).value).intValue();
        StateHolder stateHolder = this.importer.state;
        List<String> list = this.items;
        Object current;
        Progress progress;
        // This is a compare-and-set retry loop. If another writer changes the state between the
        // read and the swap, the new Progress is rebuilt from the fresher value.
        do {
            current = stateHolder.getValue();
            Progress previous = (Progress) current;
            if (previous != null) {
                // An existing Progress keeps its first two fields; only the third is set to the
                // index plus one.
                progress = new Progress(previous.maxProgress, previous.generateSpeechProgress, intValue + 1);
            } else {
                // With no prior Progress, the total is taken from the item list. For example, 10
                // items and index 4 give Progress(10, 5, 5).
                int size = 1 + intValue;
                progress = new Progress(list.size(), size, size);
            }
        } while (!stateHolder.compareAndSet(current, progress));
        return UnitValue.INSTANCE;
    }
}
