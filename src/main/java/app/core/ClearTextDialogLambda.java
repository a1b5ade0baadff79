/*
 * Dialog-configuring callback that asks the user to confirm clearing text. Cancel is placed on the
 * positive button and the clear action on the neutral one. The clear action hands the dialog host
 * to a ResultSupplier.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class ClearTextDialogLambda extends Lambda implements Function1 {

    public final TextEditMenuProvider2 dialogHost;

    public ClearTextDialogLambda(TextEditMenuProvider2 textEditDialog) {
        super(1);
        this.dialogHost = textEditDialog;
    }

    @Override
    public final Object invoke(Object object) {
        LifecycleDialogBuilder builder = (LifecycleDialogBuilder) object;
        builder.setTitle(R.string.file_edit_clear_text_confirm_title);
        builder.setMessage(R.string.file_edit_clear_text_confirm_msg);
        LifecycleDialogBuilder.setPositiveAction(builder, R.string.cancel, ClearTextCancelAction.INSTANCE);
        LifecycleDialogBuilder.setNeutralAction(builder, R.string.file_edit_clear_text, new ResultSupplier(this.dialogHost));
        // Returns the unit value only because the function type needs a result.
        return UnitValue.INSTANCE;
    }
}
