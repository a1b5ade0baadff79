/*
 * Composable settings row. A full-width box holds a column with the title and a dimmed summary,
 * plus a switch aligned to the box's top end. The switch shows the current value of state and
 * reports toggles through onCheckedChange, and the row keeps no state of its own. The changed bits
 * in i decide whether the body can be skipped, and a restart block reruns SwitchRow with the same
 * arguments.
 */
package app.core;

public final class SwitchRowKt {
    /**
     * i holds three bits per parameter, in the order state, title, summary, onCheckedChange, under
     * the masks 0xe, 0x70, 0x380 and 0x1c00.
     */
    public static final void SwitchRow(final ValueState<Boolean> state, final String title, final String summary, final Lambda1<? super Boolean, UnitValue> onCheckedChange, UiComposer composer, final int i) {
        int i2 = i;
        UiComposerImpl gn = composer.startRestartGroup(-1785064981);
        // A slot the caller left at zero is filled by asking the composer: a changed value records
        // 4, 32, 256 or 2048, and an unchanged one records 2, 16, 128 or 1024.
        if ((i & 0xe) == 0) {
            i2 = (gn.changed(state) ? 4 : 2) | i;
        }
        if ((i & 0x70) == 0) {
            i2 |= gn.changed(title) ? 32 : 16;
        }
        if ((i & 0x380) == 0) {
            i2 |= gn.changed(summary) ? 256 : 128;
        }
        if ((i & 0x1c00) == 0) {
            i2 |= gn.changed(onCheckedChange) ? 2048 : 1024;
        }
        // 0x16db keeps the first and third bit of each slot plus bit 0; 1170 is 2 + 16 + 128 +
        // 1024, meaning all four inputs are unchanged and bit 0 is clear, so a skipping composer
        // skips the body.
        if ((i2 & 0x16db) == 1170 && gn.isSkipping()) {
            gn.skipToGroupEnd();
        } else {
            Spacing spacing = ((Spacing.Provider) null).current(gn);
            ComposableSlot.Empty jg = ComposableSlot.Empty.INSTANCE;
            FillModifier m = Modifier2.FILL_WIDTH;
            float a = spacing.horizontal;
            float f = 16;
            // Both sides get spacing.horizontal and the bottom gets 16, while the top stays 0.
            ComposableSlot jg2 = PaddingModifiers.padding(m, a, 0.0F, a, f, 2);
            gn.startGroup(733328855);
            LayoutPolicy boxPolicy = RowLayout.boxPolicy(Alignments.defaults.topStart, false, gn);
            gn.startGroup(-1323940314);
            ComposableStateFactory densityKey = CompositionLocals.DENSITY;
            ScreenDensity sv = (ScreenDensity) gn.consume(densityKey);
            ComposableStateFactory directionKey = CompositionLocals.LAYOUT_DIRECTION;
            LayoutDir sv2 = (LayoutDir) gn.consume(directionKey);
            ComposableStateFactory viewConfigurationKey = CompositionLocals.VIEW_CONFIGURATION;
            ViewConfiguration2 o_2 = (ViewConfiguration2) gn.consume(viewConfigurationKey);
            LayoutNodes.Factory factory = UiNode.Setters.CONSTRUCTOR;
            ComposableLambda4 zk = ComposableLambdas.materializerOf(jg2);
            // Each node emission checks for a NodeApplier first; without one it calls
            // invalidApplier and throws.
            if (!(gn.applier instanceof NodeApplier)) {
                ComposableLambdas.invalidApplier();
                throw null;
            }
            gn.startReusableNode();
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (gn.inserting) {
                gn.createNode(factory);
            } else {
                gn.useNode();
            }
            gn.reusing = false;
            UiNode.Setters.PolicySetter e_3 = UiNode.Setters.SET_POLICY;
            NodeUpdater.set(gn, boxPolicy, e_3);
            UiNode.Setters.DensitySetter d_3 = UiNode.Setters.SET_DENSITY;
            NodeUpdater.set(gn, sv, d_3);
            UiNode.Setters.DirectionSetter f1 = UiNode.Setters.SET_LAYOUT_DIRECTION;
            NodeUpdater.set(gn, sv2, f1);
            UiNode.Setters.ViewConfigurationSetter g = UiNode.Setters.SET_VIEW_CONFIGURATION;
            // Materializes the box modifier and opens the box's content groups, so the column
            // below becomes the box's first child.
            MaterializeSupport.materialize(0, zk, ViewConfigUpdater.setAndWrap(gn, o_2, g, gn), gn, 2058660585, -2137368960);
            gn.startGroup(-483455358);
            LayoutPolicy columnPolicy = ColumnLayout.columnPolicy(Arrangements.top, Alignments.defaults.start, gn);
            gn.startGroup(-1323940314);
            ScreenDensity sv3 = (ScreenDensity) gn.consume(densityKey);
            LayoutDir sv4 = (LayoutDir) gn.consume(directionKey);
            ViewConfiguration2 o_25 = (ViewConfiguration2) gn.consume(viewConfigurationKey);
            ComposableLambda4 zk4 = ComposableLambdas.materializerOf(jg);
            if (!(gn.applier instanceof NodeApplier)) {
                ComposableLambdas.invalidApplier();
                throw null;
            }
            gn.startReusableNode();
            if (gn.inserting) {
                gn.createNode(factory);
            } else {
                gn.useNode();
            }
            gn.reusing = false;
            // The column node gets its policy, density, direction and view configuration in one
            // call before its content groups open.
            MaterializeSupport.materialize(0, zk4, NodeSetters.setAll(gn, columnPolicy, e_3, gn, sv3, d_3, gn, sv4, f1, gn, o_25, g, gn), gn, 2058660585, -1163856341);
            // The title is padded 16 at the top and 44 at the end; its start and bottom take the
            // defaults.
            ComposableSlot titleModifier = PaddingModifiers.padding(jg, 0.0F, f, 44, 0.0F, 9);
            ComposableStateFactory a_42 = DefaultColors.LOCAL_TYPOGRAPHY;
            // i2 >> 3 & 0xe moves the title's changed bits into the first slot, which matches the
            // text call's first parameter.
            TextComposable.text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, null,
                    ((TypeScale) gn.consume(a_42)).titleStyle, gn, i2 >> 3 & 0xe | 0x30, 3120, 22524);
            TextAppearance summaryStyle = ((TypeScale) gn.consume(a_42)).bodyStyle;
            // The summary uses the scheme's content color with alpha 0.6.
            long color = ColorUtils.copy(((ColorScheme2) gn.consume(ColorLocals.LOCAL_COLOR_SCHEME)).getContentColor(), 0.6F, 0.0F, 0.0F, 0.0F, 14);
            float f2 = 8;
            ComposableSlot summaryModifier = PaddingModifiers.padding(m, 0.0F, f2, 0.0F, 0.0F, 13);
            // Shifting by 6 moves the summary's slot into the first position (& 0xe) for its text
            // and onCheckedChange's slot into the second (& 0x70) for the switch.
            int i3 = i2 >> 6;
            TextComposable.text(summary, summaryModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    summaryStyle, gn, i3 & 0xe | 0x30, 0, 32760);
            // Closes the column before the switch is emitted, so the switch is a direct child of
            // the box.
            SpacerLayout.end(gn, false, false, true, false);
            gn.end(false);
            CornerAlignment topEnd = Alignments.defaults.topEnd;
            // The switch sits at the box's top end, is at least 48 tall and has 8 of top padding.
            ComposableSlot switchModifier = PaddingModifiers.padding(Modifier2.minSize(new AlignedChild(topEnd, false), 0.0F, 48, 1), 0.0F, f2, 0.0F, 0.0F, 13);
            SwitchWidget.render(state.getValue().booleanValue(), onCheckedChange, switchModifier, false, null,
                    DispatchersHolder.switchColors(gn), gn, i3 & 0x70, 24);
            SpacerLayout.end(gn, false, false, true, false);
            gn.end(false);
        }
        // A returned scope gets a block that reruns SwitchRow with the captured arguments and the
        // composer it is given, with bit 0 of the flags set through i | 1.
        RestartScope rh = gn.endRestartGroup();
        if (rh != null) {
            final class Restart extends Lambda implements Lambda2 {
                public Restart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o, Object o1) {
                    UiComposer composer1 = (UiComposer) o;
                    ((Number) o1).intValue();
                    SwitchRowKt.SwitchRow(state, title, summary, onCheckedChange, composer1, i | 1);
                    return UnitValue.INSTANCE;
                }
            }
            rh.updateBlock = new Restart();
        }
    }
}
