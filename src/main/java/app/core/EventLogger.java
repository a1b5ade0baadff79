/*
 * A script-callable function that records an analytics event. It checks the argument count against
 * 3, resolves the name, timestamp and parameters in the execution context, and appends an
 * AnalyticsEvent to the sink's events list.
 */
package app.core;

import java.util.HashMap;
import java.util.List;

public final class EventLogger extends ScriptObject {
   public final EventSink eventSink;

   public EventLogger(EventSink sink) {
      super("internal.eventLogger");
      this.eventSink = sink;
   }

   @Override
   public final ScriptValue call(ExecutionContext context, List args) {
      ScriptUtils.checkArity(this.className, 3, args);
      String name = context.resolve((ScriptValue)args.get(0)).asString();
      long timestamp = (long)ScriptUtils.toNumber(context.resolve((ScriptValue)args.get(1)).asNumber());
      ScriptValue sv = context.resolve((ScriptValue)args.get(2));
      // A third argument that is not a map yields an empty parameter map instead of an error.
      HashMap parameters = sv instanceof ScriptMap ? ScriptUtils.toMap((ScriptMap)sv) : new HashMap();
      this.eventSink.events.add(new AnalyticsEvent(name, timestamp, parameters));
      return ScriptValue.UNDEFINED;
   }
}
