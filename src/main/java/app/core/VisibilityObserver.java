/*
 * Shows the binding's indicator view when the accepted Integer is 0 and hides it for any other
 * value.
 */
package app.core;

public final class VisibilityObserver extends CallbackBase {
    public final StatusBinding binding;

    public VisibilityObserver(ValueHolder4 valueHolder4, ValueHolder4 valueHolder42, StatusBinding statusBinding) {
        super(valueHolder42);
        this.binding = statusBinding;
    }

    @Override
    public final void accept(Object obj) {
        // 0 maps to View.VISIBLE (0), and any other value maps to View.GONE (8).
        int i = ((Integer)obj).intValue() == 0 ? 0 : 8;
        StatusBinding binding1 = this.binding;
        binding1.indicatorView.setVisibility(i);
    }

}
