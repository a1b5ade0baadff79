package app.core;

public final class TitleUpdater extends LambdaBase implements Function1 {
    public final Owner2 titleHolder;

    public TitleUpdater(Owner2 titleHolder) {
        super(1);
        this.titleHolder = titleHolder;
    }

    @Override
    public final Object invoke(Object value) {
        String title = (String)value;
        this.titleHolder.viewModel.getTitle().setValue(title);
        return Unit.INSTANCE;
    }
}
