/*
 * Finds the four views of the error layout by id once, at construction, and keeps them in final
 * fields. setRootTag is called only after every field is assigned.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

import eltatro.T2S.R;

/**
 * Generated-style binding of the engine-error page (tts_err_container): title, message, the list the solution boxes go into, and the close/wait/exit button.
 */
public final class ErrorContainerBinding extends StaticViewBinding {
   public final TextView titleView;
   public final TextView messageView;
   public final LinearLayout solutionList;
   public final MaterialButton actionButton;

   public ErrorContainerBinding(DataBindingComponent component, View root) {
      super(component, root);
      // findViewById returns null for an id the inflated layout lacks, so any of these fields can
      // be null with a different layout.
      this.titleView = root.findViewById(R.id.title_view);
      this.messageView = root.findViewById(R.id.message_view);
      this.solutionList = root.findViewById(R.id.solution_list);
      this.actionButton = root.findViewById(R.id.action_button);
      setRootTag(root);
   }
}
