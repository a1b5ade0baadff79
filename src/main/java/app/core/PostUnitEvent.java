package app.core;

public final class PostUnitEvent extends LambdaBase implements Function0 {
    public final ConfirmChangeContent content;

    public PostUnitEvent(ConfirmChangeContent settingsContent) {
        super(0);
        this.content = settingsContent;
    }

    @Override
    public final Object invoke() {
        EventLiveData<Resource<UnitValue>> events = this.content.viewModel.unitEvents;
        UnitValue unit = UnitValue.INSTANCE;
        ArrayUtils.emitWrapped(events, unit);
        return unit;
    }
}
