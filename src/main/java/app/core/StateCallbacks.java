/*
 * A one-argument Kotlin function object, shared through DEFAULT, that takes a FileViewFragment and
 * has its model load an empty text.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import eltatro.T2S.file.FileControlModel;

/**
 * Starts a new file on the file page already shown: its model loads an empty text as new content.
 */
public final class StateCallbacks extends Lambda implements Function1 {
    public static final StateCallbacks DEFAULT = new StateCallbacks();

    public StateCallbacks() {
        super(1);
    }

    @Override
    public final Object invoke(Object fragment) {
        // The argument must be a FileViewFragment; any other object fails with ClassCastException.
        FileControlModel model = ((FileViewFragment) fragment).getModel();
        // The read job reads the empty string, so the page starts blank; 0L, null and 3 are passed
        // as given.
        FileControlModel.startLoad(model, 0L, null, new FileReadJob(model, ""), 3);
        // Returns Unit, because a Kotlin Function1 with no result must return it.
        return Unit.INSTANCE;
    }
}
