/*
 * Protocol buffer lite message holding a timestamp, a count, a flag, three strings and five
 * repeated lists, with a default instance registered for the class at load time. Fields are read
 * through getters, while static helpers such as setItem and clearItemsSecondary change a message
 * in place.
 */
package app.core;

import java.util.List;

public final class ProtoRecord extends GeneratedMessageLite implements ProtoRecordOrBuilder {
	private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
	private int bitField0;
	private long timestamp;
	private int count;
	private boolean flag;
	private String name;
	private ProtoList itemsPrimary;
	private ProtoList items;
	private ProtoList itemsSecondary;
	private String label;
	private ProtoList extras;
	private ProtoList extrasList;
	private String tag;

	static {
		GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
	}

	/**
	 * Every list field starts as the same shared empty list and every string as empty.
	 */
	public ProtoRecord() {
		super();
		this.name = "";
		this.itemsPrimary = EmptyProtoList.EMPTY;
		this.items = this.itemsPrimary;
		this.itemsSecondary = this.itemsPrimary;
		this.label = "";
		this.extras = this.itemsPrimary;
		this.extrasList = this.extras;
		this.tag = "";
	}

	public static ProtoRecord getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Copy on write: while the items list is unmodifiable, such as the shared empty list, it is
	 * replaced by a mutable copy before set writes into it.
	 */
	public static void setItem(ProtoRecord message, int index, ProtoRecordItem item) {
		ProtoList items = message.items;
		if(!items.isModifiable()) {
			message.items = GeneratedMessageLite.mutableCopy(items);
		}

		message.items.set(index, item);
	}

	public static void clearItemsSecondary(ProtoRecord message) {
		message.itemsSecondary = EmptyProtoList.EMPTY;
	}

	public static ProtoRecordBuilder newBuilder() {
		return (ProtoRecordBuilder)DEFAULT_INSTANCE.createBuilder();
	}

	public static ProtoRecord defaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int method) {
		// Dispatches on method minus one: input 1 returns byte 1, 3 the message layout info, 4 a
		// new empty record, 5 a new builder, 6 the default instance, and any other input null.
		switch(method - 1) {
			case 0: {
				return (byte)1;
			}
			case 2: {
				Object[] objects = new Object[]{"", "", "", "", "", PrimaryEntry.class, "", ProtoRecordItem.class, "", SecondaryEntry.class, "",
						"", "", ExtraEntry.class, "", ExtraListEntry.class, ""};
				ProtoRecord defaultInstance = DEFAULT_INSTANCE;
				return new ProtoRawInfo(defaultInstance,
						"",
						objects);
			}
			case 3: {
				return new ProtoRecord();
			}
			case 4: {
				return new ProtoRecordBuilder(0);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			default: {
				return null;
			}
		}
	}

	public final int getExtrasCount() {
		return this.extras.size();
	}

	public final int getItemsCount() {
		return this.items.size();
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	public final String getName() {
		return this.name;
	}

	public final ProtoRecordItem getItem(int index) {
		return (ProtoRecordItem)this.items.get(index);
	}

	public final ProtoList getItemsSecondary() {
		return this.itemsSecondary;
	}

	public final boolean hasFlag() {
		return this.flag;
	}

	/**
	 * Presence is tracked in bitField0, bit value 2 for count; hasTimestamp checks bit value 1.
	 */
	public final boolean hasCount() {
		return (this.bitField0 & 2) != 0;
	}

	public final String getTag() {
		return this.tag;
	}

	public final List getExtrasList() {
		return this.extrasList;
	}

	public final List getItemsPrimary() {
		return this.itemsPrimary;
	}

	public final ProtoList getExtras() {
		return this.extras;
	}

	public final boolean hasTimestamp() {
		return (this.bitField0 & 1) != 0;
	}
}
