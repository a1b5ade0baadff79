/*
 * Lays out a sequence of paragraphs stacked top to bottom within one width, sharing a single
 * maxLines budget. The constructor measures each paragraph in turn, giving it the lines and height
 * still left. It records a LineInfo with the paragraph's character range, its line range and its
 * vertical span. It stops early when a paragraph overflows or the budget runs out before the last
 * paragraph. Placeholder rectangles from the laid-out paragraphs are then shifted into whole-text
 * coordinates. paint draws the stored paragraphs, and the two check methods reject offsets and
 * line indices that are out of range.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public final class MultiParagraphLayout {

   public final MultiParagraphIntrinsics paragraphIntrinsics;
   public final int maxLines;
   public final float width;
   public final float height;
   public final int lineCount;
   public final boolean didExceedMaxLines;
   /**
    * One LineInfo per laid-out paragraph, in order. It can hold fewer entries than
    * paragraphIntrinsics.infoList when layout stopped early.
    */
   public final ArrayList lines;
   public final ArrayList placeholders;

   public MultiParagraphLayout(MultiParagraphIntrinsics paragraphInfo, long constraints, int maxLines, boolean ellipsis) {

      super();
      this.paragraphIntrinsics = paragraphInfo;
      this.maxLines = maxLines;

      // Only zero minimum width and height are accepted. Any other minimum throws
      // IllegalArgumentException before any paragraph is measured.
      if (!((Constraints.getMinWidth(constraints) == 0) && (Constraints.getMinHeight(constraints) == 0))) {
         throw new IllegalArgumentException("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.".toString());
      }

      ArrayList lines = new ArrayList();

      ParagraphInfo p;
      ArrayList scope;

      // endIndex is the running line count so far, and top is the running height so far. Both
      // become the final lineCount and height.
      int endIndex = 0, counter = 0, max = 0;
      float top = 0f;
      long constraints2 = constraints;

      scope = paragraphInfo.infoList;
      max = scope.size();
      boolean didExceedMaxLines = false;

      while (true) {

         if (counter >= max) {
            break;
         }

         p = (ParagraphInfo) scope.get(counter);

         // remaining height for this paragraph, never negative
         int maxHeight;
         if (Constraints.hasBoundedHeight(constraints2)) {
            // The height left is the bound minus the rounded-up height used so far, clamped at 0.
            // For example, a bound of 100 with top 40.3 gives 100 - 41 = 59. Without a bound, the
            // maximum is passed through unchanged.
            maxHeight = Constraints.getMaxHeight(constraints2) - (int)(float) Math.ceil(top);
            if (maxHeight < 0) {
               maxHeight = 0;
            }
         } else {
            maxHeight = Constraints.getMaxHeight(constraints2);
         }

         // Each paragraph may use only the lines not yet consumed. For example, maxLines 5 with 3
         // lines already used leaves 2.
         NativeParagraph pGraph = new NativeParagraph(
                 (NativeParagraphIntrinsics) p.intrinsics,
                 (maxLines - endIndex),
                 ellipsis,
                 AppUtils3.constraintsWithMax(Constraints.getMaxWidth(constraints2), maxHeight, 5)
         );

         float curHeight = pGraph.getHeight() + top;
         // The end of this paragraph's line range is exclusive, counted across all paragraphs.
         int curTotalLineCount = endIndex + pGraph.layout.lineCount;
         lines.add(
                 new LineInfo(pGraph, p.startIndex, p.endIndex,
                         endIndex, curTotalLineCount, top, curHeight
                 )
         );

         boolean isExceed = pGraph.layout.didExceedMaxLines;

         // Layout stops and sets didExceedMaxLines in two cases. The first is when the paragraph
         // itself overflowed. The second is when the budget is exactly spent while more paragraphs
         // remain. For example, with maxLines 3 and two paragraphs, a three-line first paragraph
         // stops layout and sets the flag. If the last paragraph ends exactly at the budget, the
         // flag stays false.
         if (isExceed
            || (curTotalLineCount == maxLines && counter != AppUtils.lastIndex(paragraphIntrinsics.infoList))
         ) {
            endIndex = curTotalLineCount;
            top = curHeight;
            didExceedMaxLines = true;
            break;
         }

         top = curHeight;
         endIndex = curTotalLineCount;
         counter++;

      }

      this.height = top;
      this.lineCount = endIndex;
      this.didExceedMaxLines = didExceedMaxLines;
      this.lines = lines;
      // The width is the maximum width constraint, not the width of the widest paragraph.
      this.width = (float)Constraints.getMaxWidth(constraints);
      ArrayList placeholdersList = new ArrayList(this.lines.size());
      max = this.lines.size();

      for (endIndex = 0; endIndex < max; ++endIndex) {

         LineInfo lineInfo = (LineInfo) lines.get(endIndex);
         List paragraphRects = lineInfo.paragraph.getPlaceholderRects();
         ArrayList paragraphRectsInFullText = new ArrayList(paragraphRects.size());
         int rectCount = paragraphRects.size();

         for (int k = 0; k < rectCount; ++k) {

            FloatRect2 floatRect2 = (FloatRect2) paragraphRects.get(k);
            // Each rectangle is moved down by its paragraph's top so that it is positioned in
            // whole-text coordinates. Null entries stay null, so the list positions still match
            // placeholder indices.
            FloatRect2 vecF =
                    floatRect2 != null ? floatRect2.translate(PlatformUtils.packOffset(0.0F, lineInfo.top)) : null;

            paragraphRectsInFullText.add(vecF);

         }

         CollectionUtils.addAll(placeholdersList, paragraphRectsInFullText);

      }

      // When paragraphs were dropped, null entries are added at the end so the count matches the
      // intrinsic placeholder count.
      if (placeholdersList.size() < this.paragraphIntrinsics.placeholders.size()) {

         int totalCount = this.paragraphIntrinsics.placeholders.size();
         int currentCount = placeholdersList.size();
         ArrayList padding = new ArrayList(totalCount - currentCount);

         for (int i = 0; i < totalCount - currentCount; ++i) {
            padding.add(null);
         }

         placeholdersList = ListUtil.plus(placeholdersList, padding);

      }

      this.placeholders = placeholdersList;

   }

   public final void paint(final DrawCanvas canvas, final PaintBrush brush, final float alpha, final ShadowSpec shadow, final TextDecorationSpec decoration) {

      // Save and restore bracket the per-paragraph translations, so the caller's canvas matrix is
      // unchanged afterward.
      canvas.save();

      // A single paragraph, or a solid brush, is drawn directly by CommonUtils.drawLines.
      if (this.lines.size() <= 1) {

         CommonUtils.drawLines(this, canvas, brush, alpha, shadow, decoration);

      } else {

         if (brush instanceof SolidBrush) {

            CommonUtils.drawLines(this, canvas, brush, alpha, shadow, decoration);

         } else
            if (brush instanceof GradientBrush) {

               // For a gradient, the shader size is the summed paragraph heights and the widest
               // paragraph width. This way one gradient spans all paragraphs instead of restarting
               // in each one.
               float top = 0.0F;
               float width = 0.0F;

               for (Object item : this.lines) {

                  LineInfo lineInfo = (LineInfo) item;
                  top += lineInfo.paragraph.getHeight();
                  width = Math.max(width, lineInfo.paragraph.getWidth());

               }

               GradientBrush shaderBrush = (GradientBrush) brush;
               long size = Assertions2.packSize(width, top);
               Shader shader = shaderBrush.createShader(size);

               Matrix matrix = new Matrix();
               shader.getLocalMatrix(matrix);

               // After each paragraph is drawn, the canvas moves down by that paragraph's height.
               // The shader's local matrix is then set to an upward translation of the same
               // amount.
               for (Object item : this.lines) {

                  LineInfo lineInfo = (LineInfo) item;
                  LineRenderer.drawParagraph(lineInfo.paragraph, canvas, new ShaderPaintBrush(shader), alpha, shadow, decoration);
                  canvas.translate(0.0F, lineInfo.paragraph.getHeight());
                  matrix.setTranslate(0.0F, -lineInfo.paragraph.getHeight());
                  shader.setLocalMatrix(matrix);

               }

            }

      }

      canvas.restore();

   }

   public final void checkOffset(int n) {

      // Valid offsets run from 0 to the text length inclusive, so an offset just past the last
      // character is accepted.
      boolean intBound = (n >= 0) && (n <= paragraphIntrinsics.text.rawText.length());

      if (!intBound) {

         StringBuilder sb = StringBuilderFactory.builderWith("offset(", n, ") is out of bounds [0, ");
         sb.append(paragraphIntrinsics.text.length());
         sb.append(']');

         throw new IllegalArgumentException(sb.toString().toString());

      }

   }

   public final void checkLineIndex(int n) {

      // Valid line indices run from 0 to lineCount - 1. For example, with lineCount 4, index 4 is
      // rejected.
      boolean boundInt = (n >= 0) && (n < lineCount);

      if (!boundInt) {

         StringBuilder sb = new StringBuilder();
         sb.append("lineIndex(");
         sb.append(n);
         sb.append(") is out of bounds [0, ");
         sb.append(lineCount);
         sb.append(")");

         throw new IllegalArgumentException(sb.toString().toString());

      }

   }

}
