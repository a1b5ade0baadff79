/*
 * The play bar calls these commands on its current page, and each one returns nothing.
 */
package app.core;

/**
 * A page that the play bar drives: play speaks the page from its current place, next and previous
 * step the speech or the page.
 */
public interface PlaybackControls {
    void play();

    void next();

    void previous();
}
