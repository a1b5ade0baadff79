/*
 * Fans one Action out to several children: start, close, error checks, state capture and state
 * restore are each forwarded to every child in array order. Captured state is a CompositeState
 * whose array runs parallel to the children, so restoreState expects one entry per child at the
 * same index.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class CompositeAction implements Action {
  public final Action[] children;
  public final ArrayList childList;
  public final Timestamp sink;
  public SerializationException pendingError;
  public ResultCallback2 callback;
  public Result2 result;
  public int activeIndex;

  public CompositeAction(Action... children) {
    this.children = children;
    this.childList = new ArrayList<>(Arrays.asList(children));
    this.sink = new Timestamp();
    // Starts at -1, an index that no child has.
    this.activeIndex = -1;
  }

  @Override
  public void close() {
    for (Action child : children) {
      child.close();
    }
  }

  @Override
  public void start(Context2 context2, ResultCallback2 resultCallback) {
    // The shared callback is stored before the loop, so it is already set if a child reports back
    // during its own start call.
    callback = resultCallback;

    for (int i = 0; i < children.length; i++) {
      // Each child gets its own callback carrying its index, so replies from different children
      // can be told apart.
      children[i].start(context2, new ChildCallback(this, i));
    }
  }

  @Override
  public void restoreState(ActionState actionState) {
    CompositeState state = (CompositeState)actionState;

    for (int i = 0; i < children.length; i++) {
      // The states array must be at least as long as children, or indexing throws.
      this.children[i].restoreState(state.states[i]);
    }

  }

  @Override
  public ActionState capture(int depth, Metadata metadata) {
    ActionState[] states = new ActionState[children.length];

    for (int i = 0; i < states.length; i++) {
      states[i] = children[i].capture(depth, metadata);
    }

    return new CompositeState(states);
  }

  @Override
  public void checkError() {
    try {
      // A stored error takes precedence over the children's errors; otherwise the first child that
      // throws stops the loop, and whatever was thrown is rethrown as is, checked or not, through
      // sneakyThrow.
      if (pendingError != null) {
        throw pendingError;
      }

      for (Action child : children) {
        child.checkError();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown unchanged; the RuntimeException
    // return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
