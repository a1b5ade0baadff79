/*
 * Shows a confirmation screen where the user picks between the current text and a proposed
 * replacement, given as the old and new lines of a diff from the view model. The content waits for
 * a non-null diff, then creates one list state per side. Both lists are scrolled to the first
 * differing line once on entry and again from the top bar's refresh action. Choosing either side,
 * or closing, goes back to the view model through keepCurrent or applyChange.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eltatro.T2S.R
import eltatro.T2S.file.text.ConfirmChangeTextVm
import kotlinx.coroutines.launch

class ConfirmChangeContent(val viewModel: ConfirmChangeTextVm) : ComposableContent4 {
	@Composable
	override fun Content() {
		// Nothing is drawn until the diff state holds a value; collectAsState makes this
		// composable recompose and get past this point once the view model emits a diff.
		val diff = viewModel.diffState.collectAsState().value ?: return
		val changeListState = rememberLazyListState()
		val keepListState = rememberLazyListState()
		// Both effects are keyed on Unit, so each runs once when this content enters composition
		// and is not relaunched if a later diff arrives; the refresh button is what scrolls the
		// lists again after that.
		LaunchedEffect(Unit, ScrollToChangeCoroutine(changeListState, diff))
		LaunchedEffect(Unit, ScrollToKeepCoroutine(keepListState, diff))

		Scaffold(
			topBar = { TopBar(diff, changeListState, keepListState) }
		) { padding ->
			Column(Modifier.padding(padding).fillMaxSize()) {
				// The payload's optional message is shown centered above both sections and is
				// resolved with the current context.
				val message = viewModel.payload?.message
				if (message != null) {
					Text(
						message.asString(ComposableContent4.currentContext()),
						Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 16.dp)
					)
				}
				DialogBody(diff, changeListState, keepListState)
			}
		}
	}

	/**
	 * The close icon counts as keeping the current text. Refresh launches one coroutine that
	 * scrolls the change list and then the keep list back to diff.firstDiffIndex.
	 */
	@Composable
	private fun TopBar(
		diff: ConfirmChangeTextVm.DiffResult,
		changeListState: LazyListState,
		keepListState: LazyListState
	) {
		val colors = LocalAppBarColors.current
		TopAppBar(
			title = { Text(stringResource(R.string.file_text_confirm_change_title)) },
			navigationIcon = {
				IconButton(onClick = { viewModel.keepCurrent() }) {
					Icon(Icons.Default.Close, contentDescription = null)
				}
			},
			actions = {
				val scope = rememberCoroutineScope()
				IconButton(onClick = {
					scope.launch {
						changeListState.scrollToItem(diff.firstDiffIndex)
						keepListState.scrollToItem(diff.firstDiffIndex)
					}
				}) {
					Icon(Icons.Default.Refresh, contentDescription = null)
				}
			},
			backgroundColor = colors.background,
			contentColor = colors.content
		)
	}

	@Composable
	private fun DialogBody(
		diff: ConfirmChangeTextVm.DiffResult,
		changeListState: LazyListState,
		keepListState: LazyListState
	) {
		// The layout follows the constraints. When the space is wider than tall, for example 800
		// by 400, the sections sit side by side with both labels above their lists. Otherwise they
		// stack: the keep label stays on top, and the apply label, passed highlight false, goes
		// under its list. The two buttons then sit at the top and bottom edges. Each section gets
		// weight 1f, so the space is split equally.
		BoxWithConstraints {
			if (maxWidth > maxHeight) {
				Row {
					KeepCurrentSection(diff, keepListState, Modifier.weight(1f), true)
					ApplySection(diff, changeListState, Modifier.weight(1f), true)
				}
			} else {
				Column {
					KeepCurrentSection(diff, keepListState, Modifier.weight(1f), true)
					ApplySection(diff, changeListState, Modifier.weight(1f), false)
				}
			}
		}
	}

	/**
	 * Here highlight only decides whether the label goes above or below the list; the label,
	 * border and tint all use KeepColor either way.
	 */
	@Composable
	private fun KeepCurrentSection(
		diff: ConfirmChangeTextVm.DiffResult, source: LazyListState, modifier: Modifier, highlight: Boolean
	) {
		Column(modifier) {
			if (highlight)
				MessageLabel(
					stringResource(R.string.file_text_confirm_change_keep_current),
					KeepColor
				) { viewModel.keepCurrent() }
			ChangeList(
				diff.oldLines,
				Modifier.fillMaxWidth().border(2.dp, KeepColor),
				source,
				true,
				KeepColor.copy(alpha = .2f)
			)
			if (!highlight)
				MessageLabel(
					stringResource(R.string.file_text_confirm_change_keep_current),
					KeepColor
				) { viewModel.keepCurrent() }
		}
	}

	@Composable
	private fun ApplySection(
		diff: ConfirmChangeTextVm.DiffResult, source: LazyListState, modifier: Modifier, highlight: Boolean
	) {
		Column(modifier) {
			// A custom apply label from the payload wins; the string resource is used when the
			// payload or its label is null.
			val applyLabel = viewModel.payload?.applyLabel?.asString(ComposableContent4.currentContext())
				?: stringResource(R.string.file_text_confirm_change_apply_change)
			if (highlight)
				MessageLabel(applyLabel, HighlightColor) { viewModel.applyChange() }
			ChangeList(
				diff.newLines,
				Modifier.fillMaxWidth().border(2.dp, HighlightColor),
				source,
				true,
				HighlightColor.copy(alpha = .2f)
			)
			if (!highlight)
				MessageLabel(applyLabel, HighlightColor) { viewModel.applyChange() }
		}
	}

	/**
	 * Draws a full-width, 48dp tappable bar filled with the given color, with centered text.
	 */
	@Composable
	fun MessageLabel(text: String, color: Color, onTap: () -> Unit) {
		// text color picked from the background so the label stays readable
		val contentColor = Color(contrastColor(color.toArgb()))
		// Remembered so the same interaction source is kept across recompositions.
		val interactionSource = remember { MutableInteractionSource() }
		// The ripple uses the contrast color and is bounded to the bar.
		val indication = rememberRipple(bounded = true, color = contentColor)
		Box(
			Modifier.height(48.dp).fillMaxWidth().background(color)
				.clickable(interactionSource, indication, role = Role.Button, onClick = onTap)
		) {
			Text(
				text,
				Modifier.align(Alignment.Center),
				color = contentColor,
				textAlign = TextAlign.Center,
				style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.25.sp)
			)
		}
	}
}
