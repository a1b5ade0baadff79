/*
 * Builds a screen as a tree of composed UI nodes. content lays out a column holding the battery
 * preview card and then the settings section, each drawn by its own method on the same composer.
 * The preview card reads the display rotation and the sensor service and keeps two remembered
 * force objects plus a state holder across recompositions. It launches effects around that holder,
 * which the card's inner column reads through an offset modifier. The settings section shows an
 * introduction text and a row of two buttons that call back into the host through the callbacks
 * field, and each of the three instance methods registers a restart block that re-runs itself with
 * bit 0 of its flags set.
 */
package app.core;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * Stateless apart from the callbacks; all UI state lives in the composer's remembered slots, so a
 * new instance with the same callbacks draws the same screen.
 */
public final class BatterySensorScreen implements ComposableContent4 {

    /**
     * Host callbacks; the settings row's two buttons call onSecondaryAction and onPrimaryAction on
     * it, and it is read when a button is clicked, not while composing.
     */
    public final ScreenCallbacks callbacks;

    public BatterySensorScreen(ScreenHost.Callbacks screenCallbacks) {
        this.callbacks = screenCallbacks;
    }

    /**
     * Entry point of the screen; i is a flags value used here only to build the restart call,
     * where it is passed on as i | 1.
     */
    @Override
    public final void content(UiComposer composer, int i) {
        // Opens the restart group that endRestartGroup closes at the end; every group and node
        // opened in between must be closed before that call.
        UiComposerImpl impl = composer.startRestartGroup(-430217501);
        // Empty modifier, so the outer column gets no padding, unlike the column in
        // settingsSection, which pads by 16.
        Context2.Empty modifier = Context2.Empty.INSTANCE;
        impl.startReplaceableGroup(-483455358);
        // Column policy from the default arrangement and alignment, kept by the composer across
        // compositions.
        LayoutPolicy columnPolicy = ColumnPolicies.rememberPolicy(Arrangements.columnArrangement, Alignments.Defaults.columnAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        // Reads the composition-local values the new node needs; they are set on the node only
        // after it has been created or reused below.
        ColorSource colorSource = (ColorSource) impl.consume(CompositionLocals.localColorSource);
        LayoutDirectionValue layoutDirection = (LayoutDirectionValue) impl.consume(CompositionLocals.localLayoutDirection);
        ViewConfiguration2 viewConfiguration = (ViewConfiguration2) impl.consume(CompositionLocals.localViewConfiguration);
        UiNode.companion.getClass();
        NodeConstructor nodeConstructor = UiNode.Setters.constructor;
        ComposableLambda4 materialized = ComposeHelpers.materialize(modifier);
        // Nodes can only be emitted into a tree applier; otherwise the helper reports the failure,
        // and throw null still ends the branch with a NullPointerException should the helper
        // return.
        if (!(impl.applier instanceof TreeApplier)) {
            ComposeHelpers.failInvalidApplier();
            throw null;
        }
        impl.startNode();
        // On the first composition the node is built from the constructor; on later ones the
        // existing node is reused, and in both cases the setters below are applied to it.
        if (impl.inserting) {
            impl.createNode(nodeConstructor);
        } else {
            impl.useNode();
        }
        impl.reusing = false;
        NodeUpdater.set(impl, columnPolicy, UiNode.Setters.setPolicy);
        NodeUpdater.set(impl, colorSource, UiNode.Setters.setColorSource);
        NodeUpdater.set(impl, layoutDirection, UiNode.Setters.setLayoutDirection);
        // Applies the view configuration and opens the column's content group, so the two children
        // below are emitted inside the column.
        ContentGroupStarter.start(0, materialized, ConfigurationUpdater.apply(impl, viewConfiguration, UiNode.Setters.setViewConfiguration, impl), impl, 2058660585, -1163856341);
        // Children in order: the preview card on top and the settings beneath; both receive flags
        // 8, which leaves bit 0 clear.
        batteryPreview(impl, 8);
        settingsSection(impl, 8);
        // Closes what was opened above, innermost first; these five calls must stay matched to the
        // starts, or the composer's groups go out of step.
        impl.end(false);
        impl.end(false);
        impl.end(true);
        impl.end(false);
        impl.end(false);
        // When a scope is returned, its block re-runs content with flags i | 1; for an initial i
        // of 8 the restart passes 9.
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            final class ContentUpdate extends LambdaBase implements Action2 {
                public ContentUpdate() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    // The second argument is read as a number and ignored; only the flags captured
                    // from the first call are passed on.
                    UiComposer composer = (UiComposer) obj;
                    ((Number) obj2).intValue();
                    BatterySensorScreen.this.content(composer, i | 1);
                    return UnitValue.INSTANCE;
                }
            }
            scope.block = new ContentUpdate();
        }
    }

    /**
     * Column padded by 16 on all sides with the introduction text, a 16-unit gap and a row of two
     * buttons; the row is a nested node with its own groups inside the column.
     */
    public final void settingsSection(UiComposer composer, int i) {
        UiComposerImpl impl = composer.startRestartGroup(-954689690);
        Context2.Empty modifier = Context2.Empty.INSTANCE;
        impl.startReplaceableGroup(-483455358);
        LayoutPolicy columnPolicy = ColumnPolicies.rememberPolicy(Arrangements.columnArrangement, Alignments.Defaults.columnAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        ColorSource colorSource = (ColorSource) impl.consume(CompositionLocals.localColorSource);
        LayoutDirectionValue layoutDirection = (LayoutDirectionValue) impl.consume(CompositionLocals.localLayoutDirection);
        ViewConfiguration2 viewConfiguration = (ViewConfiguration2) impl.consume(CompositionLocals.localViewConfiguration);
        UiNode.companion.getClass();
        NodeConstructor nodeConstructor = UiNode.Setters.constructor;
        // The 16 padding is added to the modifier before it is materialized for the node.
        ComposableLambda4 materialized = ComposeHelpers.materialize(AppUtils2.paddingAll(modifier, 16));
        if (!(impl.applier instanceof TreeApplier)) {
            ComposeHelpers.failInvalidApplier();
            throw null;
        }
        impl.startNode();
        if (impl.inserting) {
            impl.createNode(nodeConstructor);
        } else {
            impl.useNode();
        }
        impl.reusing = false;
        PolicySetter policySetter = UiNode.Setters.setPolicy;
        NodeUpdater.set(impl, columnPolicy, policySetter);
        ColorSourceSetter colorSourceSetter = UiNode.Setters.setColorSource;
        NodeUpdater.set(impl, colorSource, colorSourceSetter);
        DirectionSetter directionSetter = UiNode.Setters.setLayoutDirection;
        NodeUpdater.set(impl, layoutDirection, directionSetter);
        ConfigurationSetter configurationSetter = UiNode.Setters.setViewConfiguration;
        ContentGroupStarter.start(0, materialized, ConfigurationUpdater.apply(impl, viewConfiguration, configurationSetter, impl), impl, 2058660585, -1163856341);
        ColumnArea columnArea = ColumnArea.INSTANCE;
        // Introduction text from a string resource, with every other text option left null or
        // zero.
        ResourceViews.text(eltatro.T2S.R.string.settings_notification_enable_introduce, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, impl, 0, 0, 65534);
        // 16 units of space between the text and the button row.
        Gaps.columnGap(columnArea, 16, impl, 54);
        impl.startReplaceableGroup(693286680);
        // Row policy, also remembered; the row node is built with the same nodeConstructor as the
        // column.
        LayoutPolicy rowPolicy = DefaultArrangements.rememberArrangement(Arrangements.rowArrangement, Alignments.Defaults.rowAlignment, impl);
        impl.startReplaceableGroup(-1323940314);
        ColorSource colorSource2 = (ColorSource) impl.consume(CompositionLocals.localColorSource);
        LayoutDirectionValue layoutDirection2 = (LayoutDirectionValue) impl.consume(CompositionLocals.localLayoutDirection);
        ViewConfiguration2 viewConfiguration2 = (ViewConfiguration2) impl.consume(CompositionLocals.localViewConfiguration);
        ComposableLambda4 rowMaterialized = ComposeHelpers.materialize(modifier);
        if (!(impl.applier instanceof TreeApplier)) {
            ComposeHelpers.failInvalidApplier();
            throw null;
        }
        impl.startNode();
        if (impl.inserting) {
            impl.createNode(nodeConstructor);
        } else {
            impl.useNode();
        }
        impl.reusing = false;
        // applyAll sets policy, color source, direction and configuration on the row node in one
        // call, the same four setters the column used one by one.
        ContentGroupStarter.start(0, rowMaterialized, NodeSetup.applyAll(impl, rowPolicy, policySetter, impl, colorSource2, colorSourceSetter, impl, layoutDirection2, directionSetter, impl, viewConfiguration2, configurationSetter, impl), impl, 2058660585, -678309503);
        RowArea rowArea = RowArea.INSTANCE;
        // Click handler for the text button; it reaches onSecondaryAction through the callbacks
        // field when clicked.
        final class EnableClick extends LambdaBase implements Action0 {
            public EnableClick() {
                super(0);
            }

            @Override
            public final Object run() {
                BatterySensorScreen.this.callbacks.onSecondaryAction();
                return UnitValue.INSTANCE;
            }
        }
        // Text button showing the cancel content, left at its own width.
        Buttons.textButton(new EnableClick(), null, false, null, null, null, PlaybackScreenContents.cancelButtonContent, impl, 805306368, 510);
        // 8 units of gap between the two buttons.
        Gaps.rowGap(rowArea, 8, impl, 54);
        // Weight 1 with fill true lets the primary button take the row width left after the text
        // button and the gap.
        Context2 weightedModifier = rowArea.weighted(modifier, 1.0f, true);
        final class ToggleClick extends LambdaBase implements Action0 {
            public ToggleClick() {
                super(0);
            }

            @Override
            public final Object run() {
                BatterySensorScreen.this.callbacks.onPrimaryAction();
                return UnitValue.INSTANCE;
            }
        }
        // Primary button showing the enable-notification content; its click reaches
        // onPrimaryAction.
        Buttons.button(new ToggleClick(), weightedModifier, false, null, null, null, null, null, null, PlaybackScreenContents.enableNotificationContent, impl, 805306368, 508);
        // Closes the row's groups and node first, then the column's; the two end calls that follow
        // close the outermost replaceable groups.
        GroupEnder.end(impl, false, false, true, false);
        GroupEnder.end(impl, false, false, false, true);
        impl.end(false);
        impl.end(false);
        // As in content, a returned scope gets a block that re-runs settingsSection with i | 1.
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            final class SettingsUpdate extends LambdaBase implements Action2 {
                public SettingsUpdate() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    UiComposer composer2 = (UiComposer) obj;
                    ((Number) obj2).intValue();
                    BatterySensorScreen.this.settingsSection(composer2, i | 1);
                    return UnitValue.INSTANCE;
                }
            }
            scope.block = new SettingsUpdate();
        }
    }

    /**
     * Draws a card whose body holds a column with a status row and the playback preview; sensor
     * readings, a calculator and an animation job feed the state holder that offsets that column.
     */
    public final void batteryPreview(UiComposer composer, int i) {
        UiComposerImpl impl = composer.startRestartGroup(-1247442285);
        // Card body; it is wrapped by rememberLambda below and run by the card with its own
        // composer.
        final class BatteryContentLambda extends LambdaBase implements Action2 {
            public BatteryContentLambda() {
                super(2);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                UiComposer composer2 = (UiComposer) obj;
                // When the flags masked with 11 equal 2 and the composer allows skipping, the
                // whole body is skipped and the previous output kept; otherwise every step below
                // runs.
                if (((((Number) obj2).intValue()) & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    BatterySensorScreen.this.getClass();
                    composer2.startReplaceableGroup(626055740);
                    // 24 units converted to pixels through the ColorSource local; this is passed
                    // to ForceCalculator as f0.
                    float f0 = ((ColorSource) composer2.consume(CompositionLocals.localColorSource)).toPixels(24);
                    LocalKey contextKey = AndroidLocals.localContext;
                    // The context local supplies both the display used for rotation and, further
                    // down, the sensor service.
                    Context context = (Context) composer2.consume(contextKey);
                    // The display's rotation, or null when no display is available
                    Display display = (Build.VERSION.SDK_INT >= 30 ? context.getDisplay() : ((WindowManager) context.getSystemService("window")).getDefaultDisplay());
                    Integer rotation = display != null ? Integer.valueOf(display.getRotation()) : null;
                    // First remembered Force: created with zero values only when the slot is still
                    // empty, then kept across recompositions; both sensor collectors receive this
                    // same object.
                    Object forceValue = GroupStarter.startAndRemember(composer2, -635818600, -492369756);
                    EmptyMarker composerCompanionEmpty = UiComposer.ComposerCompanion.EMPTY;
                    if (forceValue == composerCompanionEmpty) {
                        forceValue = new Force(0.0f, 0.0f, 31);
                        composer2.updateRememberedValue(forceValue);
                    }
                    composer2.endReplaceableGroup();
                    Force force = (Force) forceValue;
                    // Sensor service looked up on each run of the body, from the same context
                    // local.
                    SensorManager sensorManager = (SensorManager) ((Context) composer2.consume(contextKey)).getSystemService("sensor");
                    UnitValue unitValue = UnitValue.INSTANCE;
                    // Both effects share the unit value as key and the same force object, one for
                    // the accelerometer and one for the gyroscope.
                    EffectRunner.launch(unitValue, new AccelerometerCollector(sensorManager, force, null), composer2);
                    EffectRunner.launch(unitValue, new GyroscopeCollector(sensorManager, force, null), composer2);
                    composer2.endReplaceableGroup();
                    composer2.startReplaceableGroup(-492369756);
                    // Second Force, likewise created at zero only while its slot is empty and then
                    // kept; it is passed to ForceCalculator beside the first.
                    Object lastForceValue = composer2.rememberedValue();
                    if (lastForceValue == composerCompanionEmpty) {
                        lastForceValue = new Force(0.0f, 0.0f, 31);
                        composer2.updateRememberedValue(lastForceValue);
                    }
                    composer2.endReplaceableGroup();
                    Force force2 = (Force) lastForceValue;
                    // dst seeds the state holder only on the first run; on later runs it is built
                    // and then dropped, because the holder is already remembered.
                    Force dst = new Force(0.0f, 0.0f, 31);
                    // Calculator takes the rotation, which may be null, both forces and the pixel
                    // value; a new one is built on every run of the body.
                    ForceCalculator calculator = new ForceCalculator(rotation, force, force2, f0, null);
                    Object stateValue = GroupStarter.startAndRemember(composer2, 946773579, -492369756);
                    if (stateValue == composerCompanionEmpty) {
                        stateValue = StateFactory.mutable(dst);
                        composer2.updateRememberedValue(stateValue);
                    }
                    composer2.endReplaceableGroup();
                    ValueHolder holder = (ValueHolder) stateValue;
                    // The animation job receives the holder and the calculator; the offset
                    // modifier below reads the same holder.
                    EffectRunner.launch(unitValue, new SliderAnimationJob(holder, calculator, null), composer2);
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    Context2.Empty modifier = Context2.Empty.INSTANCE;
                    // Inner padding of the card: a symmetric 24 first, then a further 16 and 24 on
                    // two of the sides.
                    Context2 padded = AppUtils2.paddingEach(AppUtils2.paddingSymmetricDefault(modifier, 24, 0.0f, 2), 0.0f, 16, 0.0f, 24, 5);
                    composer2.startReplaceableGroup(1157296644);
                    // The offset lambda is rebuilt only when the holder differs from the last
                    // composition or nothing is remembered yet, so a new state object is never
                    // read through a stale lambda.
                    boolean changed = composer2.changed(holder);
                    Object offsetLambda = composer2.rememberedValue();
                    if (changed || offsetLambda == composerCompanionEmpty) {
                        offsetLambda = new OffsetFromState(holder);
                        composer2.updateRememberedValue(offsetLambda);
                    }
                    composer2.endReplaceableGroup();
                    // The offset modifier is appended after the padding, and the result becomes
                    // the modifier of the column below.
                    Context2 offsetModifier = padded.then(new OffsetModifier((Action1) offsetLambda));
                    // Kept for the previewScreen call that follows the status row.
                    BatterySensorScreen batterySensorScreen = BatterySensorScreen.this;
                    composer2.startReplaceableGroup(-483455358);
                    LayoutPolicy columnPolicy = ColumnPolicies.rememberPolicy(Arrangements.columnArrangement, Alignments.Defaults.columnAlignment, composer2);
                    composer2.startReplaceableGroup(-1323940314);
                    ColorSource colorSource = (ColorSource) composer2.consume(CompositionLocals.localColorSource);
                    LayoutDirectionValue layoutDirection = (LayoutDirectionValue) composer2.consume(CompositionLocals.localLayoutDirection);
                    ViewConfiguration2 viewConfiguration = (ViewConfiguration2) composer2.consume(CompositionLocals.localViewConfiguration);
                    UiNode.companion.getClass();
                    NodeConstructor nodeConstructor = UiNode.Setters.constructor;
                    ComposableLambda4 materialized = ComposeHelpers.materialize(offsetModifier);
                    if (!(composer2.getApplier() instanceof TreeApplier)) {
                        ComposeHelpers.failInvalidApplier();
                        throw null;
                    }
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    composer2.disableReusing();
                    PolicySetter policySetter = UiNode.Setters.setPolicy;
                    NodeUpdater.set(composer2, columnPolicy, policySetter);
                    ColorSourceSetter colorSourceSetter = UiNode.Setters.setColorSource;
                    NodeUpdater.set(composer2, colorSource, colorSourceSetter);
                    DirectionSetter directionSetter = UiNode.Setters.setLayoutDirection;
                    NodeUpdater.set(composer2, layoutDirection, directionSetter);
                    ConfigurationSetter configurationSetter = UiNode.Setters.setViewConfiguration;
                    ScopedContentStarter.start(0, materialized, ComposerConfigUpdater.apply(composer2, viewConfiguration, configurationSetter, composer2), composer2, 2058660585, -1163856341);
                    // Status row padded by 4 on a symmetric pair of sides.
                    Context2 rowModifier = AppUtils2.paddingSymmetricDefault(modifier, 4, 0.0f, 2);
                    composer2.startReplaceableGroup(693286680);
                    LayoutPolicy rowPolicy = DefaultArrangements.rememberArrangement(Arrangements.rowArrangement, Alignments.Defaults.rowAlignment, composer2);
                    composer2.startReplaceableGroup(-1323940314);
                    ColorSource colorSource2 = (ColorSource) composer2.consume(CompositionLocals.localColorSource);
                    LayoutDirectionValue layoutDirection2 = (LayoutDirectionValue) composer2.consume(CompositionLocals.localLayoutDirection);
                    ViewConfiguration2 viewConfiguration2 = (ViewConfiguration2) composer2.consume(CompositionLocals.localViewConfiguration);
                    ComposableLambda4 rowMaterialized = ComposeHelpers.materialize(rowModifier);
                    if (!(composer2.getApplier() instanceof TreeApplier)) {
                        ComposeHelpers.failInvalidApplier();
                        throw null;
                    }
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    ScopedContentStarter.start(0, rowMaterialized, ComposerNodeSetup.applyAll(composer2, composer2, rowPolicy, policySetter, composer2, colorSource2, colorSourceSetter, composer2, layoutDirection2, directionSetter, composer2, viewConfiguration2, configurationSetter, composer2), composer2, 2058660585, -678309503);
                    RowArea rowArea = RowArea.INSTANCE;
                    // Fixed clock text for the preview's status row
                    TextViews.text("12:00", rowArea.aligned(modifier), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer2, 6, 0, 65532);
                    // Weighted spacer fills the free width, pushing the icon to the far end of the
                    // row.
                    Spacers.spacer(rowArea.weighted(modifier, 1.0f, true), composer2, 0);
                    // Battery icon sized 16 and aligned inside the row.
                    ResourceViews.icon(eltatro.T2S.R.drawable.ic_baseline_battery_full_24, rowArea.aligned(Sizes.size(modifier, 16)), null, 0L, composer2, 0, 12);
                    // The row closes first: two groups, then its node, then the two groups opened
                    // with the row policy; the column later closes in the same order after
                    // previewScreen.
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    // Playback preview drawn under the status row inside the offset column, with
                    // flags 8.
                    BatterySensorScreen.previewScreen(batterySensorScreen, composer2, 8);
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                }
                return UnitValue.INSTANCE;
            }
        }
        // Card with the primary and secondary item styles and the body above as its content.
        Cards.card(null, null, ItemInfo.primaryStyle, ItemInfo.secondaryStyle, null, 0.0f, ComposeHelpers.rememberLambda(impl, -321663537, new BatteryContentLambda()), impl, 1576320, 51);
        // A returned scope gets a block that re-runs batteryPreview with i | 1.
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            final class BatteryUpdate extends LambdaBase implements Action2 {
                public BatteryUpdate() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    UiComposer composer2 = (UiComposer) obj;
                    ((Number) obj2).intValue();
                    BatterySensorScreen.this.batteryPreview(composer2, i | 1);
                    return UnitValue.INSTANCE;
                }
            }
            scope.block = new BatteryUpdate();
        }
    }

    /**
     * getClass on the screen throws a NullPointerException when it is null, before any group is
     * opened.
     */
    public static final void previewScreen(BatterySensorScreen batterySensorScreen, UiComposer composer, int i) {
        batterySensorScreen.getClass();
        UiComposerImpl impl = composer.startRestartGroup(1885382568);
        // The body runs when bit 0 of i is set or the composer cannot skip; from batteryPreview i
        // is 8, so 8 & 1 = 0 and the call may be skipped.
        if ((i & 1) != 0 || !impl.getSkipping()) {
            // Surface holding the playback-controls content, with the other arguments left null or
            // zero.
            AppUtils.drawSurface(null, null, null, 0.0f, PlaybackScreenContents.playbackControlsContent, impl, 1572864, 63);
        } else {
            impl.skipToGroupEnd();
        }
        RestartScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new PreviewScreenUpdate(batterySensorScreen, i);
        }
    }
}
