/*
 * Kotlin one-argument lambda that fills in a DialogBuilder for clearing all logs. It sets the
 * title, a clear button bound to the view model, and a cancel button.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;
import eltatro.T2S.typespeak.classics.ClassicsViewModel;

public final class ClearLogsDialog extends Lambda implements Function1 {
  public final ClassicsViewModel viewModel;

  public ClearLogsDialog(ClassicsViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }

  public Object invoke(Object p1) {
      DialogBuilder dialog = (DialogBuilder) p1;
      dialog.builder.setTitle(R.string.type_speak_clear_all_logs);
      ClearLogsAction clearAction = new ClearLogsAction(viewModel);
      // The clear action is wrapped in a click listener, so logs are cleared only when the
      // positive button is pressed.
      dialog.builder.setPositiveButton(R.string.clear, new ClearClickListener(clearAction));
      dialog.builder.setNegativeButton(android.R.string.cancel, null);
      // Returns Unit to satisfy Function1.
      return kotlin.Unit.INSTANCE;
  }
}
