/*
 * Declares a Compose screen contract and an extension that wraps any such screen in MaterialTheme
 * before setting it as a ComposeView's content.
 */
package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * A screen drawn by Compose: the fragment bases show its content in their ComposeView.
 */
interface ComposableContent4 {
    @Composable
    fun Content()
}

/**
 * Shows the screen in the view.
 */
fun ComposeView.setScreen(screen: ComposableContent4) {
    setContent { MaterialTheme { screen.Content() } }
}
