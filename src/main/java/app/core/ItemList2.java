/*
 * A protobuf-lite style message with two int lists (ids, counts) and two message lists (entries of
 * EntryProto, records of SettingsProto). Each field starts as a shared empty list. Mutators first
 * swap in a mutable copy when the current list is not modifiable and then change it, while the
 * clear methods reset a field to the shared empty list. dynamicMethod answers the runtime's
 * numbered requests for the default instance, builders, new instances and schema info.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemList2 extends LiteMessage
		implements ValueProvider4 {

	/**
	 * The single default instance is registered with LiteMessage in the static block, so the
	 * runtime can look it up by class.
	 */
	private static final ItemList2 DEFAULT_INSTANCE;

	static {
		ItemList2 defaultInstance = new ItemList2();
		DEFAULT_INSTANCE = defaultInstance;
		LiteMessage.registerDefaultInstance(
				ItemList2.class,
				defaultInstance
		);
	}

	private IntValueList ids = IntValueArrayList.EMPTY;
	private IntValueList counts = IntValueArrayList.EMPTY;
	private ProtoList entries = ProtoEmptyList.EMPTY;
	private ProtoList records = ProtoEmptyList.EMPTY;

	public final EntryProto getEntry(int i) {
		return (EntryProto) entries.get(i);
	}

	public static ProtoBuilder newBuilder() {
		return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	/**
	 * Copy-on-write step: the shared empty list is replaced by a mutable copy and is never changed
	 * in place.
	 */
	public final void ensureEntriesIsMutable() {
		ProtoList i = this.entries;
		if (!i.isModifiable())
			this.entries = LiteMessage.mutableListCopy(i);
	}

	public static void addAllEntries(ItemList2 yourMessage, ArrayList yourList) {
		yourMessage.ensureEntriesIsMutable();
		ProtoLists.addAll(yourList, yourMessage.entries);
	}

	public static void addAllIds(ItemList2 yourMessage, List yourList) {
		IntValueList ids = yourMessage.ids;
		// The cast assumes the list extends BaseProtoList; its mutable flag decides whether a copy
		// is made.
		if (!((BaseProtoList) ids).mutable)
			yourMessage.ids = LiteMessage.mutableIntCopy(ids);
		ProtoLists.addAll(yourList, yourMessage.ids);
	}

	public static void addAllRecords(ItemList2 yourMessage, List yourList) {
		ProtoList i = yourMessage.records;
		if (!i.isModifiable())
			yourMessage.records = LiteMessage.mutableListCopy(i);
		ProtoLists.addAll(yourList, yourMessage.records);
	}

	public static void addAllCounts(ItemList2 yourMessage, List yourList) {
		IntValueList counts = yourMessage.counts;
		if (!((BaseProtoList) counts).mutable)
			yourMessage.counts = LiteMessage.mutableIntCopy(counts);
		ProtoLists.addAll(yourList, yourMessage.counts);
	}

	public static void clearCounts(ItemList2 yourMessage) {

		yourMessage.counts = IntValueArrayList.EMPTY;
	}

	public static void clearIds(ItemList2 yourMessage) {
		yourMessage.ids = IntValueArrayList.EMPTY;
	}

	public static void clearRecords(ItemList2 yourMessage) {
		yourMessage.records = ProtoEmptyList.EMPTY;

	}

	public static void clearEntries(ItemList2 yourMessage) {
		yourMessage.entries = ProtoEmptyList.EMPTY;
	}

	/**
	 * Makes the list mutable before removing, the same way the add methods do.
	 */
	public static void removeRecord(ItemList2 yourMessage, int index) {
		ProtoList i = yourMessage.records;
		if (!i.isModifiable())
			yourMessage.records = LiteMessage.mutableListCopy(i);
		yourMessage.records.remove(index);
	}

	public static void removeEntry(ItemList2 yourMessage, int index) {
		yourMessage.ensureEntriesIsMutable();
		yourMessage.entries.remove(index);
	}

	@Override
	public final Object dynamicMethod(int p1) {

		// Request codes are shifted by one. Code 1 returns the byte 1, 3 the schema info, 4 a new
		// message, 5 a new builder and 6 the default instance; 2 and any other code return null.
		int index = p1 - 1;
		if (index != 0) {
			if (index != 2) {
				if (index != 3) {
					if (index != 4) {
						if (index != 5)
							return null;
						else
							return DEFAULT_INSTANCE;
					} else
						return new ProtoBuilder(0);
				} else
					return new ItemList2();
			} else {
				// The class entries tie the two message lists to EntryProto and SettingsProto.
				Object[] objects = new Object[]{
						"",
						"",
						"",
						EntryProto.class,
						"",
						SettingsProto.class
				};
				return new ProtoRawInfo(DEFAULT_INSTANCE, "", objects);
			}
		} else
			return (byte) 1;
	}

	public final int getEntriesCount() {
		return entries.size();
	}

	public final int getCountsCount() {
		// Reads the size field directly, which assumes counts is an IntValueArrayList.
		return ((IntValueArrayList) counts).size;
	}

	public final int getRecordsCount() {
		return records.size();
	}

	public final ProtoList getRecordsList() {
		return records;
	}

	public final List getIdsList() {
		return ids;
	}

	public final int getIdsCount() {
		return ((IntValueArrayList) ids).size;
	}

	public final ProtoList getEntriesList() {
		return entries;
	}

	public final List getCountsList() {
		return counts;
	}

	public final SettingsProto getRecord(int i) {
		return (SettingsProto) records.get(i);
	}

	public static ItemList2 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Returns the same object as getDefaultInstance.
	 */
	public static ItemList2 getSharedInstance() {
		return DEFAULT_INSTANCE;
	}
}
