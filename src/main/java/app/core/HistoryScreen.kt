/*
 * Shows a paged history list in Compose with a top bar, a search field laid over the list, and an
 * undo snackbar for delete-all. Content collects the view model's paging flow once and passes it
 * to both the top bar and the list. EmptyState switches to the search-result flow whenever the
 * view model exposes one. The view model's refreshing flag is read in two places: while it is
 * true, ListBody shows the empty text and ShowDeleteSnackbar shows the snackbar, whose outcome
 * either calls refresh or clears the flag.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import eltatro.T2S.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryScreen(private val vm: HistoryVM) {

    private val dateFormat =  DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
    /**
     * Fixed to US locale so the 12-hour pattern always prints English AM/PM markers; 14:05 is
     * shown as "02:05 PM".
     */
    private val timeFormat = SimpleDateFormat("hh:mm a", Locale.US)

    @Composable
    fun Content() {

        // The same LazyPagingItems feeds the top bar, which uses it to decide whether delete is
        // offered, and the list body.
        val state = vm.getHistory().collectAsLazyPagingItems()
        val scaffoldState = rememberScaffoldState()

        Scaffold(scaffoldState = scaffoldState,
            topBar = {TopBar(state)}
        ) { paddingValues ->
            Surface(Modifier.padding(paddingValues)) {
                ScaffoldContent(state, this)
            }
        }
        // Sits outside the Scaffold body but uses its state, so the snackbar appears in that
        // scaffold's snackbar host.
        ShowDeleteSnackbar(scaffoldState)
    }

    @Composable
    fun ShowDeleteSnackbar(scaffoldState: ScaffoldState) {
        val message = stringResource(R.string.browser_history_all_deleted)
        val actionLabel = stringResource(R.string.undo)
        val showDeleteSnackbar by vm.getRefreshing().collectAsState()
        // Keyed on the flag, so the effect restarts each time the flag changes, and a false value
        // leaves without showing anything. showSnackbar suspends until the snackbar times out, is
        // dismissed, or its action is tapped.
        LaunchedEffect(showDeleteSnackbar) {
            if (!showDeleteSnackbar) return@LaunchedEffect

            when (scaffoldState.snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                duration = SnackbarDuration.Short
            )) {
                // If the snackbar goes without undo, refresh is called; tapping undo only clears
                // the flag, which brings the list back.
                SnackbarResult.Dismissed -> vm.refresh()
                SnackbarResult.ActionPerformed -> vm.hideRefreshing()
            }
        }
    }

    @Composable
    fun ListBody(state: LazyPagingItems<HistoryVM.Item>, listState: LazyListState, emptyText: Int){
        val showDeleteSnackbar by vm.getRefreshing().collectAsState()
        // While the flag is true, the list counts as empty even though rows remain, so 30 loaded
        // rows are hidden behind the empty text for the undo window.
        if (state.itemCount == 0 || showDeleteSnackbar) {
            Box (Modifier.fillMaxSize()){ Text(stringResource(emptyText), Modifier.align(Alignment.Center)) }
        }else{
            // Top and bottom padding equal the search bar height, so the first row starts below
            // the overlaid search bar and the last row can scroll clear of the bottom.
            LazyColumn(Modifier.fillMaxWidth(), listState, contentPadding = PaddingValues(0.dp, SearchBarHeight, 0.dp, SearchBarHeight)) {
                // Placeholders render nothing.
                items(state.itemCount) { index ->
                    val item = state[index]
                    // Reading state[index] also tells paging which position is in view, and that
                    // is what triggers loading the next page.
                    if (item != null) HistoryItem(item)
                }
                // footer while the next page is loading
                if (state.loadState.append == LoadState.Loading) {
                    item { CircularProgressIndicator() }
                }
            }
        }
    }

    @Composable
    fun HistoryItem(item: HistoryVM.Item){
        val dimens = Dimens
        val date = item.time
        // Tapping anywhere in the row hands the whole item to openItem.
        Row(Modifier.clickable { vm.openItem(item) }.padding(horizontal = dimens.padding, vertical = 4.dp)) {
            Text(text = timeFormat.format(date),
                Modifier.background(MaterialTheme.colors.primary.copy(alpha = 0.8f), RoundedCornerShape(24.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .align(Alignment.CenterVertically),
                color = MaterialTheme.colors.onPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2
            )
            HorizontalSpacer(dimens.padding)
            // Weight 1 gives title and url the width left after the time pill and spacer, so
            // single-line text is cut off instead of pushing the row wider.
            Column(Modifier.weight(1f)) {
                Text(text = item.title, maxLines = 1, style = MaterialTheme.typography.subtitle1)
                Text(text = item.url, maxLines = 1, style = MaterialTheme.typography.caption)
            }
        }
    }

    @Composable
    fun ItemText(text: String) {
        val dimens = Dimens
        // Full-width single-line text on the surface colour, with the same horizontal padding as
        // the history rows.
        Text(text = text,
            Modifier.fillMaxWidth().background(MaterialTheme.colors.surface).padding(horizontal = dimens.padding, vertical = 4.dp),
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1
        )
    }

    @Composable
    fun EmptyState(state: LazyPagingItems<HistoryVM.Item>){
        // Remembered on every pass, so the history scroll position survives while search results
        // are shown; results get their own list state.
        val listState = rememberLazyListState()
        val searchResults = vm.getSearchResults().collectAsState().value
        if (searchResults == null) {
            ListBody(state, listState, R.string.browser_history_empty)
        } else {
            ListBody(searchResults.collectAsLazyPagingItems(), rememberLazyListState(), R.string.browser_history_search_not_found)
        }
    }

    @Composable
    fun Spacer(){
        // Because a modifier is passed, this call resolves to the foundation Spacer, not to this
        // zero-argument member.
        Spacer(modifier = Modifier.fillMaxWidth().height(48.dp))
    }

    @Composable
    fun SearchBar(modifier: Modifier = Modifier){
        // Padding is applied before background, so the rounded fill is inset inside the 80dp slot:
        // 80 - 2×16 leaves a 48dp-tall pill.
        Row(
            modifier.fillMaxWidth().height(SearchBarHeight)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .background(
                    MaterialTheme.colors.onSurface.copy(alpha = 0.06f)
                        .compositeOver(MaterialTheme.colors.surface.copy(alpha = 0.95f)),
                    RoundedCornerShape(64.dp)
                )
        ) {
            Icon(Icons.Default.Search, null, Modifier.padding(start = 8.dp).size(48.dp).padding(12.dp))
            val text = vm.getQuery().collectAsState()
            BasicTextField(
                text.value,
                { vm.getQuery().value = it },
                Modifier.weight(1f).align(Alignment.CenterVertically).padding(horizontal = 16.dp),
                textStyle = MaterialTheme.typography.body1,
                singleLine = true
            )
            if(text.value.isNotEmpty())
                // Shown only when there is text; clearing sets the query to an empty string.
                IconButton(onClick = { vm.getQuery().value = "" }) { Icon(Icons.Default.Clear, null) }
        }
    }

    @Composable
    private fun TopBar(state: LazyPagingItems<HistoryVM.Item>){
        // navigationIcon takes no receiver, so this there is the screen itself, while actions runs
        // in a RowScope and needs this@HistoryScreen.
        TopAppBar(
            title = { TopBarTitle() },
            navigationIcon = { TopBarNavigationIcon(this) },
            actions = { TopBarActions(state, this@HistoryScreen) },
        )
    }

    @Composable
    private fun TopBarTitle() {
        Text(stringResource(R.string.browser_history))
    }

    @Composable
    private fun TopBarNavigationIcon(screen: HistoryScreen) {
        // The back arrow only calls requestRefresh on the view model.
        IconButton(onClick = { screen.vm.requestRefresh() }) { Icon(Icons.Default.ArrowBack, null) }
    }

    /**
     * Delete all: the list is hidden at once and the rows are deleted when the undo snackbar goes.
     */
    @Composable
    private fun TopBarActions(state: LazyPagingItems<HistoryVM.Item>, screen: HistoryScreen) {
        // Delete is offered only when the history has rows; tapping it sets the refreshing flag,
        // which hides the list and starts the snackbar.
        if (state.itemCount > 0) {
            IconButton(onClick = { screen.vm.showRefreshing() }) { Icon(Icons.Default.Delete, stringResource(R.string.browser_history_delete_all)) }
        }
    }

    @Composable
    private fun ScaffoldContent(state: LazyPagingItems<HistoryVM.Item>, screen: HistoryScreen) {
        // The search bar is drawn after the list, so it overlays it at the top.
        Box(Modifier.fillMaxSize()) {
            EmptyState(state)
            SearchBar(Modifier.align(Alignment.TopCenter))
        }
    }

    @Composable
    private fun HorizontalSpacer(width: Dp) {
        Spacer(Modifier.width(width))
    }
}

/**
 * Used both as the search bar height and as the list's top and bottom padding, so changing it
 * moves both.
 */
private val SearchBarHeight = 80.dp

private object Dimens {
    val padding = 16.dp
}

/**
 * Shows the history screen in the view.
 */
fun ComposeView.setScreen(screen: HistoryScreen) {
    // MaterialTheme is required so the colours and typography read by the rows and the search bar
    // resolve.
    setContent { MaterialTheme { screen.Content() } }
}
