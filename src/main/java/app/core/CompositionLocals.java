/*
 * Declares one composition-local key per platform service, each built with a zero-argument default
 * that either returns null or throws through errorNotPresent. ProvideCommonLocals reads each
 * service from a ComposeOwner, takes the URI handler from its own parameter, and pairs each value
 * with its key in a 17-entry array. It then hands that array, the content lambda and the composer
 * to ContentSlots.provide. A dirty bit mask tracks which of its three inputs changed, and the
 * whole group is skipped when none did and the composer is skipping. After the group ends it
 * registers an UpdateScopeBlock so the composer can call it again with the same arguments.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CompositionLocals {
    /**
     * Four keys (accessibility manager, autofill, text input service, pointer icon service) get
     * defaults that return null; the other thirteen get defaults that always throw
     * IllegalStateException naming the missing local.
     */
    public static final ComposableStateFactory localAccessibilityManager = new ComposableStateFactory(AccessibilityManagerDefault.INSTANCE);
    public static final ComposableStateFactory localAutofill = new ComposableStateFactory(AutofillDefault.INSTANCE);
    public static final ComposableStateFactory localAutofillTree = new ComposableStateFactory(AutofillTreeDefault.INSTANCE);
    public static final ComposableStateFactory localClipboardManager = new ComposableStateFactory(ClipboardManagerDefault.INSTANCE);
    public static final ComposableStateFactory localDensity = new ComposableStateFactory(DensityDefault.INSTANCE);
    public static final ComposableStateFactory localFocusManager = new ComposableStateFactory(FocusManagerDefault.INSTANCE);
    public static final ComposableStateFactory localFontLoader = new ComposableStateFactory(FontLoaderDefault.INSTANCE);
    public static final ComposableStateFactory localFontFamilyResolver = new ComposableStateFactory(FontFamilyResolverDefault.INSTANCE);
    public static final ComposableStateFactory localHapticFeedback = new ComposableStateFactory(HapticFeedbackDefault.INSTANCE);
    public static final ComposableStateFactory localInputModeManager = new ComposableStateFactory(InputModeManagerDefault.INSTANCE);
    public static final ComposableStateFactory localLayoutDirection = new ComposableStateFactory(LayoutDirectionDefault.INSTANCE);
    public static final ComposableStateFactory localTextInputService = new ComposableStateFactory(TextInputServiceDefault.INSTANCE);
    public static final ComposableStateFactory localTextToolbar = new ComposableStateFactory(TextToolbarDefault.INSTANCE);
    public static final ComposableStateFactory localUriHandler = new ComposableStateFactory(UriHandlerDefault.INSTANCE);
    public static final ComposableStateFactory localViewConfiguration = new ComposableStateFactory(ViewConfigurationDefault.INSTANCE);
    public static final ComposableStateFactory localWindowInfo = new ComposableStateFactory(WindowInfoDefault.INSTANCE);
    public static final ComposableStateFactory localPointerIconService = new ComposableStateFactory(PointerIconServiceDefault.INSTANCE);

    /**
     * Default for the accessibility manager key; super(0) records arity zero for the Kotlin Lambda
     * base, and invoke returns null instead of failing.
     */
    public static final class AccessibilityManagerDefault extends Lambda implements Function0 {
        public static final AccessibilityManagerDefault INSTANCE = new AccessibilityManagerDefault();

        public AccessibilityManagerDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return null;
        }
    }

    public static final class AutofillDefault extends Lambda implements Function0 {
        public static final AutofillDefault INSTANCE = new AutofillDefault();

        public AutofillDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return null;
        }
    }

    public static final class AutofillTreeDefault extends Lambda implements Function0 {
        public static final AutofillTreeDefault INSTANCE = new AutofillTreeDefault();

        public AutofillTreeDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalAutofillTree");
            // errorNotPresent always throws, so this throw is never reached; it only lets invoke
            // end without a return value.
            throw null;
        }
    }

    public static final class ClipboardManagerDefault extends Lambda implements Function0 {
        public static final ClipboardManagerDefault INSTANCE = new ClipboardManagerDefault();

        public ClipboardManagerDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalClipboardManager");
            throw null;
        }
    }

    public static final class DensityDefault extends Lambda implements Function0 {
        public static final DensityDefault INSTANCE = new DensityDefault();

        public DensityDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalDensity");
            throw null;
        }
    }

    public static final class FocusManagerDefault extends Lambda implements Function0 {
        public static final FocusManagerDefault INSTANCE = new FocusManagerDefault();

        public FocusManagerDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalFocusManager");
            throw null;
        }
    }

    public static final class FontLoaderDefault extends Lambda implements Function0 {
        public static final FontLoaderDefault INSTANCE = new FontLoaderDefault();

        public FontLoaderDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalFontLoader");
            throw null;
        }
    }

    public static final class FontFamilyResolverDefault extends Lambda implements Function0 {
        public static final FontFamilyResolverDefault INSTANCE = new FontFamilyResolverDefault();

        public FontFamilyResolverDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalFontFamilyResolver");
            throw null;
        }
    }

    public static final class HapticFeedbackDefault extends Lambda implements Function0 {
        public static final HapticFeedbackDefault INSTANCE = new HapticFeedbackDefault();

        public HapticFeedbackDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalHapticFeedback");
            throw null;
        }
    }

    public static final class InputModeManagerDefault extends Lambda implements Function0 {
        public static final InputModeManagerDefault INSTANCE = new InputModeManagerDefault();

        public InputModeManagerDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The error text names this key "LocalInputManager", so that is the string that
            // appears in the exception message for the input mode manager.
            CompositionLocals.errorNotPresent("LocalInputManager");
            throw null;
        }
    }

    public static final class LayoutDirectionDefault extends Lambda implements Function0 {
        public static final LayoutDirectionDefault INSTANCE = new LayoutDirectionDefault();

        public LayoutDirectionDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalLayoutDirection");
            throw null;
        }
    }

    public static final class PointerIconServiceDefault extends Lambda implements Function0 {
        public static final PointerIconServiceDefault INSTANCE = new PointerIconServiceDefault();

        public PointerIconServiceDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return null;
        }
    }

    public static final class TextInputServiceDefault extends Lambda implements Function0 {
        public static final TextInputServiceDefault INSTANCE = new TextInputServiceDefault();

        public TextInputServiceDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return null;
        }
    }

    public static final class TextToolbarDefault extends Lambda implements Function0 {
        public static final TextToolbarDefault INSTANCE = new TextToolbarDefault();

        public TextToolbarDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalTextToolbar");
            throw null;
        }
    }

    public static final class UriHandlerDefault extends Lambda implements Function0 {
        public static final UriHandlerDefault INSTANCE = new UriHandlerDefault();

        public UriHandlerDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalUriHandler");
            throw null;
        }
    }

    public static final class ViewConfigurationDefault extends Lambda implements Function0 {
        public static final ViewConfigurationDefault INSTANCE = new ViewConfigurationDefault();

        public ViewConfigurationDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalViewConfiguration");
            throw null;
        }
    }

    public static final class WindowInfoDefault extends Lambda implements Function0 {
        public static final WindowInfoDefault INSTANCE = new WindowInfoDefault();

        public WindowInfoDefault() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CompositionLocals.errorNotPresent("LocalWindowInfo");
            throw null;
        }
    }

    /**
     * Always throws; it is declared void, so every default above follows its call with an
     * unreachable throw.
     */
    public static final void errorNotPresent(String name) {
        throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
    }

    /**
     * The three 3-bit slots of $changed belong to owner (bits 1-3), uriHandler (bits 4-6) and
     * content (bits 7-9); bit 0 forces recomposition. A slot that is zero means the caller did not
     * say whether the argument changed, so the composer is asked instead.
     */
    public static final void ProvideCommonLocals(ComposeOwner owner, Modifier2 uriHandler, Function2<? super Composer, ? super Integer, UnitValue> content, Composer $composer, int $changed) {
        ComposerImpl composer = $composer.startRestartGroup(874662829);
        int $dirty = $changed;
        if (($changed & 14) == 0) {
            // Writes 4 when owner differs from the remembered value and 2 when it is the same; the
            // next two checks write the same pair shifted by 3 and by 6 bits (32/16 and 256/128).
            $dirty |= composer.changed(owner) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= composer.changed(uriHandler) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= composer.changed(content) ? 256 : 128;
        }
        // Nothing changed and the composer may skip: jump to the end of the group.
        if (($dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TypedValue2[] provided = new TypedValue2[17];
            provided[0] = localAccessibilityManager.provides(owner.getAccessibilityManager());
            provided[1] = localAutofill.provides(owner.getAutofill());
            provided[2] = localAutofillTree.provides(owner.getAutofillTree());
            provided[3] = localClipboardManager.provides(owner.getClipboardManager());
            provided[4] = localDensity.provides(owner.getDensity());
            provided[5] = localFocusManager.provides(owner.getFocusManager());
            // Font loader and font family resolver entries are built directly as TypedValue2 with
            // false, unlike the other entries, which come from provides.
            provided[6] = new TypedValue2(localFontLoader, owner.getFontLoader(), false);
            provided[7] = new TypedValue2(localFontFamilyResolver, owner.getFontFamilyResolver(), false);
            provided[8] = localHapticFeedback.provides(owner.getHapticFeedBack());
            provided[9] = localInputModeManager.provides(owner.getInputModeManager());
            provided[10] = localLayoutDirection.provides(owner.getOwnerLayoutDirection());
            provided[11] = localTextInputService.provides(owner.getTextInputService());
            provided[12] = localTextToolbar.provides(owner.getTextToolbar());
            // The URI handler comes from the caller rather than from owner, so a custom handler
            // can replace the owner's.
            provided[13] = localUriHandler.provides(uriHandler);
            provided[14] = localViewConfiguration.provides(owner.getViewConfiguration());
            provided[15] = localWindowInfo.provides(owner.getWindowInfo());
            provided[16] = localPointerIconService.provides(owner.getPointerIconService());
            // Shifting right by 3 and masking with 112 moves content's slot (bits 7-9) into bits
            // 4-6, the slot of provide's second argument. For example, unchanged content
            // contributes 128 >> 3 = 16; the 8 is ORed in as given.
            ContentSlots.provide(provided, content, composer, (($dirty >> 3) & 112) | 8);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The block re-runs this method with the original arguments and $changed | 1, so bit 0
            // makes the skip test fail and the re-run always recomposes.
            endRestartGroup.updateBlock = new UpdateScopeBlock(owner, uriHandler, content, $changed);
        }
    }

    /**
     * Captures the arguments of one ProvideCommonLocals call. invoke casts its first argument to
     * Composer and its second to Number, discarding the int value, and returns UnitValue.INSTANCE.
     */
    private static final class UpdateScopeBlock extends Lambda implements Function2 {
        private final ComposeOwner owner;
        private final Modifier2 uriHandler;
        private final Function2<? super Composer, ? super Integer, UnitValue> content;
        private final int changed;

        UpdateScopeBlock(ComposeOwner owner, Modifier2 uriHandler, Function2<? super Composer, ? super Integer, UnitValue> content, int changed) {
            super(2);
            this.owner = owner;
            this.uriHandler = uriHandler;
            this.content = content;
            this.changed = changed;
        }

        @Override
        public final Object invoke(Object composer, Object force) {
            Composer nextComposer = (Composer) composer;
            ((Number) force).intValue();
            CompositionLocals.ProvideCommonLocals(owner, uriHandler, content, nextComposer, changed | 1);
            return UnitValue.INSTANCE;
        }
    }
}
