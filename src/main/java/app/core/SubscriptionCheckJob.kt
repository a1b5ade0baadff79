/*
 * Reads the status from host.controller and turns it into a timer value and a posted state. Level
 * 0 with exactly two items posts ActiveState for the item whose sku is "pro". Level 0 with any
 * other item count uses 201. A null status uses 200, and any other level uses 250 plus the level.
 */
package app.core

class SubscriptionCheckJob(
    val host: DropdownMenuViewModel,
) {
    suspend operator fun invoke() {
        val status = host.controller.loadStatus()
        if (status != null && status.level == 0) {
            val items = status.items
            // A null list takes this path too, and 201 goes to both the timer and the posted
            // state.
            if (items == null || items.size != 2) {
                val sizeText = items?.size.toString()
                AssertionError(sizeText)
                host.timerHolder.update(201)
                host.postState(DropdownMenuViewModel.State.CountdownState(201))
                return
            }
            val itemOne = items[0]
            val itemTwo = items[1]
            val maxTime =
                if (itemOne.sku == "pro") {
                    itemOne
                } else if (itemTwo.sku == "pro") {
                    itemTwo
                } else {
                    val text = "${itemOne.sku} ${itemTwo.sku}"
                    // If neither item is "pro", the call fails and nothing is posted.
                    throw AssertionError(text)
                }
            host.postState(DropdownMenuViewModel.State.ActiveState(maxTime))
        } else {
            var newGracePeriod = 200
            if (status != null) {
                // For example, level 3 gives 253, while a null status keeps 200.
                newGracePeriod = 250 + status.level
            }
            host.timerHolder.update(newGracePeriod)
            host.postState(DropdownMenuViewModel.State.CountdownState(newGracePeriod))
        }
    }
}
