package app.core;

public final class FinishCallback implements TextDocument.EditListener.Completion {
    public final TextDocument owner;

    public FinishCallback(TextDocument owner) {
        this.owner = owner;
    }

    /**
     * Marks the document's content and preview as changed (so it differs from its linked file),
     * then writes them.
     */
    @Override
    public final void run() {
        TextDocument document = owner;
        document.setLinked(true);
        document.setContentDirty(true);
        document.setMetaDirty(true);
        document.notifyChanged();
    }
}
