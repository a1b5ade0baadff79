/*
 * Creates size modifiers that share two snapshot states. padding passes only startBound, size
 * passes only endBound, and spacer passes both. So every modifier from one factory reads the same
 * two states. padding and size chain onto the given modifier with then, while spacer returns a
 * bare element.
 */
package app.core;

public final class SizeModifierFactory implements SpacingProvider {
    public SizeState startBound;
    public SizeState endBound;

    public SizeModifierFactory() {
        // Both states start at Integer.MAX_VALUE.
        Integer maxValue = Integer.MAX_VALUE;
        startBound = SnapshotStates.mutableStateOf(maxValue);
        endBound = SnapshotStates.mutableStateOf(maxValue);
    }

    @Override
    public final Context2 padding(Context2 modifier, float amount) {
        SizeState padStart = this.startBound;
        SizeModifier2 paddingElem = new SizeModifier2(amount, padStart, null, 8);
        return modifier.then(paddingElem);
    }

    @Override
    public final Context2 size(Context2 modifier, float amount) {
        SizeState sizeEnd = this.endBound;
        SizeModifier2 sizeSizeElem = new SizeModifier2(amount, null, sizeEnd, 4);
        return modifier.then(sizeSizeElem);
    }

    @Override
    public final Context2 spacer(float amount) {
        SizeState a = this.startBound;
        SizeState b = this.endBound;
        return new SizeModifier2(amount, a, b);
    }
}
