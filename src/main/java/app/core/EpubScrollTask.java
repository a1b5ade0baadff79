/*
 * Defers a scroll: run() calls the static EpubWebViewController.scrollTo with the captured
 * controller and position, along with the fixed extra arguments.
 */
package app.core;

import eltatro.T2S.file.epub.view.EpubWebViewController;

public final class EpubScrollTask implements Runnable {
    public final EpubWebViewController controller;
    public final int position;

    public EpubScrollTask(EpubWebViewController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void run() {
        EpubWebViewController.scrollTo(this.controller, this.position, "", "");
    }
}
