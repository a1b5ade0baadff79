/*
 * Draws screen pieces through a composer passed in as fn0 and narrowed by p(key), and also holds
 * plain static helpers: a JSON string-list reader, a bit-field header reader and a seven-byte
 * header writer that share frameLengthTable, and a factory that picks between two loader results
 * from stored settings. Each drawing method first packs per-parameter check results into a dirty
 * int. It skips its body through w() when that int shows nothing to redraw and s() returns true,
 * and otherwise lays out rows, columns and boxes with one repeated insertion sequence. Each then
 * asks U() for a scope and, when one comes back, stores in scope.d an object built from its own
 * arguments. The instance methods at the end serve the implemented interfaces and use no shared
 * state.
 */
package app.core;

import android.content.Context;

import eltatro.T2S.R;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import app.core.*;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields, so the three instances below differ only by identity, and none of the
 * instance methods reads state of its own.
 */
public final class AppComposables implements jsa, z59, x09, su8 {

   public static da2 defaultHolder;
   public static final AppComposables defaultInstance = new AppComposables();
   public static final AppComposables alternateInstance = new AppComposables();
   public static final AppComposables fallbackInstance = new AppComposables();
   public static final lwa lwaSingleton = new lwa();
   public static final mwa mwaSingleton = new mwa();
   /**
    * Fourteen entries indexed by the 4-bit value read in parseAdtsHeader; only indices 0 to 13 are
    * reached there, because the 48000 branch requires an index below 14 and the 44100 branch uses
    * index 13 alone.
    */
   public static final int[] frameLengthTable = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

   /**
    * Draws content inside a d9.d surface whose elevation animates between 8 and 0 from a Boolean
    * derived from resolvedSource, with click handling from zd0.b. paramInt2 marks defaulted
    * parameters: 1 for modifier, 2 for clipToOutline, 4 for hasShadow, 8 for elevationState, 0x10
    * for onClick, 0x20 for outerModifier, 0x40 for content. Only modifier, clipToOutline,
    * hasShadow and outerModifier get substitute values in the body; the others are used as passed.
    */
   public static final void AnimatedPaddedBox(
           jg3 modifier,
           boolean clipToOutline,
           boolean hasShadow,
           dj3 elevationState,
           o52 onClick,
           ni3 outerModifier,
           g62 content,
           fn0 paramComposer1,
           int paramInt1,
           int paramInt2
   ) {
      gn0 composer = paramComposer1.p(-1079319463);
      int modifierDefault = paramInt2 & 1;
      int dirty;
      jg3 resolvedModifier;
      // A defaulted parameter gets slot value 6, with both the 2 and 4 bits set, so it never
      // blocks the skip test below.
      if (modifierDefault != 0) {
         dirty = paramInt1 | 6;
         resolvedModifier = modifier;
      } else if ((paramInt1 & 0xe) == 0) {
         resolvedModifier = modifier;
         // Each parameter owns three bits of dirty, starting at bit 1 and moving up by three per
         // parameter; the slot is filled from the composer check only when the caller left it zero
         // in paramInt1, and gets 4 when the check returns true, else 2.
         dirty = (composer.H(modifier) ? 4 : 2) | paramInt1;
      } else {
         resolvedModifier = modifier;
         dirty = paramInt1;
      }
      int clipDefault = paramInt2 & 2;
      if (clipDefault != 0) {
         dirty |= 0x30;
      } else if ((paramInt1 & 0x70) == 0) {
         dirty |= composer.c(clipToOutline) ? 32 : 16;
      }
      int shadowDefault = paramInt2 & 4;
      if (shadowDefault != 0) {
         dirty |= 0x180;
      } else if ((paramInt1 & 0x380) == 0) {
         dirty |= composer.c(hasShadow) ? 256 : 128;
      }
      if ((paramInt2 & 8) != 0) {
         dirty |= 0xc00;
      } else if ((paramInt1 & 0x1c00) == 0) {
         dirty |= composer.H(elevationState) ? 2048 : 1024;
      }
      if ((paramInt2 & 0x10) != 0) {
         dirty |= 0x6000;
      } else if ((0xe000 & paramInt1) == 0) {
         dirty |= composer.H(onClick) ? 16384 : 8192;
      }
      int sourceDefault = paramInt2 & 0x20;
      ni3 resolvedSource;
      if (sourceDefault != 0) {
         dirty |= 0x30000;
         resolvedSource = outerModifier;
      } else if ((0x70000 & paramInt1) == 0) {
         resolvedSource = outerModifier;
         dirty |= composer.H(outerModifier) ? 131072 : 65536;
      } else {
         resolvedSource = outerModifier;
      }
      if ((paramInt2 & 0x40) != 0) {
         dirty |= 1572864;
      } else if ((0x380000 & paramInt1) == 0) {
         dirty |= composer.H(content) ? 1048576 : 524288;
      }
      // 0x2db6db keeps bit 0 plus the 2 and 8 bits of each of the seven slots, and 599186 sets
      // only the 2 bit of every slot. So the body is skipped only when every slot reads 2 or 6 and
      // bit 0 is clear; a slot of 4 has its 2 bit clear and forces the body to run.
      if ((0x2db6db & dirty) == 599186 && composer.s()) {
         composer.w();
      } else {
         // Defaults are substituted only on this path: jg3.a.D for the modifier, clipping on,
         // shadow off.
         if (modifierDefault != 0) {
            resolvedModifier = jg3.a.D;
         }
         if (clipDefault != 0) {
            clipToOutline = true;
         }
         if (shadowDefault != 0) {
            hasShadow = false;
         }
         if (sourceDefault != 0) {
            // With outerModifier defaulted, one oi3 is created on the first pass and stored with
            // H0; later passes get that same object back from b0() instead of the fn0.a.a marker.
            composer.e(-492369756);
            Object remembered = composer.b0();
            if (remembered == fn0.a.a) {
               remembered = new oi3();
               composer.H0(remembered);
            }
            eltatro.T2S.R(false);
            resolvedSource = (ni3) remembered;
         }
         // outerModifier's slot, bits 16 to 18, is shifted down to bits 1 to 3 and passed as
         // v01.d's int argument. The Boolean read from the result picks a target of 8 when true
         // and 0 when false.
         float elevation = ((Boolean) v01.d(resolvedSource, composer, dirty >> 15 & 0xe).getValue()).booleanValue() ? (float) 8 : 0;
         composer.e(-1407150062);
         j85<ca1> converter = ib.b;
         // The target is wrapped in ca1 and given to ib.d with uh6.c_3, the ib.b converter and the
         // label "DpAnimation"; the value read from the returned dc, not the raw target, is what
         // the d9.d call below receives as elevation.
         dc animatedElevation = ib.d(new ca1(elevation), uh6.c_3, converter, null, "DpAnimation", null, composer, 0, 8);
         eltatro.T2S.R(false);
         jg3 baseModifier = jg3.a.D;
         // When clipToOutline is false the base modifier first goes through g6.l with 0.2; fb.H
         // then gets 4 or 0 in its first float depending on hasShadow, 4 in its third, and mask 10
         // last.
         jg3 paddedModifier = fb.H(!clipToOutline ? g6.l(baseModifier, 0.2F) : baseModifier, hasShadow ? (float) 4 : 0, 0.0F, 4, 0.0F, 10);
         composer.e(1157296644);
         boolean stateChanged = composer.H(elevationState);
         Object semanticsBlock = composer.b0();
         // Each e(...) block in this method is closed by R(false). The u96 wrapping elevationState
         // is rebuilt only when H(elevationState) returns true or nothing was stored yet, so an
         // unchanged state reuses the stored block.
         if (stateChanged || semanticsBlock == fn0.a.a) {
            semanticsBlock = new u96(elevationState);
            composer.H0(semanticsBlock);
         }
         eltatro.T2S.R(false);
         // The modifier chain grows from paddedModifier outward, with resolvedModifier appended
         // last through l0; content reaches d9.d inside a v96 that also captures dirty.
         d9.d(zd0.b(ria.p(paddedModifier, (q52) semanticsBlock), resolvedSource, null, clipToOutline, null, onClick, 24).l0(resolvedModifier), null, null, ((ca1) animatedElevation.getValue()).D,
                 z8.j(composer, 151018198, new v96(content, dirty)), composer, 1572864, 30);
      }
      // Runs whether or not the body was skipped; the w96 keeps the resolved values together with
      // the original paramInt1 and paramInt2.
      rh4 scope = composer.U();
      if (scope != null) {
         scope.d = new w96(resolvedModifier, clipToOutline, hasShadow, elevationState, onClick, resolvedSource, content, paramInt1, paramInt2);
      }
   }

   /**
    * Draws a clickable row 48 high from b25.a_4, holding a spacer, an xk0.b element sized 48 for
    * labelRes1, and a column built on a yw3 of 20, 0, 0, 0 that stacks labelRes2 in style h over
    * labelRes3 in style l_3, each in its own box. The three labels are int ids handed straight to
    * xk0.
    */
   public static final void ThreeLabelRows(
           int labelRes1,
           int labelRes2,
           int labelRes3,
           o52 onClick,
           fn0 paramComposer,
           int paramInt
   ) {
      gn0 composer = paramComposer.p(-1133781698);
      int dirty;
      if ((paramInt & 0xe) == 0) {
         dirty = (composer.i(labelRes1) ? 4 : 2) | paramInt;
      } else {
         dirty = paramInt;
      }
      if ((paramInt & 0x70) == 0) {
         dirty |= composer.i(labelRes2) ? 32 : 16;
      }
      if ((paramInt & 0x380) == 0) {
         dirty |= composer.i(labelRes3) ? 256 : 128;
      }
      if ((paramInt & 0x1c00) == 0) {
         dirty |= composer.H(onClick) ? 2048 : 1024;
      }
      // Four slots use mask 0x16db, which keeps bit 0 plus the 2 and 8 bits of each slot. Example:
      // all four checks false gives dirty 2 + 16 + 128 + 1024 = 1170, which matches and lets the
      // body be skipped when s() is true.
      if ((dirty & 0x16db) == 1170 && composer.s()) {
         composer.w();
      } else {
         zt1 fillWidth = b25.a_4;
         float rowHeight = 48;
         jg3 rowModifier = zd0.c(b25.h(fillWidth, rowHeight), onClick);
         composer.e(693286680);
         gb3 rowPolicy = vo4.a(yh.a, t5.a.i, composer);
         composer.e(-1323940314);
         ja5 densityKey = jo0.e_3;
         w51 density = (w51) composer.x(densityKey);
         ja5 layoutDirectionKey = jo0.k_2;
         sv2 layoutDirection = (sv2) composer.x(layoutDirectionKey);
         ja5 viewConfigurationKey = jo0.o_2;
         ik6 viewConfiguration = (ik6) composer.x(viewConfigurationKey);
         zm0.d_3.getClass();
         kw2.a nodeFactory = zm0.a.b_4;
         zk0 rowContent = z8.n(rowModifier);
         // The same block recurs for the column and both boxes: read density, layout direction and
         // view configuration through composer.x, require composer.a_4 to be a qh (else z8.m()
         // then throw null), call r(), then l(nodeFactory) when L is true or z() otherwise, and
         // clear x before the policy and locals are applied.
         if (!(composer.a_4 instanceof qh)) {
            z8.m();
            throw null;
         }
         composer.r();
         if (composer.L) {
            composer.l(nodeFactory);
         } else {
            composer.z();
         }
         composer.x = false;
         zm0.a.c setMeasurePolicy = zm0.a.e_3;
         // Each wr0.w pairs a value with its setter from zm0.a; the view-configuration pair is
         // handed to t8.f instead.
         wr0.w(composer, rowPolicy, setMeasurePolicy);
         zm0.a.a setDensity = zm0.a.d_3;
         wr0.w(composer, density, setDensity);
         zm0.a.b setLayoutDirection = zm0.a.f;
         wr0.w(composer, layoutDirection, setLayoutDirection);
         zm0.a.e setViewConfiguration = zm0.a.g;
         u8.b(0, rowContent, t8.f(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -678309503);
         float horizontalSpacing = 4;
         z7.c(new d25(horizontalSpacing, 0.0F, horizontalSpacing, 0.0F, true, 10), composer, 6);
         // 0x30 | dirty & 0xe forwards labelRes1's slot in bits 1 to 3, with 0x30 set in the next
         // slot.
         xk0.b(labelRes1, fb.E(new d25(rowHeight, rowHeight, rowHeight, rowHeight, true), 12), null, 0L, composer, 0x30 | dirty & 0xe, 12);
         yw3 columnPadding = new yw3(20, 0, 0, 0);
         composer.e(-483455358);
         gb3 columnPolicy = uh0.a(yh.c, t5.a.l, composer);
         composer.e(-1323940314);
         w51 columnDensity = (w51) composer.x(densityKey);
         sv2 columnLayoutDirection = (sv2) composer.x(layoutDirectionKey);
         ik6 columnViewConfiguration = (ik6) composer.x(viewConfigurationKey);
         zk0 columnContent = z8.n(columnPadding);
         if (!(composer.a_4 instanceof qh)) {
            z8.m();
            throw null;
         }
         composer.r();
         if (composer.L) {
            composer.l(nodeFactory);
         } else {
            composer.z();
         }
         composer.x = false;
         // For the column, m5.b takes all four value and setter pairs in one call instead of the
         // separate wr0.w calls used for the row.
         columnContent.I(m5.b(composer, columnPolicy, setMeasurePolicy, composer, columnDensity, setDensity, composer, columnLayoutDirection, setLayoutDirection, composer, columnViewConfiguration, setViewConfiguration, composer), composer, 0);
         composer.e(2058660585);
         composer.e(-1163856341);
         jg3 firstBoxModifier = wh0.c();
         composer.e(733328855);
         bt topStart = t5.a.a;
         gb3 firstBoxPolicy = sy.c(topStart, false, composer);
         composer.e(-1323940314);
         w51 firstBoxDensity = (w51) composer.x(densityKey);
         sv2 firstBoxLayoutDirection = (sv2) composer.x(layoutDirectionKey);
         ik6 firstBoxViewConfiguration = (ik6) composer.x(viewConfigurationKey);
         zk0 firstBoxContent = z8.n(firstBoxModifier);
         if (!(composer.a_4 instanceof qh)) {
            z8.m();
            throw null;
         }
         composer.r();
         if (composer.L) {
            composer.l(nodeFactory);
         } else {
            composer.z();
         }
         composer.x = false;
         u8.b(0, firstBoxContent, m5.b(composer, firstBoxPolicy, setMeasurePolicy, composer, firstBoxDensity, setDensity, composer, firstBoxLayoutDirection, setLayoutDirection, composer, firstBoxViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -2137368960);
         ja5 typographyKey = jd6.a_4;
         jz5 titleStyle = ((id6) composer.x(typographyKey)).h;
         bt titleAlignment = t5.a.f;
         // dirty >> 3 & 0xe moves labelRes2's slot, bits 4 to 6, down to bits 1 to 3 for xk0.c.
         xk0.c(labelRes2, new qy(titleAlignment, false), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer,
                 dirty >> 3 & 0xe, 0, 32764);
         ry.c(composer, false, false, true, false);
         eltatro.T2S.R(false);
         jg3 secondBoxModifier = wh0.c();
         composer.e(733328855);
         gb3 secondBoxPolicy = sy.c(topStart, false, composer);
         composer.e(-1323940314);
         w51 secondBoxDensity = (w51) composer.x(densityKey);
         sv2 secondBoxLayoutDirection = (sv2) composer.x(layoutDirectionKey);
         ik6 secondBoxViewConfiguration = (ik6) composer.x(viewConfigurationKey);
         zk0 secondBoxContent = z8.n(secondBoxModifier);
         if (!(composer.a_4 instanceof qh)) {
            z8.m();
            throw null;
         }
         composer.r();
         if (composer.L) {
            composer.l(nodeFactory);
         } else {
            composer.z();
         }
         composer.x = false;
         u8.b(0, secondBoxContent, m5.b(composer, secondBoxPolicy, setMeasurePolicy, composer, secondBoxDensity, setDensity, composer, secondBoxLayoutDirection, setLayoutDirection, composer, secondBoxViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -2137368960);
         jz5 bodyStyle = ((id6) composer.x(typographyKey)).l_3;
         // dirty >> 6 & 0xe does the same for labelRes3's slot, bits 7 to 9.
         xk0.c(labelRes3, new qy(topStart, false), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyStyle, composer,
                 dirty >> 6 & 0xe, 0, 32764);
         ry.c(composer, false, false, true, false);
         ry.c(composer, false, false, false, true);
         ry.c(composer, false, false, false, false);
         ry.b(composer, true, false, false);
      }
      // The y96 keeps the three ids, onClick and the original paramInt.
      rh4 scope = composer.U();
      if (scope != null) {
         scope.d = new y96(labelRes1, labelRes2, labelRes3, onClick, paramInt);
      }
   }

   /**
    * Draws the same 48-high clickable row as ThreeLabelRows, with a spacer and the 48-sized xk0.b
    * element for labelRes1, but then a single text for labelRes2 in style g on a yw3 of 20, 0, 0,
    * 0 chained with dj6, and no column or boxes.
    */
   public static final void TitledIconHeader(int labelRes1, int labelRes2, o52 onClick, fn0 paramComposer, int paramInt) {
      gn0 composer = paramComposer.p(-571922879);
      int dirty;
      if ((paramInt & 0xe) == 0) {
         dirty = (composer.i(labelRes1) ? 4 : 2) | paramInt;
      } else {
         dirty = paramInt;
      }
      if ((paramInt & 0x70) == 0) {
         dirty |= composer.i(labelRes2) ? 32 : 16;
      }
      if ((paramInt & 0x380) == 0) {
         dirty |= composer.H(onClick) ? 256 : 128;
      }
      // Three slots: 0x2db keeps bit 0 and the 2 and 8 bits of each, and 146 = 2 + 16 + 128 is the
      // case where every check returned false.
      if ((dirty & 0x2db) == 146 && composer.s()) {
         composer.w();
      } else {
         zt1 fillWidth = b25.a_4;
         float rowHeight = 48;
         jg3 rowModifier = zd0.c(b25.h(fillWidth, rowHeight), onClick);
         composer.e(693286680);
         gb3 rowPolicy = vo4.a(yh.a, t5.a.i, composer);
         composer.e(-1323940314);
         w51 density = (w51) composer.x(jo0.e_3);
         sv2 layoutDirection = (sv2) composer.x(jo0.k_2);
         ik6 viewConfiguration = (ik6) composer.x(jo0.o_2);
         zm0.d_3.getClass();
         kw2.a nodeFactory = zm0.a.b_4;
         zk0 rowContent = z8.n(rowModifier);
         if (!(composer.a_4 instanceof qh)) {
            z8.m();
            throw null;
         }
         composer.r();
         if (composer.L) {
            composer.l(nodeFactory);
         } else {
            composer.z();
         }
         composer.x = false;
         wr0.w(composer, rowPolicy, zm0.a.e_3);
         wr0.w(composer, density, zm0.a.d_3);
         wr0.w(composer, layoutDirection, zm0.a.f);
         u8.b(0, rowContent, t8.f(composer, viewConfiguration, zm0.a.g, composer), composer, 2058660585, -678309503);
         float horizontalSpacing = 4;
         z7.c(new d25(horizontalSpacing, 0.0F, horizontalSpacing, 0.0F, true, 10), composer, 6);
         // dirty & 0xe | 0x30 forwards labelRes1's slot.
         xk0.b(labelRes1, fb.E(new d25(rowHeight, rowHeight, rowHeight, rowHeight, true), 12), null, 0L, composer, dirty & 0xe | 0x30, 12);
         jz5 labelStyle = ((id6) composer.x(jd6.a_4)).g;
         // dirty >> 3 & 0xe moves labelRes2's slot down to bits 1 to 3.
         xk0.c(labelRes2, new yw3(20, 0, 0, 0).l0(new dj6()), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                 null, labelStyle, composer, dirty >> 3 & 0xe, 0, 32764);
         ry.c(composer, false, false, true, false);
         eltatro.T2S.R(false);
      }
      rh4 scope = composer.U();
      if (scope != null) {
         scope.d = new x96(labelRes1, labelRes2, onClick, paramInt);
      }
   }

   /**
    * Draws a row built on a yw3 with 24 on all four sides, holding an fb4.a element, a t55.b
    * spacer of 20 and the R.string.loading text. With no parameters besides paramInt, the skip
    * test is paramInt == 0, and the g53 stored in the scope holds just paramInt.
    */
   public static final void LoadingPlaceholder(fn0 paramComposer, int paramInt) {
      gn0 composer = paramComposer.p(-1770557324);
      if (paramInt == 0 && composer.s()) {
         composer.w();
      } else {
         float padding = 24;
         yw3 rowPadding = new yw3(padding, padding, padding, padding);
         composer.e(693286680);
         gb3 rowPolicy = vo4.a(yh.a, t5.a.i, composer);
         composer.e(-1323940314);
         w51 density = (w51) composer.x(jo0.e_3);
         sv2 layoutDirection = (sv2) composer.x(jo0.k_2);
         ik6 viewConfiguration = (ik6) composer.x(jo0.o_2);
         zm0.d_3.getClass();
         kw2.a nodeFactory = zm0.a.b_4;
         zk0 rowContent = z8.n(rowPadding);
         if (!(composer.a_4 instanceof qh)) {
            z8.m();
            throw null;
         }
         composer.r();
         if (composer.L) {
            composer.l(nodeFactory);
         } else {
            composer.z();
         }
         composer.x = false;
         wr0.w(composer, rowPolicy, zm0.a.e_3);
         wr0.w(composer, density, zm0.a.d_3);
         wr0.w(composer, layoutDirection, zm0.a.f);
         u8.b(0, rowContent, t8.f(composer, viewConfiguration, zm0.a.g, composer), composer, 2058660585, -678309503);
         fb4.a(0.0F, 0, 7, 0L, composer, null);
         t55.b(20, 0, composer, 6, 2);
         xk0.c(R.string.loading, new dj6(), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                 composer, 0, 0, 65532);
         ry.c(composer, false, false, true, false);
         eltatro.T2S.R(false);
      }
      rh4 scope = composer.U();
      if (scope != null) {
         scope.d = new g53(paramInt);
      }
   }

   /**
    * Draws a column padded by 24 with the password-required text, an error line when password is
    * non-empty, a text field whose value comes from inputState, and a row holding an l50.b control
    * wired to navigateBack and an l50.a control with weight 1. The field's change handler is an
    * h53 built from inputState alone, while onPasswordChange reaches only the i53 given to l50.a.
    */
   public static final void PdfPasswordDialog(
           String password,
           q52 onPasswordChange,
           o52 navigateBack,
           fn0 paramComposer,
           int paramInt
   ) {
      gn0 composer = paramComposer.p(1467285083);
      int dirty;
      if ((paramInt & 0xe) == 0) {
         dirty = (composer.H(password) ? 4 : 2) | paramInt;
      } else {
         dirty = paramInt;
      }
      if ((paramInt & 0x70) == 0) {
         dirty |= composer.H(onPasswordChange) ? 32 : 16;
      }
      if ((paramInt & 0x380) == 0) {
         dirty |= composer.H(navigateBack) ? 256 : 128;
      }
      if ((dirty & 0x2db) == 146 && composer.s()) {
         composer.w();
      } else {
         jg3.a emptyModifier = jg3.a.D;
         float padding = 24;
         jg3 columnModifier = fb.E(emptyModifier, padding);
         composer.e(-483455358);
         gb3 columnPolicy = uh0.a(yh.c, t5.a.l, composer);
         composer.e(-1323940314);
         ja5 densityKey = jo0.e_3;
         w51 density = (w51) composer.x(densityKey);
         ja5 layoutDirectionKey = jo0.k_2;
         sv2 layoutDirection = (sv2) composer.x(layoutDirectionKey);
         ja5 viewConfigurationKey = jo0.o_2;
         ik6 viewConfiguration = (ik6) composer.x(viewConfigurationKey);
         zm0.d_3.getClass();
         kw2.a nodeFactory = zm0.a.b_4;
         zk0 columnContent = z8.n(columnModifier);
         if (!(composer.a_4 instanceof qh)) {
            z8.m();
            throw null;
         }
         composer.r();
         if (composer.L) {
            composer.l(nodeFactory);
         } else {
            composer.z();
         }
         composer.x = false;
         zm0.a.c setMeasurePolicy = zm0.a.e_3;
         wr0.w(composer, columnPolicy, setMeasurePolicy);
         zm0.a.a setDensity = zm0.a.d_3;
         wr0.w(composer, density, setDensity);
         zm0.a.b setLayoutDirection = zm0.a.f;
         wr0.w(composer, layoutDirection, setLayoutDirection);
         zm0.a.e setViewConfiguration = zm0.a.g;
         u8.b(0, columnContent, t8.f(composer, viewConfiguration, setViewConfiguration, composer), composer, 2058660585, -1163856341);
         xk0.c(R.string.file_pdf_password_require, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                 null, null, composer, 0, 0, 65534);
         t55.a(16, 0.0F, composer, 6, 2);
         composer.e(1792459411);
         // Any non-empty password shows R.string.file_pdf_password_incorrect in the color from b()
         // on th0.a_4, followed by an 8 spacer; an empty password draws neither.
         if (password.length() > 0) {
            xk0.c(R.string.file_pdf_password_incorrect, null, ((sh0) composer.x(th0.a_4)).b(), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65530);
            t55.a(8, 0.0F, composer, 6, 2);
         }
         eltatro.T2S.R(false);
         Object[] inputs = new Object[0];
         composer.e(1157296644);
         boolean passwordChanged = composer.H(password);
         Object initialValue = composer.b0();
         // j53(password) is rebuilt whenever H(password) returns true, so a new password hands
         // ta.j a new initial-value object.
         if (passwordChanged || initialValue == fn0.a.a) {
            initialValue = new j53(password);
            composer.H0(initialValue);
         }
         eltatro.T2S.R(false);
         // ta.j gets an empty input array and the j53 as an o52; the String read from the result
         // is the field's current value.
         dj3 inputState = (dj3) ta.j(inputs, null, (o52) initialValue, composer, 6);
         String value = (String) inputState.getValue();
         zt1 fillWidth = b25.a_4;
         b04 keyboardActions = new b04(0);
         uu2 keyboardOptions = new uu2(7, 11);
         composer.e(1157296644);
         boolean stateChanged = composer.H(inputState);
         Object onValueChange = composer.b0();
         // The h53 is kept across passes and rebuilt only when H(inputState) returns true.
         if (stateChanged || onValueChange == fn0.a.a) {
            onValueChange = new h53(inputState);
            composer.H0(onValueChange);
         }
         eltatro.T2S.R(false);
         tu3.a(value, (q52) onValueChange, fillWidth, false, false, null, rl0.a_4, null, null, null, false, keyboardActions, keyboardOptions, null, false, 0,
                 null, null, null, composer, 1573248, 0, 518072);
         t55.a(padding, 0.0F, composer, 6, 2);
         composer.e(693286680);
         gb3 rowPolicy = vo4.a(yh.a, t5.a.i, composer);
         composer.e(-1323940314);
         w51 rowDensity = (w51) composer.x(densityKey);
         sv2 rowLayoutDirection = (sv2) composer.x(layoutDirectionKey);
         ik6 rowViewConfiguration = (ik6) composer.x(viewConfigurationKey);
         zk0 rowContent = z8.n(emptyModifier);
         if (!(composer.a_4 instanceof qh)) {
            z8.m();
            throw null;
         }
         composer.r();
         if (composer.L) {
            composer.l(nodeFactory);
         } else {
            composer.z();
         }
         composer.x = false;
         u8.b(0, rowContent, m5.b(composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration, composer), composer, 2058660585, -678309503);
         // dirty >> 6 & 0xe forwards navigateBack's slot, bits 7 to 9, combined with 0x30000000.
         l50.b(navigateBack, null, false, null, null, null, rl0.b_4, composer, dirty >> 6 & 0xe | 0x30000000, 510);
         t55.b(8, 0, composer, 6, 2);
         // With the constant 1.0 this check never throws; a weight of zero or less would throw
         // IllegalArgumentException.
         if (!(1.0F > 0.0)) {
            String message = zf.c("invalid weight ", 1.0F, "; must be greater than zero");
            throw new IllegalArgumentException(message.toString());
         }
         ww2 weight = new ww2(1.0F, true);
         composer.e(511388516);
         // The non-short-circuit | calls both H checks on every pass; the i53 is rebuilt when
         // either returns true.
         boolean confirmChanged = composer.H(onPasswordChange) | composer.H(inputState);
         Object onConfirm = composer.b0();
         if (confirmChanged || onConfirm == fn0.a.a) {
            onConfirm = new i53(inputState, onPasswordChange);
            composer.H0(onConfirm);
         }
         eltatro.T2S.R(false);
         // 805306368 is 0x30000000, the same high flags passed to l50.b.
         l50.a((o52) onConfirm, weight, false, null, null, null, null, null, null, rl0.c_3, composer, 805306368, 508);
         ry.c(composer, false, false, true, false);
         ry.c(composer, false, false, false, true);
         eltatro.T2S.R(false);
         eltatro.T2S.R(false);
      }
      rh4 scope = composer.U();
      if (scope != null) {
         scope.d = new k53(password, onPasswordChange, navigateBack, paramInt);
      }
   }

   /**
    * Draws textRes in style h with the color from g() on th0.a_4, on a modifier made by fb.G with
    * 16.
    */
   public static final void CaptionText(int textRes, fn0 paramComposer, int paramInt) {
      gn0 composer = paramComposer.p(-1127898808);
      int dirty;
      if ((paramInt & 0xe) == 0) {
         dirty = (composer.i(textRes) ? 4 : 2) | paramInt;
      } else {
         dirty = paramInt;
      }
      // One slot: mask 0xb keeps bit 0 plus the 2 and 8 bits. Dirty 2, with paramInt 0 and the
      // check false, matches; dirty 4, with the check true, gives 0 and runs the body.
      if ((dirty & 0xb) == 2 && composer.s()) {
         composer.w();
      } else {
         jz5 style = ((id6) composer.x(jd6.a_4)).h;
         long color = ((sh0) composer.x(th0.a_4)).g();
         xk0.c(textRes, fb.G(jg3.a.D, 16, 0.0F, 2), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, null, style, composer,
                 dirty & 0xe | 0x30, 3072, 24568);
      }
      rh4 scope = composer.U();
      if (scope != null) {
         scope.d = new z96(textRes, paramInt);
      }
   }

   /**
    * Draws the R.string.tts_ea_please_wait_ea_finishes text above an fb4.b bar. progress goes to
    * ib.b with cb4.b and 0.0, and the float read from its result drives the bar, while the scope's
    * aa6 keeps the raw progress.
    */
   public static final void TtsProgress(float progress, fn0 paramComposer, int paramInt) {
      gn0 composer = paramComposer.p(1871160926);
      int dirty;
      if ((paramInt & 0xe) == 0) {
         dirty = (composer.g(progress) ? 4 : 2) | paramInt;
      } else {
         dirty = paramInt;
      }
      if ((dirty & 0xb) == 2 && composer.s()) {
         composer.w();
      } else {
         // dirty & 0xe forwards progress's slot, set from g(progress).
         float animatedProgress = ((Number) ib.b(progress, cb4.b, 0.0F, null, composer, dirty & 0xe, 28).getValue()).floatValue();
         jg3.a emptyModifier = jg3.a.D;
         float horizontalPadding = 16;
         jg3 textModifier = fb.G(emptyModifier, horizontalPadding, 0.0F, 2);
         float largeSpacing = 24;
         float smallSpacing = 4;
         // The text and the bar share 16 through fb.G but take 24 and 4 in opposite fb.H
         // positions: the text gets 24 then 4, the bar 4 then 24.
         xk0.c(R.string.tts_ea_please_wait_ea_finishes, fb.H(textModifier, 0.0F, largeSpacing, 0.0F, smallSpacing, 5), 0L, 0L, null, null, null,
                 0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 0, 65532);
         // The bar starts from b25.a_4 rather than the empty modifier used for the text.
         fb4.b(animatedProgress, fb.H(fb.G(b25.a_4, horizontalPadding, 0.0F, 2), 0.0F, smallSpacing, 0.0F, largeSpacing, 5), 0L, 0L, composer, 48, 12);
      }
      rh4 scope = composer.U();
      if (scope != null) {
         // aa6 takes paramInt first and progress second, the reverse of this method's order.
         scope.d = new aa6(paramInt, progress);
      }
   }

   /**
    * Looks up key type in the object name. A missing key or a non-array value gives null, and an
    * empty array gives an empty list. The list returned cannot be modified, and a JSONException
    * from getString propagates out.
    */
   public static final List optStringList(String type, JSONObject name) throws JSONException {
      JSONArray array = name.optJSONArray(type);
      if (array != null) {
         // Sized to the array length up front.
         ArrayList list = new ArrayList<>(array.length());
         for (int index = 0; index < array.length(); index++) {
            list.add(array.getString(index));
         }
         return Collections.unmodifiableList(list);
      }
      return null;
   }

   /**
    * Builds a prb from sample rate, total size and sample count, each derived from successive
    * values taken from bits. Example: a first value of 44097 and a second of 100 give totalSize
    * 100 + 4 + 2 = 106; a second value of 65535 instead takes the size from a(24) and adds 7
    * rather than 4.
    */
   public static prb parseAdtsHeader(dh9 bits) {
      int syncWord = bits.a(16);
      int frameSize = bits.a(16);
      int headerSize;
      if (frameSize == 65535) {
         frameSize = bits.a(24);
         headerSize = 7;
      } else {
         headerSize = 4;
      }
      int totalSize = frameSize + headerSize;
      // Only this exact first value adds 2.
      if (syncWord == 44097) {
         totalSize += 2;
      }
      // When a(2) returns 3, a(2) is taken again for as long as f() returns true after it.
      if (bits.a(2) == 3) {
         do {
            bits.a(2);
         } while (bits.f());
      }
      int sequenceCounter = bits.a(10);
      // e(2) runs only when f() is true and the following a(3) is positive; when f() is false,
      // a(3) is not evaluated.
      if (bits.f() && bits.a(3) > 0) {
         bits.e(2);
      }
      int sampleRate;
      // One f() result chooses the rate: 48000 when true, 44100 when false.
      if (!bits.f()) {
         sampleRate = 44100;
      } else {
         sampleRate = 48000;
      }
      int frameRateIndex = bits.a(4);
      int sampleCount;
      // At 44100 only index 13 yields a count, table[13] = 2048; any other index falls through to
      // 0.
      if (sampleRate == 44100 && frameRateIndex == 13) {
         sampleCount = frameLengthTable[13];
      } else if (sampleRate == 48000 && frameRateIndex < 14) {
         sampleCount = frameLengthTable[frameRateIndex];
         // For some frame rates the length grows by one depending on the sequence counter.
         int remainder = sequenceCounter % 5;
         // Remainder 0 never adjusts. Remainder 1 or 3 adds one for index 3 or 8, 2 for index 8 or
         // 11, and 4 for index 3, 8 or 11. Example: index 8 with counter 7 gives remainder 2 and
         // 800 + 1 = 801; index 3 with counter 12 also gives remainder 2, so 1601 stays.
         adjust: {
            if (remainder != 1) {
               if (remainder == 2) {
                  if (frameRateIndex != 8 && frameRateIndex != 11) {
                     break adjust;
                  }
                  sampleCount++;
                  break adjust;
               }
               if (remainder != 3) {
                  if (remainder != 4 || frameRateIndex != 3 && frameRateIndex != 8 && frameRateIndex != 11) {
                     break adjust;
                  }
                  sampleCount++;
                  break adjust;
               }
            }
            // Reached for remainder 1 and remainder 3.
            if (frameRateIndex == 3 || frameRateIndex == 8) {
               sampleCount++;
            }
         }
      } else {
         sampleCount = 0;
      }
      // Arguments go in the order sample rate, total size, sample count.
      return new prb(sampleRate, totalSize, sampleCount);
   }

   /**
    * Fills seven bytes: four fixed values, then size.
    */
   public static void writeAdtsHeader(int size, wh9 buffer) {
      // b(7) is called before buffer.a is read; the writes need that array to hold at least seven
      // entries or an ArrayIndexOutOfBoundsException is thrown.
      buffer.b(7);
      byte[] data = buffer.a;
      data[0] = -84;
      data[1] = 64;
      data[2] = -1;
      data[3] = -1;
      // The last three bytes hold size as a 24-bit big-endian value, e.g. 70000 (0x011170) gives
      // 0x01, 0x11, 0x70; bits above 24 are dropped.
      data[4] = (byte) (size >> 16 & 0xff);
      data[5] = (byte) (size >> 8 & 0xff);
      data[6] = (byte) (size & 0xff);
   }

   /**
    * Returns a uy9 wrapped around a loader for b2a.AppOpen when the d5 setting is positive and
    * either M4 is off or the cached value reports j; in every other case it returns a bare bz9.
    */
   public static lz9 createAppOpenAd(Context context, v1a requestParams, m2a loaderFactory) {
      ju7 cachedFlag = vu7.N4;
      yj7 services = yj7.d;
      tf8 cachedValue;
      // With N4 on, the cached value comes from d() on the settings object; with N4 off, its field
      // p is read while holding the lock on settings.a.
      if ((Boolean) services.c.a(cachedFlag)) {
         cachedValue = plb.A.g.b().d();
      } else {
         e4b settings = plb.A.g.b();
         synchronized (settings.a) {
            cachedValue = settings.p;
         }
      }
      // available is 1 only for a non-null cachedValue whose j is true.
      int available = cachedValue != null && cachedValue.j ? 1 : 0;
      ku7 limitKey = vu7.d5;
      if (((Integer) services.c.a(limitKey)).intValue() > 0) {
         ju7 requireAvailable = vu7.M4;
         // Example: d5 = 2, M4 = true and a null cachedValue give available 0, so bz9 is returned;
         // with M4 = false the loader path runs whatever available is.
         if (!(Boolean) services.c.a(requireAvailable) || available != 0) {
            qy9 listener = new qy9();
            // The qy9 listener goes in through an lm2 with 5; loaded.a then feeds both zy9 and,
            // cast to y1a, its b.J, and dh8.a is passed as the dispatcher to zy9 and uy9 alike.
            l2a loaded = loaderFactory.a(b2a.AppOpen, context, requestParams, new lm2(5, listener));
            ch8 dispatcher;
            return new uy9(new cz9(new bz9()), new zy9(loaded.a, dispatcher = dh8.a), loaded.b, ((y1a) loaded.a).b.J, dispatcher);
         }
      }
      return new bz9();
   }

   /**
    * Returns Cipher.getInstance for transformation, using the given provider when non-null and the
    * default provider lookup otherwise; either form throws NoSuchAlgorithmException or
    * NoSuchPaddingException when the transformation cannot be met.
    */
   @Override
   public Object d(String transformation, Provider provider)
           throws NoSuchAlgorithmException, NoSuchPaddingException {
      return provider == null
              ? Cipher.getInstance(transformation)
              : Cipher.getInstance(transformation, provider);
   }

   /**
    * Casts obj to fy8 and calls k(); an object of any other type throws ClassCastException.
    */
   @Override
   public void e(Object obj) {
      ((fy8) obj).k();
   }

   /**
    * Returns, boxed as an Integer, the result of hdb.E.zza_2().o() cast to int.
    */
   @Override
   public Object zza_3() {
      p89 flag = j99.A;
      return (int) hdb.E.zza_2().o();
   }

   /**
    * Always returns null.
    */
   @Override
   public z19 zza_2() {
      return null;
   }
}
