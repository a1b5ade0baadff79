/*
 * Deferred action that builds a PreviewFragment when invoked. Its arguments carry the three
 * booleans under "preview", "textAlpha" and "textSize", and it is shown through the source
 * fragment's child fragment manager. Each invocation creates and shows a new fragment instance.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

public final class PreviewFragmentFactory extends Lambda implements Function0 {
    public final BaseFragment2 source;
    public final boolean showPreview;
    public final boolean showTextAlpha;
    public final boolean showTextSize;

    public PreviewFragmentFactory(BaseFragment2 source, boolean showPreview, boolean showTextAlpha, boolean showTextSize) {
        super(0);
        this.source = source;
        this.showPreview = showPreview;
        this.showTextAlpha = showTextAlpha;
        this.showTextSize = showTextSize;
    }

    @Override
    public final Object invoke() {
        PreviewFragment previewFragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("preview", this.showPreview);
        bundle.putBoolean("textAlpha", this.showTextAlpha);
        bundle.putBoolean("textSize", this.showTextSize);
        // The arguments are attached before show so the fragment has them when it is created. It
        // is shown with a null tag, so it can't be looked up by tag later.
        previewFragment.setArguments(bundle);
        // The new fragment is shown in the source fragment's child manager; invoke returns the unit
        // value, not the fragment.
        previewFragment.show(this.source.getChildFragmentManager(), null);
        return UnitValue.INSTANCE;
    }
}
