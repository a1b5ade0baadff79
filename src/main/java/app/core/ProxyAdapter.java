/*
 * Wraps one untyped target and implements several unrelated interfaces, each method casting target
 * to the type it needs, so an instance serves only the methods matching what it was built with.
 * Only decode switches on kind. The no-argument constructor creates a 10-byte scratch buffer that
 * readId3Metadata reuses for each tag header.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Multi-purpose adapter around a single target object; {@link #kind} selects the behaviour
 * of {@link #decode(Object)}.
 */
public final class ProxyAdapter
	implements FeatureSource, ConfigSource, WebkitProvider,
						 FutureCallable, Callback10, Observer2 {

	/**
	 * Read only by decode: 6 and 7 select their own branches, and any other value, including the 2
	 * and 9 the other constructors set, falls to the default.
	 */
	public final int kind;
	public final Object target;

	public ProxyAdapter(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	public ProxyAdapter(AdsUtils AdsUtils) {
		this.kind = 2;
		this.target = AdsUtils;
	}

	public ProxyAdapter() {
		this.kind = 9;
		// Ten bytes matches the tag header size that readId3Metadata reads into this buffer on
		// each pass.
		this.target = new ParsableByteArray(10);
	}

	@Override
	public String[] getSupportedFeatures2() {
		return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
	}

	/**
	 * Peeks ID3 tags from {@code input} at its current position and decodes the first one that
	 * yields metadata; later tags are only skipped. The peek position is then advanced past all tags.
	 */
	public Metadata readId3Metadata(ExtractorInput2 input, MpegAudioUtil decodeContext) throws IOException {
		// Sum of the full sizes of all tags passed over, skipped from the start once scanning
		// ends.
		int totalBytesRead = 0;
		Metadata metadata = null;
		while (true) {
			int frameHeaderSize;
			try {
				byte[] dataBuffer = ((ParsableByteArray) target).data;
				frameHeaderSize = 10;
				input.readFully(dataBuffer, 0, 10, false);
			} catch (EOFException e) {
				// Running out of input before a full header ends the scan; tags already counted
				// are still skipped.
				break;
			}
			((ParsableByteArray) target).setPosition(0);
			// The scan also stops at the first header whose first three bytes differ from the
			// marker value that the header parser checks again.
			if (((ParsableByteArray) target).readUnsignedInt24() != 4801587) {
				break;
			}
			((ParsableByteArray) target).skipBytes(3);
			// Three bytes were skipped after the marker, the ones the parser below reads as
			// version, an ignored byte and flags, so this reads the frame size.
			int framesSize = ((ParsableByteArray) target).readSynchSafeInt();
			// Size of the whole tag including its 10-byte header: a frame size of 1000 gives a
			// tagSize of 1010.
			int tagSize = framesSize + 10;
			tag:
			{
				// metadata stays null after a tag whose header or frames fail the checks, so the
				// next tag is decoded in its turn.
				if (metadata == null) {
					byte[] id3Data = new byte[tagSize];
					// The 10 header bytes already read are copied to the front, so id3Data holds
					// the whole tag once the frames are read in after them.
					System.arraycopy(
						((ParsableByteArray) target).data,
						0,
						id3Data,
						0,
						10);
					input.readFully(id3Data, 10, framesSize, false);
					List<Id3Frame> frames = new ArrayList<>();
					ParsableByteArray id3Buffer = new ParsableByteArray(tagSize, id3Data);
					// Stays true during decoding only when the first validation fails and the
					// second, version 4 pass succeeds, so decodeFrame then uses the alternate size
					// reading.
					boolean unsignedIntFrameSizeHack = true;
					Id3Header id3Header;
					header:
					{
						if (id3Buffer.limit - id3Buffer.position >= 10) {
							int id = id3Buffer.readUnsignedInt24();
							if (id == 4801587) {
								int version = id3Buffer.readUnsignedByte();
								id3Buffer.skipBytes(1);
								int flags = id3Buffer.readUnsignedByte();
								int size = id3Buffer.readSynchSafeInt();
								if (version == 2) {
									if ((flags & 0x40) != 0) {
										MediaLog.warn();
										id3Header = null;
										break header;
									}
								} else if (version == 3) {
									if ((flags & 0x40) != 0) {
										// Version 3 extended header: its plain int size excludes
										// the 4 size bytes, so a value of 6 skips 6 bytes and cuts
										// size by 10.
										int extendedHeaderSize = id3Buffer.readInt();
										id3Buffer.skipBytes(extendedHeaderSize);
										size -= extendedHeaderSize + 4;
									}
								} else {
									if (version != 4) {
										MediaLog.warn();
										id3Header = null;
										break header;
									}
									if ((flags & 0x40) != 0) {
										// Version 4 extended header: the synch-safe size counts
										// its own 4 bytes, which are already read, so a value of
										// 10 skips 6 more bytes and cuts size by 10.
										int extendedHeaderSize = id3Buffer.readSynchSafeInt();
										id3Buffer.skipBytes(extendedHeaderSize - 4);
										size -= extendedHeaderSize;
									}
									if ((flags & 0x10) != 0) {
										size -= 10;
									}
								}
								// Unsynchronization applies only to versions 2 and 3 with flag
								// 0x80.
								boolean unsync = version < 4 && (flags & 0x80) != 0;
								id3Header = new Id3Header(version, size, unsync);
							} else {
								"Unexpected first three bytes of ID3 tag header: 0x"
									.concat(String.valueOf(String.format("%06X", Integer.valueOf(id))));
								MediaLog.warn();
								id3Header = null;
							}
						} else {
							MediaLog.warn();
							id3Header = null;
						}
					}
					if (id3Header != null) {
						int framesStart = id3Buffer.position;
						if (id3Header.version == 2) {
							frameHeaderSize = 6;
						}
						int readLimit = id3Header.size;
						if (id3Header.unsync) {
							readLimit = Id3Decoder.removeUnsynchronization(readLimit, id3Buffer);
						}
						id3Buffer.setPositionTo(framesStart + readLimit);

						if (!Id3Decoder.hasValidFrames(id3Buffer, id3Header.version, frameHeaderSize, false)) {
							// Version 4 tags are validated a second time with the alternate frame size reading.
							if (id3Header.version != 4
								|| !Id3Decoder.hasValidFrames(id3Buffer, 4, frameHeaderSize, true)) {
								MediaLog.warn();
								metadata = null;
								break tag;
							}
						} else {
							unsignedIntFrameSizeHack = false;
						}
						// Frames are decoded until fewer bytes than one frame header remain;
						// frames decoded as null are left out.
						while (id3Buffer.limit - id3Buffer.position >= frameHeaderSize) {
							Id3Frame frame =
								Id3Decoder.decodeFrame(
									id3Header.version, id3Buffer, unsignedIntFrameSizeHack, frameHeaderSize, decodeContext);
							if (frame != null) {
								frames.add(frame);
							}
						}
						// Even an empty frame list gives non-null metadata, so all later tags are
						// only skipped.
						metadata = new Metadata(frames);
					} else {
						metadata = null;
					}
				} else {
					input.skipFully(framesSize, false);
				}
			}
			totalBytesRead += tagSize;
		}
		// The peek position is reset before skipping the counted total, so tags of 1010 and 2010
		// bytes skip 3020 bytes.
		input.peekBufferPosition = 0;
		input.skipFully(totalBytesRead, false);
		return metadata;
	}

	@Override
	public void decode(Object arg) {
		switch (kind) {
			// Kind 7: target is an EventHolder, and the sink receives its params value.
			case 7:
				EventHolder holder = (EventHolder) target;
				EventSink sink = (EventSink) arg;
				int defaultType = EventTypes.DEFAULT;
				sink.accept(holder.params.value);
				break;
			// Kind 6: the future's value is delivered to the result sink together with its label.
			case 6:
				LabeledFuture future = (LabeledFuture) target;
				ResultSink resultSink = (ResultSink) arg;
				resultSink.deliver((ResultValue) future.value, future.label);
				break;
			default:
				// Other kinds only cast arg, which throws ClassCastException when arg is not an
				// Event.
				Event event = (Event) arg;
				break;
		}
	}

	@Override
	public void configure(ConfigureContext configureContext) {
		PurchaseInfo input = (PurchaseInfo) target;
		// A new MessageBuilder from the holder's factory receives the target purchase info and
		// then replaces the context's builder.
		BuilderHolder builder = (BuilderHolder) configureContext.builderHolder;
		MessageBuilder messageBuilder = (MessageBuilder) builder.getFactory().create();
		messageBuilder.addMessage((PurchaseInfo) input);
		configureContext.setBuilder(messageBuilder);
	}

	@Override
	public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
		WebViewProviderFactoryBoundaryInterface providerBoundary =
			(WebViewProviderFactoryBoundaryInterface) target;
		// The raw converter from the boundary interface is wrapped in a proxy implementing
		// WebkitToCompatConverterBoundaryInterface.
		return ProxyFactory.createProxy(
			WebkitToCompatConverterBoundaryInterface.class,
			providerBoundary.getWebkitToCompatConverter());
	}

	@Override
	public Config getConfig() {
		byte[] config = (byte[]) target;
		return new ByteArrayConfig(config);
	}

	@Override
	public AdRequest loadAd() {
		AdLoadParams adLoadParams = (AdLoadParams) target;
		String source = adLoadParams.source;
		BooleanFlag redactFlag = AdFlags.REDACT_SOURCE;
		FlagRegistry registry = FlagRegistry.INSTANCE;
		// When the REDACT_SOURCE flag is on, "UNKNOWN" is reported instead of the real source.
		String reportedSource = ((Boolean) registry.values.get(redactFlag)).booleanValue() ? "UNKNOWN" : source;
		ActionsResponse actionsResponse = adLoadParams.responseSource.createResponse();
		RequestBuilder requestBuilder = new RequestBuilder(2);
		requestBuilder.context = adLoadParams.context;
		AdUnitInfoBuilder infoBuilder = new AdUnitInfoBuilder();
		infoBuilder.name = "adUnitId";
		infoBuilder.value = adLoadParams.adUnitConfig.id;
		infoBuilder.extras = new AdExtras();
		requestBuilder.adUnitInfo = infoBuilder.build();
		actionsResponse.requestModule = new RequestModule(requestBuilder);
		SourceBuilder sourceBuilder = new SourceBuilder();
		sourceBuilder.source = reportedSource;
		actionsResponse.sourceModule = new SourceModule(sourceBuilder);
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		new HashSet<>();
		ResultWrapper baseResponse = ResultWrapper.from(actionsResponse.createPresenter().toRequest());
		LongFlag timeoutFlag = AdFlags.LOAD_TIMEOUT_MS;

		// The presenter's request is limited to LOAD_TIMEOUT_MS milliseconds on the scheduled
		// executor, and its result is mapped by InstanceMapper on the executor. ExceptionMapper is
		// applied outermost to Exception failures.
		return AppUtils3.createAsyncCall(
			AppUtils3.transformWithExecutor(
				(ResultWrapper) AppUtils3.timeoutWrapper(baseResponse,
					(Long) registry.values.get(timeoutFlag),
					TimeUnit.MILLISECONDS,
					adLoadParams.scheduledExecutor),
				InstanceMapper.INSTANCE,
				adLoadParams.executor),
			Exception.class,
			ExceptionMapper.INSTANCE,
			adLoadParams.executor
		);
	}
}
