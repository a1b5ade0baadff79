/*
 * Computes the text bounds at the current source position and passes that rectangle to output.
 */
package app.core

class TextSegmentCollector(
    private val output: Callback4,
    private val source: TextInput,
    private val timing: Connection,
    private val layout: ViewportClamp,
    private val indexMapper: IndexMapper
) {

    suspend fun collect() {
        val info = timing.info
        val lay = layout.value
        val index = indexMapper.map(TextUtils.toIndex(source.position))
        // Inside the text the index's own bounds are used; past the end, the previous character's,
        // e.g. length 5 and index 5 give boundsAt(4).
        val rect = if (index < lay.input.text.length)
            lay.boundsAt(index)
        else if (index == 0) {
            val audioLength = TimeUtils.defaultLength
            val audioDuration = TimeUtils.computeDuration(
                info.format, info.scale,
                info.provider, audioLength, 1
            )
            val width = 1f
            val height = Integers.heightOf(audioDuration)
            FloatRect2(0f, 0f, width, height)
        } else
            lay.boundsAt(index - 1)
        output.onCallback(rect)
    }

}
