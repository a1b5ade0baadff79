package app.core;

public final class FragmentHostAction extends LambdaBase implements NoArgFunction {

    public final BaseFragment2 host;

    public FragmentHostAction(OwnerFragment fragment) {
        super(0);
        this.host = fragment;
    }

    @Override
    public final Object invoke() {
        new PopupDialogFragment().show(this.host.getChildFragmentManager(), "");
        return UnitValue.INSTANCE;
    }
}
