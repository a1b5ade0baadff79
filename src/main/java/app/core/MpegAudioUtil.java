/*
 * Static helpers for list index checks, MPEG audio frame header decoding, a cached back-arrow
 * vector icon, lazy-value strategy selection, and size and modifier arithmetic, plus empty or
 * delegating callback implementations. The two header decoders run the same checks on the 32-bit
 * header in the same order, then read the lookup tables below using the bit fields they extract.
 * The only state they rely on is static: the tables are read-only, and the icon cache is filled on
 * the first call and returned after that.
 */
package app.core;

import android.view.View;

import eltatro.T2S.R;

/**
 * Both interface implementations here are no-ops, except getConfigValue, which delegates to a
 * shared processor.
 */
public class MpegAudioUtil implements ViewCallback, MapFactory {
    /**
     * Lowercase digits indexed by nibble value 0 to 15.
     */
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Styleable attribute array; the position of each entry is the index used to read it back from
     * the obtained attributes, so the order must not change.
     */
    public static final int[] recyclerViewAttrs = {
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            eltatro.T2S.R.attr.fastScrollEnabled,
            eltatro.T2S.R.attr.fastScrollHorizontalThumbDrawable,
            eltatro.T2S.R.attr.fastScrollHorizontalTrackDrawable,
            eltatro.T2S.R.attr.fastScrollVerticalThumbDrawable,
            eltatro.T2S.R.attr.fastScrollVerticalTrackDrawable,
            eltatro.T2S.R.attr.layoutManager,
            eltatro.T2S.R.attr.reverseLayout,
            eltatro.T2S.R.attr.spanCount,
            eltatro.T2S.R.attr.stackFromEnd
    };
    /**
     * Holds three MIME types; the helpers shown here do not read it.
     */
    public static final String[] mpegMimeTypes = { "audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg" };
    /**
     * Indexed by the header's two sample-rate bits; index 3 is rejected before lookup.
     */
    public static final int[] sampleRates = {44100, 48000, 32000};
    /**
     * Each bitrate table has 14 entries and is read at bitrateIndex - 1, because indices 0 and 15
     * are rejected first.
     */
    public static final int[] mpeg1Layer1Bitrates = {
            32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000,
            320000, 352000, 384000, 416000, 448000
    };
    public static final int[] mpeg2Layer1Bitrates = {
            32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000,
            160000, 176000, 192000, 224000, 256000
    };
    public static final int[] mpeg1Layer2Bitrates = {
            32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000,
            192000, 224000, 256000, 320000, 384000
    };
    public static final int[] mpeg1Layer3Bitrates = {
            32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
            160000, 192000, 224000, 256000, 320000
    };
    /**
     * Bitrates used for Layers II and III when the version field is not 3.
     */
    public static final int[] mpeg2LowBitrates = {
            8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000,
            112000, 128000, 144000, 160000
    };
    public static boolean initialized;
    public static final MpegAudioUtil firstInstance = new MpegAudioUtil();
    public static final MpegAudioUtil secondInstance = new MpegAudioUtil();
    public static VectorIcon cachedIcon;
    public static VectorIcon cachedArrowBack;

    public static final GroupSpec defaultGroup = new GroupSpec(3);

    /**
     * Accepts 0 to size - 1, so any index is rejected when size is 0.
     */
    public static final void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Accepts 0 to size inclusive, so size itself is a valid position.
     */
    public static final void checkPosition(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Bounds are checked before order, so (-1, 3, 10) throws IndexOutOfBoundsException, while (5,
     * 3, 10) passes the bounds check and throws IllegalArgumentException.
     */
    public static final void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            StringBuilder sb = new StringBuilder();
            sb.append("fromIndex: ");
            sb.append(fromIndex);
            sb.append(", toIndex: ");
            sb.append(toIndex);
            sb.append(", size: ");
            sb.append(size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    public static final void launchInScope(TaskScope scope, LifecycleHost lifecycleOwner, ResultCollector collector) {
        // The job runs in the coroutine scope tied to the owner's lifecycle, with null passed as
        // its third argument.
        LifecycleScopes.scopeOf(lifecycleOwner.getLifecycle()).launch(new SuspendUntilJob(scope, collector, null));
    }

    /**
     * The first call builds the icon and stores it in cachedArrowBack, and every later call
     * returns that same instance.
     */
    public static final VectorIcon arrowBackIcon() {
        VectorIcon cached = cachedArrowBack;
        if (cached != null) {
            return cached;
        } else {
            VectorIcon.Builder builder = new VectorIcon.Builder("Filled.ArrowBack");
            int tintColor = VectorDefaults.DEFAULT_TINT;
            Object fillBrush = new SolidBrush(Colors.BLACK);
            PathDataBuilder node = new PathDataBuilder();
            // The path runs from (20,11) left to x 7.83, up to the arrowhead tip at (4,12), down
            // to (12,20), back to (7.83,13), right to x 20, then up 2 units to close.
            node.moveTo(20.0F, 11.0F);
            node.horizontalLineTo(7.83F);
            node.lineToRelative(5.59F, -5.59F);
            node.lineTo(12.0F, 4.0F);
            node.lineToRelative(-8.0F, 8.0F);
            node.lineToRelative(8.0F, 8.0F);
            node.lineToRelative(1.41F, -1.41F);
            node.lineTo(7.83F, 13.0F);
            node.horizontalLineTo(20.0F);
            node.verticalLineToRelative(-2.0F);
            node.close();

            // addPath is static; it is reached through a typed null reference
            VectorIcon.Builder builder2 = (VectorIcon.Builder) null;
            builder2.addPath(builder, node.nodes, (SolidBrush) fillBrush);
            cached = builder.build();
            cachedArrowBack = cached;
            return cached;
        }
    }

    public static final LazyValue createStrategy(final Initializer producer) {
        // The mode index picks the implementation, and any value outside 0 to 2 throws
        // NoMatchingBranchException.
        int i = LazyMode.ordinal(3);
        LazyValue strategy;
        switch (i) {
            case 0:
                strategy = new SynchronizedLazyValue<>(producer);
                break;
            case 1:
                strategy = new SafePublicationLazyValue<>(producer);
                break;
            case 2:
                strategy = new UnsafeLazyValue<>(producer);
                break;
            default:
                throw new NoMatchingBranchException();
        }
        return strategy;
    }

    public static UiModifier applyBounds(UiModifier modifier, BoundsSource source, long layoutSize) {
        BoundsElement calculator = new BoundsElement(source, true, false, 8, layoutSize);
        return Modifiers.chain(modifier, calculator);
    }

    /**
     * Shrinks each dimension by overflow and clamps it at 0, so 100x40 with overflow 50 gives
     * 50x0, and a negative overflow enlarges the size.
     */
    public static final long deflateSize(float overflow, long space) {
        float w = Math.max(0.0f, PackedSize.width(space) - overflow);
        float h = Math.max(0.0f, PackedSize.height(space) - overflow);
        return Sizes.of(w, h);
    }

    // Frame length in bytes for an MPEG audio frame header, or -1 if the header is invalid.
    public static int getFrameLength(int header) {
        // The mask has the top 11 bits set, which are the MPEG frame sync bits; if any of them is
        // clear, the header is invalid.
        int mask = -2097152;
        if ((header & mask) != mask) {
            return -1;
        } else {
            // Version 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5, and 1 is reserved and rejected.
            int version = header >>> 19 & 3;
            if (version == 1) {
                return -1;
            } else {
                // Layer value 3 is Layer I, 2 is Layer II, and 1 is Layer III; 0 is reserved.
                int layer = header >>> 17 & 3;
                if (layer == 0) {
                    return -1;
                } else {
                    int bitrateIndex = header >>> 12 & 15;
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        int sampleRateIndex = header >>> 10 & 3;
                        if (sampleRateIndex == 3) {
                            return -1;
                        } else {
                            int sampleRate = sampleRates[sampleRateIndex];
                            // Lower versions halve or quarter the base rate, so index 0 gives
                            // 22050 for MPEG-2 and 11025 for MPEG-2.5.
                            if (version == 2) {
                                sampleRate /= 2;
                            } else if (version == 0) {
                                sampleRate /= 4;
                            }

                            int paddingBit = header >>> 9 & 1;
                            if (layer == 3) {
                                int bitrate = version == 3 ? mpeg1Layer1Bitrates[bitrateIndex - 1] : mpeg2Layer1Bitrates[bitrateIndex - 1];
                                return (12 * bitrate / sampleRate + paddingBit) * 4;
                            } else {
                                int bitrate = version == 3 ? layer == 2 ? mpeg1Layer2Bitrates[bitrateIndex - 1] : mpeg1Layer3Bitrates[bitrateIndex - 1] : mpeg2LowBitrates[bitrateIndex - 1];
                                // MPEG-1 passes coefficient 144, and the other versions pass 72
                                // for Layer III and 144 for Layer II.
                                return version == 3 ? FrameMath.computeFrameSize(bitrate, 144, sampleRate, paddingBit) : FrameMath.computeFrameSize(layer == 1 ? 72 : 144, bitrate, sampleRate, paddingBit);
                            }
                        }
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    // Number of samples in an MPEG audio frame, or -1 if the header is invalid.
    public static int getSamplesPerFrame(int header) {
        int mask = -2097152;
        if ((header & mask) != mask) {
            return -1;
        } else {
            int version = header >>> 19 & 3;
            if (version == 1) {
                return -1;
            } else {
                int layer = header >>> 17 & 3;
                if (layer == 0) {
                    return -1;
                } else {
                    int bitrateIndex = header >>> 12 & 15;
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        int sampleRateIndex = header >>> 10 & 3;
                        return sampleRateIndex == 3 ? -1 : (layer == 1 ? version == 3 ? 1152 : 576 : layer == 2 ? 1152 : 384);
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onDispose() {

    }

    @Override
    public Object getConfigValue() {
        ColorKey key = ColorConstants.DEFAULT_KEY;
        // Returns the current value of the processor held by the shared ProcessorHolder instance.
        return ProcessorHolder.instance.getProcessor().value();
    }
}
