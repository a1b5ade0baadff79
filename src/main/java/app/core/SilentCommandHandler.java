/*
 * Script object named "silent"; its call ignores the context and arguments and returns the object
 * itself.
 */
package app.core;

import java.util.List;

public final class SilentCommandHandler
   extends ScriptObject
{
    @Override
    public final ScriptValue call(ScriptContext context, List arguments) {
      return this;
    }

    public SilentCommandHandler() {
      super("silent");
   }
}
