/*
 * Maps each message class to a codec, with a shared DEFAULT instance. getSchema checks a
 * concurrent cache first. On a miss it gets the class's message info and builds a message-set
 * codec or a field codec, choosing lite or full support by base type and extension support by
 * syntax. It then stores the codec with putIfAbsent.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry DEFAULT = new SchemaRegistry();
    public final ConcurrentHashMap messageInfoCache = new ConcurrentHashMap();
    public final MessageInfoLookup messageInfoFactory;

    public SchemaRegistry() {
        this.messageInfoFactory = new MessageInfoLookup();
    }

    // Returns the cached codec for the message class, building and caching one on first use.
    public final MessageCodec getSchema(Class cls) {
        Charset charset = ProtoCharsets.defaultCharset;
        // A null class is rejected with a NullPointerException naming messageType before the cache
        // is touched.
        if (cls == null) {
            throw new NullPointerException("messageType");
        }
        MessageCodec messageSchema = (MessageCodec) this.messageInfoCache.get(cls);
        if (messageSchema == null) {
            MessageInfoLookup factory = this.messageInfoFactory;
            factory.getClass();
            Class<?> cls2 = SchemaUnknownFields.generatedMessageClass;
            // Accepts subclasses of LiteMessageBase, or of the full generated class when that
            // class is present. If the generated class is absent, any class passes this check.
            if (!LiteMessageBase.class.isAssignableFrom(cls) && (cls2 = SchemaUnknownFields.generatedMessageClass) != null && !cls2.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
            MessageCodec messageSchema2 = null;
            StateSource info = factory.delegate.infoFor(cls);
            boolean messageSet = info.isMessageSet();
            boolean assignableFrom = LiteMessageBase.class.isAssignableFrom(cls);
            // Message-set infos get a MessageSetCodec over the lite or full unknown-field schema
            // and extensions. The full path throws IllegalStateException when full extension
            // support is absent.
            if (messageSet) {
                if (assignableFrom) {
                    messageSchema2 = new MessageSetCodec(SchemaUnknownFields.liteSetSchema, ExtensionSupport.lite, info.defaultInstance());
                } else {
                    FieldSetSchema unknownSchema = SchemaUnknownFields.fullSetSchema;
                    FullExtensions extensions = ExtensionSupport.full;
                    if (extensions != null) {
                        messageSchema2 = new MessageSetCodec(unknownSchema, extensions, info.defaultInstance());
                    } else {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                }
            } else {
                if (assignableFrom) {
                    // For lite classes, syntax 1 builds a codec with lite extensions, and any
                    // other syntax passes null extensions.
                    int i = info.syntax() == 1 ? 1 : 0;
                    int i2 = SchemaDefaults.marker;
                    NewInstanceSupport instantiator = NewInstanceSupport.lite;
                    if (i != 0) {
                        messageSchema2 = FieldMessageCodec.create(info, instantiator, SchemaUnknownFields.liteSetSchema, ExtensionSupport.lite, MapFieldSupport.lite);
                    } else {
                        messageSchema2 = FieldMessageCodec.create(info, instantiator, SchemaUnknownFields.liteSetSchema, null, MapFieldSupport.lite);
                    }
                } else {
                    // For full classes, syntax 1 needs full extension support and throws if it is
                    // absent. Any other syntax uses fullOnlySchema with no extensions.
                    int i = info.syntax() == 1 ? 1 : 0;
                    int i3 = SchemaDefaults.marker;
                    NewInstanceSupport instantiator2 = NewInstanceSupport.full;
                    if (i != 0) {
                        FieldSetSchema unknownSchema2 = SchemaUnknownFields.fullSetSchema;
                        FullExtensions extensions2 = ExtensionSupport.full;
                        if (extensions2 != null) {
                            messageSchema2 = FieldMessageCodec.create(info, instantiator2, unknownSchema2, extensions2, MapFieldSupport.full);
                        } else {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                    } else {
                        messageSchema2 = FieldMessageCodec.create(info, instantiator2, SchemaUnknownFields.fullOnlySchema, null, MapFieldSupport.full);
                    }
                }
            }
            // putIfAbsent settles races: if another thread stored a codec first, that one is
            // returned and the codec just built is dropped, so callers share one codec per class.
            MessageCodec existing = (MessageCodec) this.messageInfoCache.putIfAbsent(cls, messageSchema2);
            if (existing != null) {
                return existing;
            }
            messageSchema = messageSchema2;
        }
        return messageSchema;
    }
}
