/*
 * Renders the file-loading screen from the view model's observed UI state. Loading shows a
 * placeholder. Failed shows a password dialog whose submit callback restarts the load with that
 * password and whose dismiss callback emits a navigation event. Any other state draws nothing.
 * Recomposition re-runs render through the restart scope.
 */
package app.core;

import android.net.Uri;

import eltatro.T2S.file.module.LoadFileDialogVM;

public final class LoadFileScreen implements ComposableContent {
    public final LoadFileDialogVM viewModel;

    public LoadFileScreen(LoadFileDialogVM loadFileDialogVM) {
        this.viewModel = loadFileDialogVM;
    }

    @Override
    public final void render(Composer parent, int i) {
        // The restart group opened here must be closed by endRestartGroup below. The branches in
        // between each open one replaceable group, and p.end(false) closes it.
        ComposerImpl p = parent.startRestartGroup(-1316895542);
        LoadFileDialogVM.UiState uiState = (LoadFileDialogVM.UiState) SharedUtils.rememberObservedState(this.viewModel.uiState, p).getValue();
        // Each branch uses its own group key so that its remembered slots stay separate when the
        // state switches.
        if (uiState instanceof LoadFileDialogVM.UiState.Loading) {
            p.startReplaceableGroup(1989491420);
            AppComposables.LoadingPlaceholder(p, 0);
        } else if (uiState instanceof LoadFileDialogVM.UiState.Failed) {
            p.startReplaceableGroup(1989491522);
            String name = ((LoadFileDialogVM.UiState.Failed) uiState).value;
            Function1 function1 = new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    String str = (String) obj;
                    LoadFileDialogVM loadFileDialogVM = LoadFileScreen.this.viewModel;
                    // The password can only be submitted while the state is still Failed.
                    // Otherwise the callback throws AssertionError.
                    if (!(loadFileDialogVM.uiState.getValue() instanceof LoadFileDialogVM.UiState.Failed)) {
                        throw new AssertionError();
                    }
                    // Reads the saved file id, defaulting to 0 when none is stored, and the saved
                    // URI for the reload.
                    Long l = (Long) loadFileDialogVM.savedStateHandle.get("FileId");
                    long longValue = l != null ? l.longValue() : 0L;
                    Uri uri = (Uri) loadFileDialogVM.savedStateHandle.get("FileURI");
                    PdfDocument.PasswordData passwordData = new PdfDocument.PasswordData(str);
                    // Launches FileLoadJob in the view model's scope, carrying the entered
                    // password.
                    CoroutineHelpers.newDispatchedCoroutineWithDefaults(CommonUtils.getViewModelScope(loadFileDialogVM), null, 0, new FileLoadJob(loadFileDialogVM, longValue, passwordData, uri, null), 3);
                    return Unit.INSTANCE;
                }
            };
            // A null failure name is shown as an empty string.
            AppComposables.PdfPasswordDialog(name == null ? "" : name, function1, new Function0() {
                @Override
                public final Object invoke() {
                    // Dismissing the dialog does not retry; it only emits Unit on
                    // navigationEvents.
                    PlatformUtils.emitWrapped(LoadFileScreen.this.viewModel.navigationEvents, Unit.INSTANCE);
                    return Unit.INSTANCE;
                }
            }, p, 0);
        } else {
            // Opens an empty group so that the p.end(false) below still has a group to close.
            p.startReplaceableGroup(1989491785);
        }
        p.end(false);
        // A null scope means there is nothing to re-run. Otherwise the block calls render again
        // with the same view model.
        RecomposeScope scope = p.endRestartGroup();
        if (scope != null) {
            scope.block = new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    LoadFileScreen.this.render(composer, i | 1);
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
