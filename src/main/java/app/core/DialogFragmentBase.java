package app.core;

import kotlin.jvm.functions.Function1;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import eltatro.android.app.FragmentExtensionsKt;

public final class DialogFragmentBase extends BaseDialogFragment {
    public static final int LAYOUT_NONE = 0;

    public DialogProvider dialogProvider;
    public boolean pendingShow = false;

    public interface DialogProvider {

    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.pendingShow) {
            FragmentExtensionsKt.runWhenStarted(this, new StartCallback(this));
        }
    }

    @Override
    public final int getLayoutResId() {
        Bundle arguments = mArguments;
        return arguments != null ? arguments.getInt("_layout") : 0;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog dialog;
        DialogProvider dialogProvider2 = this.dialogProvider;
        if (dialogProvider2 == null) {
            dialog = null;
        } else {
            Context context = getContext();
            Function1 configure = ((LambdaDialogProvider) dialogProvider2).configure;
            DialogBuilder builder = new DialogBuilder(context);
            configure.invoke(builder);
            dialog = builder.delegate.create();
        }
        if (dialog != null) {
            return dialog;
        }
        if (getLayoutResId() == 0) {
            dismissInternal(false, false);
        }
        return super.onCreateDialog(bundle);
    }
}
