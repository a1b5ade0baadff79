package app.core;

/**
 * Dismisses the held dialog when invoked.
 */
public final class DismissDialogAction extends LambdaBase implements Function0 {
    public final androidx.appcompat.app.b dialog;

    public DismissDialogAction(androidx.appcompat.app.b dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return UnitValue.INSTANCE;
    }
}
