/*
 * Font callback that forwards the retrieved typeface to a FontLoadCallback, or forwards the
 * fallback typeface given at construction when retrieval fails. Once cancelled is set, neither
 * outcome is forwarded.
 */
package app.core;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceResultHandler extends TextAppearanceFontCallback {
   public boolean cancelled;
   public final FontLoadCallback callback;
   public final Typeface typeface;

   public TypefaceResultHandler(FontLoadCallback callback, Typeface typeface) {
      this.typeface = typeface;
      this.callback = callback;
   }

   @Override
   public final void onFontRetrievalFailed(int reason) {
      // The failure reason is not consulted, so every failure delivers the same fallback.
      Typeface fallback = this.typeface;
      if(!this.cancelled) {
         this.callback.onFontLoaded(fallback);
      }

   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean flag) {
      if(!this.cancelled) {
         this.callback.onFontLoaded(typeface);
      }

   }

   public interface FontLoadCallback {
      void onFontLoaded(Typeface typeface);
   }
}
