/*
 * Scrolls smoothly for moves under five positions and jumps instantly otherwise; e.g. 10 to 13 is
 * smooth.
 */
package app.core

suspend fun scrollToPosition(scroller: ChangeTextSource, target: Int) {
    if (Math.abs((scroller.currentPosition() - target)) < 5) {
        scroller.smoothScrollTo(target, 0)
    } else {
        scroller.scrollTo(target, 0)
    }
}
