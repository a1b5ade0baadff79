/*
 * Observer that highlights a bound row when its value changes. A true value gives the root a
 * background of the stored color at alpha factor 0.06; false clears it to 0.
 */
package app.core;

public final class SelectionHighlightObserver extends CallbackBase
{
  public final BaseBinding host;
  public final int highlightAlpha;

  public SelectionHighlightObserver(ValueHolder4 source, ValueHolder4 holder, BaseBinding binding, int alpha) {
    super(holder);
    this.host = binding;
    this.highlightAlpha = alpha;
  }

  @Override
  public final void onChanged(Object value) {
    Boolean selected = (Boolean) value;
    // A color of 0 is fully transparent, so deselecting removes the tint.
    host.root.setBackgroundColor(selected == true ? Checks.withAlpha(highlightAlpha, 0.06f) : 0);
  }
}
