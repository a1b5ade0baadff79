/*
 * Static access point to the process Application and its activities. requireApplication fails
 * until the application field has been assigned, and the package getters go through it.
 * activities() copies the activity out of each ActivityRegistry holder into a new list. finishAll
 * uses that list to finish every activity and then hands an ExitTask to MainHandler.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class AppContext {
   public static Application application;
   public static ArrayList records;
   public static LinkedQueue<AppCallbacks> callbacks;

   public static Application requireApplication() {
      Application app = application;
      if(app == null) {
         // Thrown as an Error rather than an Exception, so catch (Exception) blocks do not absorb
         // a missing initialisation.
         throw new Error("Require init");
      } else {
         return app;
      }
   }

   public static ArrayList activities() {
      ArrayList<ActivityRegistry.ActivityHolder> holders = ActivityRegistry.activities;
      ArrayList list = new ArrayList<>(holders.size());
      for(ActivityRegistry.ActivityHolder holder : holders) {
         list.add(holder.activity);
      }

      return list;
   }

   public static PackageManager packageManager() {
      return requireApplication().getPackageManager();
   }

   public static String packageName() {
      return requireApplication().getPackageName();
   }

   public static void finishAll() {
      ArrayList list = activities();
      // With no activities the process exits here; System.exit does not return normally, so the
      // loop and post below only run when activities exist.
      if(list.isEmpty()) {
         System.exit(0);
      }

      for(Activity activity : (ArrayList<Activity>)list) {
         activity.finish();
      }

      // The exit task is handed to MainHandler only after finish has been called on every listed
      // activity.
      MainHandler.post(new ExitTask());
   }

   public interface AppCallbacks {
      void onAppStarted();

      void onAppStopped();

      void onAppResumed();

      void onAppPaused();

      void onActivityIntent(HostActivity activity, Intent intent);

      void onActivityCreated(HostActivity activity);

      void onActivityDestroyed(HostActivity activity);
   }
}
