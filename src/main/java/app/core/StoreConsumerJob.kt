/*
 * Collects selection events from a Repository and applies them to a PaintNode. Screen-state events
 * start an effect, and removal or deletion events end one. Hover, focus and drag events keep a
 * list of active interactions in the node's highlight layer. Whenever the newest active
 * interaction changes, a fade-in or fade-out coroutine is launched on the given scope with a tween
 * chosen by event type. run suspends for as long as the event flow keeps emitting.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StoreConsumerJob (
    private val source: Repository,
    private val scope: CoroutineScope,
    private val store: PaintNode
) {

    /**
     * Holds no state of its own; everything it compares or changes lives in store.highlightLayer.
     */
    class EventHandler(
        private val store: PaintNode,
        private val scope: CoroutineScope
    ) : FlowCollector<SelectionEvent> {
        override suspend fun emit(value: SelectionEvent) {
            when (value) {
                is ScreenState -> store.startEffect(value, scope)
                is Removal -> {store.endEffect(value.task)}
                is Deletion -> {store.endEffect(value.task)}
                else -> {
                    val layer = store.highlightLayer
                    // Start events are appended to active. End and abort events remove the start
                    // event they carry, so the list holds only unfinished interactions in arrival
                    // order. Any other event type returns without touching the layer.
                    when (value) {
                        is HoverStart -> layer.active.add(value)
                        is HoverEnd -> layer.active.remove(value.start)
                        is FocusGained -> layer.active.add(value)
                        is FocusLost -> layer.active.remove(value.gained)
                        is DragBegin -> layer.active.add(value)
                        is DragEnd -> layer.active.remove(value.begin)
                        is DragAbort -> layer.active.remove(value.begin)
                        else -> return
                    }
                    // The most recently started interaction that is still active, or null when the
                    // list is empty.
                    val newest = layer.active.lastOrNull()
                    // Nothing is launched unless the top interaction changes. Hover starts and
                    // then a drag begins, giving active as hover then drag. When the hover ends,
                    // newest is still the drag, so no fade runs.
                    if (layer.current != newest) {
                        if (newest != null) {
                            // level of the event that has just arrived, spec of the newest active one
                            val targetLevel = when (value) {
                                is HoverStart -> layer.levels.value.hoverLevel
                                is FocusGained -> layer.levels.value.focusLevel
                                is DragBegin -> layer.levels.value.dragLevel
                                else -> 0f
                            }
                            // The target level comes from the arriving event, but the tween comes
                            // from the newest interaction. With focus active and hover on top, a
                            // HoverEnd exposes the focus again with targetLevel 0f.
                            val incomingSpec: Tween<Float> = when (newest) {
                                is HoverStart -> HighlightSpecs.defaultTween
                                is FocusGained -> Tween(duration = 45, easing = Easings.linear)
                                is DragBegin -> Tween(duration = 45, easing = Easings.linear)
                                else -> HighlightSpecs.defaultTween
                            }
                            // The levels are read at the moment the event arrives, not when the
                            // coroutine runs.
                            scope.launch(block = HighlightFadeIn(layer, targetLevel, incomingSpec, null))
                        } else {
                            val previous = layer.current
                            // The fade-out tween depends on the interaction being left; leaving a
                            // drag uses a 150-duration linear tween.
                            val outgoingSpec: Tween<Float> = when (previous) {
                                is HoverStart -> HighlightSpecs.defaultTween
                                is FocusGained -> HighlightSpecs.defaultTween
                                is DragBegin -> Tween(duration = 150, easing = Easings.linear)
                                else -> HighlightSpecs.defaultTween
                            }
                            scope.launch(block = HighlightFadeOut(layer, outgoingSpec, null))
                        }
                        // Stored after launching, so the next event is compared against the
                        // interaction now shown.
                        layer.current = newest
                    }
                }
            }
        }
    }

    suspend fun run (){
        source.events().collect(EventHandler(store, scope))
    }
}
