/*
 * Suspend lambda that runs a block against the shared Room database and then closes the database,
 * on both success and failure.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import eltatro.T2S.db.RoomDataBase;

public final class RoomTransactionJob extends SuspendLambda implements Function2 {
    public final Function1<DatabaseScope, Object> block;

    public RoomTransactionJob(Continuation completion, Function1 block) {
        super(2, (Continuation<? super UnitValue>) completion);
        this.block = block;
    }

    @Override
    public final Continuation<UnitValue> create(Object scope, Continuation<?> completion) {
        // Each invocation gets a fresh job that carries the same block and the new completion.
        return ((Continuation<UnitValue>) (Continuation) (new RoomTransactionJob(completion, block)));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RoomTransactionJob) (Object) (create((NavigationProvider) scope, (Continuation<UnitValue>) completion))).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        Function1<DatabaseScope, Object> action;
        // A failure passed in as the resume result is rethrown before the database is touched.
        Helpers.throwIfFailed(result);
        RoomDataBase dataBase = (RoomDataBase) RoomDataBase.instanceHolder.get();
        action = this.block;
        try {
            value = action.invoke(dataBase);
        } catch (Throwable throwable) {
            try {
                // On failure the throwable is rethrown after closeFinally has received it as the
                // cause; on success closeFinally gets null and the block's value is returned.
                throw throwable;
            } finally {
                CoroutineUtils.closeFinally(dataBase, throwable);
            }
        }
        CoroutineUtils.closeFinally(dataBase, null);
        return value;
    }
}
