package app.core;

public final class ModeSelectionTask extends ModeBaseTask {

    public final AudioOutput holder;
    public final ModeOwner owner;

    public ModeSelectionTask(Owner owner, int mode, AudioOutput holder, ModeOwner modeOwner) {
        super(owner, mode);
        this.holder = holder;
        this.owner = modeOwner;
    }

    @Override
    public final void onModeChanged(int mode) {
        ValueHolder4<Integer> modeState = this.holder.modeState;
        ModeOwner operation = this.owner;
        int defaultMode = ModeOwner.DEFAULT_MODE;
        int i = 1;
        switch (mode) {
            case 0:
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 0;
                break;
            case 4:
                i = 4;
                break;
            default:
                i = 2;
                break;
        }
        modeState.setValue(i);
    }
}
