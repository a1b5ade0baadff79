/*
 * Declares one accessor that returns a style as a Kotlin function reference.
 */
package app.core;

import kotlin.jvm.internal.FunctionReference;

public interface StyleProvider {
  FunctionReference getStyle();
}
