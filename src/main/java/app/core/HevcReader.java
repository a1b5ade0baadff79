/*
 * Splits an HEVC byte stream into NAL units, sends every byte to one track output and tells that
 * output where each sample starts and ends. consume finds start codes and feeds the bytes between
 * them to appendToBuffers. It then ends the finished unit with endNalUnit before startNalUnit
 * opens the next one, and all three share the unit and sample state in sampleReader. Until a
 * format is sent, the VPS, SPS and PPS buffers collect parameter sets; once all three are
 * complete, the SPS is parsed into a Format. SEI units are unescaped and passed on for captions.
 * createTracks must run before consume.
 */
package app.core;

import java.util.Collections;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/** Parses a continuous HEVC byte stream. */
public final class HevcReader implements ElementaryStreamReader {

    /**
     * Supplies the outputs that CeaUtil writes SEI caption data to, and creates its own tracks in
     * createTracks.
     */
    public final SeiReader seiReader;
    /**
     * Start-code search state that findNalUnit keeps between calls, so a start code split over two
     * consume calls is still found.
     */
    public final boolean[] prefixFlags;
    /**
     * Reused for each finished SEI unit, holding its unescaped bytes.
     */
    public final ParsableByteArray seiBuffer;

    public final NalUnitBuffer vps;
    public final NalUnitBuffer sps;
    public final NalUnitBuffer pps;
    public final NalUnitBuffer prefixSei;
    public final NalUnitBuffer suffixSei;
    public TrackOutput trackOutput;
    /**
     * Set once the format has been sent. From then on the parameter-set buffers get no data, and
     * seek does not clear this flag, so the format is sent at most once per reader.
     */
    public boolean hasOutputFormat;
    public String language;

    /**
     * Counts the bytes sent to the track output since construction or the last seek; consume uses
     * it to turn an index within the current chunk into an absolute stream position.
     */
    public long totalBytes;

    public SampleReader sampleReader;
    /** The timestamp of the current packet, or -9223372036854775807L while unset. */
    public long sampleTimeUs;

    public HevcReader(SeiReader seiReader) {
        this.seiReader = seiReader;
        prefixFlags = new boolean[3];
        // Each buffer is built with the HEVC NAL unit type it collects: 32, 33 and 34 for the
        // parameter sets, 39 and 40 for prefix and suffix SEI.
        vps = new NalUnitBuffer(32);
        sps = new NalUnitBuffer(33);
        pps = new NalUnitBuffer(34);
        prefixSei = new NalUnitBuffer(39);
        suffixSei = new NalUnitBuffer(40);
        sampleTimeUs = -9223372036854775807L;
        seiBuffer = new ParsableByteArray();
    }

    @Override
    public void seek() {
        // Positions restart at zero, but hasOutputFormat and the track output are kept, so after a
        // seek only samples are produced, not a new format.
        totalBytes = 0;
        sampleTimeUs = -9223372036854775807L;
        NalUnitUtil.clearPrefixFlags(prefixFlags);
        vps.reset();
        sps.reset();
        pps.reset();
        prefixSei.reset();
        suffixSei.reset();
        // sampleReader is still null if seek comes before createTracks; clearing its flags makes
        // the next first slice or prefix unit start a new sample.
        if (sampleReader != null) {
            sampleReader.lookingForFirstSliceFlag = false;
            sampleReader.isFirstSlice = false;
            sampleReader.isFirstPrefixNalUnit = false;
            sampleReader.readingSample = false;
            sampleReader.readingPrefix = false;
        }
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.initialize();
        language = idGenerator.language;

        idGenerator.initialize();
        trackOutput = extractorOutput.track(idGenerator.trackId, 2);
        // The sample reader writes sample metadata to the same output that receives the bytes.
        sampleReader = new SampleReader(trackOutput);
        seiReader.createTracks(extractorOutput, idGenerator);
    }

    @Override
    public void packetStarted(long pesTimeUs, int flags) {
        // A packet without a timestamp keeps the previous one, so its NAL units inherit the last
        // known time.
        if (pesTimeUs != -9223372036854775807L) {
            sampleTimeUs = pesTimeUs;
        }
    }

    @Override
    public void consume(ParsableByteArray data) {
        StateChecks.checkStateNotNull(trackOutput); // Ensures the track output has been created.
        while (data.limit - data.position > 0) {
            int offset = data.position;
            int limit = data.limit;
            byte[] dataArray = data.data;

            // Pass all remaining bytes to the track output.
            int bytesLeft = limit - offset;
            // totalBytes counts the whole chunk before scanning, so during the scan it already
            // points at the chunk's end.
            totalBytes += bytesLeft;
            // Bytes reach the output up front; the scan below only decides where sample boundaries
            // fall within them.
            trackOutput.sampleData(bytesLeft, data);

            // Scan the appended data, processing NAL units as they are encountered
            while (offset < limit) {
                // Returns the index of the next start code, or limit if there is none.
                int nalUnitOffset = NalUnitUtil.findNalUnit(dataArray, offset, limit, prefixFlags);
                if (nalUnitOffset == limit) {
                    // We've scanned to the end of the data without finding the start of another NAL unit.
                    appendToBuffers(dataArray, offset, limit);
                    // The rest of the chunk belongs to the open NAL unit, which stays open until a
                    // later call finds the next start code.
                    return;
                }

                // We've seen the start of a NAL unit of the following type.
                int nalUnitType = (dataArray[nalUnitOffset + 3] & 0x7E) >> 1;

                // This is the number of bytes from the current offset to the start of the next NAL unit.
                // It may be negative if the NAL unit started in the previously consumed data.
                int lengthToNalUnit = nalUnitOffset - offset;

                if (lengthToNalUnit > 0) {
                    // Bytes up to the start code complete the NAL unit that is still open.
                    appendToBuffers(dataArray, offset, nalUnitOffset);
                }

                // bytesWrittenPastPosition is the number of bytes of the current data from nalUnitOffset on.
                // totalBytes is the total bytes for the entire stream. This subtraction calculates
                // the absolute position of the start of the NAL unit within the entire stream.
                int bytesWrittenPastPosition = limit - nalUnitOffset;
                // e.g. after a 200-byte chunk totalBytes is 1000; a start code at index 150 gives
                // 1000 - 50 = 950.
                long absolutePosition = totalBytes - bytesWrittenPastPosition;
                int bytesWrittenBeforePosition =
                        lengthToNalUnit < 0 ? -lengthToNalUnit : 0;
                // The finished unit must be ended before the next one starts, because startNalUnit
                // overwrites the unit position, time and keyframe state that endNalUnit reads.
                endNalUnit(absolutePosition, bytesWrittenPastPosition, bytesWrittenBeforePosition, sampleTimeUs);
                startNalUnit(absolutePosition, bytesWrittenPastPosition, nalUnitType, sampleTimeUs);
                offset = nalUnitOffset + 3;
            }
        }
    }

    @Override
    public void packetFinished() {
        // Do nothing.
    }

    @RequiresNonNull("sampleReader")
    private void startNalUnit(long position, int offset, int nalUnitType, long sampleTimeUs) {
        sampleReader.isFirstSlice = false;
        sampleReader.isFirstPrefixNalUnit = false;
        sampleReader.nalUnitTimeUs = sampleTimeUs;
        sampleReader.nalUnitBytesRead = 0;
        sampleReader.nalUnitPosition = position;
        // Type 40, the suffix SEI, is left out so that it stays in the sample it follows instead
        // of ending it.
        if (nalUnitType >= 32 && nalUnitType != 40) {
            // A non-VCL NAL unit ends the sample that is being read.
            if (sampleReader.readingSample && !sampleReader.readingPrefix) {
                if (hasOutputFormat) {
                    long sampleStartTimeUs = sampleReader.sampleTimeUs;
                    if (sampleStartTimeUs != -9223372036854775807L) {
                        int flags = sampleReader.sampleIsKeyframe ? 1 : 0;
                        // The sample spans from its start to this unit's position, and offset
                        // gives the number of bytes written past that point, e.g. start 500,
                        // position 950 and offset 50 give size 450, ending 50 bytes before the
                        // write end.
                        int size = (int) (position - sampleReader.samplePosition);
                        sampleReader.output.sampleMetadata(sampleStartTimeUs, flags, size, offset, null);
                    }
                }
                sampleReader.readingSample = false;
            }
            // Types 32 to 35 and 39 form a prefix run before a picture; isFirstPrefixNalUnit is
            // true only for the first unit of a run.
            if (nalUnitType <= 35 || nalUnitType == 39) {
                sampleReader.isFirstPrefixNalUnit = !sampleReader.readingPrefix;
                sampleReader.readingPrefix = true;
            }
        }
        // Types 16 to 21 are the HEVC random-access slice types whose presence makes the sample a
        // keyframe.
        sampleReader.nalUnitHasKeyframeData = nalUnitType >= 16 && nalUnitType <= 21;
        // Slices, types 0 to 9 and 16 to 21, carry first_slice_segment_in_pic_flag, which
        // appendToBuffers then reads.
        sampleReader.lookingForFirstSliceFlag = sampleReader.nalUnitHasKeyframeData || nalUnitType <= 9;
        if (!hasOutputFormat) {
            vps.startNalUnit(nalUnitType);
            sps.startNalUnit(nalUnitType);
            pps.startNalUnit(nalUnitType);
        }
        prefixSei.startNalUnit(nalUnitType);
        suffixSei.startNalUnit(nalUnitType);
    }

    @RequiresNonNull("sampleReader")
    private void endNalUnit(
            long position,
            int offset,
            int discardPadding,
            long sampleTimeUs) {
        // The first slice after a prefix run belongs to the sample that the run already opened, so
        // it only sets that sample's keyframe flag and ends the run.
        if (sampleReader.readingPrefix && sampleReader.isFirstSlice) {
            sampleReader.sampleIsKeyframe = sampleReader.nalUnitHasKeyframeData;
            sampleReader.readingPrefix = false;
        } else if (sampleReader.isFirstPrefixNalUnit || sampleReader.isFirstSlice) {
            // The previous sample ends where this NAL unit starts.
            if (hasOutputFormat && sampleReader.readingSample) {
                long nalUnitPosition = sampleReader.nalUnitPosition;
                // The previous sample ends where the finished unit starts, so its trailing offset
                // adds the finished unit's length to the bytes written past the new start code,
                // e.g. a unit at 900 and a start code at 950 with offset 50 give 100.
                int sampleOffset = (int) (position - nalUnitPosition) + offset;
                long sampleStartTimeUs = sampleReader.sampleTimeUs;
                if (sampleStartTimeUs != -9223372036854775807L) {
                    int flags = sampleReader.sampleIsKeyframe ? 1 : 0;
                    int size = (int) (nalUnitPosition - sampleReader.samplePosition);
                    sampleReader.output.sampleMetadata(sampleStartTimeUs, flags, size, sampleOffset, null);
                }
            }
            // The new sample begins at the finished unit and takes its position, time and keyframe
            // flag.
            sampleReader.samplePosition = sampleReader.nalUnitPosition;
            sampleReader.sampleTimeUs = sampleReader.nalUnitTimeUs;
            sampleReader.sampleIsKeyframe = sampleReader.nalUnitHasKeyframeData;
            sampleReader.readingSample = true;
        }
        if (!hasOutputFormat) {
            vps.endNalUnit(discardPadding);
            sps.endNalUnit(discardPadding);
            pps.endNalUnit(discardPadding);

            if (vps.completed && sps.completed && pps.completed) {
                TrackOutput output = trackOutput;
                String language = this.language;
                // Initialization data is the VPS, SPS and PPS buffer contents laid end to end, in
                // that order.
                byte[] csd = new byte[vps.nalLength + sps.nalLength + pps.nalLength];
                System.arraycopy(vps.nalData, 0, csd, 0, vps.nalLength);
                System.arraycopy(sps.nalData, 0, csd, vps.nalLength, sps.nalLength);
                System.arraycopy(pps.nalData, 0, csd, vps.nalLength + sps.nalLength, pps.nalLength);

                NalBitReader reader = new NalBitReader(sps.nalData, 0, sps.nalLength);

                reader.skipBits(44); //seq_parameter_set_rbsp()
                int sps_max_sub_layers_minus1 = reader.readBits(3);
                reader.skipBit();// sps_temporal_id_nesting_flag

                //profile_tier_level(profilePresentFlag, maxNumSubLayersMinus1)
                int general_profile_space = reader.readBits(2);
                boolean general_tier_flag = reader.readBit();
                int general_profile_idc = reader.readBits(5);
                int general_profile_compatibility_flags = 0;
                // Bit i of the result holds the i-th flag read, so the first flag lands in bit 0.
                for (int i = 0; i < 32; i++) {
                    if (reader.readBit())
                        general_profile_compatibility_flags |= 1 << i;
                }
                // The six constraint bytes, like the profile and level values, feed only the codec
                // string.
                int[] general_constraint_indicator_flags = new int[6];
                for (int i = 0; i < 6; i++) {
                    general_constraint_indicator_flags[i] = reader.readBits(8);
                }
                int general_level_idc = reader.readBits(8);

                int toSkip = 0;
                // Each lower sub-layer may add 88 profile bits and 8 level bits, all skipped in
                // one step, e.g. two sub-layers with both flags set give 192 bits.
                for (int i = 0; i < sps_max_sub_layers_minus1; i++) {
                    if (reader.readBit()) {//sub_layer_profile_present_flag[ i ]
                        // 88 bits of sub-layer profile data; the level flag is read separately.
                        toSkip += 88;
                    }
                    if (reader.readBit()) {//sub_layer_level_present_flag[ i ]
                        toSkip += 8;
                    }
                }
                reader.skipBits(toSkip);
                if (sps_max_sub_layers_minus1 > 0) {
                    // When sub-layers exist, indices from sps_max_sub_layers_minus1 to 7 each take
                    // two reserved bits, e.g. 2 gives 12 bits; since these are plain skips, doing
                    // them after the sub-layer data leaves the total unchanged.
                    reader.skipBits(2 * (8 - sps_max_sub_layers_minus1));
                }

                reader.readUnsignedExpGolomb(); // sps_seq_parameter_set_id


                int chroma_format_idc = reader.readUnsignedExpGolomb();
                if (chroma_format_idc == 3) {
                    reader.skipBit();// separate_colour_plane_flag
                }
                int pic_width_in_luma_samples = reader.readUnsignedExpGolomb();
                int pic_height_in_luma_samples = reader.readUnsignedExpGolomb();

                if (reader.readBit()) {// conformance_window_flag
                    int conf_win_left_offset = reader.readUnsignedExpGolomb();
                    int conf_win_right_offset = reader.readUnsignedExpGolomb();
                    int conf_win_top_offset = reader.readUnsignedExpGolomb();
                    int conf_win_bottom_offset = reader.readUnsignedExpGolomb();

                    int sub_width_c = 0;
                    int sub_height_c = 0;
                    if (chroma_format_idc == 1) {
                        // chroma_format_idc  chroma_format
                        //        0               monochrome
                        //        1               4:2:0
                        //        2               4:2:2
                        //        3               4:4:4
                        sub_width_c = 2;
                        sub_height_c = 2;
                    } else if (chroma_format_idc == 2) {
                        sub_width_c = 2;
                        sub_height_c = 1;
                    } else {
                        sub_width_c = 1;
                        sub_height_c = 1;
                    }
                    // Offsets count in chroma units, e.g. 4:2:0 with height 1088 and a bottom
                    // offset of 4 gives 1088 - 4 * 2 = 1080.
                    pic_width_in_luma_samples -= conf_win_left_offset * sub_width_c + conf_win_right_offset * sub_width_c;
                    pic_height_in_luma_samples -= conf_win_top_offset * sub_height_c + conf_win_bottom_offset * sub_height_c;
                }

                reader.readUnsignedExpGolomb(); // bit_depth_luma_minus8
                reader.readUnsignedExpGolomb(); // bit_depth_chroma_minus8
                int log2_max_pic_order_cnt_lsb_minus4 = reader.readUnsignedExpGolomb(); //;  7-10

                boolean sps_sub_layer_ordering_info_present_flag = reader.readBit();
                // Without ordering info for each sub-layer, only the top sub-layer's three values
                // are present, e.g. sps_max_sub_layers_minus1 = 2 runs the loop once instead of
                // three times.
                for (int i = sps_sub_layer_ordering_info_present_flag ? 0 : sps_max_sub_layers_minus1;
                     i <= sps_max_sub_layers_minus1; i++) {
                    reader.readUnsignedExpGolomb();  // sps_max_dec_pic_buffering_minus1[i]  ,7-11
                    reader.readUnsignedExpGolomb();  // sps_max_num_reorder_pics[i] ,7-12
                    reader.readUnsignedExpGolomb();  // sps_max_latency_increase_plus1[i] ,7-13
                }

                reader.readUnsignedExpGolomb();   // log2_min_luma_coding_block_size_minus3 7-14
                reader.readUnsignedExpGolomb();   // log2_diff_max_min_luma_coding_block_size 7-15
                reader.readUnsignedExpGolomb();   // log2_min_luma_transform_block_size_minus2 7-16
                reader.readUnsignedExpGolomb();   // log2_diff_max_min_luma_transform_block_size 7-17
                reader.readUnsignedExpGolomb();   // max_transform_hierarchy_depth_inter
                reader.readUnsignedExpGolomb();   // max_transform_hierarchy_depth_intra

                if (reader.readBit()) { // scaling_list_enable_flag
                    if (reader.readBit()) {// sps_scaling_list_data_present_flag

                        // scaling_list_data( )
                        for (int size_id = 0; size_id < 4; size_id++) {
                            // Size 3 has only matrices 0 and 3, hence the step of 3.
                            for (int matrix_id = 0; matrix_id < 6; matrix_id += (size_id == 3) ? 3 : 1) {
                                if (!reader.readBit()) {// scaling_list_pred_mode_flag[ sizeId ][ matrixId ]
                                    reader.readUnsignedExpGolomb();// scaling_list_pred_matrix_id_delta[ sizeId ][ matrixId ]
                                } else {
                                    // 1 << (4 + 2 * size_id) gives 16 for size 0 and at least 64
                                    // otherwise, so the cap keeps 64 coefficients for sizes 1 to
                                    // 3.
                                    int coefNum = Math.min(64, (1 << (4 + (size_id << 1))));
                                    if (size_id > 1) {
                                        // Only sizes 2 and 3 carry a DC coefficient.
                                        reader.readSignedExpGolomb();// scaling_list_dc_coef_minus8[ size_id − 2 ][ matrix_id ]
                                    }
                                    for (int i = 0; i < coefNum; i++) {
                                        reader.readSignedExpGolomb(); // scaling_list_delta_coef[ size_id ][ matrix_id ][ i ]
                                    }
                                }
                            }
                        }
                    }
                }

                reader.skipBits(2); //amp_enabled_flag,sample_adaptive_offset_enabled_flag

                if (reader.readBit()) { // pcm_enabled_flag
                    reader.skipBits(8); //pcm_sample_bit_depth_luma_minus1 ,pcm_sample_bit_depth_chroma_minus1
                    reader.readUnsignedExpGolomb(); //log2_min_pcm_luma_coding_block_size_minus3
                    reader.readUnsignedExpGolomb(); //log2_diff_max_min_pcm_luma_coding_block_size
                    reader.skipBit(); //pcm_loop_filter_disabled_flag
                }

                int num_short_term_ref_pic_sets = reader.readUnsignedExpGolomb();
                boolean inter_ref_pic_set_prediction_flag = false;
                int NumDeltaPocs = 0;
                for (int i = 0; i < num_short_term_ref_pic_sets; i++) {

                    // The first set cannot be predicted, so its flag stays false without a read.
                    if (i != 0)
                        inter_ref_pic_set_prediction_flag = reader.readBit();

                    if (inter_ref_pic_set_prediction_flag) {
                        reader.skipBit(); // delta_rps_sign
                        reader.readUnsignedExpGolomb(); // abs_delta_rps_minus1
                        // Reads NumDeltaPocs + 1 entries, each a used flag plus a use_delta flag
                        // when the used flag is 0; NumDeltaPocs is updated only by sets coded
                        // explicitly.
                        for (int j = 0; j <= NumDeltaPocs; j++) {
                            if (!reader.readBit()) {//used_by_curr_pic_flag[ j ]
                                reader.skipBit();//use_delta_flag[ j ]
                            }
                        }
                    } else {
                        int num_negative_pics = reader.readUnsignedExpGolomb();
                        int num_positive_pics = reader.readUnsignedExpGolomb();
                        NumDeltaPocs = num_negative_pics + num_positive_pics;
                        for (int j = 0; j < num_negative_pics; j++) {
                            reader.readUnsignedExpGolomb();// delta_poc_s0_minus1
                            reader.skipBit();// used_by_curr_pic_s0_flag
                        }
                        for (int j = 0; j < num_positive_pics; j++) {
                            reader.readUnsignedExpGolomb();// delta_poc_s1_minus1
                            reader.skipBit();// used_by_curr_pic_s1_flag
                        }
                    }
                }

                if (reader.readBit()) { // long_term_ref_pics_present_flag
                    // The count is read once before the loop.
                    int num_long_term_ref_pics_sps = reader.readUnsignedExpGolomb();
                    for (int i = 0; i < num_long_term_ref_pics_sps; i++) {
                        // Each entry is a POC LSB of log2_max_pic_order_cnt_lsb_minus4 + 4 bits
                        // plus one flag, e.g. a value of 4 gives 9 bits.
                        reader.skipBits(log2_max_pic_order_cnt_lsb_minus4 + 5);// lt_ref_pic_poc_lsb_sps[ i ], used_by_curr_pic_lt_sps_flag[ i ]
                    }
                }

                reader.skipBits(2); // sps_temporal_mvp_enabled_flag, strong_intra_smoothing_enabled_flag

                boolean vui_parameters_present_flag = reader.readBit(); // vui_parameters_present_flag
                float pixelWidthHeightRatio = 1.0f;
                // Parsing stops after field_seq_flag, the last VUI value used here.
                if (vui_parameters_present_flag)
                {    //vui_parameters( )
                    if (reader.readBit()) {// aspect_ratio_info_present_flag
                        int aspect_ratio_idc = reader.readBits(8);

                        if (aspect_ratio_idc == 0xff) {   //EXTENDED_SAR

                            int sar_width = reader.readBits(16);

                            int sar_height = reader.readBits(16);

                            // A zero width or height keeps the ratio at 1.0; e.g. 4 and 3 give
                            // about 1.333.
                            if (sar_width != 0 && sar_height != 0) {
                                pixelWidthHeightRatio = (float) sar_width / sar_height;
                            }
                        } else if (aspect_ratio_idc < 17) {
                            // Indicators 0 to 16 are looked up in the shared table.
                            pixelWidthHeightRatio = NalUnitUtil.ASPECT_RATIO_VALUES[aspect_ratio_idc];
                        } else {
                            // Unrecognized sample aspect ratio indicator.
                            Logs.warn();
                        }
                    }

                    if (reader.readBit()) { // overscan_info_present_flag
                        reader.skipBit();  // overscan_appropriate_flag
                    }

                    if (reader.readBit()) {  // video_signal_type_present_flag
                        reader.skipBits(4); // video_format, video_full_range_flag

                        if (reader.readBit()) { // colour_description_present_flag
                            reader.skipBits(24); // colour_primaries, transfer_characteristics, matrix_coeffs
                        }
                    }


                    if (reader.readBit()) {      //chroma_loc_info_present_flag
                        reader.readUnsignedExpGolomb(); // chroma_sample_loc_type_top_field
                        reader.readUnsignedExpGolomb(); // chroma_sample_loc_type_bottom_field
                    }

                    reader.skipBit();   // neutral_chroma_indication_flag

                    if (reader.readBit()) { // field_seq_flag
                        // Each coded picture is then one field, so the frame height is twice the
                        // coded height.
                        pic_height_in_luma_samples += pic_height_in_luma_samples;
                    }

                }

                String codecs = CodecStrings.buildHevcCodecString(general_profile_space, general_profile_idc,
                        general_profile_compatibility_flags, general_level_idc, general_tier_flag,
                        general_constraint_indicator_flags);

                FormatBuilder formatBuilder = new FormatBuilder();
                formatBuilder.language = language;
                formatBuilder.sampleMimeType = "video/hevc";
                formatBuilder.codecs = codecs;
                formatBuilder.width = pic_width_in_luma_samples;
                formatBuilder.height = pic_height_in_luma_samples;
                formatBuilder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                formatBuilder.initializationData = Collections.singletonList(csd);
                output.format(new Format(formatBuilder));
                // From here on, the parameter-set buffers are no longer fed or ended.
                hasOutputFormat = true;
            }
        }

        // endNalUnit returns true once a complete unit of the buffer's type is ready.
        if (prefixSei.endNalUnit(discardPadding)) {
            int unescapedLength = NalUnitUtil.unescapedLength(prefixSei.nalLength, prefixSei.nalData);
            // seiBuffer reads only the first unescapedLength bytes of the SEI data.
            seiBuffer.reset(unescapedLength, prefixSei.nalData);
            seiBuffer.skipBytes(5); // NAL prefix, nuh_layer_id, nuh_temporal_id_plus1.
            CeaUtil.consume(sampleTimeUs, seiBuffer, seiReader.outputs);
        }
        if (suffixSei.endNalUnit(discardPadding)) {
            int unescapedLength = NalUnitUtil.unescapedLength(suffixSei.nalLength, suffixSei.nalData);
            seiBuffer.reset(unescapedLength, suffixSei.nalData);
            seiBuffer.skipBytes(5); // NAL prefix, nuh_layer_id, nuh_temporal_id_plus1.
            CeaUtil.consume(sampleTimeUs, seiBuffer, seiReader.outputs);
        }
    }

    @RequiresNonNull("sampleReader")
    public void appendToBuffers(byte[] data, int offset, int limit) {
        // Slice headers can straddle chunks, and nalUnitBytesRead counts header bytes already
        // seen, e.g. 1 byte at the end of one chunk makes the flag byte index offset + 1 in the
        // next chunk.
        if (sampleReader.lookingForFirstSliceFlag) {
            // The first_slice_segment_in_pic_flag is the first bit after the two header bytes.
            int headerOffset = offset + 2 - sampleReader.nalUnitBytesRead;
            if (headerOffset < limit) {
                sampleReader.isFirstSlice = (data[headerOffset] & 0x80) != 0;
                sampleReader.lookingForFirstSliceFlag = false;
            } else {
                // The flag byte is not reached yet, so these bytes are counted to let the next
                // call locate it.
                sampleReader.nalUnitBytesRead += limit - offset;
            }
        }
        if (!hasOutputFormat) {
            vps.appendToNalUnit(data, offset, limit);
            sps.appendToNalUnit(data, offset, limit);
            pps.appendToNalUnit(data, offset, limit);
        }
        prefixSei.appendToNalUnit(data, offset, limit);
        suffixSei.appendToNalUnit(data, offset, limit);
    }

}
