package app.core;

public final class ShutdownAction extends LambdaBase implements DismissCallback
{
    public final TextProcessEditScreen owner;
    
    public ShutdownAction(final TextProcessEditScreen owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        this.owner.viewModel.shutdown();
        return UnitValue.INSTANCE;
    }
}
