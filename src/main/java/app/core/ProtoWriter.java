/*
 * Maps protobuf field writes onto an OutputEncoder and applies the wire-format conversions before
 * delegating. Signed sint values are ZigZag-encoded, floats and doubles go out as raw IEEE bits,
 * and embedded messages are prefixed with their computed size. Argument order differs between
 * methods: the 64-bit and double writers take the value first and the field number second.
 */
package app.core;

import java.nio.charset.Charset;

public final class ProtoWriter {
    public final OutputEncoder output;

    public ProtoWriter(BufferedOutputEncoder encoder) {
        Charset charset = ProtoCharsets.CHARSET;
        this.output = encoder;
        // writeMessage passes bufferedEncoder.writer to the schema, and this assignment makes that
        // field this writer, so nested fields go through it.
        encoder.writer = this;
    }

    public final void writeSInt32(int i, int i2) {
        // ZigZag, (n >> 31) ^ 2n, maps -1 to 1, 1 to 2 and -2 to 3, so small negative numbers stay
        // small as unsigned values.
        this.output.writeUInt32Field(i, (i2 >> 31) ^ (i2 + i2));
    }

    public final void writeSInt64(long j, int i) {
        // Same ZigZag over 64 bits; the arithmetic shift by 63 gives an all-ones mask for negative
        // values and zero otherwise.
        this.output.writeUInt64Field((j >> 63) ^ (j + j), i);
    }

    public final void writeInt32(int i, int i2) {
        this.output.writeUInt32Field(i, i2);
    }

    public final void writeInt64(long j, int i) {
        this.output.writeUInt64Field(j, i);
    }

    public final void writeBool(int i, boolean z) {
        this.output.writeBoolField(i, z);
    }

    public final void writeBytes(int i, ByteStringDefault value) {
        this.output.writeBytesField(i, value);
    }

    public final void writeDouble(double d, int i) {
        // Raw bits keep NaN payloads as they are instead of collapsing them to one canonical NaN.
        this.output.writeFixed64Field(Double.doubleToRawLongBits(d), i);
    }

    public final void writeFixed32(int i, int i2) {
        this.output.writeFixed32Field(i, i2);
    }

    public final void writeSFixed32(int i, int i2) {
        // Signed and unsigned fixed 32 share one path because both write the same four bytes.
        this.output.writeFixed32Field(i, i2);
    }

    public final void writeFixed64(long j, int i) {
        this.output.writeFixed64Field(j, i);
    }

    public final void writeFloat(int i, float f) {
        this.output.writeFixed32Field(i, Float.floatToRawIntBits(f));
    }

    public final void writeGroup(int i, WireSchema schema, Object value) {
        ProtoMessage message = (ProtoMessage) value;
        // Wire type 3 opens the group and wire type 4 closes it. Both tags carry the same field
        // number, and the nested fields are written between them.
        this.output.writeTag(i, 3);
        schema.writeTo(message, this.output.writer);
        this.output.writeTag(i, 4);
    }

    public final void writeUInt32(int i, int i2) {
        this.output.writeInt32Field(i, i2);
    }

    public final void writeUInt64(long j, int i) {
        this.output.writeUInt64Field(j, i);
    }

    public final void writeMessage(int i, WireSchema schema, Object value) {
        OutputEncoder encoder = this.output;
        ProtoMessage message = (ProtoMessage) value;
        BufferedOutputEncoder bufferedEncoder = (BufferedOutputEncoder) encoder;
        // The tag is the field number shifted left by 3, OR wire type 2 (length-delimited); field
        // 5 gives 42.
        bufferedEncoder.writeRawVarint32((i << 3) | 2);
        // The length must precede the body, so computeSize runs over the whole message first;
        // readers rely on this length to find where the nested message ends.
        bufferedEncoder.writeRawVarint32(((ProtoLists) message).computeSize(schema));
        schema.writeTo(message, bufferedEncoder.writer);
    }

    public final void writeEnum(int i, int i2) {
        this.output.writeUInt32Field(i, i2);
    }

    public final void writeSFixed64(long j, int i) {
        this.output.writeFixed64Field(j, i);
    }
}
