/*
 * Static helpers over Activity. Each nested holder method forwards one call straight to the
 * matching Activity method and adds no checks. requestPermissions validates the array, lets an
 * activity that implements RequestPermissionsCallback prepare, and then forwards through
 * Api23Impl. The static initializer sets DEFAULT_VALUE to zero.
 */
package app.core;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

public final class ActivityCompat extends ContextCompat {

   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * An activity may implement this. requestPermissions calls its hook once, just before the
    * request is sent.
    */
   public interface RequestPermissionsCallback {

      void prepareForPermissionRequest();
   }

   public static final class Api16Impl {

      public static void finishAffinity(Activity activity) {
         activity.finishAffinity();
      }

      public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
         activity.startActivityForResult(intent, requestCode, options);
      }

      public static void startIntentSenderForResult(Activity activity, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
         activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
      }
   }

   public static final class Api21Impl {

      public static void finishAfterTransition(Activity activity) {
         activity.finishAfterTransition();
      }

      public static void postponeEnterTransition(Activity activity) {
         activity.postponeEnterTransition();
      }

      public static void setEnterSharedElementCallback(Activity activity, SharedElementCallback callback) {
         activity.setEnterSharedElementCallback(callback);
      }

      public static void setExitSharedElementCallback(Activity activity, SharedElementCallback callback) {
         activity.setExitSharedElementCallback(callback);
      }

      public static void startPostponedEnterTransition(Activity activity) {
         activity.startPostponedEnterTransition();
      }
   }

   public static final class Api23Impl {

      /**
       * The listener arrives as Object and is cast here, so anything other than an
       * OnSharedElementsReadyListener throws ClassCastException.
       */
      public static void notifySharedElementsReady(Object listener) {
         ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
      }

      public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
         activity.requestPermissions(permissions, requestCode);
      }

      public static boolean shouldShowRationale(Activity activity, String permission) {
         return activity.shouldShowRequestPermissionRationale(permission);
      }
   }

   public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
      // Every entry is checked before anything else runs. A single null or empty entry throws
      // IllegalArgumentException naming the whole array, and then neither the hook nor the request
      // happens. A null array fails with NullPointerException in this loop.
      for (String permission : permissions) {
         if (TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
         }
      }
      if (activity instanceof RequestPermissionsCallback) {
         ((RequestPermissionsCallback) activity).prepareForPermissionRequest();
      }
      // No platform version check is made here; the request always goes straight to
      // Activity.requestPermissions.
      Api23Impl.requestPermissions(activity, permissions, requestCode);
   }
}
