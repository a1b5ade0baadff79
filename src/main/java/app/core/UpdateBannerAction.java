/*
 * One-argument callback that receives an Outcome and, when it carries update information whose
 * code exceeds 1326, inflates the app_update layout into the given container and makes a click on
 * it start a RefreshTask for the lifecycle owner and the file navigation fragment.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import eltatro.T2S.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// /////////////////
// UpdateBannerAction
// /////////////////
public final class UpdateBannerAction
  extends Lambda
  implements Function1 {
  public final ViewGroup container;
  public final LifecycleOwner host;
  public final FileNavFragment listener;

  public UpdateBannerAction(ViewGroup container, LifecycleOwner host,
      FileNavFragment listener) {
    super(1);

    this.container = container;
    this.host = host;
    this.listener = listener;
  }

  @Override
  public final Object invoke(Object a) {
    Object value = ((Outcome) a).value;
    ViewGroup vg = this.container;
    LifecycleOwner owner = this.host;
    FileNavFragment lis = this.listener;

    {
      // The Failure check runs first, so a failed outcome is never cast to UpdateInfo. Code 1327
      // shows the banner while 1326 does not, and an existing view with id update in the container
      // prevents adding a second one.
      if (!(value instanceof Outcome.Failure) && ((UpdateInfo) value).getCode() > 1326
          && vg.findViewById(R.id.update) == null) {
        View ui = LayoutInflater.from(vg.getContext())
                .inflate(R.layout.app_update, vg, false);
        vg.addView(ui);
        ui.setOnClickListener(new RefreshTask(owner, lis));
      }

      return Unit.INSTANCE;
    }
  }
}
