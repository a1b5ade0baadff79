/*
 * Drives an EPUB jump through three parts: the view model supplies the book and takes the new
 * position, the book's engine relayouts, and ViewerEngine calls wrap the relayout.
 */
package app.core

import eltatro.T2S.file.epub.EpubFileVM

/**
 * 跳到指定章节与页：章节下标越界时直接返回；可见时先刷新，写入阅读位置后等待重新排版，可见时再通知加载完成。
 */
internal suspend fun loadEpubPage(viewModel: EpubFileVM, chapterIndex: Int, pageIndex: Int, offset: Int) {
    val book = CoroutineUtils.getValueNonNull(viewModel.bookState)
    val engine = book.epubEngine
    // Valid range is 0 until spine size; with 5 spine entries, index 5 returns before any position
    // is written.
    if (chapterIndex < 0 || chapterIndex >= book.document.spine.size) {
        IndexOutOfBoundsException()
        return
    }
    // Visibility is read once, so refresh and notifyLoaded stay paired even if it changes during
    // the await.
    val state = viewModel.getIsShow()
    if (state) ViewerEngine.refresh()
    viewModel.readPosition.value = EpubFileVM.ReadPosition(chapterIndex, pageIndex, offset, false)
    engine.startRelayout(chapterIndex, pageIndex).await()
    if (state) ViewerEngine.notifyLoaded(engine, "file:epub")
}
