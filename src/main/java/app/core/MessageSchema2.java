/*
 * Handles protobuf message-set messages, where each entry is a group holding a type id and an
 * encoded payload. The converter moves the unknown-field store into and out of a message, and
 * extensionSchema looks up extensions by type id in a registry. hasExtensions decides whether
 * hashing, sizing, comparing and merging use unknown fields alone. mergeFromReader is the parse
 * path, filling a store that is written back at the end.
 */
package app.core;

public final class MessageSchema2 implements MessageCodec {
    public final UnknownFieldHandler converter;
    public final boolean hasExtensions;
    public final SchedulerBridge extensionSchema;
    public final MessageValue defaultInstance;

    public MessageSchema2(UnknownFieldHandler converter, SchedulerBridge extensionSchema, MessageValue defaultInstance) {
        this.converter = converter;
        // Decided once from the default instance and fixed for the schema's lifetime.
        this.hasExtensions = extensionSchema.canHandle(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionSchema.acquire(message);
        throw null;
    }

    @Override
    public final int hashCodeOf(Object message) {
        // Without extensions, the hash comes only from the message's unknown fields.
        int hash = this.converter.fromMessage(message).hashCode();
        if(!this.hasExtensions) {
            return hash;
        } else {
            this.extensionSchema.acquire(message);
            throw null;
        }
    }

    @Override
    public final Object newInstance() {
        // Builds through the default instance's builder with buildPartial, so required fields are
        // not checked.
        return this.defaultInstance.newBuilder().buildPartial();
    }

    @Override
    public final void makeImmutable(Object message) {
        // Freezes the unknown fields first, then hands the message to the extension schema.
        this.converter.makeImmutable(message);
        this.extensionSchema.setCurrent(message);
    }

    @Override
    public final int getSerializedSize(Object message) {
        int size = this.converter.serializedSize(this.converter.fromMessage(message));
        if(this.hasExtensions) {
            this.extensionSchema.acquire(message);
            throw null;
        } else {
            return size;
        }
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        UnknownFieldHandler converter = this.converter;
        Class messageClass = SchemaUtils.messageClass;
        Object fields = converter.fromMessage(message);
        converter.setOnMessage(message, converter.merge(fields, converter.fromMessage(other)));
        if(this.hasExtensions) {
            this.extensionSchema.acquire(other);
            throw null;
        }
    }

    @Override
    public final boolean equalsOf(Object message, Object other) {
        // Two messages differ as soon as their unknown-field stores are unequal.
        if(!this.converter.fromMessage(message).equals(this.converter.fromMessage(other))) {
            return false;
        } else {
            if(this.hasExtensions) {
                this.extensionSchema.acquire(message);
                this.extensionSchema.acquire(other);
                throw null;
            }

            return true;
        }
    }

    @Override
    public final void writeTo(Object message, MessageWriter writer) {
        this.extensionSchema.acquire(message);
        throw null;
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] bytes, int position, int limit, DecodeRegisters registers) {
        // Gives the message its own unknown-field store in place of the shared EMPTY one.
        if(((LiteMessage)message).unknownFields == UnknownFieldStore.EMPTY) {
            LiteMessage liteMessage = (LiteMessage)message;
            liteMessage.unknownFields = UnknownFieldStore.create();
        }

        ExtendableLiteMessage extendable = (ExtendableLiteMessage)message;
        throw null;
    }

    @Override
    public final void mergeFromReader(Object message, FieldReader reader, ExtensionLookup registry) throws MalformedUtf8Exception {
        UnknownFieldHandler converter = this.converter;
        SchedulerBridge extensionSchema = this.extensionSchema;
        // Unknown fields collect in this store and reach the message only through the finally
        // block.
        UnknownFieldStore unknownFields = converter.builderFor(message);
        extensionSchema.mutableExtensions(message);

        try {
            // Parsing ends when readFieldNumber returns Integer.MAX_VALUE.
            while(reader.readFieldNumber() != Integer.MAX_VALUE) {
                int tag = reader.tag;
                boolean keepReading = false;
                // Message set item group
                if(tag == 11) {
                    ExtensionDescriptor extension = null;
                    ByteStringLike rawBytes = null;
                    int typeId = 0;

                    while(reader.readFieldNumber() != Integer.MAX_VALUE) {
                        int itemTag = reader.tag;
                        // Tag 16 is field 2 as a varint: the type id, used to look up an extension
                        // in the registry.
                        if(itemTag == 16) {
                            reader.requireWireType(0);
                            typeId = reader.input.readUInt32();
                            extension = extensionSchema.newPoller(registry, this.defaultInstance, typeId);
                            continue;
                        }

                        // Tag 26 is field 3, length-delimited: the payload. It is read as raw
                        // bytes only while no extension is known, so a payload that arrives before
                        // its type id is held until the group ends.
                        if(itemTag == 26) {
                            if(extension != null) {
                                extensionSchema.reset();
                                continue;
                            }

                            rawBytes = reader.readBytes();
                            continue;
                        }

                        int otherTag;
                        boolean skipped;
                        // Any other field in the group is skipped. Reaching the end-group tag or
                        // the end of input leaves skipped false, which ends the group.
                        if(!reader.input.isAtEnd() && (otherTag = reader.tag) != reader.endGroupTag) {
                            skipped = reader.input.skipField(otherTag);
                        } else {
                            skipped = false;
                        }

                        if(!skipped) {
                            break;
                        }
                    }

                    // The group must close with tag 12.
                    if(reader.tag != 12) {
                        throw new MalformedUtf8Exception("Protocol message end-group tag did not match expected tag.");
                    }

                    // A payload with no extension is kept as an unknown length-delimited field
                    // under its type id; for example, type id 7 with nothing registered stores the
                    // bytes as field 7.
                    if(rawBytes != null) {
                        if(extension != null) {
                            extensionSchema.start();
                            continue;
                        }

                        converter.addLengthDelimited(unknownFields, typeId, rawBytes);
                    }
                    continue;
                }

                // Outside groups, a length-delimited field (wire type 2) goes to the extension
                // schema when its field number (tag >>> 3) has an extension. Otherwise it is
                // merged into the unknown fields.
                if((tag & 7) == 2) {
                    if(extensionSchema.newPoller(registry, this.defaultInstance, tag >>> 3) != null) {
                        extensionSchema.reset();
                        continue;
                    }

                    keepReading = converter.mergeField(unknownFields, reader);
                } else if(!reader.input.isAtEnd()) {
                    int otherTag = reader.tag;
                    if(otherTag != reader.endGroupTag) {
                        keepReading = reader.input.skipField(otherTag);
                    }
                }

                // A false result stops parsing, and the finally block still stores the fields read
                // so far.
                if(!keepReading) {
                    return;
                }
            }

            return;
        } finally {
            converter.applyBuilder(message, unknownFields);
        }
    }
}
