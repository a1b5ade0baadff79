/*
 * Schema that keeps unknown fields in an UnknownFieldSet. Each add method packs a field number and
 * wire type into a tag, merge concatenates the tag and value arrays of two sets, and the message
 * accessors read or replace a GeneratedMessage's unknownFields. getSerializedSize stores its
 * result in memoizedSize.
 */
package app.core;

import java.util.Arrays;

public final class UnknownFieldSetSchema extends UnknownFieldSchema {
    /**
     * Tags put the field number shifted left by three above a wire type in the low three bits;
     * varint is type 0, so field 5 gives tag 40.
     */
    @Override
    public final void addVarint(int i, long j, Object obj) {
        ((UnknownFieldSet) obj).addField(i << 3, Long.valueOf(j));
    }

    /**
     * Fixed32 is wire type 5: field 2 gives (2 << 3) | 5 = 21.
     */
    @Override
    public final void addFixed32(int i, int i2, Object obj) {
        ((UnknownFieldSet) obj).addField(i << 3 | 5, Integer.valueOf(i2));
    }

    /**
     * Fixed64 is wire type 1.
     */
    @Override
    public final void addFixed64(int i, long j, Object obj) {
        ((UnknownFieldSet) obj).addField(i << 3 | 1, Long.valueOf(j));
    }

    /**
     * Wire type 3 marks a group, and the group object is stored as the value.
     */
    @Override
    public final void addGroup(int i, Object obj, Object obj2) {
        ((UnknownFieldSet) obj).addField(i << 3 | 3, obj2);
    }

    /**
     * Length-delimited is wire type 2.
     */
    @Override
    public final void addLengthDelimited(Object obj, int i, ByteStringLike byteStringLike) {
        ((UnknownFieldSet) obj).addField(i << 3 | 2, byteStringLike);
    }

    @Override
    public final UnknownFieldSet newBuilder() {
        return UnknownFieldSet.newInstance();
    }

    @Override
    public final void discard() {
    }

    @Override
    public final Object merge(Object first, Object second) {
        UnknownFieldSet second2 = (UnknownFieldSet) second;
        // A second set equal to the shared default adds nothing, so first is returned as the same
        // object.
        if (second2.equals(UnknownFieldSet.DEFAULT_INSTANCE)) {
            return first;
        }
        UnknownFieldSet firstObj = (UnknownFieldSet) first;
        // First's entries come first, then second's, with duplicates kept: sets of 2 and 3 entries
        // give 5, with second's at indices 2 to 4.
        int count = firstObj.count + second2.count;
        int[] tags = Arrays.copyOf(firstObj.tags, count);
        System.arraycopy(second2.tags, 0, tags, firstObj.count, second2.count);
        Object[] values = Arrays.copyOf(firstObj.values, count);
        System.arraycopy(second2.values, 0, values, firstObj.count, second2.count);
        return new UnknownFieldSet(count, tags, values, true);
    }

    @Override
    public final void setUnknownFieldsFromBuilder(Object obj, Object unknownFieldSet) {
        ((GeneratedMessage) obj).unknownFields = (UnknownFieldSet) unknownFieldSet;
    }

    @Override
    public final void setUnknownFields(Object obj, Object unknownFieldSet) {
        ((GeneratedMessage) obj).unknownFields = (UnknownFieldSet) unknownFieldSet;
    }

    @Override
    public final UnknownFieldSet getBuilderFromMessage(Object obj) {
        GeneratedMessage generatedMessage = (GeneratedMessage) obj;
        UnknownFieldSet unknownFieldSet = generatedMessage.unknownFields;
        // A message still holding the shared default first gets its own new set, so adds through
        // the returned builder leave the default untouched.
        if (unknownFieldSet == UnknownFieldSet.DEFAULT_INSTANCE) {
            unknownFieldSet = UnknownFieldSet.newInstance();
            generatedMessage.unknownFields = unknownFieldSet;
        }
        return unknownFieldSet;
    }

    @Override
    public final UnknownFieldSet getFromMessage(Object obj) {
        return ((GeneratedMessage) obj).unknownFields;
    }

    @Override
    public final void makeImmutable(Object obj) {
        ((GeneratedMessage) obj).unknownFields.isMutable = false;
    }

    @Override
    public final void writeTo(Object obj, Writer writer) {
        ((UnknownFieldSet) obj).writeTo(writer);
    }

    /**
     * Clears the flag on the given set itself and returns that same object, not a copy.
     */
    @Override
    public final Object toImmutable(Object obj) {
        ((UnknownFieldSet) obj).isMutable = false;
        return obj;
    }

    @Override
    public final int getSerializedSize(Object obj) {
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        int fieldCount = unknownFieldSet.memoizedSize;
        // -1 marks a size that has not been computed yet.
        if (fieldCount == -1) {
            fieldCount = 0;
            for (int i = 0; i < unknownFieldSet.count; i++) {
                // Shifting off the three wire-type bits gives the field number: tag 42 yields 5.
                int fieldNumber = unknownFieldSet.tags[i] >>> 3;
                ByteStringLike byteStringLike = (ByteStringLike) unknownFieldSet.values[i];
                int groupTagSize = CodedSizes.computeVarintSize(8);
                int size = byteStringLike.size();
                // The constants 8, 16 and 24 each take one varint byte. An entry with field number
                // 5 and a 10-byte value counts a 4-byte header plus 1 + 10 + 1, which is 16 in
                // all.
                int headerSize = CodedSizes.computeVarintSize(fieldNumber) + CodedSizes.computeVarintSize(16) + (groupTagSize + groupTagSize);
                fieldCount += CodedSizes.computeVarintSize(size) + size + CodedSizes.computeVarintSize(24) + headerSize;
            }
            // Later calls return this cached total without running the loop.
            unknownFieldSet.memoizedSize = fieldCount;
        }
        return fieldCount;
    }

    @Override
    public final int getFieldCount(Object obj) {
        return ((UnknownFieldSet) obj).getFieldCount();
    }
}
