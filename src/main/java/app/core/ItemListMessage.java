/*
 * Protocol-buffer-style message holding an int version and a repeated list of ItemMessage entries.
 * One default instance, created and registered in the static block, serves as the prototype for
 * every parse. Parsing asks the prototype for a fresh instance through dynamicMethod, merges input
 * into it through the registered schema, freezes it, and checks that it is initialized. Static
 * helpers mutate a message, copying an unmodifiable list before adding to it, and builders are
 * created from the default instance.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class ItemListMessage extends GeneratedMessage implements DynamicMessage {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int version;
    /**
     * Starts as the shared empty list. addItem replaces it with a mutable copy on the first add.
     */
    private ProtoList items = EmptyProtoList.INSTANCE;

    static {
        ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        registerDefaultInstance(ItemListMessage.class, instance);
    }

    public static ItemListMessage parseFrom(byte[] bytes, ExtensionRegistry registry) throws MalformedUtf8Exception {
        GeneratedMessage parsed = DEFAULT_INSTANCE;

        // Parses the whole array using the default instance as the prototype.
        // checkMessageInitialized then validates the result before the cast.
        GeneratedMessage generatedMsg = parsePartialFrom(parsed, bytes, bytes.length, registry);
        checkMessageInitialized(generatedMsg);
        return (ItemListMessage) generatedMsg;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final int getVersion() {
        return this.version;
    }

    public final ProtoList getItemsList() {
        return this.items;
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemListMessage parseFrom(InputStream input, ExtensionRegistry registry) {
        try {
            ItemListMessage defaultInstance = DEFAULT_INSTANCE;
            CodedInput is = new StreamCodedInput(input);
            // dynamicMethod(4) reaches case 3 below, which returns a new empty ItemListMessage to
            // merge into.
            GeneratedMessage result = (GeneratedMessage) defaultInstance.dynamicMethod(4, null);

            try {
                MessageSchema schema = SchemaRegistry.DEFAULT.getSchema(result.getClass());
                CodedInputReader is2 = is.reader;
                // Reuses the reader already attached to the stream if there is one, and otherwise
                // wraps the stream in a new reader.
                if (is2 == null) {
                    is2 = new CodedInputReader(is);
                }

                schema.mergeFromReader(result, is2, registry);
                // Freezing happens only after a complete merge. If mergeFromReader throws, this
                // step is skipped and control goes to the handlers below.
                schema.makeImmutable(result);
            } catch (MalformedUtf8Exception e) {
                // An exception raised by the input stream is wrapped in a fresh exception. Any
                // other is rethrown unchanged.
                if (e.fromInputStream) {
                    throw new MalformedUtf8Exception(e);
                }

                throw e;
            } catch (MissingFieldsException e) {
                // Missing fields become a MalformedUtf8Exception that carries only the message
                // text.
                throw new MalformedUtf8Exception(e.getMessage());
            } catch (IOException e) {
                // An IOException whose cause is already the parse exception is unwrapped; any
                // other IOException is wrapped.
                if (e.getCause() instanceof MalformedUtf8Exception) {
                    throw (MalformedUtf8Exception) e.getCause();
                }

                throw new MalformedUtf8Exception(e);
            } catch (RuntimeException e) {
                if (e.getCause() instanceof MalformedUtf8Exception) {
                    throw (MalformedUtf8Exception) e.getCause();
                }

                throw e;
            }

            checkMessageInitialized(result);
            return (ItemListMessage) result;
        } catch (Throwable thrown) {
            // Every failure, including the checked parse exception, reaches the caller unchanged,
            // even though this method declares no checked exception.
            throw rethrowUnchecked(thrown);
        }
    }

    public static void addItem(ItemListMessage eventMessage, ItemMessage spitem) {
        ProtoList item = eventMessage.items;
        // The current list may be unmodifiable, such as the shared empty list or a parsed one.
        // Copying first leaves that original list object untouched.
        if (!item.isModifiable()) {
            eventMessage.items = mutableCopy(item);
        }

        eventMessage.items.add(spitem);
    }

    public static void setVersion(ItemListMessage eventMessage, int version) {
        eventMessage.version = version;
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage arg1) {
        Object obj;
        // Shifts the selector down by one, so methodToInvoke 4 reaches case 3. A methodToInvoke of
        // 2, or any other value with no case, returns null.
        int i = methodToInvoke - 1;
        switch (i) {
            case 0:
                return (byte) 1;
            case 2:
                // Layout data for the schema. It includes ItemMessage.class, the element type that
                // addItem stores in items.
                Object[] objects = new Object[3];
                objects[0] = "";
                String v2 = "";
                objects[1] = v2;
                Class itemClass = ItemMessage.class;
                objects[2] = itemClass;
                obj = DEFAULT_INSTANCE;
                String description = "";
                ProtoMessageInfo info = new ProtoMessageInfo(obj, description, objects);
                return info;
            case 3:
                obj = new ItemListMessage();
                return obj;
            case 4:
                obj = new ItemListBuilder(0);
                return obj;
            case 5:
                obj = DEFAULT_INSTANCE;
                return obj;
        }
        return null;
    }

    // lets the checked parse exception escape a method without a throws clause
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
