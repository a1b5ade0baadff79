/*
 * Wraps a content URI, its clip description and an optional link URI behind one Impl interface,
 * and picks the implementation by platform level. On API 25 and above the values live in a
 * platform InputContentInfo, so permission requests and unwrap reach the real object. Below that,
 * BaseImpl only stores the three values, its permission request does nothing, and unwrap returns
 * null. Callers read everything through the impl field, which is fixed at construction.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {

   public final InputContentCompat.Impl impl;


   public InputContentCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
      // SDK_INT is checked at run time, so InputContentInfo, a class added in API 25, is only
      // constructed on devices that have it.
      this.impl = Build.VERSION.SDK_INT >= 25 ? new InputContentCompat.Api25Impl(contentUri, description, linkUri) : new InputContentCompat.BaseImpl(contentUri, description, linkUri);
   }

   /**
    * Wraps an existing Api25Impl directly and skips the version check.
    */
   public InputContentCompat(InputContentCompat.Api25Impl impl) {
      this.impl = impl;
   }


   public static final class Api25Impl implements InputContentCompat.Impl {

      public final InputContentInfo inputContentInfo;


      public Api25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
         this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
      }

      /**
       * Accepts the raw platform object, such as one returned by unwrap. Anything other than an
       * InputContentInfo fails the cast with ClassCastException.
       */
      public Api25Impl(Object inputContentInfo) {
         this.inputContentInfo = (InputContentInfo)inputContentInfo;
      }

      @Override
      public final Uri getContentUri() {
         return this.inputContentInfo.getContentUri();
      }

      @Override
      public final ClipDescription getDescription() {
         return this.inputContentInfo.getDescription();
      }

      @Override
      public final Uri getLinkUri() {
         return this.inputContentInfo.getLinkUri();
      }

      @Override
      public final void requestPermission() {
         this.inputContentInfo.requestPermission();
      }

      @Override
      public final Object unwrap() {
         return this.inputContentInfo;
      }
   }

   public static final class BaseImpl implements InputContentCompat.Impl {

      public final ClipDescription description;
      public final Uri contentUri;
      public final Uri linkUri;


      public BaseImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
         this.contentUri = contentUri;
         this.description = description;
         this.linkUri = linkUri;
      }

      @Override
      public final Uri getContentUri() {
         return this.contentUri;
      }

      @Override
      public final ClipDescription getDescription() {
         return this.description;
      }

      @Override
      public final Uri getLinkUri() {
         return this.linkUri;
      }

      @Override
      public final void requestPermission() {}

      @Override
      public final Object unwrap() {
         return null;
      }
   }

   public interface Impl {

      Uri getContentUri();

      ClipDescription getDescription();

      Uri getLinkUri();

      void requestPermission();

      Object unwrap();
   }
}
