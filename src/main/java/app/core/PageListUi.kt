/*
 * Shows a table of contents as a scrollable list that gives every page of the document one row,
 * with a section shown instead on the page where it begins. buildPageList flattens the section
 * tree, merges it into the per-page rows and assigns each row a level. PageListSection draws a row
 * and bolds the one that matches the current page in index. Tapping a row scrolls the separate
 * spacer list state to that page number. PageListContainer and PageListDialog place a top bar
 * above or below the list, and PageListPlaceholder shows the bar with a loading indicator.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import eltatro.T2S.R
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ListItem belongs to Material's experimental API.
 */
@OptIn(ExperimentalMaterialApi::class)
object PageListUi {

    /**
     * One row of the list: the entry's title, followed by its page number.
     */
    @Composable
    fun PageListSection(
        entry: Entry<Int>,
        index: State<Int>,
        windowInfo: Modifier = Modifier,
    ) {
        // The trailing slot shows the 1-based page number, so a section whose value is 4 displays
        // 5, and a row with a null value shows nothing there. The title is bold only when the
        // row's value equals the current page held in index.
        ListItem(
            modifier = windowInfo,
            trailing = {
                entry.section.value?.let { Text((it + 1).toString()) }
            },
            text = {
                Text(
                    text = entry.section.title(),
                    fontWeight = if (entry.section.value == index.value) FontWeight.Bold else null,
                )
            },
        )
    }

    /**
     * Builds a flat list with one row per page, where a page that starts a section shows that section.
     */
    @Composable
    fun ColumnScope.buildPageList(
        sectionList: List<SectionEntry<Int>>,
        pageCount: Int,
        index: State<Int>,
        spacer: LazyListState,
        showProgressIndicator: Boolean,
        onDismiss: (() -> Unit)?,
    ) {
        // This is the table's own scroll state. It is kept apart from spacer, which only row
        // clicks drive.
        val listState = rememberLazyListState()
        // remember has no keys here, so the rows are built on the first composition and then kept
        // for as long as this call stays in composition.
        val entryList = remember {
            val sections = ArrayList<Entry<Int>>()
            for (section in sectionList) {
                // Top-level sections get level 0 and their children level 1. Deeper descendants go
                // through SectionEntry.flatten, starting at level 2.
                sections.add(Entry(0, section))
                for (child in section.children) {
                    sections.add(Entry(1, child))
                    for (grandChild in child.children) {
                        SectionEntry.flatten(sections, 2, grandChild)
                    }
                }
            }
            val pages = ArrayList<Entry<Int>>(pageCount)
            for (page in 0 until pageCount) {
                // Every page starts as a generated row titled with its 1-based number (page 0 is
                // titled "1"), so each page index in range has exactly one row.
                pages.add(Entry(0, SectionEntry({ (page + 1).toString() }, page, null, emptyList(), true)))
            }
            // A section takes the place of the page it starts on.
            for (entry in sections) {
                val page = entry.section.value
                // Sections with a null page, or with a page outside 0 until pageCount, are
                // dropped. When several sections start on the same page, the last one in flattened
                // order wins because later writes overwrite earlier ones.
                if (page != null && page in 0 until pageCount) {
                    pages[page] = entry
                }
            }
            // Plain pages sit one level below the section before them.
            val size = pages.size
            // Starting at -1 puts pages before the first real section at level 0. For example, the
            // rows [page 0, a level-1 section on page 1, page 2] end up with levels 0, 1 and 2.
            var level = -1
            for (i in 0 until size) {
                val entry = pages[i]
                val section = entry.section
                if (!section.isPlaceholder) {
                    level = entry.level
                } else {
                    pages[i] = Entry(level + 1, section)
                }
            }
            // The list size always equals pageCount. Row i stands for page i, and any section that
            // replaced it also has the value i.
            pages
        }

        // update the page position
        val selectedIndex = remember {
            // The derived value is recomputed only when index.value changes. It is -1 when the
            // current page has no row, which happens only when it lies outside 0 until pageCount.
            derivedStateOf {
                val currentPageIndex = index.value
                entryList.indexOfFirst { it.section.value == currentPageIndex }
            }
        }
        // Because it is keyed on Unit, this runs once on entering composition and puts the current
        // page's row at the top of the list. A target of -1 is skipped.
        LaunchedEffect(Unit) {
            val target = selectedIndex.value
            if (target >= 0) {
                listState.scrollToItem(target, 0)
            }
        }
        if (showProgressIndicator) {
            // Only PageListDialog passes true here.
            ScrollToSelected(listState, selectedIndex)
        }

        val scope = rememberCoroutineScope()
        // A weight with fill = false lets the list take at most the space the Column has left, so
        // the sibling top bar stays visible while a short list keeps its natural height.
        LazyColumn(
            modifier = Modifier.weight(1f, fill = false),
            state = listState,
        ) {
            items(
                count = entryList.size,
                key = null,
                contentType = { entryList[it].level },
                itemContent = { i ->
                    val entry = entryList[i]
                    PageListSection(
                        entry = entry,
                        index = index,
                        windowInfo = Modifier.clickable {
                            // The page number is used directly as an item index in spacer. The
                            // scroll runs in a coroutine because scrollToItem suspends.
                            entry.section.value?.let { page ->
                                scope.launch { spacer.scrollToItem(page) }
                            }
                            // Dismiss runs even when the row has no page. PageListDialog passes
                            // null, so taps there leave it open.
                            onDismiss?.invoke()
                        },
                    )
                },
            )
        }
    }

    /**
     * Full-screen variant with a top bar and a close button above the list. Both the close button
     * and any row tap call onDismiss.
     */
    @Composable
    fun PageListContainer(
        sectionList: List<SectionEntry<Int>>,
        pageCount: Int,
        index: State<Int>,
        spacer: LazyListState,
        onDismiss: () -> Unit,
    ) {
        Column {
            TopAppBar(
                title = { Text(stringResource(R.string.toc)) },
                navigationIcon = {
                    IconButton(onClick = { onDismiss() }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                },
                backgroundColor = LocalAppColors.current.topBar,
                contentColor = LocalAppColors.current.onTopBar,
            )
            buildPageList(
                sectionList = sectionList,
                pageCount = pageCount,
                index = index,
                spacer = spacer,
                showProgressIndicator = false,
                onDismiss = onDismiss,
            )
        }
    }

    /**
     * Shown while the contents aren't ready: the same top bar, without a close button, above a
     * loading indicator.
     */
    @Composable
    fun PageListPlaceholder() {
        Column {
            TopAppBar(
                title = { Text(stringResource(R.string.toc)) },
                backgroundColor = LocalAppColors.current.topBar,
                contentColor = LocalAppColors.current.onTopBar,
            )
            LoadingIndicator(LoadingDefaults.modifier)
        }
    }

    /**
     * Dialog variant in which the list comes first and the top bar sits below it. Its check action
     * calls showSnackBar(true), and row taps don't dismiss it.
     */
    @Composable
    fun PageListDialog(
        sectionList: List<SectionEntry<Int>>,
        pageCount: Int,
        index: State<Int>,
        spacer: LazyListState,
        showSnackBar: (Boolean) -> Unit,
    ) {
        Column {
            buildPageList(
                sectionList = sectionList,
                pageCount = pageCount,
                index = index,
                spacer = spacer,
                showProgressIndicator = true,
                onDismiss = null,
            )
            TopAppBar(
                title = { Text(stringResource(R.string.toc)) },
                actions = {
                    IconButton(onClick = { showSnackBar(true) }) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                },
                backgroundColor = LocalAppColors.current.topBar,
                contentColor = LocalAppColors.current.onTopBar,
            )
        }
    }
}
