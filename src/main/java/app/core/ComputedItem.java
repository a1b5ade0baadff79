package app.core;

/**
 * A context element exposing a value; Factory is its key.
 */
public interface ComputedItem extends CoroutineContext2.Element {
  Object getValue();

  final class Factory implements CoroutineContext2.Key<ComputedItem> {
    public static final Factory INSTANCE = new Factory();
  }
}
