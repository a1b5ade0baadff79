/*
 * Moves one end of a two-ended text span to a point given as fractions of a PDF page, and stores
 * the rebuilt span and its rectangles in spreadState. When isOutgoing is true, first is replaced
 * and second is kept; when it is false, the reverse happens. The point becomes a character index,
 * and its side relative to the kept end is worked out. If that side differs from the stored
 * isDouble flag, the search is repeated and the kept end is moved past whitespace. A null at any
 * step ends the call with no change.
 */
package app.core

private suspend fun PdfViewModel.pageFit(pageIndex: Int, normalizedX: Float, normalizedY: Float, isOutgoing: Boolean) {
    // The span read before the page loads is the base for the new one; with no span there is
    // nothing to move.
    val snapshotBeforeLoad = spreadState.value ?: return
    val pdf = CoroutineUtils.getValueNonNull(pageState)
    val page = pdf.getPage(pageIndex).await()
    // Fractions outside 0..1 are clamped to the page edge, so 1.2 on a 600-wide page gives 720,
    // which is kept at 600.
    val x = (normalizedX * page.getWidth()).coerceIn(0f, page.getWidth())
    val y = (normalizedY * page.getHeight()).coerceIn(0f, page.getHeight())
    // The search goes below when isOutgoing equals the stored flag, and above otherwise.
    var targetIndex = (if (isOutgoing == snapshotBeforeLoad.isDouble) findPageBelow(page, x, y) else findPageAbove(page, x, y)) ?: return
    // null when the target lies exactly on the kept end
    var slowFollowerIsNextPage = (if (isOutgoing) {
        // For the outgoing end the target is checked against second: by index on the same page
        // (true if before it), and by page number otherwise.
        val sameAsData2PageNumber = pageIndex == snapshotBeforeLoad.second.getPageNumber()
        if (sameAsData2PageNumber) {
            if (targetIndex != snapshotBeforeLoad.second.index) targetIndex < snapshotBeforeLoad.second.index else null
        } else pageIndex < snapshotBeforeLoad.second.getPageNumber()
    } else {
        // For the incoming end the result is true when the target lies after first, by index on
        // the same page and by page number otherwise.
        val sameAsData1Index = pageIndex == snapshotBeforeLoad.first.getPageNumber()
        if (sameAsData1Index) {
            if (targetIndex != snapshotBeforeLoad.first.index) targetIndex > snapshotBeforeLoad.first.index else null
        } else snapshotBeforeLoad.first.getPageNumber() < pageIndex
    }) ?: return
    // The target has crossed to the other side of the kept end, so it is searched again in the
    // direction that fits the new side.
    if (snapshotBeforeLoad.isDouble != slowFollowerIsNextPage) {
        targetIndex = (if (isOutgoing == slowFollowerIsNextPage) findPageBelow(page, x, y) else findPageAbove(page, x, y)) ?: return
        val recheckedIsNextPage = (if (isOutgoing) {
            val sameAsData2PageNumber = pageIndex == snapshotBeforeLoad.second.getPageNumber()
            if (sameAsData2PageNumber) {
                if (targetIndex != snapshotBeforeLoad.second.index) targetIndex < snapshotBeforeLoad.second.index else null
            } else pageIndex < snapshotBeforeLoad.second.getPageNumber()
        } else {
            val sameAsData1Index = pageIndex == snapshotBeforeLoad.first.getPageNumber()
            if (sameAsData1Index) {
                if (targetIndex != snapshotBeforeLoad.first.index) targetIndex > snapshotBeforeLoad.first.index else null
            } else snapshotBeforeLoad.first.getPageNumber() < pageIndex
        }) ?: return
        // direction still unclear: fall back to the nearest position
        if (slowFollowerIsNextPage != recheckedIsNextPage) {
            // The side found from the nearest position is used without another check.
            targetIndex = findNearestPage(page, x, y, 0f) ?: return
            slowFollowerIsNextPage = (if (isOutgoing) {
                val sameAsData2PageNumber = pageIndex == snapshotBeforeLoad.second.getPageNumber()
                if (sameAsData2PageNumber) {
                    if (targetIndex != snapshotBeforeLoad.second.index) targetIndex < snapshotBeforeLoad.second.index else null
                } else pageIndex < snapshotBeforeLoad.second.getPageNumber()
            } else {
                val sameAsData1Index = pageIndex == snapshotBeforeLoad.first.getPageNumber()
                if (sameAsData1Index) {
                    if (targetIndex != snapshotBeforeLoad.first.index) targetIndex > snapshotBeforeLoad.first.index else null
                } else snapshotBeforeLoad.first.getPageNumber() < pageIndex
            }) ?: return
        }
    }
    val targetCharIndex = targetIndex
    // When the side matches isOutgoing, the edge comes from the target character's bottom;
    // otherwise it comes from the top of the character before it.
    val targetInfo = PageInfo(
        page = page,
        index = targetCharIndex,
        column = targetCharIndex,
        top = if (isOutgoing == slowFollowerIsNextPage) page.getCharBottom(targetCharIndex) else page.getCharTop(targetCharIndex - 1),
        width = if (isOutgoing == slowFollowerIsNextPage) page.getCharWidth(targetCharIndex) else page.getCharWidth(targetCharIndex - 1),
    )
    // The follower is the kept end.
    val follower = if (isOutgoing) snapshotBeforeLoad.second else snapshotBeforeLoad.first
    // The kept end's column is derived again only after a crossing; otherwise its stored info is
    // reused.
    if (snapshotBeforeLoad.isDouble != slowFollowerIsNextPage) {
        val followerPage = follower.page
        // skip whitespace (chars up to ' ') next to the kept end
        val followerCharIndex = if (isOutgoing == slowFollowerIsNextPage) {
            // For text "ab  c" and index 4, the scan steps back over two spaces to 'b' at 1 and
            // gives column 2; index 0, or only whitespace before it, gives 1.
            if (follower.index > 0) {
                val text = followerPage.getText()
                var i = follower.index - 1
                while (i >= 0 && text[i].code <= 32) i--
                i.coerceAtLeast(0) + 1
            } else {
                1
            }
        } else {
            // The scan moves forward past whitespace; if only whitespace remains, or the index is
            // at or past the end, the last character index is used.
            if (follower.index < followerPage.getText().length) {
                val text = followerPage.getText()
                var endIndex = follower.index
                while (endIndex < text.length && text[endIndex].code <= 32) endIndex++
                if (endIndex < text.length) endIndex else text.lastIndex
            } else {
                followerPage.getText().lastIndex
            }
        }
        val followerInfo = PageInfo(
            page = followerPage,
            index = follower.index,
            column = followerCharIndex,
            top = if (isOutgoing == slowFollowerIsNextPage) followerPage.getCharTop(followerCharIndex - 1) else followerPage.getCharBottom(followerCharIndex),
            width = if (isOutgoing == slowFollowerIsNextPage) followerPage.getCharWidth(followerCharIndex - 1) else followerPage.getCharWidth(followerCharIndex),
        )
        // Rectangles run from whichever end comes first in the new order, passed to collectRects
        // as page number and column.
        spreadState.value = PageSpread(
            first = if (isOutgoing) targetInfo else followerInfo,
            second = if (isOutgoing) followerInfo else targetInfo,
            isDouble = slowFollowerIsNextPage,
            rects = if (isOutgoing == slowFollowerIsNextPage) {
                collectRects(
                    pdf,
                    targetInfo.getPageNumber(),
                    targetInfo.column,
                    followerInfo.getPageNumber(),
                    followerInfo.column
                )
            } else {
                collectRects(
                    pdf,
                    followerInfo.getPageNumber(),
                    followerInfo.column,
                    targetInfo.getPageNumber(),
                    targetInfo.column
                )
            }
        )
    } else {
        // Without a crossing, only the moved end is replaced and the kept end stays as stored.
        spreadState.value = PageSpread(
            first = if (isOutgoing) targetInfo else snapshotBeforeLoad.first,
            second = if (isOutgoing) snapshotBeforeLoad.second else targetInfo,
            isDouble = slowFollowerIsNextPage,
            rects = if (isOutgoing == slowFollowerIsNextPage) {
                collectRects(
                    pdf,
                    targetInfo.getPageNumber(),
                    targetInfo.column,
                    follower.getPageNumber(),
                    follower.column
                )
            } else {
                collectRects(
                    pdf,
                    follower.getPageNumber(),
                    follower.column,
                    targetInfo.getPageNumber(),
                    targetInfo.column
                )
            }
        )
    }
}
