/*
 * Keeps a theme overlay in step with a palette color. Each sync reads the palette's current color
 * and sets the controller's primary overlay to the nearest color resource.
 */
package app.core;

public final class RequestLauncher extends PropertySync {
   public final ThemeManager controller;

   @Override
   public final void sync() {
      int color = ((ColorPalette2)this.source).get();
      this.controller.primaryOverlay.set(ThemeManager.findNearestColorRes(color, true));
   }

   public RequestLauncher(ColorPalette2 palette, ThemeManager controller) {
      super(palette);
      this.controller = controller;
   }
}
