/*
 * Compose UI functions that show an alert-style dialog through DialogFrame.show, each building
 * optional title and message text lambdas, a confirm button and, in the first two functions, a
 * second button. showDialog is driven by a Boolean holder whose dismiss callback writes false into
 * it, while the two action variants hand dismissal to the caller's onDismiss. The action variants
 * follow Compose's calling convention: they fold per-parameter change states into a bitmask and
 * skip their body when nothing changed and the composer is skipping. All three open a restart
 * group first and close it last, registering a lambda that calls the same function again with bit
 * 0 of the change flags set; the last variant also fills in a default button label and a null
 * action.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class DialogComposables {
    /**
     * Shows a dialog whenever the holder reads true, with a confirm button that calls onConfirm
     * and a second button built from the holder; flags is used directly as the change mask and is
     * never recomputed from the composer.
     */
    public static final void showDialog(final ValueHolder4<Boolean> visible, final String title, final String message, final String buttonText, final Function0<UnitValue> onConfirm, Composer composer, final int flags) {
        ComposerImpl restartComposer = composer.startRestartGroup(1986124486);
        // The holder must contain a non-null Boolean, because the cast value is unboxed on the
        // next line and a null would throw NullPointerException.
        Boolean bool = (Boolean) (AppUtils3.rememberValueHolderState(visible, restartComposer).getValue());
        boolean show = bool.booleanValue();
        // When false, nothing is emitted, but the restart group opened above is still closed and
        // its restart lambda registered, so a later change to the holder can bring the dialog
        // back.
        if (show) {
            final ComposableLambda titleContent;
            // A null title yields a null lambda, so DialogFrame receives no title content at all
            // rather than an empty text.
            if (title != null) {
                titleContent = ComposableLambdas.composableLambda(restartComposer, 527409639, (Function2) (composerArg, changed) -> {
                    Composer innerComposer = (Composer) composerArg;
                    // The low bits 0, 1 and 3 of the lambda's change flags equal 2 only when
                    // nothing is forced or reported changed; e.g. changed 2 with a skipping
                    // composer skips, while changed 3 (bit 0 set) redraws the text.
                    if ((((Number) changed).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        TextAppearance style = ((AppTypography) innerComposer.consume(TypographyProvider.localTypography)).titleStyle;
                        // Title is the second parameter, so its 3-bit change slot sits at bits 4
                        // to 6 of flags; shifting right by 3 and masking with 0xe moves it into
                        // bits 1 to 3, text()'s first slot. Example: flags 32 gives 32 >> 3 = 4,
                        // and 4 & 14 = 4, forwarded as changed.
                        TextComposables.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, innerComposer,
                                flags >> 3 & 0xe, 0, 32766);
                    }
                    return UnitValue.INSTANCE;
                });
            } else {
                titleContent = null;
            }
            final ComposableLambda messageContent;
            if (message != null) {
                messageContent = ComposableLambdas.composableLambda(restartComposer, -2137950015, (Function2) (composerArg, changed) -> {
                    Composer innerComposer = (Composer) composerArg;
                    if ((((Number) changed).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        TextAppearance style = ((AppTypography) innerComposer.consume(TypographyProvider.localTypography)).bodyStyle;
                        // Message is the third parameter, so a shift of 6 brings its slot (bits 7
                        // to 9) down into text()'s first slot, the same way as for the title.
                        TextComposables.text(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, innerComposer,
                                flags >> 6 & 0xe, 0, 32766);
                    }
                    return UnitValue.INSTANCE;
                });
            } else {
                messageContent = null;
            }
            // Dismissing the frame writes false into the holder; the next composition then reads
            // false and emits nothing.
            DialogFrame.show(() -> {
                visible.setValue(false);
                return UnitValue.INSTANCE;
            }, ComposableLambdas.composableLambda(restartComposer, 240901337, (Function2) (composerArg, changed) -> {
                Composer innerComposer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    // The button padding is zero for the first two ContentPadding values and 8 for
                    // the last two; both buttons use the same values.
                    float padding = 8;
                    float noPadding = 0;
                    ContentPadding contentPadding = new ContentPadding(noPadding, noPadding, padding, padding);
                    // onConfirm is passed straight to the button, so this code does not clear the
                    // holder on confirm. onConfirm is the fifth parameter, so flags >> 12 & 0xe
                    // forwards its slot (bits 13 to 15) into textButton's first slot.
                    TextButtons.textButton(onConfirm, contentPadding, false, null, null, null,
                            ComposableLambdas.composableLambda(innerComposer, 1542545959, new ConfirmButtonText(flags, buttonText)), innerComposer,
                            flags >> 12 & 0xe | 0x30000000, 508);
                }
                return UnitValue.INSTANCE;
            }), null, ComposableLambdas.composableLambda(restartComposer, -1262196969, (Function2) (composerArg, changed) -> {
                Composer innerComposer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    float padding = 8;
                    float noPadding = 0;
                    ContentPadding contentPadding = new ContentPadding(noPadding, noPadding, padding, padding);
                    // The second button gets a HideDialogAction wrapping the same holder and the
                    // shared closeButtonText label from DialogLambdas.
                    TextButtons.textButton(new HideDialogAction(visible), contentPadding, false, null, null, null, DialogLambdas.closeButtonText,
                            innerComposer, 805306368, 508);
                }
                return UnitValue.INSTANCE;
            }), titleContent, messageContent,
                    null, 0L, 0L, null, restartComposer, 3120, 964);
        }
        // Must pair with startRestartGroup above. The returned scope can be null, and then no
        // restart lambda is registered.
        ScopeUpdateScope endGroup = restartComposer.endRestartGroup();
        boolean isNotNull = endGroup != null;
        if (isNotNull) {
            endGroup.block = (composerArg, changed) -> {
                ((Number) changed).intValue();
                // Recomposition re-enters with the same arguments and flags | 1, so bit 0 is set
                // on every restarted call.
                showDialog(visible, title, message, buttonText, onConfirm, (Composer) composerArg, flags | 1);
                return UnitValue.INSTANCE;
            };
        }
    }

    /**
     * Shows a dialog with an action button and a cancel button. Dismissal is left to the caller:
     * closing the frame and pressing cancel both call onDismiss, and this code keeps no visibility
     * state.
     */
    public static final void showActionDialog(final String title, final String message, final Function0<UnitValue> onDismiss, final String actionText, final Function0<UnitValue> onAction, Composer composer, final int changed) {
        int dirty = changed;
        // Every exit path, skipped or not, reaches endRestartGroup below, which this call must be
        // paired with.
        ComposerImpl restartComposer = composer.startRestartGroup(-1321159060);
        // Record which parameters changed since the last composition.
        if ((changed & 14) == 0) {
            // Each parameter owns a 3-bit slot starting at bit 1: title 14, message 112, onDismiss
            // 896, actionText 7168, onAction 57344. A zero slot means the caller gave no change
            // information, so the composer compares the value itself and stores 4 for changed or 2
            // for same, shifted into that slot.
            if (restartComposer.changed(title)) {
                dirty |= 4;
            } else {
                dirty |= 2;
            }
        }
        if ((changed & 112) == 0) {
            if (restartComposer.changed(message)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        if ((changed & 896) == 0) {
            if (restartComposer.changed(onDismiss)) {
                dirty |= 256;
            } else {
                dirty |= 128;
            }
        }
        if ((changed & 7168) == 0) {
            if (restartComposer.changed(actionText)) {
                dirty |= 2048;
            } else {
                dirty |= 1024;
            }
        }
        if ((changed & 57344) == 0) {
            if (restartComposer.changed(onAction)) {
                dirty |= 16384;
            } else {
                dirty |= 8192;
            }
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, i.e. every slot reads "same" and bit 0 is clear. The
        // body is skipped only then and only while the composer is skipping, so a restarted call
        // (bit 0 set) always recomposes.
        if ((dirty & 46811) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Copied into a final local so the content lambdas below can capture the mask computed
            // for this composition.
            final int flags = dirty;
            final ComposableLambda titleContent;
            if (title != null) {
                titleContent = ComposableLambdas.composableLambda(restartComposer, -903965006, (Function2) (composerArg, changedArg) -> {
                    Composer innerComposer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        TextAppearance style = ((AppTypography) innerComposer.consume(TypographyProvider.localTypography)).titleStyle;
                        // Title is the first parameter here, so its slot is already at bits 1 to 3
                        // and only needs masking.
                        TextComposables.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, innerComposer,
                                flags & 0xe, 0, 32766);
                    }
                    return UnitValue.INSTANCE;
                });
            } else {
                titleContent = null;
            }
            final ComposableLambda messageContent;
            if (message != null) {
                messageContent = ComposableLambdas.composableLambda(restartComposer, -139653876, (Function2) (composerArg, changedArg) -> {
                    Composer innerComposer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        TextAppearance style = ((AppTypography) innerComposer.consume(TypographyProvider.localTypography)).bodyStyle;
                        TextComposables.text(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, innerComposer,
                                flags >> 3 & 0xe, 0, 32766);
                    }
                    return UnitValue.INSTANCE;
                });
            } else {
                messageContent = null;
            }
            // Dismissing the frame calls the caller's onDismiss directly; no state is written
            // here.
            DialogFrame.show(onDismiss, ComposableLambdas.composableLambda(restartComposer, -1818651868, (Function2) (composerArg, changedArg) -> {
                Composer innerComposer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    float padding = 8;
                    float noPadding = 0;
                    ContentPadding contentPadding = new ContentPadding(noPadding, noPadding, padding, padding);
                    innerComposer.startReplaceableGroup(511388516);
                    // The non-short-circuit | makes both changed() calls run every time, keeping
                    // the remembered-value slots in the same order on each composition; with ||
                    // the second call would sometimes be skipped.
                    boolean invalid = innerComposer.changed(onDismiss) | innerComposer.changed(onAction);
                    Object onClick = innerComposer.rememberedValue();
                    // The click handler is rebuilt only when either callback changed or nothing
                    // has been remembered yet (Empty). Otherwise the same handler instance is
                    // reused across recompositions.
                    if (invalid || onClick == Composer.Companion.Empty) {
                        onClick = new ActionClickHandler(onDismiss, onAction);
                        innerComposer.updateRememberedValue(onClick);
                    }
                    innerComposer.endReplaceableGroup();
                    TextButtons.textButton((Function0) onClick, contentPadding, false, null, null, null,
                            ComposableLambdas.composableLambda(innerComposer, -59898126, new ActionButtonText(flags, actionText)), innerComposer, 805306368,
                            508);
                }
                return UnitValue.INSTANCE;
            }), null, ComposableLambdas.composableLambda(restartComposer, -2083299358, (Function2) (composerArg, changedArg) -> {
                Composer innerComposer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    float padding = 8;
                    float noPadding = 0;
                    ContentPadding contentPadding = new ContentPadding(noPadding, noPadding, padding, padding);
                    // Cancel calls onDismiss directly; flags >> 6 & 0xe forwards onDismiss's slot
                    // (bits 7 to 9) into textButton's first slot.
                    TextButtons.textButton(onDismiss, contentPadding, false, null, null, null, DialogLambdas.cancelButtonText, innerComposer,
                            flags >> 6 & 0xe | 0x30000000, 508);
                }
                return UnitValue.INSTANCE;
            }), titleContent, messageContent, null, 0L, 0L, null, restartComposer, dirty >> 6 & 14 | 3120, 964);
        }
        ScopeUpdateScope endRestart = restartComposer.endRestartGroup();
        boolean isNotNull = endRestart != null;
        if (isNotNull) {
            endRestart.block = (composerArg, changedArg) -> {
                ((Number) changedArg).intValue();
                // The restart passes the original changed | 1 rather than dirty, so the slots are
                // recomputed from the composer on the next run.
                showActionDialog(title, message, onDismiss, actionText, onAction, (Composer) composerArg, changed | 1);
                return UnitValue.INSTANCE;
            };
        }
    }

    /**
     * Same dialog as showActionDialog, but with no cancel button. In defaultsFlags, bits 1, 2, 4,
     * 8 and 16 mark title, message, onDismiss, actionText and onAction as not supplied by the
     * caller.
     */
    public static final void showActionDialogWithDefaults(final String title, final String message, final Function0<UnitValue> onDismiss, final String actionText, final Function0<UnitValue> onAction, Composer composer, final int changed, final int defaultsFlags) {
        int dirty = changed;
        ComposerImpl restartComposer = composer.startRestartGroup(-1641101363);
        // A defaulted parameter gets slot value 6. Under the skip mask, whose bits in each slot
        // are 0b1010, 6 & 10 = 2, so the parameter counts as unchanged in the skip test below.
        if ((defaultsFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        }
        if ((defaultsFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(message) ? 32 : 16;
        }
        if ((defaultsFlags & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(onDismiss) ? 256 : 128;
        }
        String resolvedActionText = actionText;
        // actionText is only examined when the caller gave no change information. If it is
        // defaulted, it is marked unchanged (1024), because its value is filled in further down.
        if ((changed & 7168) == 0) {
            if ((defaultsFlags & 8) == 0) {
                if (restartComposer.changed(actionText)) {
                    dirty |= 2048;
                } else {
                    dirty |= 1024;
                }
            } else {
                dirty |= 1024;
            }
        }
        int onActionDefault = defaultsFlags & 16;
        Function0<UnitValue> resolvedOnAction = onAction;
        // onAction's slot is bits 13 to 15, so 24576 is 6 << 12, the same defaulted marker as for
        // the other parameters.
        if (onActionDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= restartComposer.changed(onAction) ? 16384 : 8192;
        }
        if ((dirty & 46811) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Default values are resolved between startDefaults and endDefaults, after the skip
            // test, so a skipped call never computes them.
            restartComposer.startDefaults();
            // On a restarted call (bit 0 set) whose defaults are still valid, recomputation is
            // skipped and the passed-in values are kept; on restart these are the resolved values
            // captured below, so the label and callback carry over.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaultsFlags & 8) != 0) {
                    // The actionText slot is cleared in both branches when it was defaulted, so no
                    // change state is forwarded for a label this function chose itself.
                    dirty &= ~7168;
                }
            } else {
                if ((defaultsFlags & 8) != 0) {
                    // A defaulted label becomes the platform's android.R.string.ok string
                    // resource, resolved through the composer.
                    resolvedActionText = Preconditions.stringResource(android.R.string.ok, restartComposer);
                    dirty &= ~7168;
                }
                if (onActionDefault != 0) {
                    // A defaulted action becomes null; the null value is then handed to
                    // OptionalActionClickHandler below.
                    resolvedOnAction = null;
                }
            }
            restartComposer.endDefaults();
            final int flags = dirty;
            final ComposableLambda titleContent;
            if (title != null) {
                titleContent = ComposableLambdas.composableLambda(restartComposer, 1175993671, (Function2) (composerArg, changedArg) -> {
                    Composer innerComposer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        TextAppearance style = ((AppTypography) innerComposer.consume(TypographyProvider.localTypography)).titleStyle;
                        TextComposables.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, innerComposer,
                                flags & 0xe, 0, 32766);
                    }
                    return UnitValue.INSTANCE;
                });
            } else {
                titleContent = null;
            }
            final ComposableLambda messageContent;
            if (message != null) {
                messageContent = ComposableLambdas.composableLambda(restartComposer, -1612516051, (Function2) (composerArg, changedArg) -> {
                    Composer innerComposer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        TextAppearance style = ((AppTypography) innerComposer.consume(TypographyProvider.localTypography)).bodyStyle;
                        TextComposables.text(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, innerComposer,
                                flags >> 3 & 0xe, 0, 32766);
                    }
                    return UnitValue.INSTANCE;
                });
            } else {
                messageContent = null;
            }
            final Function0<UnitValue> actionCallback = resolvedOnAction;
            final String buttonLabel = resolvedActionText;
            // Only the confirm lambda is passed: the fourth argument is null, unlike the two
            // functions above, so the frame has no second button.
            DialogFrame.show(onDismiss, ComposableLambdas.composableLambda(restartComposer, 431613461, (Function2) (composerArg, changedArg) -> {
                Composer innerComposer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    float padding = 8;
                    float noPadding = 0;
                    ContentPadding contentPadding = new ContentPadding(noPadding, noPadding, padding, padding);
                    innerComposer.startReplaceableGroup(511388516);
                    // Keyed on the resolved callback, not the raw onAction parameter, so a
                    // defaulted (null) action is remembered like any other value.
                    boolean invalid = innerComposer.changed(onDismiss) | innerComposer.changed(actionCallback);
                    Object onClick = innerComposer.rememberedValue();
                    if (invalid || onClick == Composer.Companion.Empty) {
                        onClick = new OptionalActionClickHandler(onDismiss, actionCallback);
                        innerComposer.updateRememberedValue(onClick);
                    }
                    innerComposer.endReplaceableGroup();
                    TextButtons.textButton((Function0) onClick, contentPadding, false, null, null, null,
                            ComposableLambdas.composableLambda(innerComposer, -700926713, new DefaultActionButtonText(flags, buttonLabel)), innerComposer,
                            805306368, 508);
                }
                return UnitValue.INSTANCE;
            }), null, null, titleContent, messageContent, null, 0L, 0L, null, restartComposer, dirty >> 6 & 14 | 48, 972);
        }
        ScopeUpdateScope endRestart = restartComposer.endRestartGroup();
        boolean isNotNull = endRestart != null;
        if (isNotNull) {
            // The resolved label and callback are captured, so a restart calls back with concrete
            // values while still passing the original defaultsFlags.
            final String restartActionText = resolvedActionText;
            final Function0<UnitValue> restartOnAction = resolvedOnAction;
            endRestart.block = (composerArg, changedArg) -> {
                ((Number) changedArg).intValue();
                showActionDialogWithDefaults(title, message, onDismiss, restartActionText, restartOnAction, (Composer) composerArg, changed | 1, defaultsFlags);
                return UnitValue.INSTANCE;
            };
        }
    }
}
