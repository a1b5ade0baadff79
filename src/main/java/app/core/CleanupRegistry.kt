/*
 * Has a single abstract method, so a lambda can stand in for the owner that takes the release
 * block.
 */
package app.core

/**
 * Owner of a repository that tells it when it is cleared, so the repository can release its
 * database.
 */
fun interface CleanupRegistry {
    fun onCleared(block: () -> Unit)
}
