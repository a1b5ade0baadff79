/*
 * Three-argument callback that draws a settings item's section title through the host screen. When
 * nothing needs redrawing, it skips the group instead.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ContentRenderer2 extends Lambda implements ThreeArgFunction {
    public final TtsSettingsScreen host;
    public final SettingsItem.TitleProvider item;

    public ContentRenderer2(TtsSettingsScreen ttsSettingsScreen, SettingsItem.TitleProvider titleProvider) {
        super(3);
        this.host = ttsSettingsScreen;
        this.item = titleProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnContentScope columnScope = (ColumnContentScope) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Rendering is skipped only when the flags masked by 81 equal 16 and the composer is
        // skipping; any other combination draws the title.
        if ((intValue & 81) != 16 || !composer.isSkipping()) {
            LogTag logTag = Composables.TAG;
            TtsSettingsScreen.renderSectionTitle(this.host, this.item.getName(), composer, 64);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
