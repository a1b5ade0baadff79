/*
 * A screen hands out its contents tree through the observable provider in Callback. A consumer
 * calls load for the nodes and the current selection, then calls onSelected with the node that was
 * picked.
 */
package app.core

/**
 * The contents of a document as a tree: [load] gives its nodes and the one for the current place;
 * [onSelected] goes to a node's place.
 */
interface PageSourceProvider<P> {
    class Result<P>(val nodes: List<TreeNode<P>>, val selected: TreeNode<P>?)

    fun load(): Result<P>

    fun onSelected(item: Any?)

    /** A screen that offers its contents (see ContentsNavSheetFragment). */
    interface Callback<P> {
        val pagedListSource: ObservableState<PageSourceProvider<P>>
    }
}
