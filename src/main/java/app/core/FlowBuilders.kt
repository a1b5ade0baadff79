/*
 * Turns a producer block into a Flow. The block runs in a child coroutine and sends values through
 * a rendezvous channel, which the collecting side re-emits. Ending or failing the block closes the
 * channel, which ends the loop.
 */
package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

object FlowBuilders {
  fun <T> callbackFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = flow {
    coroutineScope {
      val channel = Channel<T>(Channel.RENDEZVOUS)

      val producerJob = launch {
        try {
          coroutineScope {
            ProducerScopeImpl<T>(this@coroutineScope, channel).block()
          }
          channel.close()
        } catch (e: Throwable) {
          // Closing with the cause makes the for loop rethrow the block's exception to the
          // collector.
          channel.close(e)
        }
      }

      for (value in channel) {
        emit(value)
      }

      producerJob.cancel()
    }
  }.buffer(Channel.BUFFERED)
}
