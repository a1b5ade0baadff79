package app.core;

import android.os.Binder;
import android.os.IInterface;

/**
 * Binder base that implements IInterface with no members of its own.
 */
public class StubBinder extends Binder implements IInterface {
}
