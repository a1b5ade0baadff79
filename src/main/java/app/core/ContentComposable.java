/*
 * A composable content lambda for a text field item. When composition is not skipped, it builds a
 * modifier chain in order: a size modifier with an indexed layout, a selection modifier chosen by
 * scroll direction, the captured leading and content modifiers, a layout intercept, the trailing
 * and bottom modifiers, and a callback wrapper. It then renders the chain through TextFieldContent
 * with a nested lambda for the inner content. The only state it writes is the holder's
 * lastSelection, which decides which end of the selection the selection modifier receives.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContentComposable extends Lambda implements BinaryFunction {

    /**
     * The parameter names do not match the fields they fill. For example, callback is stored as
     * state, onScrollGesture as selectionState and layoutDirection as colorSource, so read the
     * assignments, not the parameter names.
     */
    public ContentComposable(Connection callback, int index, ContentLayout layoutConfig, ContentStateHolder stateHolder, TextInputValue state, FontResolver fontResolver, Context2 onSelectionGesture, Context2 content, Context2 text, Context2 alpha, Callback4 onCornerRadiusGesture, DragState onScrollGesture, boolean expanded, boolean animated, Function1<? super TextLayout, UnitValue> background, ColorSource layoutDirection) {
        super(2);
        this.state = callback;
        this.index = index;
        this.layoutConfig = layoutConfig;
        this.stateHolder = stateHolder;
        this.textFieldValue = state;
        this.fontResolver = fontResolver;
        this.leadingModifier = onSelectionGesture;
        this.contentModifier = content;
        this.trailingModifier = text;
        this.bottomModifier = alpha;
        this.callback = onCornerRadiusGesture;
        this.selectionState = onScrollGesture;
        this.expanded = expanded;
        this.animated = animated;
        this.onLayout = (Function1<TextLayout, UnitValue>) background;
        this.colorSource = layoutDirection;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        // When the changed bits under mask 11 equal 2 and the composer reports that it is
        // skipping, the whole group is skipped and no modifiers are rebuilt.
        if ((((java.lang.Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Density is read from the connection's state on each composition and passed into the
            // size modifier.
            float density = ((DensityHolder) this.state.density.getValue()).density;

            ModifierCallback modifierCallback2 = ModifierCallback.INSTANCE;
            SizeModifier sizeModifier = new SizeModifier(0.0f, density, 0.0f, Float.NaN, true, 5);
            int index = this.index;
            ContentLayout layoutConfig = this.layoutConfig;
            Context2 modifier = ModifierUtils.applyModifier(sizeModifier, modifierCallback2, new IndexedLayout(index, layoutConfig));


            ContentStateHolder stateHolder = this.stateHolder;
            TextInputValue textState = this.textFieldValue;
            FontResolver fontResolver = this.fontResolver;

            Connection state = this.state;
            StateObserver stateObserver = new StateObserver(state);

            ScrollDirection direction = (ScrollDirection) stateHolder.direction.getValue();
            long selection = textState.selection;
            int selectionStart = TextRangeUtils.DEFAULT;
            // The starting offset is the upper 32 bits of the packed selection long. A selection
            // packed as (5L << 32) | 9 gives 5.
            int offset = (int) (selection >> 32);

            // If that upper half matches the previous composition, the offset becomes
            // TextRangeUtils.start of the selection when its start changed, and TextRangeUtils.end
            // of it otherwise. This way the end that moved is the one used.
            if (offset == (int) (stateHolder.lastSelection >> 32)) {
                int currentStart = TextRangeUtils.start(selection);
                offset = TextRangeUtils.start(stateHolder.lastSelection);
                if (currentStart != offset) {
                    offset = TextRangeUtils.start(selection);
                } else {
                    offset = TextRangeUtils.end(selection);
                }
            }

            // lastSelection is overwritten only after the comparison, so the next composition
            // compares against this one. Moving this line up would make the halves always match
            // and the end always be chosen.
            stateHolder.lastSelection = textState.selection;
            TextLayoutInput textLayoutInput = TextStyles.resolve(fontResolver, textState.text);

            Context2 selectionModifier;

            // Direction ordinal 0 uses SelectionModifier and 1 uses ReversedSelectionModifier. Any
            // other value throws IllegalStateCheck, so a new ScrollDirection constant needs a case
            // here.
            switch (direction.ordinal()) {
                case 0:
                    selectionModifier = new SelectionModifier(stateHolder, offset, textLayoutInput, stateObserver);
                    break;
                case 1:
                    selectionModifier = new ReversedSelectionModifier(stateHolder, offset, textLayoutInput, stateObserver);
                    break;
                default:
                    throw new IllegalStateCheck();
            }

            Context2 chained = ComposableLambdas.wrap(modifier).then(selectionModifier);
            modifier = chained.then(this.leadingModifier).then(this.contentModifier);

            ContentLayout contentLayout = this.layoutConfig;
            Context2 content = ModifierUtils.applyLayout(modifier, new LayoutIntercept(contentLayout));
            content = content.then(this.trailingModifier).then(this.bottomModifier);

            CallbackWrapper callbackWrapper = new CallbackWrapper(this.callback);
            content = ModifierUtils.applyModifier(content, modifierCallback2, callbackWrapper);

            DragState selectionState = this.selectionState;
            boolean expanded = this.expanded;
            boolean animated = this.animated;
            Function1<TextLayout, UnitValue> onLayout = this.onLayout;
            ColorSource colorSource = this.colorSource;
            int itemIndex = this.index;
            // The inner content lambda receives the drag state, the connection, both flags, the
            // layout callback, the color source and the item index.
            ContentLambda animAndColor = new ContentLambda(selectionState, this.state, expanded, animated, onLayout, colorSource, itemIndex);
            int lambdaKey = 19580180;
            TextFieldContent.render(content, ComposableLambdas.composableLambda(composer, lambdaKey, animAndColor), composer, 48, 0);
        }

        return UnitValue.INSTANCE;
    }

    public final boolean animated;
    public final Context2 bottomModifier;
    public final Callback4 callback;
    public final Context2 contentModifier;
    public final ColorSource colorSource;
    public final boolean expanded;
    public final FontResolver fontResolver;
    public final Context2 leadingModifier;
    public final ContentLayout layoutConfig;
    public final Function1<TextLayout, UnitValue> onLayout;
    public final int index;
    public final DragState selectionState;
    public final Connection state;
    public final ContentStateHolder stateHolder;
    public final Context2 trailingModifier;
    public final TextInputValue textFieldValue;
}
