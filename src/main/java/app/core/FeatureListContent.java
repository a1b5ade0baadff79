/*
 * Composable lambda that draws an import toggle on every pass and, before it, an export toggle
 * only when the item list is not empty. Each toggle's action is remembered in the composition and
 * rebuilt only when the flag holder or the export screen changes, so recompositions reuse the same
 * instance. When the changed flags and the composer allow it, the whole body is skipped.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class FeatureListContent extends Lambda implements Function3 {
    public final ValueHolder<Boolean> flagState;
    public final ExportScreen config;
    public final FloatHolder<List<FeatureModel.Item>> itemsState;

    public FeatureListContent(
            ValueHolder<Boolean> flagState,
            ExportScreen config,
            int unused,
            FloatHolder<? extends List<FeatureModel.Item>> itemsState
    ) {
        super(3);
        this.flagState = flagState;
        this.config = config;
        // The unchecked double cast narrows the wildcard list type to the field's type; element
        // types are not checked at runtime.
        this.itemsState = (FloatHolder<List<FeatureModel.Item>>) (FloatHolder) itemsState;
    }

    @Override
    public Object invoke(Object scopeObj, Object composerObj, Object changedFlags) {
        FieldScope scope = (FieldScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int flags = ((Number) changedFlags).intValue();

        // Only a masked value of 16 with skipping enabled reaches skipToGroupEnd: flags 16 give 16
        // & 0x51 = 16 and skip, flags 0 give 0 and always draw.
        if ((flags & 0x51) != 16 || !composer.getSkipping()) {

            // The replaceable group wraps the conditional export toggle, so the group is opened
            // and closed whether or not the toggle is drawn.
            composer.startReplaceableGroup(-381062315);
            if (!((List) itemsState.getValue()).isEmpty()) {

                ValueHolder<Boolean> holder =
                        this.flagState;

                ExportScreen cfg =
                        this.config;

                composer.startReplaceableGroup(511388516);

                // The non-short-circuit | calls changed for both inputs on every pass, so each is
                // recorded in the composer even when the first already reports a change.
                boolean changed =
                        composer.changed(holder) |
                                composer.changed(cfg);

                Object next =
                        composer.rememberedValue();

                // A new ExportEnabledAction is built when either input changed or nothing is
                // remembered yet (ComposerEmpty); otherwise the stored instance is reused.
                if (changed || next == Composer.ComposerCompanion.ComposerEmpty) {
                    next = new ExportEnabledAction(
                            cfg,
                            holder
                    );
                    composer.updateRememberedValue(next);
                }
                composer.endReplaceableGroup();

                UiHelpers.ToggleContent(
                        (Function0) next,
                        null,
                        false,
                        null,
                        null,
                        ComposeContents.customExportContent,
                        composer,
                        196608,
                        30
                );
            }
            // Closes the group opened before the emptiness check on both the empty and the
            // non-empty path.
            composer.endReplaceableGroup();

            ValueHolder<Boolean> holder =
                    this.flagState;

            ExportScreen cfg =
                    this.config;

            composer.startReplaceableGroup(511388516);

            // Same remember pattern as for export, in its own group, so the import action is
            // cached separately from the export action.
            boolean changed =
                    composer.changed(holder) |
                            composer.changed(cfg);

            Object next =
                    composer.rememberedValue();

            if (changed || next == Composer.ComposerCompanion.ComposerEmpty) {
                next = new ImportEnabledAction(
                        cfg,
                        holder
                );
                composer.updateRememberedValue(next);
            }
            composer.endReplaceableGroup();

            // The import toggle does not depend on the item list and is drawn on every pass that
            // is not skipped.
            UiHelpers.ToggleContent(
                    (Function0) next,
                    null,
                    false,
                    null,
                    null,
                    ComposeContents.customImportContent,
                    composer,
                    196608,
                    30
            );
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
