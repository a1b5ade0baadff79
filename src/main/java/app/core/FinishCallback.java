package app.core;

public final class FinishCallback implements TextDocument.EditListener.Completion {
    public final TextDocument owner;

    public FinishCallback(TextDocument owner) {
        this.owner = owner;
    }

    /**
     * Marks the document completed and changed, then forces an update.
     */
    @Override
    public final void run() {
        TextDocument document = owner;
        document.completed = true;
        document.changed = true;
        document.update(true);
    }
}
