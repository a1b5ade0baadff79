/*
 * run does nothing; the runnable's only effect is the strong reference its final document field
 * keeps for as long as the runnable itself is held.
 */
package app.core;

/**
 * Keeps a newly made document reachable until it runs: the book cache holds documents only
 * weakly, and the main screen opens this one by its id a moment later.
 */
public final class DelayedDocumentAction implements Runnable {
    public final LoaderBase document;

    public DelayedDocumentAction(LoaderBase document) {
        this.document = document;
    }

    @Override
    public final void run() {
    }
}
