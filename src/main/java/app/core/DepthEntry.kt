package app.core

/** A node of a flattened tree with its depth (0 for the roots). */
class DepthEntry(val depth: Int, val node: TreeNode<*>)
