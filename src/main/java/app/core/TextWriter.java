package app.core;

/**
 * Builds plain text from HTML content, adding line breaks and indentation
 * around block elements as their tags are opened and closed.
 */
public final class TextWriter {
   public final StringBuilder buffer = new StringBuilder();
   public int indentLevel = 0;

   /**
    * Appends text at the current indentation. Newlines are removed, and leading
    * whitespace is dropped when the buffer is empty or already ends in
    * whitespace. Text that ends up empty is ignored.
    */
   public final void appendLine(String text) {
      String cleaned = text;
      if (this.buffer.length() == 0 || Character.isWhitespace(nc5.V(this.buffer))) {
         int startIndex = 0;
         int length = text.length();
         CharSequence rest = "";

         while(startIndex < length) {
            if(mo2.b(text.charAt(startIndex), 32) > 0) {
               rest = text.subSequence(startIndex, text.length());
               break;
            }

            ++startIndex;
         }

         cleaned = rest.toString();
      }

      cleaned = ic5.v(cleaned, "\n", "");
      if(cleaned.length() != 0) {
         StringBuilder buffer = this.buffer;
         int depth = this.indentLevel;
         // Indentation is only written at the start of a line.
         if(depth > 0 && (buffer.length() == 0 || nc5.V(buffer) == '\n')) {
            int count = 0;

            while(count < depth) {
               ++count;
               buffer.append(" ");
            }
         }

         this.buffer.append(cleaned);
      }
   }

   /**
    * Returns the accumulated plain text.
    */
   public final String toString() {
      return this.buffer.toString();
   }

   /**
    * Handles the start of an HTML element, emitting the line breaks the tag
    * requires and raising the indentation for headings and quote/list tags.
    */
   public final void openTag(String tagName) {
      if(!HtmlTags.containsTag(tagName, HtmlTags.LINE_BREAK_TAGS)) {
         if(HtmlTags.isHeadingTag(tagName)) {
            CommonUtils.ensureTrailingNewlines(2, this.buffer);
            CommonUtils.ensureTrailingNewlines(2, this.buffer);
            ++this.indentLevel;
            return;
         }

         if(HtmlTags.containsTag(tagName, HtmlTags.QUOTE_LIST_TAGS)) {
            CommonUtils.ensureTrailingNewlines(2, this.buffer);
            CommonUtils.ensureTrailingNewlines(2, this.buffer);
            this.indentLevel += 2;
            return;
         }

         if(HtmlTags.containsTag(tagName, HtmlTags.TABLE_PART_TAGS)) {
            CommonUtils.ensureTrailingNewlines(1, this.buffer);
            return;
         }

         if(!HtmlTags.containsTag(tagName, HtmlTags.PARAGRAPH_TAGS)) {
            return;
         }
      }

      CommonUtils.ensureTrailingNewlines(2, this.buffer);
   }

   /**
    * Handles the end of an HTML element, emitting the line breaks that follow
    * its content and lowering the indentation raised by {@link #openTag}.
    */
   public final void closeTag(String tagName) {
      if(HtmlTags.isHeadingTag(tagName)) {
         CommonUtils.ensureTrailingNewlines(2, this.buffer);
         CommonUtils.ensureTrailingNewlines(2, this.buffer);
         this.indentLevel = Math.max(this.indentLevel - 1, 0);
      } else {
         if(HtmlTags.containsTag(tagName, HtmlTags.QUOTE_LIST_TAGS)) {
            this.indentLevel = Math.max(this.indentLevel - 2, 0);
            CommonUtils.ensureTrailingNewlines(2, this.buffer);
         } else {
            if(HtmlTags.containsTag(tagName, HtmlTags.TABLE_PART_TAGS)) {
               CommonUtils.ensureTrailingNewlines(1, this.buffer);
               return;
            }

            if(!HtmlTags.containsTag(tagName, HtmlTags.PARAGRAPH_TAGS)) {
               return;
            }
         }

         CommonUtils.ensureTrailingNewlines(2, this.buffer);
      }

   }
}
