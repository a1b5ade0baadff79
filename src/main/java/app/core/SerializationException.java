/*
 * IOException subtype with no added fields or constructors, usable as a distinct catchable type.
 */
package app.core;

import java.io.IOException;

public final class SerializationException extends IOException {}
