/*
 * Moves the channel to index, offset 0, only when enabled holds true and index is not -1.
 */
package app.core

class ConditionalSyncCoroutine(
    private val index: Int,
    private val channel: ChangeTextSource,
    private val enabled: ValueHolder<Boolean>
) {

    suspend fun sync() {
        if(enabled.value)
            if (index != -1)
                channel.moveTo(index, 0)
    }

}
