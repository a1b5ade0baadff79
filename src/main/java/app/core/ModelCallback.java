package app.core;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ModelCallback extends Lambda implements Function2 {
    public final BookmarkPage page;
    public final String label;
    public final int flags;

    /**
     * The integer argument is unboxed but ignored; the icon is drawn with bit 1 forced on, so
     * flags 4 becomes 5.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        this.page.renderInitialIcon(this.label, (Composer) obj, this.flags | 1);
        return UnitValue.INSTANCE;
    }

    public ModelCallback(BookmarkPage bookmarkPage, String str, int i) {
        super(2);
        this.page = bookmarkPage;
        this.label = str;
        this.flags = i;
    }
}
