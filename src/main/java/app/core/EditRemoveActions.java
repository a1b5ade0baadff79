/*
 * Compose content lambda that emits two panels, an edit action and a remove action, each with its
 * own icon and string resource. Each panel's click callback is remembered in the composition. It
 * is rebuilt only when its handler or the shared selection holder changes, so recomposition keeps
 * handing the panel the same callback object.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class EditRemoveActions extends Lambda implements Function3 {

    /**
     * Handler that EditClickAction wraps together with selectedState.
     */
    public final Function0<UnitValue> onEdit;

    public final Function0<UnitValue> onRemove;

    /**
     * Selection holder shared by both click actions.
     */
    public final ValueHolder<Boolean> selectedState;

    public EditRemoveActions(Function0<UnitValue> function0, ValueHolder<Boolean> valueHolder, int i, Function0<UnitValue> function02) {
        super(3);
        this.onEdit = function0;
        this.selectedState = valueHolder;
        this.onRemove = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj5 = obj2;
        int flags = ((Number) obj3).intValue();
        Composer composer = (Composer) obj5;

        // When this flag test passes and the composer allows skipping, nothing is emitted and the
        // panels from the previous composition stay in place.
        if ((flags & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }

        DrawableNode h = PainterResources.painterResource(R.drawable.ic_mode_edit_black_24dp, composer);
        String str = Preconditions.stringResource(R.string.edit, composer);
        Function0<UnitValue> function0 = this.onEdit;
        ValueHolder<Boolean> valueHolder = this.selectedState;

        composer.startGroup(511388516);
        // Uses a bitwise | rather than || so that both changed checks run; each call records its
        // argument in the composition, and short-circuiting would skip one of them and misalign
        // later comparisons.
        boolean changed = composer.changed(function0) | composer.changed(valueHolder);
        Object remembered = composer.rememberedValue();
        // A new EditClickAction is built on first composition, when nothing is remembered yet, or
        // after either input changed.
        if (changed || remembered == Composer.ComposerEmpty.VALUE) {
            remembered = new EditClickAction(valueHolder, function0);
            composer.updateRememberedValue(remembered);
        }
        composer.endGroup();

        ComposeLabelsKt.Panel(h, str, null, (Function0) remembered, composer, 8, 4);

        DrawableNode h2 = PainterResources.painterResource(R.drawable.ic_delete_black_24dp, composer);
        String str2 = Preconditions.stringResource(R.string.remove, composer);
        ModifierChain.Companion modifier = ModifierChain.Companion.INSTANCE;
        Function0<UnitValue> function02 = this.onRemove;
        ValueHolder<Boolean> valueHolder2 = this.selectedState;

        composer.startGroup(511388516);
        boolean changed2 = composer.changed(function02) | composer.changed(valueHolder2);
        Object remembered2 = composer.rememberedValue();
        if (changed2 || remembered2 == Composer.ComposerEmpty.VALUE) {
            remembered2 = new RemoveClickAction(valueHolder2, function02);
            composer.updateRememberedValue(remembered2);
        }
        composer.endGroup();

        // Unlike the edit panel, which gets null, this panel gets the empty Companion modifier.
        ComposeLabelsKt.Panel(h2, str2, modifier, (Function0) remembered2, composer, 8, 0);

        return UnitValue.INSTANCE;
    }
}
