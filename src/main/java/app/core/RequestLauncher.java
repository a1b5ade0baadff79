package app.core;

/**
 * Reads the color input and publishes it as the controller's primary overlay value.
 */
public final class RequestLauncher extends ContinuationBase {
   public final ThemeManager controller;

   @Override
   public final void run() {
      int color = ((ColorValue)this.input).getValue();
      this.controller.primaryOverlay.setValue(Assertions2.wrap(color, true));
   }

   public RequestLauncher(ColorPalette2 palette, ThemeManager controller) {
      super(1, palette);
      this.controller = controller;
   }
}
