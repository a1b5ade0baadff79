/*
 * Holds spacing constants and two composables that draw a thin line. Spacer draws through
 * Divider.draw, and SpacerLine fills the width with a box of the given height and color. Both use
 * the same steps: fill a dirty mask from the caller's flags, apply defaults for parameters marked
 * in the defaults bits, skip when nothing changed, and register a scope that can recompose the
 * call with the same values.
 */
package app.core;

import androidx.compose.runtime.Composer;

public final class PaddingDefaults {
  public static final PaddingDefaults INSTANCE = new PaddingDefaults();
  public static final float largeSpacing = 52;
  public static final float smallSpacing = 2;
  public static final float tinySpacing = 1;

  public final void Spacer(float height, int flags, int defaults, long color, Composer composer, Context2 modifier) {
    float resolvedHeight;
    Context2 resolvedModifier;
    long resolvedColor;
    ComposerImpl composerImpl = composer.startRestartGroup(910934799);
    int dirty = flags;
    // The defaults bits mark omitted parameters: 1 modifier, 2 height, 4 color, 8 the receiver.
    // Each flags group not already set by the caller is filled from composer.changed.
    if ((defaults & 1) != 0) {
      dirty |= 6;
      resolvedModifier = modifier;
    }
    else if ((flags & 14) == 0) {
      dirty |= composerImpl.changed(modifier) ? 4 : 2;
      resolvedModifier = modifier;
    }
    else {
      resolvedModifier = modifier;
    }
    if ((flags & 112) == 0) {
      resolvedHeight = height;
      dirty |= (defaults & 2) == 0 && composerImpl.changed(resolvedHeight) ? 32 : 16;
    }
    else {
      resolvedHeight = height;
    }
    if ((flags & 896) == 0) {
      resolvedColor = color;
      dirty |= (defaults & 4) == 0 && composerImpl.changed(resolvedColor) ? 256 : 128;
    }
    else {
      resolvedColor = color;
    }
    if ((defaults & 8) != 0) {
      dirty |= 3072;
    }
    else if ((flags & 7168) == 0) {
      dirty |= composerImpl.changed(this) ? 2048 : 1024;
    }
    // The body is skipped only when the masked bits equal 1170, the sum 2+16+128+1024 of the
    // unchanged values. For example, a changed modifier adds 4 instead of 2, the sum differs, and
    // the body runs.
    if (((dirty & 5851) != 1170 || !composerImpl.getSkipping())) {
      composerImpl.startDefaults();
      // Default values are computed only on the first composition or when the composer says stored
      // defaults are invalid; otherwise the stored values are reused after skipToGroupEnd.
      if (((flags & 1) == 0 || composerImpl.getDefaultsInvalid())) {
        if ((defaults & 1) != 0) {
          resolvedModifier = Context2.Companion.INSTANCE;
        }
        if ((defaults & 2) != 0) {
          resolvedHeight = PaddingDefaults.tinySpacing;
          // -113 is ~112; it clears the height group so the defaulted height is not read as a
          // caller-supplied change.
          dirty &= -113;
        }
        if ((defaults & 4) != 0) {
          // The default color is a copy of the local content color with 0.12 passed as the first
          // adjusted component.
          resolvedColor = ColorScheme.copyDefault(((ColorScheme)composerImpl.consume(ColorSchemeKt.LOCAL_CONTENT_COLOR)).value, 0.12f, 0.0f, 0.0f, 0.0f, 14);
          // -897 is ~896 and clears the color group in the same way.
          dirty &= -897;
        }
      }
      else {
        composerImpl.skipToGroupEnd();
        if ((defaults & 2) != 0) {
          dirty &= -113;
        }
        if ((defaults & 4) != 0) {
          dirty &= -897;
        }
      }
      composerImpl.endDefaults();
      // The flags passed to Divider.draw swap the height and color groups with the shifts,
      // matching its order of modifier, color, then height.
      Divider.draw(resolvedModifier, resolvedColor, resolvedHeight, 0.0f, composerImpl, dirty & 14 | dirty >> 3 & 112 | dirty << 3 & 896, 8);
    }
    else {
      composerImpl.skipToGroupEnd();
    }
    ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
    if (endRestartGroup != null) {
      // The scope keeps the resolved values and the caller's original flags and defaults, so a
      // later recomposition repeats this call.
      endRestartGroup.updateScope = new ScrollRenderTask(this, resolvedModifier, resolvedHeight, resolvedColor, flags, defaults);
    }
  }

  public final void SpacerLine(float height, int flags, int defaults, long color, Composer composer, Context2 modifier) {
    float resolvedHeight;
    Context2 resolvedModifier;
    long resolvedColor;
    ComposerImpl composerImpl = composer.startRestartGroup(1499002201);
    int dirty = flags;
    if ((defaults & 1) != 0) {
      dirty |= 6;
      resolvedModifier = modifier;
    }
    else if ((flags & 14) == 0) {
      dirty |= composerImpl.changed(modifier) ? 4 : 2;
      resolvedModifier = modifier;
    }
    else {
      resolvedModifier = modifier;
    }
    if ((flags & 112) == 0) {
      resolvedHeight = height;
      dirty |= (defaults & 2) == 0 && composerImpl.changed(resolvedHeight) ? 32 : 16;
    }
    else {
      resolvedHeight = height;
    }
    if ((flags & 896) == 0) {
      resolvedColor = color;
      dirty |= (defaults & 4) == 0 && composerImpl.changed(resolvedColor) ? 256 : 128;
    }
    else {
      resolvedColor = color;
    }
    if ((defaults & 8) != 0) {
      dirty |= 3072;
    }
    else if ((flags & 7168) == 0) {
      dirty |= composerImpl.changed(this) ? 2048 : 1024;
    }
    if (((dirty & 5851) != 1170 || !composerImpl.getSkipping())) {
      composerImpl.startDefaults();
      if (((flags & 1) == 0 || composerImpl.getDefaultsInvalid())) {
        if ((defaults & 1) != 0) {
          resolvedModifier = Context2.Companion.INSTANCE;
        }
        if ((defaults & 2) != 0) {
          // SpacerLine defaults to a height of 2 and the plain content color. Unlike Spacer, it
          // leaves the dirty bits as they are.
          resolvedHeight = PaddingDefaults.smallSpacing;
        }
        if ((defaults & 4) != 0) {
          resolvedColor = ((ColorScheme)composerImpl.consume(ColorSchemeKt.LOCAL_CONTENT_COLOR)).value;
        }
      }
      else {
        composerImpl.skipToGroupEnd();
      }
      composerImpl.endDefaults();
      // The modifier is filled and then sized to the resolved height before the color is applied,
      // and the box draws with that chain.
      Box.render(SnapshotStateKt.withDefaultDuration(SizeModifiers.sizeIn(SizeModifiers.fill(resolvedModifier), resolvedHeight), resolvedColor), composerImpl, 0);
    }
    else {
      composerImpl.skipToGroupEnd();
    }
    ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.updateScope = new SpacerLineUpdate(this, resolvedModifier, resolvedHeight, resolvedColor, flags, defaults);
    }
  }
}
