package app.core;

import app.core.e62;
import app.core.ev2;

public final class BuilderToStringLambda extends ev2 implements e62 {
    public static final BuilderToStringLambda INSTANCE = new BuilderToStringLambda();

    public BuilderToStringLambda() {
        super(2);
    }

    @Override
    public final Object i0(Object obj, Object obj2) {
        StringBuilder sb = (StringBuilder) obj;
        ((Boolean) obj2).booleanValue();
        return sb.toString();
    }
}
