/*
 * Pipeline preset to mode 1, with three stages added in order: ModeStage(2), PlainStage, then
 * ModeStage(1).
 */
package app.core;

public final class DefaultPipeline extends Pipeline {
    public DefaultPipeline() {
        this.setMode(1);
        this.addStage(new ModeStage(2));
        this.addStage(new PlainStage());
        this.addStage(new ModeStage(1));
    }
}
