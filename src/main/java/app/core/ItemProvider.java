/*
 * Gives indexed access to PageSource page handles, with getCount giving how many there are.
 */
package app.core;

public interface ItemProvider {
    PageSource.PageHandle getItem(int i);

    int getCount();
}
