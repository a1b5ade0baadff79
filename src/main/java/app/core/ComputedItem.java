/*
 * A coroutine context element exposing one value; Factory is the singleton key used to look it up.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface ComputedItem extends CoroutineContext.Element {
  Object getValue();

  final class Factory implements CoroutineContext.Key<ComputedItem> {
    public static final Factory INSTANCE = new Factory();
  }
}
