/*
 * Abstract binding for the search suggestion row: a title text, a chip container and five buttons,
 * each reachable through its field. It declares no variables, so texts and click handlers are set
 * on these views directly rather than bound from data.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BrowserAddressSuggestSearchItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final LinearLayout chipContainer;

  public final Button googleButton;

  public final Button startpageButton;

  public final Button bingButton;

  public final Button duckduckgoButton;

  public final Button wikipediaButton;

  protected BrowserAddressSuggestSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout chipContainer, Button googleButton, Button startpageButton,
      Button bingButton, Button duckduckgoButton, Button wikipediaButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.chipContainer = chipContainer;
    this.googleButton = googleButton;
    this.startpageButton = startpageButton;
    this.bingButton = bingButton;
    this.duckduckgoButton = duckduckgoButton;
    this.wikipediaButton = wikipediaButton;
  }
}
