/*
 * Supplies animation specs for composition. defaultSpec is built once at class load from the start
 * alignment and SpringSpecLambda. rememberSpring caches a spec in the composer's slot and rebuilds
 * it only when either argument changes, handing back defaultSpec for the default pair.
 */
package app.core;

public final class SpringDefaults {
    public static final AnimationSpec defaultSpec;

    static {
        AnimationSpecs.DefaultListener defaultListener = AnimationSpecs.DEFAULT_LISTENER;
        int defaultMode = MotionConfigs.DEFAULT_MODE;
        AlignmentOption startAlignment = OffsetMeasurer.Alignment.START_VERTICAL_BIAS;
        MotionConfigs.MotionConfig motionConfig = new MotionConfigs.MotionConfig(startAlignment);
        SpringSpecLambda placeItems = SpringSpecLambda.INSTANCE;
        // rememberSpring hands back this shared instance whenever it gets
        // AnimationSpecs.DEFAULT_SPRING together with START_VERTICAL_BIAS.
        defaultSpec = new AnimationSpec(0.0F, motionConfig, 2, placeItems);
    }

    public static final State rememberSpring(AnimationSpecs.Listener spring, AlignmentOption animationSpecs, Composer composer) {
        composer.startReplaceableGroup(1089876336);
        composer.startReplaceableGroup(511388516);
        // The non-short-circuit | makes sure changed is called for both arguments, so the composer
        // records both inputs even when the first has changed.
        boolean changed = composer.changed(spring) | composer.changed(animationSpecs);
        Object rememberedValue = composer.rememberedValue();
        // Builds on first composition, when the slot still holds the EMPTY marker, or when either
        // argument differs from the previous composition.
        if (changed || rememberedValue == Composer.ComposerEmpty.EMPTY) {
            // The prebuilt spec is shared when both arguments are the defaults.
            if (!ErrorUtils.equalsNullSafe(spring, AnimationSpecs.DEFAULT_SPRING) || !ErrorUtils.equalsNullSafe(animationSpecs, OffsetMeasurer.Alignment.START_VERTICAL_BIAS)) {
                float spacing = spring.getValue();
                int defaultMode = MotionConfigs.DEFAULT_MODE;
                // A custom spec uses the spring's value as spacing and wraps the spring in a
                // SpringCallback.
                rememberedValue = new AnimationSpec(spacing, new MotionConfigs.MotionConfig(animationSpecs), 2, new SpringCallback(spring));
            } else {
                rememberedValue = defaultSpec;
            }
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        State state = (State) rememberedValue;
        composer.endReplaceableGroup();
        return state;
    }
}
