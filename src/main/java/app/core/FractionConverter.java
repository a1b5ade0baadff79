/*
 * Function from a dismiss direction to its swipe threshold, shared through INSTANCE. StartToEnd
 * gets a fractional threshold of 0.25 and every other direction gets 0.5.
 */
package app.core;

import androidx.compose.material.DismissDirection;
import androidx.compose.material.FractionalThreshold;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FractionConverter extends Lambda implements Function1
{
    public static final FractionConverter INSTANCE;

    static {
        INSTANCE = new FractionConverter();
    }

    public FractionConverter() {
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        return new FractionalThreshold(((DismissDirection)o == DismissDirection.StartToEnd) ? 0.25f : 0.5f);
    }
}
