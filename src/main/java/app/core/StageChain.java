/*
 * Builds a fixed two-stage audio pipeline, a SilenceTrimmer then a RateAdjuster, kept both as
 * named fields and, in that order, in the pipeline array.
 */
package app.core;

public final class StageChain {

    public final AudioStage[] pipeline;
    public final SilenceTrimmer first;
    public final RateAdjuster second;

    public StageChain(AudioStage... stages) {
        SilenceTrimmer trimmer = new SilenceTrimmer();
        this.first = trimmer;
        RateAdjuster adjuster = new RateAdjuster();
        this.second = adjuster;
        AudioStage[] chain = new AudioStage[2];
        System.arraycopy(stages, 0, chain, 0, 0);
        this.pipeline = chain;
        chain[0] = trimmer;
        chain[1] = adjuster;
    }
}
