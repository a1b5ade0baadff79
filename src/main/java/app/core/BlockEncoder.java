/*
 * Holds a fixed, read-only table of model entries built once when the class loads, plus buffers
 * and counters for each instance. The static initializer adds 28 entries in a set order. The first
 * 24 are enabled and the last four are disabled. Each instance starts with an 8000-byte window, a
 * 256-slot short table and initialized set to false. bitCount, outputBuffer and outputPos start at
 * Java defaults.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BlockEncoder {
    public static final List<ModelEntry> ENCODERS;
    public int bitCount;
    public byte[] outputBuffer;
    public int outputPos;
    /**
     * Allocated per instance at a fixed 8000 bytes.
     */
    public byte[] window = new byte[8000];
    public short[] hashTable = new short[256];
    public boolean initialized = false;

    /**
     * Pairs a model with an enabled flag. Both fields stay public and can be changed after
     * construction.
     */
    public static final class ModelEntry {
        public AudioSinkBase model;
        public boolean enabled;

        public ModelEntry(AudioSinkBase model, boolean enabled) {
            this.model = model;
            this.enabled = enabled;
        }
    }

    static {
        // ArrayList keeps insertion order, so anything iterating ENCODERS sees the entries in
        // exactly this sequence.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ModelEntry(new ProberOne(), true));
        arrayList.add(new ModelEntry(new ProberTwo.Variant1(), true));
        arrayList.add(new ModelEntry(new ProberTwo.Variant2(), true));
        arrayList.add(new ModelEntry(new ProberTwo.Variant3(), true));
        arrayList.add(new ModelEntry(new ProberTwo.Variant4(), true));
        arrayList.add(new ModelEntry(new ProberThree.Variant3(), true));
        arrayList.add(new ModelEntry(new Iso2022Prober.Iso2022JpProber(), true));
        arrayList.add(new ModelEntry(new Iso2022Prober.Iso2022CnProber(), true));
        arrayList.add(new ModelEntry(new Iso2022Prober.Iso2022KrProber(), true));
        arrayList.add(new ModelEntry(new ProberThree.Variant2(), true));
        arrayList.add(new ModelEntry(new ProberThree.Nested.Variant1(), true));
        arrayList.add(new ModelEntry(new ProberThree.Nested.Variant2(), true));
        arrayList.add(new ModelEntry(new ProberThree.Variant1(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant1(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant2(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant4(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant6(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant8(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant10(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant11(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant21(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant22(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant20(), true));
        arrayList.add(new ModelEntry(new ProberFour.Variant13(), true));
        // These last four entries are built with enabled set to false. They are present in the
        // list but flagged off.
        arrayList.add(new ModelEntry(new ProberFour.Variant19(), false));
        arrayList.add(new ModelEntry(new ProberFour.Variant18(), false));
        arrayList.add(new ModelEntry(new ProberFour.Variant16(), false));
        arrayList.add(new ModelEntry(new ProberFour.Variant15(), false));
        // unmodifiableList makes add or remove on ENCODERS throw UnsupportedOperationException.
        // The ModelEntry objects inside can still have their fields changed.
        ENCODERS = Collections.unmodifiableList(arrayList);
    }
}
