/*
 * Task that calls a reflected method with the task context's handle and records the Boolean result
 * on a StateMessage builder: state 2 when true, 1 otherwise.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAutoCheck extends AsyncTask2 {
  public ReflectiveAutoCheck(TaskContext taskContext, TaskKey taskKey, int taskSpecific) {
    super(taskContext, "AZwRbSS9Tjg/vY6NNyDfd3mU35mZBbQduzRpliDRt3qUNjlKylmreq0JkiCiO6dF",
        "lsjUo68NMWNsPUz4dBIEYtWAZHRXaEljQLBgt48XQs4=", taskKey, taskSpecific, 76);
  }

  @Override
  public final void execute() throws IllegalAccessException, InvocationTargetException {
    Method method = this.method;
    int state = 1;
    // invoke gets null as its receiver, so the method must be static; its result is unboxed to a
    // boolean.
    boolean enabled = (Boolean) method.invoke(null, this.taskContext.handle);
    MessageBuilder builder = this.builder;
    if (enabled) {
      state = 2;
    }
    // A builder that has already been built is copied before mutation and marked unbuilt, so the
    // message already handed out is not changed.
    if (builder.built) {
      builder.copyOnWrite();
      builder.built = false;
    }
    StateMessage.setState((StateMessage) builder.instance, state);
  }
}
