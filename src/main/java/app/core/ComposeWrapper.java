/*
 * Kotlin function object of arity two that, when invoked with a Composer and a change mask,
 * renders SlotLayout from the captured slot lambdas, flags and masks. Its invoke either calls
 * composer.w() or calls SlotLayout.render. For the overlay slot it wraps the overlay lambda and
 * the modifier in an OverlayContent passed through z8.j with a fixed key. The captured $$changed
 * and $$dirty masks are repacked on every call, so they must keep the bit layout the caller
 * produced.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ComposeWrapper extends Lambda implements Function2 {
   public final int $$changed;
   public final int $$dirty;
   public final boolean animated;
   public final Function2<Composer, Integer, Unit> content;
   public final Function3<PaddingValues, Composer, Integer, Unit> header;
   public final int level;
   public final CompositePair modifier;
   public final Function2<Composer, Integer, Unit> footer;
   public final Function3<OverlayScope, Composer, Integer, Unit> overlay;
   public final Function2<Composer, Integer, Unit> trailing;

   public ComposeWrapper(boolean animated, int level, Function2<? super Composer, ? super Integer, Unit> content, Function3<? super PaddingValues, ? super Composer, ? super Integer, Unit> header, Function2<? super Composer, ? super Integer, Unit> footer, Function2<? super Composer, ? super Integer, Unit> trailing, int changed, int dirty, Function3<? super OverlayScope, ? super Composer, ? super Integer, Unit> overlay, CompositePair modifier) {
      // The arity 2 passed to Lambda matches the two-argument invoke below.
      super(2);
      this.animated = animated;
      this.level = level;
      this.content = (Function2<Composer, Integer, Unit>) content;
      this.header = (Function3<PaddingValues, Composer, Integer, Unit>) header;
      this.footer = (Function2<Composer, Integer, Unit>) footer;
      this.trailing = (Function2<Composer, Integer, Unit>) trailing;
      this.$$changed = changed;
      this.$$dirty = dirty;
      this.overlay = (Function3<OverlayScope, Composer, Integer, Unit>) overlay;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // The else path runs only when the incoming mask ANDed with 11 equals 2 and composer.s() is
      // true; any other mask renders. In the packed mask 24576 is always set. For example, a
      // $$changed bit of 1024 shifted left by 9 lands on 524288, inside the 3670016 window, while
      // bits under 896 and 458752 pass through unchanged.
      if((((Number) changedArg).intValue() & 11) != 2 || !composer.s()) {
         // Moves the caller's $changed bits into the slot layout's parameter positions.
         SlotLayout.render(
            this.animated,
            this.level,
            this.content,
            this.header,
            z8.j(composer, 533782017, new OverlayContent(this.overlay, this.modifier, this.$$changed)),
            this.footer,
            this.trailing,
            composer,
            this.$$changed >> 21 & 14
               | 24576
               | this.$$changed >> 15 & 112
               | this.$$changed & 896
               | this.$$dirty >> 12 & 7168
               | this.$$changed & 458752
               | this.$$changed << 9 & 3670016
         );
      } else {
         composer.w();
      }
      return Unit.INSTANCE;
   }
}
