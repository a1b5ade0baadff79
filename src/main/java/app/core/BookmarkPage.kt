/*
 * Draws the bookmark manager with Compose from a BookmarksManagerVM. The list follows the model's
 * bookmarks live value, and each tap or menu choice becomes a call on the model rather than being
 * handled here. Menus keep their open flag in remembered state. A row shows the bookmark's bitmap,
 * or a lettered circle when it has none.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eltatro.T2S.R

/**
 * The bookmark manager: the stored bookmarks, each opened by a tap and edited or deleted from its
 * menu; the top bar goes back and exports or imports the bookmarks.
 */
class BookmarkPage(val viewModel: BookmarksManagerVM) {

    @Composable
    fun Content() {
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.browser_bookmarks)) },
                navigationIcon = {
                    IconButton(onClick = { viewModel.notifyFinished() }) { Icon(Icons.Default.ArrowBack, null) }
                },
                actions = { renderMenu() },
            )
        }) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) { renderList() }
        }
    }

    @Composable
    fun renderMenu() {
        // remember keeps the flag across recompositions; every item closes the menu before it
        // calls the model.
        var expanded by remember { mutableStateOf(false) }
        IconButton(onClick = { expanded = true }) { Icon(Icons.Default.MoreVert, null) }
        DropdownMenu(expanded, { expanded = false }) {
            DropdownMenuItem(onClick = { expanded = false; viewModel.refreshState() }) { Text(stringResource(R.string.browser_bookmarks_export)) }
            DropdownMenuItem(onClick = { expanded = false; viewModel.prepareExport() }) { Text(stringResource(R.string.browser_bookmarks_import)) }
        }
    }

    @Composable
    fun renderList() {
        // observeAsState is null until the live value first emits, so nothing is drawn before the
        // first list arrives.
        val items = viewModel.bookmarks.observeAsState().value ?: return
        // An empty list shows a centred message instead of an empty column.
        if (items.isEmpty()) {
            Box(Modifier.fillMaxSize()) { Text(stringResource(R.string.browser_bookmarks_empty), Modifier.align(Alignment.Center)) }
            return
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            // LazyColumn composes only the rows near the visible area as the list scrolls.
            items(items) { renderItem(it) }
        }
    }

    @Composable
    fun renderItem(entry: BookmarkEntry) {
        // The whole row opens the bookmark; padding comes after clickable, so the touch area
        // includes the padding.
        Row(Modifier.fillMaxWidth().clickable { viewModel.openBookmark(entry) }.padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            val icon = entry.icon
            if (icon != null) {
                Image(icon.asImageBitmap(), null, Modifier.size(24.dp))
            } else {
                renderInitialIcon(entry.title)
            }
            // weight(1f) gives the text the width left after the icon and the menu button, which
            // keeps the button at the end of the row.
            Column(Modifier.weight(1f).padding(horizontal = 16.dp)) {
                // maxLines limits long titles and urls to a single line each.
                Text(entry.title, maxLines = 1, style = MaterialTheme.typography.subtitle1)
                Text(entry.url, maxLines = 1, style = MaterialTheme.typography.caption)
            }
            // Each row remembers its own menu flag, so opening one row's menu leaves the others
            // closed.
            var expanded by remember { mutableStateOf(false) }
            Box {
                IconButton(onClick = { expanded = true }) { Icon(Icons.Default.MoreVert, null) }
                DropdownMenu(expanded, { expanded = false }) {
                    DropdownMenuItem(onClick = { expanded = false; viewModel.requestEdit(entry) }) { Text(stringResource(R.string.browser_bookmark_edit)) }
                    DropdownMenuItem(onClick = { expanded = false; viewModel.deleteBookmark(entry) }) { Text(stringResource(R.string.browser_bookmark_delete)) }
                }
            }
        }
    }

    /**
     * A bookmark without an icon shows the first letter of its title.
     */
    @Composable
    fun renderInitialIcon(label: String) {
        Box(Modifier.size(24.dp).background(MaterialTheme.colors.primary, CircleShape), contentAlignment = Alignment.Center) {
            // take(1) then uppercase: "news" shows "N", and an empty title shows an empty circle.
            Text(label.take(1).uppercase(), color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.caption)
        }
    }
}

/**
 * Shows the bookmark manager in the view.
 */
fun ComposeView.setScreen(screen: BookmarkPage) {
    // MaterialTheme supplies the colors and typography the screen reads.
    setContent { MaterialTheme { screen.Content() } }
}
