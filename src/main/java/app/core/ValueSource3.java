/*
 * Value holder for three optional transition parts: fade, slide and size change. It has
 * field-by-field equality and hashing, and toString labels it TransitionData and always prints
 * scale as null.
 */
package app.core;

public final class ValueSource3
{
  public final FloatKeyframes fade;
  public final Slide slide;
  public final SizeChange changeSize;

  public ValueSource3(FloatKeyframes fade, Slide slide, SizeChange changeSize) {
    this.fade = fade;
    this.slide = slide;
    this.changeSize = changeSize;
  }

  /**
   * The mask nulls parts by bit: 1 drops fade, 2 drops slide, 4 drops changeSize. For example, 5
   * keeps only slide.
   */
  public ValueSource3(FloatKeyframes fade, Slide slide, SizeChange changeSize, int index) {
    this((index & 1) != 0 ? null : fade, (index & 2) != 0 ? null : slide, (index & 4) != 0 ? null : changeSize);
  }

  public ValueSource3() {
    // A mask of 15 sets every bit, so all three parts are null.
    this(null, null, null, 15);
  }


  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true;
    if (!(other instanceof ValueSource3)) {
      return false;
    }
    ValueSource3 self = (ValueSource3) other;
    // Fields are compared in order, and the first mismatch returns false.
    boolean equal = ErrorUtils.equalsNullSafe(fade, self.fade);
    if (!equal)
      return false;
    equal = ErrorUtils.equalsNullSafe(slide, self.slide);
    if (!equal)
      return false;
    equal = ErrorUtils.equalsNullSafe(changeSize, self.changeSize);
    if (!equal)
      return false;
    equal = ErrorUtils.equalsNullSafe(null, null);
    if (!equal)
      return false;
    return true;
  }


  @Override
  public final int hashCode() {
    FloatKeyframes fadeValue = fade;
    // Null parts count as 0. With fade hash 1, slide null and size hash 2: 1*31=31, (31+0)*31=961,
    // (961+2)*31=29853.
    int hash = (fadeValue == null ? 0 : fadeValue.hashCode()) * 31;
    Slide slideValue = slide;
    int hashWithSlide = (hash + (slideValue == null ? 0 : slideValue.hashCode())) * 31;
    SizeChange sizeValue = changeSize;
    int hashWithSize = (hashWithSlide + (sizeValue == null ? 0 : sizeValue.hashCode())) * 31;
    return hashWithSize + 0;
  }

  @Override
  public final String toString() {
    StringBuilder builder = StringBuilderFactory.create("TransitionData(fade=");
    builder.append(fade);
    builder.append(", slide=");
    builder.append(slide);
    builder.append(", changeSize=");
    builder.append(changeSize);
    builder.append(", scale=");
    // Scale has no field, so it always prints as null.
    builder.append((Object) null);
    builder.append(')');
    return builder.toString();
  }
}
