/*
 * One-argument lambda that fills a semantics action scope. It stores the index lookup function,
 * the scroll axis range under the active or inactive key, and any settle and step actions wrapped
 * as unlabeled custom actions. It then stores the collection metadata and returns the unit value.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class PropertySetter extends Lambda implements Action1 {
    public final CollectionMeta modifier;
    public final Action1<Object, Integer> onValueChange;
    public final Action2<Float, Float, Boolean> onSettle;
    public final Action1<Integer, Boolean> onStep;
    public final boolean isActive;
    public final ScrollAxisRange scrollState;

    public PropertySetter(IndexLookupAction onValueChange, boolean isActive,
                          ScrollAxisRange scrollState, ScrollByAction onSettle,
                          ScrollToIndexAction onStep, CollectionMeta modifier) {
        super(1);
        this.onValueChange = onValueChange;
        this.isActive = isActive;
        this.scrollState = scrollState;
        this.onSettle = onSettle;
        this.onStep = onStep;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an ActionScope, or the cast throws ClassCastException.
        ActionScope actionScope = (ActionScope) obj;
        Action1<Object, Integer> function1 = this.onValueChange;
        PropertyRef<Object>[] properties = SemanticsKeys.properties;
        actionScope.set(ActionKey.indexForKey, function1);
        SemanticsKey semanticsKey;
        // isActive chooses which axis-range key receives the scroll state; each call writes only
        // one of the two keys.
        if (this.isActive) {
            semanticsKey = SemanticsKeys.activeAxisRange;
            PropertyRef<Object> property = SemanticsKeys.properties[6];
        } else {
            semanticsKey = SemanticsKeys.inactiveAxisRange;
            PropertyRef<Object> property = SemanticsKeys.properties[5];
        }
        actionScope.set(semanticsKey, this.scrollState);

        Action2<Float, Float, Boolean> settle = this.onSettle;
        // A null settle or step action leaves its key unset rather than storing null.
        if (settle != null) {
            // Each action is wrapped in a LabeledAction with a null label.
            actionScope.set(CustomActionKeys.settle, new LabeledAction<>(null, settle));
        }
        Action1<Integer, Boolean> step = this.onStep;
        if (step != null) {
            actionScope.set(CustomActionKeys.step, new LabeledAction<>(null, step));
        }
        CollectionMeta meta = this.modifier;
        SemanticsKey semanticsKey2 = SemanticsKeys.modifierKey;
        PropertyRef<Object> property = SemanticsKeys.properties[13];
        actionScope.set(semanticsKey2, meta);
        return UnitValue.INSTANCE;
    }
}
