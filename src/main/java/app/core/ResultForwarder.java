/*
 * Observer that hands each changed value, unchanged, to the ConsumerHost that the constructor
 * stores as a Function1.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import eltatro.T2S.file.recent.RecentFileActivity;

public final class ResultForwarder implements StateObserver {

    public final Function1 callback;

    public ResultForwarder(ConsumerHost consumer) {
        this.callback = consumer;
    }

    @Override
    public void onChanged(Object result) {
        Function1 function = this.callback;
        int i = RecentFileActivity.DEFAULT_ID;
        function.invoke(result);
    }
}
