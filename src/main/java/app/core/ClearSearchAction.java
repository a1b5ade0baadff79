package app.core;

public final class ClearSearchAction extends LambdaBase implements Function0 {

    public final HistoryScreen viewModel;

    /**
     * Sets the search query to an empty string, not to null.
     */
    public ClearSearchAction(HistoryScreen screen) {
        super(0);
        this.viewModel = screen;
    }

    @Override
    public final Object invoke() {
        this.viewModel.vm.searchQuery().setValue("");
        return UnitValue.INSTANCE;
    }
}
