/*
 * Holds one payload whose type depends on the kind fixed at construction, and implements several
 * callback and timeline interfaces by casting that payload. The timeline methods expect an array
 * of Timeline, scaleTimestamp a TimeBase, the read methods a Parcel and the XML methods a list of
 * XmlElement. Calling a method on a holder whose payload has another type throws
 * ClassCastException. parseXml replaces the payload and must run before findByName or getRoot.
 */
package app.core;

import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ValueHolder3 implements
		Consumer,
		Gate,
		Callback10,
		Provider,
		Observer2,
		Timeline {

	/**
	 * The constructors set 11 for an empty list, 4 for a JSON description, 9 for segments and 0
	 * for a parcel; the two-argument constructor accepts any code.
	 */
	public final int kind;

	public Object payload;

	public ValueHolder3() {
		this.kind = 11;
		this.payload = new ArrayList<>();
	}

	// Reads the "description" of a JSON object; "code" is read and discarded.
	public ValueHolder3(final JsonReader reader) throws IOException {
		this.kind = 4;
		reader.beginObject();
		String description = "";
		while (reader.hasNext()) {
			String jsonName = reader.nextName();

			int fieldIndex = -1;
			// Each case pre-filters by String.hashCode and confirms with equals, so an unlisted
			// name keeps index -1 and its whole value is skipped, nested or not.
			switch (jsonName.hashCode()) {
			case 3059181:
				if (jsonName.equals("code")) {
					fieldIndex = 0;
				}
				break;
			case -1724546052:
				if (jsonName.equals("description")) {
					fieldIndex = 1;
				}
				break;
			default:
				break;
			}

			switch (fieldIndex) {
			case 0:
				// The code must be numeric, since nextInt throws otherwise, and its value is not
				// kept; description stays empty when it is absent.
				reader.nextInt();
				break;
			case 1:
				description = reader.nextString();
				break;
			default:
				reader.skipValue();
				break;
			}
		}
		reader.endObject();
		payload = description;
	}

	public ValueHolder3(final Segments segments) {
		this.kind = 9;
		this.payload = segments;
	}

	// Restores a parcel from its Base64-encoded bytes.
	public ValueHolder3(final String encoded) {
		this.kind = 0;
		this.payload = Parcel.obtain();
		byte[] raw = Base64.decode(encoded, 0);
		((android.os.Parcel) payload).unmarshall(raw, 0, raw.length);
		((android.os.Parcel) payload).setDataPosition(0);
	}

	public ValueHolder3(final int kind, final Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final long getMinStartTime() {
		// Long.MIN_VALUE marks a child with no start time, and such a child is skipped; if every
		// child is skipped or the array is empty, the same marker is returned. Example: children
		// 7, MIN_VALUE and 3 give 3.
		long min = Long.MAX_VALUE;
		for (Timeline timeline : ((Timeline[]) payload)) {
			long candidate = timeline.getMinStartTime();
			if (candidate != Long.MIN_VALUE) {
				min = Math.min(min, candidate);
			}
		}
		if (min == Long.MAX_VALUE) {
			return Long.MIN_VALUE;
		}
		return min;
	}

	@Override
	public final void consume(final Object target) {
		switch (kind) {
		case 3:
			((Receiver) target).accept(((CallbackParams) payload).value);
			return;
		case 5:
			final LabeledFuture assoc = (LabeledFuture) payload;
			((Notifier) target).deliver((NotificationKey) assoc.key, assoc.label);
			return;
		case 8:
			final MediaMetadata meta = (MediaMetadata) payload;
			final MetadataListener listener = (MetadataListener) target;
			final int eventFlag = EventFlags.metadata;
			listener.onMediaMetadata(meta);
			return;
		default:
			final EventTarget eventTarget = (EventTarget) target;
			return;
		}
	}

	@Override
	public final long getMinEndTime() {
		long min = Long.MAX_VALUE;
		for (Timeline timeline : ((Timeline[]) payload)) {
			long candidate = timeline.getMinEndTime();
			if (candidate != Long.MIN_VALUE) {
				min = Math.min(min, candidate);
			}
		}
		if (min == Long.MAX_VALUE) {
			return Long.MIN_VALUE;
		}
		return min;
	}

	@Override
	public final boolean advance(final long time) {
		boolean anyUpdated = false;
		// Each round advances every child that ends at the earliest end time, plus any child whose
		// end is at or before time. It repeats until no child reports an update or none has an end
		// time. Example: ends 5 and 9 with time 10 advance both in the first round.
		while (true) {
			long endTime = getMinEndTime();
			if (endTime == Long.MIN_VALUE) {
				return anyUpdated;
			}

			boolean updated = false;
			for (Timeline timeline : ((Timeline[]) payload)) {
				long childEndTime = timeline.getMinEndTime();
				if ((childEndTime == endTime)
						|| (childEndTime != Long.MIN_VALUE && childEndTime <= time)) {
					updated |= timeline.advance(time);
				}
			}
			anyUpdated |= updated;

			if (!updated) {
				return anyUpdated;
			}
		}
	}

	@Override
	public final boolean isAnyActive() {
		for (final Timeline current : ((Timeline[]) payload)) {
			if (current.isAnyActive()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final Iterator iterateMatches(final SettingLookup callback, final CharSequence text) {
		return new MatchIterator(this, callback, text);
	}

	@Override
	public final long scaleTimestamp(final long time) {
		final TimeBase axis = (TimeBase) payload;
		// Scales time by timescale / 1,000,000 and clamps it into 0 to length - 1; for example,
		// time 2,500,000 with timescale 1000 gives 2500 before the clamp.
		return AndroidVersion.clamp(time * axis.timescale / 1000000L, 0L, axis.length - 1L);
	}

	@Override
	public final void seekTo(final long min) {
		for (Timeline timeline : ((Timeline[]) payload)) {
			timeline.seekTo(min);
		}
	}

	public final int dataAvailable() {
		return ((android.os.Parcel) payload).dataAvail();
	}

	public final float readFloat2() {
		return ((android.os.Parcel) payload).readFloat();
	}

	// Reads a unit type byte, followed by a float value unless the type is unset.
	public final long readColor() {
		final byte acv = ((Parcel) payload).readByte();
		final long id;
		// Only bytes 1 and 2 select a nonzero id, and any other byte gives 0; the float is read
		// only when the id is not unspecified.
		if (acv == 1) {
			id = 4294967296L;
		} else if (acv == 2) {
			id = 8589934592L;
		} else {
			id = 0;
		}
		if (ColorSpace.isUnspecified(id, 0)) {
			return ColorConstants.UNSET;
		} else {
			final float r = readFloat2();
			return ColorFactory.create(r, id);
		}
	}

	// Returns the first element with the given name, or null if there is none.
	public final XmlElement findByName(final String name) {
		// Any exception is turned into null, whether it is the one thrown when nothing matches or
		// a ClassCastException on the payload.
		try {
			for (final Object element : (List) payload) {
				if (Objects2.equalsNullSafe(((XmlElement) element).name, name)) {
					return (XmlElement) element;
				}
			}
			throw new NoSuchElementException("Collection contains no element matching the predicate.");
		} catch (final Exception e) {
			return null;
		}
	}

	public final void parseXml(final ByteArrayInputStream input, final boolean nsAware)
			throws IOException, XmlPullParserException {
		final List<XmlElement> stack = new ArrayList<>();
		payload = stack;
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(nsAware);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(input, null);

		// nextTag moves to the root start tag before the loop, so the root is pushed first and the
		// stack holds it whenever TEXT is handled.
		parser.nextTag();
		while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
			final int event = parser.getEventType();
			switch (event) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				final XmlElement element = new XmlElement(name);
				final int ca = parser.getAttributeCount();
				for (int i = 0; i < ca; i++) {
					final String attrName = parser.getAttributeName(i);
					final String attrValue = parser.getAttributeValue(i);
					element.childrenByName.put(attrName, attrValue);
				}
				// Each new element is attached to the enclosing open element taken from the stack,
				// and then it is pushed itself.
				if (!stack.isEmpty()) {
					final XmlElement parent = Lists.last(stack);
					parent.children.add(element);
				}
				stack.add(element);
				break;
			case XmlPullParser.END_TAG:
				// The root element is kept so that it can be returned afterwards.
				if (stack.size() > 1) {
					stack.remove(Lists.last(stack));
				}
				break;
			case XmlPullParser.TEXT:
				final XmlElement current = Lists.last(stack);
				current.path = Objects2.formatMessage(parser.getText(), current.path);
				break;
			}
			// nextToken also reports comments and CDATA sections, and the switch ignores them.
			parser.nextToken();
		}
		input.close();
	}

	public final XmlElement getRoot() throws Exception {
		// After a full parse only the root remains in the list; an empty list, such as the one the
		// no-argument constructor leaves, throws.
		final XmlElement last = (XmlElement) Lists.lastOrNull((List) payload);
		if (last == null) {
			throw new Exception("No root in xml document");
		} else {
			return last;
		}
	}
}
