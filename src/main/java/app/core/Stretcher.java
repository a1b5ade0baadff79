/*
 * Changes the speed and pitch of interleaved 16-bit PCM, then converts its rate. flushStream finds
 * pitch periods in inputBuffer with findPitchPeriod and drops or repeats crossfaded periods, so
 * length scales by speed/pitch; leftover input and pendingSkip are kept for the next call. It then
 * linearly resamples the frames it added by rateRatio*pitch, carrying state in resampleBuffer,
 * resamplePhase and resampleSrcPos. Buffers count frames of channels shorts each and grow through
 * ensureCapacity.
 */
package app.core;

import java.util.Arrays;

public final class Stretcher {

    public final float speed;
    public final float pitch;
    public final float rateRatio;
    public final int sampleRate;
    public final int channels;
    public final int minPeriod;
    public final int maxPeriod;
    public final int bufferLength;
    public final short[] averagedBuffer;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] resampleBuffer;
    public int inputCount;
    public int outputCount;
    public int resampleCount;
    public int resamplePhase;
    public int resampleSrcPos;
    public int pendingSkip;
    public int lastVoicedPeriod;
    public int lastPeriod;
    public int voicedPeriodEstimate;
    public int unvoicedPeriodEstimate;

    public Stretcher(int sampleRate, int channels, float speed, float pitch, int targetSampleRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.speed = speed;
        this.pitch = pitch;
        this.rateRatio = (float) sampleRate / targetSampleRate;
        // The period search covers 400 Hz down to 65 Hz, in samples; at 44100 that is 110 to 678,
        // so bufferLength is 1356.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.bufferLength = this.maxPeriod * 2;
        this.averagedBuffer = new short[this.bufferLength];

        int capacity = this.bufferLength * channels;
        this.inputBuffer = new short[capacity];
        this.outputBuffer = new short[capacity];
        this.resampleBuffer = new short[capacity];
    }

    /**
     * Per channel, frame i mixes in1 weighted (length-i)/length with in2 weighted i/length; e.g.
     * length 4 and i 1 give (3*in1 + in2)/4. A length of 0 writes nothing.
     */
    public static void crossfade(int length, int channels, short[] out, int outIdx,
                                 short[] in1, int in1Idx, short[] in2, int in2Idx) {
        for (int c = 0; c < channels; c++) {
            int outPos = channels * outIdx + c;
            int in2Pos = channels * in2Idx + c;
            int in1Pos = channels * in1Idx + c;
            for (int i = 0; i < length; i++) {
                out[outPos] = (short) ((in1[in1Pos] * (length - i) + in2[in2Pos] * i) / length);
                outPos += channels;
                in2Pos += channels;
                in1Pos += channels;
            }
        }
    }

    /**
     * Average-difference search on mono data starting at channels*startIdx. Each candidate period
     * sums |x[i]-x[i+period]| over one period, reading up to 2*maxPeriod values. The ratios
     * diff/period are compared by cross-multiplying, e.g. 3000 at 200 beats 2000 at 100.
     * minPeriodResult starts at 0, so the first candidate always takes the minimum. The best
     * period is returned, and both extreme per-sample differences are stored.
     */
    public final int findPitchPeriod(short[] samples, int startIdx, int minPeriod, int maxPeriod) {
        int minDiff = 1, maxDiff = 0;
        int minPeriodResult = 0, maxPeriodResult = 255, diff;
        int base = channels * startIdx;
        
        for (int period = minPeriod; period <= maxPeriod; period++) {
            diff = 0;
            for (int i = 0; i < period; i++) {
                short val1 = samples[base + i];
                short val2 = samples[base + period + i];
                diff += Math.abs(val1 - val2);
            }
            
            if (diff * minPeriodResult < minDiff * period) {
                minDiff = diff;
                minPeriodResult = period;
            }
            if (diff * maxPeriodResult > maxDiff * period) {
                maxDiff = diff;
                maxPeriodResult = period;
            }
        }
        voicedPeriodEstimate = minDiff / minPeriodResult;
        unvoicedPeriodEstimate = maxDiff / maxPeriodResult;
        return minPeriodResult;
    }

    /**
     * Each averagedBuffer value is the mean of skip frames across all channels; e.g. stereo at
     * 44100 with skip 11 gives 123 values of 22 shorts each.
     */
    public final void downsampleInput(short[] samples, int position, int skip) {
        int frameCount = bufferLength / skip;
        int samplesPerPeriod = skip * channels;
        int base = channels * position;

        for (int i = 0; i < frameCount; i++) {
            int sum = 0;
            for (int j = 0; j < samplesPerPeriod; j++) {
                sum += samples[base + i * samplesPerPeriod + j];
            }
            averagedBuffer[i] = (short) (sum / samplesPerPeriod);
        }
    }

    /**
     * scaledSpeed is speed/pitch because the later resample by rateRatio*pitch also shortens by
     * pitch. E.g. speed 1.5 and pitch 1.5 give 1.0, so the input is copied through and only
     * resampled.
     */
    public final void flushStream() {
        int originalOutputCount = outputCount;
        float scaledSpeed = speed / pitch;
        float scaledRate = rateRatio * pitch;

        // Process speech-speed adjustment
        if (scaledSpeed > 1.00001 || scaledSpeed < 0.99999) {
            // With fewer than bufferLength frames no pitch search can run, so the input waits for
            // a later call.
            if (inputCount >= bufferLength) {
                int position = 0;
                do {
                    // Frames owed from pendingSkip are copied unchanged, at most bufferLength at a
                    // time; continue jumps to the loop test.
                    if (pendingSkip > 0) {
                        int frames = Math.min(bufferLength, pendingSkip);
                        outputBuffer = ensureCapacity(outputBuffer, outputCount, frames);
                        System.arraycopy(inputBuffer, position * channels, outputBuffer, outputCount * channels, frames * channels);
                        outputCount += frames;
                        pendingSkip -= frames;
                        position += frames;
                        continue;
                    }

                    // The coarse search runs near 4000 Hz: 44100 gives 11, 8000 gives 2, and lower
                    // rates give 1.
                    int skip = (sampleRate > 4000) ? sampleRate / 4000 : 1;
                    int newPeriod;
                    if (channels == 1 && skip == 1) {
                        newPeriod = findPitchPeriod(inputBuffer, position, minPeriod, maxPeriod);
                    } else {
                        downsampleInput(inputBuffer, position, skip);
                        newPeriod = findPitchPeriod(averagedBuffer, 0, minPeriod / skip, maxPeriod / skip);
                        if (skip != 1) {
                            // The result is scaled back to full-rate frames, then refined within 4
                            // skips on either side, clamped to the period range; e.g. coarse 20
                            // with skip 11 gives 220, refined over 176 to 264.
                            newPeriod *= skip;
                            int minP = newPeriod - 4 * skip;
                            int maxP = newPeriod + 4 * skip;
                            if (minP < minPeriod) minP = minPeriod;
                            if (maxP > maxPeriod) maxP = maxPeriod;
                            if (channels == 1) {
                                newPeriod = findPitchPeriod(inputBuffer, position, minP, maxP);
                            } else {
                                downsampleInput(inputBuffer, position, 1);
                                newPeriod = findPitchPeriod(averagedBuffer, 0, minP, maxP);
                            }
                        }
                    }

                    // Reuse the previous period when the previous estimate was the better one
                    int period = (voicedPeriodEstimate != 0 && lastPeriod != 0
                            && unvoicedPeriodEstimate <= 3 * voicedPeriodEstimate
                            && voicedPeriodEstimate * 2 > lastVoicedPeriod * 3)
                            ? lastPeriod
                            : newPeriod;
                    lastVoicedPeriod = voicedPeriodEstimate;
                    lastPeriod = newPeriod;

                    if (scaledSpeed > 1.0) {
                        int newFrames;
                        // Create a shorter output segment
                        if (scaledSpeed >= 2.0f) {
                            // At 2x or more: e.g. period 100 at speed 3 gives 50 frames out for
                            // 150 in.
                            newFrames = (int) (period / (scaledSpeed - 1.0f));
                        } else {
                            newFrames = period;
                            // Between 1x and 2x: e.g. speed 1.5 and period 100 give pendingSkip
                            // 100, so 200 frames out for 300 in overall.
                            pendingSkip = (int) (((2.0f - scaledSpeed) * period) / (scaledSpeed - 1.0f));
                        }
                        outputBuffer = ensureCapacity(outputBuffer, outputCount, newFrames);
                        crossfade(newFrames, channels, outputBuffer, outputCount, inputBuffer, position, 
                                inputBuffer, position + period);
                        outputCount += newFrames;
                        position += period + newFrames;
                    } else {
                        int newFrames;
                        // Create a longer output segment
                        if (scaledSpeed < 0.5f) {
                            // Below 0.5x: e.g. s 0.25 and period 100 give 33, so 133 frames out
                            // for 33 consumed.
                            newFrames = (int) (period * scaledSpeed / (1.0f - scaledSpeed));
                        } else {
                            newFrames = period;
                            // From 0.5x to 1x: e.g. s 0.75 and period 100 give pendingSkip 200, so
                            // 400 frames out for 300 in.
                            pendingSkip = (int) (((2.0f * scaledSpeed - 1.0f) * period) / (1.0f - scaledSpeed));
                        }
                        newFrames += period;
                        outputBuffer = ensureCapacity(outputBuffer, outputCount, newFrames);
                        
                        // The period is copied as is, then the tail fades from the next period
                        // back into this one, which repeats material.
                        System.arraycopy(inputBuffer, position * channels, outputBuffer, outputCount * channels, period * channels);
                        crossfade(newFrames - period, channels, outputBuffer, outputCount + period, 
                                inputBuffer, position + period, inputBuffer, position);
                        outputCount += newFrames;
                        position += newFrames - period;
                    }
                } while (position + bufferLength <= inputCount);

                int remainingFrames = inputCount - position;
                System.arraycopy(inputBuffer, position * channels, inputBuffer, 0, remainingFrames * channels);
                inputCount = remainingFrames;
            }
        } else {
            // Speed is unchanged: move all input straight to the output
            outputBuffer = ensureCapacity(outputBuffer, originalOutputCount, inputCount);
            System.arraycopy(inputBuffer, 0, outputBuffer, outputCount * channels, inputCount * channels);
            outputCount += inputCount;
            inputCount = 0;
        }

        // Resample as needed
        if (scaledRate != 1.0f && outputCount != originalOutputCount) {
            // Runs only when this call added output, and rewrites only the frames from
            // originalOutputCount on.
            int oldRate = sampleRate;
            int newRate = (int) (oldRate / scaledRate);

            // Prevent overflow
            while (newRate > (1 << 14) || oldRate > (1 << 14)) {
                // Both rates are halved until each is at most 16384, so later products stay within
                // int; 44100 and 22050 end as 11025 and 5512.
                newRate /= 2;
                oldRate /= 2;
            }

            // New frames join the frame held back last time; outputCount rolls back so the
            // resampled frames replace them.
            int availableFrames = outputCount - originalOutputCount;
            resampleBuffer = ensureCapacity(resampleBuffer, resampleCount, availableFrames);
            System.arraycopy(outputBuffer, originalOutputCount * channels, resampleBuffer, resampleCount * channels, availableFrames * channels);
            outputCount = originalOutputCount;
            resampleCount += availableFrames;

            int index = 0;
            // Stops one frame early because each output needs a frame and its successor, which
            // waits for the next call.
            while (index < resampleCount - 1) {
                // resamplePhase counts source frames and resampleSrcPos counts output frames
                // within one cycle; outputs are emitted while they fall before source frame
                // resamplePhase+1.
                while ((resamplePhase + 1) * newRate > resampleSrcPos * oldRate) {
                    outputBuffer = ensureCapacity(outputBuffer, outputCount, 1);
                    
                    for (int c = 0; c < channels; c++) {
                        int val1 = resampleBuffer[index * channels + c];
                        int val2 = resampleBuffer[index * channels + c + channels];
                        // weightedSum2 reduces to newRate, so val1 gets weightedSum1/newRate; e.g.
                        // oldRate 4 and newRate 2 pick source frames 0, 2, 4.
                        int weightedSum1 = ((resamplePhase + 1) * newRate) - resampleSrcPos * oldRate;
                        int weightedSum2 = (resamplePhase + 1) * newRate - resamplePhase * newRate;
                        outputBuffer[outputCount * channels + c] = (short) ((val1 * weightedSum1 + val2 * (weightedSum2 - weightedSum1)) / weightedSum2);
                    }
                    resampleSrcPos++;
                    outputCount++;
                }
                
                resamplePhase++;
                // After oldRate source frames, exactly newRate outputs exist, so both counters
                // reset; ria.a0 receives that equality.
                if (resamplePhase == oldRate) {
                    resamplePhase = 0;
                    ria.a0(resampleSrcPos == newRate);
                    resampleSrcPos = 0;
                }
                index++;
            }

            if (index != 0) {
                System.arraycopy(resampleBuffer, index * channels, resampleBuffer, 0, (resampleCount - index) * channels);
                resampleCount -= index;
            }
        }
    }

    public final short[] ensureCapacity(short[] buffer, int currentFrames, int additionalFrames) {
        int totalFrames = buffer.length / channels;
        if (currentFrames + additionalFrames <= totalFrames) {
            return buffer;
        }
        
        // Grows to 1.5x the old capacity plus the request; e.g. 1356 frames with 1300 used and 100
        // needed gives 2134. The result is a copy, so callers store it back.
        int newFrameCount = (totalFrames * 3) / 2 + additionalFrames;
        return Arrays.copyOf(buffer, newFrameCount * channels);
    }
}
