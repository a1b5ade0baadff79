package app.core;

import java.util.Locale;

public final class ConstantDateTimeField extends DateTimeFieldBase {
   public final String text;

   public ConstantDateTimeField() {
      super(DateTimeFieldType.DEFAULT);
      this.text = "";
   }

    @Override
    public final DurationField getLeapDurationField() {
        return null;
    }

    @Override
    public final int getMinimumValue() {
        return 1;
    }

    @Override
    public final int getMaximumValue() {
        return 1;
    }

    @Override
    public final long getMaxValueAt(long instant)
    {
        return Long.MAX_VALUE;
    }
    @Override
    public final long getMinValueAt(long instant)
    {
        return Long.MIN_VALUE;
    }

    @Override
    public final long set(long instant, int value) {
        FieldUtils.verifyValueBounds(this, value, 1, 1);
        return instant;
    }

   @Override
   public final int getMaximumTextLength(Locale paramLocale) {
      return this.text.length();
   }

    @Override
    public final DurationField getRangeDurationField() {
        return DurationFields.of(DurationFieldType.DEFAULT);
    }

    /**
     * Returns the text of the field, which is the same for every value.
     *
     * @param fieldValue the field value to convert to text
     * @param locale     the locale to get the text in
     * @return the text value of the field
     */
    @Override
    public final String getAsText(int fieldValue, Locale locale) {
        return text;
    }

   @Override
   public final int getDivisor(long instant) {
      return 1;
   }

   @Override
   public final long parseInto(long instant, String text, Locale locale) {
      if (!this.text.equals(text) && !"1".equals(text)) {
         throw new IllegalFieldValueException(DateTimeFieldType.DEFAULT, text);
      }
      return instant;
   }
}
