/*
 * An empty Serializable type with no fields or behaviour.
 */
package app.core;

import java.io.Serializable;

public final class SerializableStub implements Serializable {
}
