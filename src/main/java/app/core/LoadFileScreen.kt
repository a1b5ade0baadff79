/*
 * Renders the load dialog from the view model's state flow: Loading shows a spinner row and Failed
 * shows a password prompt. Submitting a password launches a FileLoadJob in the view model's scope,
 * with the file id and URI read from the saved state handle. Cancel emits a wrapped Unit on the
 * navigation events through emitWrapped. setScreen hosts Render in a ComposeView inside
 * MaterialTheme, which supplies the error color the prompt uses.
 */
package app.core

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import eltatro.T2S.R
import eltatro.T2S.file.module.LoadFileDialogVM
import kotlinx.coroutines.launch

/**
 * Compose screen for loading a file: shows a spinner while loading and a PDF password prompt when
 * loading fails.
 */
class LoadFileScreen(val viewModel: LoadFileDialogVM) {

    @Composable
    fun Render() {
        // collectAsState subscribes to the flow and recomposes Render whenever a new state
        // arrives; the when matches on the value read at this composition.
        when (val uiState = viewModel.uiState.collectAsState().value) {
            is LoadFileDialogVM.UiState.Loading -> LoadingPlaceholder()
            is LoadFileDialogVM.UiState.Failed -> {
                // A null file name is shown as an empty string. Cancelling emits a navigation
                // event instead of retrying.
                PdfPasswordDialog(uiState.value ?: "", { password ->
                    // Password submission handler. It is only valid while the state is Failed, and
                    // it restarts loading with the same file id and URI plus the entered password.
                    if (viewModel.uiState.value !is LoadFileDialogVM.UiState.Failed) {
                        throw AssertionError()
                    }
                    // A missing file id falls back to 0.
                    val fileId: Long = viewModel.savedStateHandle["FileId"] ?: 0L
                    // The URI may be absent and is passed on as null.
                    val uri: Uri? = viewModel.savedStateHandle["FileURI"]
                    // Launching in viewModelScope ties the job to the view model, so it is
                    // cancelled when the view model is cleared rather than when this composable
                    // leaves the screen.
                    viewModel.viewModelScope.launch(block = FileLoadJob(viewModel, fileId, PdfDocument.PasswordData(password), uri))
                }, { viewModel.navigationEvents.emitWrapped(UnitValue.INSTANCE) })
            }
        }
    }
}

/** A spinner beside the word "Loading". */
@Composable
fun LoadingPlaceholder() {
    Row(Modifier.padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator()
        Spacer(Modifier.width(20.dp))
        Text(stringResource(R.string.loading))
    }
}

/**
 * Asks for a PDF's password; [password] is the one last tried, or empty on the first ask.
 */
@Composable
fun PdfPasswordDialog(password: String, onPasswordChange: (String) -> Unit, navigateBack: () -> Unit) {
    Column(Modifier.padding(24.dp)) {
        Text(stringResource(R.string.file_pdf_password_require))
        Spacer(Modifier.height(16.dp))
        // A non-empty password means an earlier attempt failed, so the "incorrect" line is shown
        // in the error color.
        if (password.isNotEmpty()) {
            Text(stringResource(R.string.file_pdf_password_incorrect), color = MaterialTheme.colors.error)
            Spacer(Modifier.height(8.dp))
        }
        // The field's saved state is reset to the incoming password whenever that value changes,
        // not just on first composition.
        val input = rememberSaveable(password) { mutableStateOf(password) }
        // Typing only changes the local state; nothing reaches the caller until OK is pressed.
        TextField(input.value, { input.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.file_pdf_password)) }, singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password))
        Spacer(Modifier.height(24.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Cancel calls navigateBack directly and discards the typed text.
            TextButton(navigateBack) { Text(stringResource(R.string.cancel)) }
            Spacer(Modifier.width(8.dp))
            // OK passes the field's current text to onPasswordChange, even when it is empty;
            // weight(1f) lets the button take the row space left after Cancel and the spacer.
            Button({ onPasswordChange(input.value) }, Modifier.weight(1f)) { Text(stringResource(android.R.string.ok)) }
        }
    }
}

/**
 * Shows the load dialog's screen in the view.
 */
fun ComposeView.setScreen(screen: LoadFileScreen) {
    // Each call replaces the view's content with a fresh composition of the screen.
    setContent { MaterialTheme { screen.Render() } }
}
