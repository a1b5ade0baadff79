/*
 * Abstract message base extending LiteMessage that carries an UnknownFieldStore field.
 */
package app.core;

public abstract class GeneratedMessageBase extends LiteMessage implements LiteMessageView {
    public UnknownFieldStore unknownFields;

    public GeneratedMessageBase() {
        int defaultSize = UnknownFieldStore.defaultSize;
        throw null;
    }
}
