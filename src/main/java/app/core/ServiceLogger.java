/*
 * Builds a LogRequest that holds the app's package name, a default operation and one
 * ExportSettingsMessage command named by the caller. It then creates a new LoggingConnection
 * carrying that request and connects its client. The two message builders are edited under the
 * copy-on-write check, and the command is built first so that the finished message can be added
 * before the outer request is built.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class ServiceLogger {

   public final Context context;
   public final Looper looper;

   public ServiceLogger(Context context, Looper looper) {
      this.context = context;
      this.looper = looper;
   }

   public final void logEvent(String name) {
      BaseDispatcher builder = LogRequest.newBuilder();
      String packageName = context.getPackageName();
      // Each mutation copies the message first if it was already built.
      if (builder.isBuilt) {
         builder.copyOnWrite();
         builder.isBuilt = false;
      }
      LogRequest.setPackageName((LogRequest) builder.instance, packageName);
      if (builder.isBuilt) {
         builder.copyOnWrite();
         builder.isBuilt = false;
      }
      LogRequest.setDefaultOperation((LogRequest) builder.instance);

      BaseDispatcher dispatcher = ExportSettingsMessage.newBuilder();
      if (dispatcher.isBuilt) {
         dispatcher.copyOnWrite();
         dispatcher.isBuilt = false;
      }
      ExportSettingsMessage.setName((ExportSettingsMessage) dispatcher.instance, name);
      if (dispatcher.isBuilt) {
         dispatcher.copyOnWrite();
         dispatcher.isBuilt = false;
      }
      ExportSettingsMessage.setDefaultVerb((ExportSettingsMessage) dispatcher.instance);

      if (builder.isBuilt) {
         builder.copyOnWrite();
         builder.isBuilt = false;
      }
      // The command is finished with build() and added before the request is built, so the built
      // request contains it.
      LogRequest.addCommands((LogRequest) builder.instance, (ExportSettingsMessage) dispatcher.build());

      // The request is built last, after every field and the command are set.
      LogRequest request = (LogRequest) builder.build();
      LoggingConnection service = new LoggingConnection(context, looper, request);

      // The started check and set happen under the connection's lock, so connect runs only if that
      // connection has not started yet.
      synchronized (service.lock) {
         if (!service.started) {

            service.started = true;
            service.client.connect();
         }
      }
   }
}
