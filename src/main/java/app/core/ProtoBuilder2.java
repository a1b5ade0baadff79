/*
 * Builder whose instance starts as the default record message under both constructors.
 */
package app.core;

public final class ProtoBuilder2 extends BaseDispatcher {

    public ProtoBuilder2(int unused)
    {
        super(RecordMessage.defaultInstance());
    }

    public ProtoBuilder2()
    {
        super(RecordMessage.defaultInstance());
    }

    public final void mergeRecord(RecordEntry value) {
        // Right after a build, the instance is copied before the first change and the flag
        // cleared; later merges edit that copy.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        RecordMessage.applyRecord((RecordMessage) instance, value);
    }
}
