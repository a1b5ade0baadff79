package app.core;

import kotlin.jvm.internal.Lambda;

public final class OffsetLambda extends Lambda implements DismissCallback {
    public final ChangeTextSource controller;

    public OffsetLambda(ChangeTextSource changeTextSource) {
        super(0);
        this.controller = changeTextSource;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(((float) this.controller.getIndex()) + (((float) this.controller.getFraction()) / 100000.0f));
    }
}
