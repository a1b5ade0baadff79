/*
 * Keeps list in step with repository interactions. Kept, Added and ScreenState events are
 * appended, while each of the other four removes its origin.
 */
package app.core

suspend fun SetCollector(
    repo: Repository,
    list: MutableList<SelectionEvent>
) {
    repo.interactions.collect {
        when(
            it
        ){
            is Kept -> list += it

            is Removed -> list -= it.origin

            is Added -> list += it

            is Dropped -> list -= it.origin

            is ScreenState -> list += it

            is Removal -> list -= it.origin

            is Deletion -> list -= it.origin
        }
    }
}
