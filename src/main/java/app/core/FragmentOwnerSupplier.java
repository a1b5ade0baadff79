package app.core;

public final class FragmentOwnerSupplier extends LambdaBase implements Function0
{
    public final BaseFragment2 owner;

    public FragmentOwnerSupplier(BaseFragment2 owner)
    {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke()
    {
        return this.owner;
    }
}
