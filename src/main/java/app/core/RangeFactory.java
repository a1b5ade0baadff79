package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RangeFactory extends Lambda implements Function0
{
    public RangeFactory(int start, int end) {
        super(0);
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object create() {
        int start = this.start;
        ChangeTextSource cts = new ChangeTextSource(start, this.end);
        return cts;
    }

    public final int start;
    public final int end;
}
