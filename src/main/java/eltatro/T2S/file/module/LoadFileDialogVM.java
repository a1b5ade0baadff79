/*
 * View model for the load-file dialog. Its constructor reads a file id and a file URI from the
 * saved-state arguments and launches a FileLoadJob in its coroutine scope with both. Its UI state
 * starts as Loading, and UiState has two shapes: the Loading singleton, and Failed, which carries
 * a message string.
 */
package eltatro.T2S.file.module;

import android.net.Uri;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.core.DataSource;
import app.core.FileLoadJob;
import app.core.LoadResult;
import app.core.LoaderBase;
import app.core.ObservableState;
import app.core.Resource;
import app.core.UnitValue;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LoadFileDialogVM extends ViewModel {
   public final SavedStateHandle savedStateHandle;
   public final DataSource fileRepository;
   public final MutableStateFlow<LoadFileDialogVM.UiState> uiState;
   public final ObservableState<Resource<LoaderBase>> loadResults;
   public final ObservableState<Resource<LoadResult>> pathResults;
   public final ObservableState<Resource<UnitValue>> navigationEvents;

   public LoadFileDialogVM(SavedStateHandle savedStateHandle, DataSource fileRepository) {
      this.savedStateHandle = savedStateHandle;
      this.fileRepository = fileRepository;
      // The state is set to Loading before the job is launched, so the flow has a value from its
      // first read.
      this.uiState = StateFlowKt.MutableStateFlow(LoadFileDialogVM.UiState.Loading.INSTANCE);
      this.loadResults = new ObservableState();
      this.pathResults = new ObservableState();
      this.navigationEvents = new ObservableState();
      // The id is read as a boxed Long, and the null check guards the unboxing, so an absent
      // "FileId" leaves fileId at 0.
      Long type = (Long)savedStateHandle.get("FileId");
      long fileId = 0L;
      if (type != null) {
         fileId = type;
      }

      // This is null when no "FileURI" argument was passed, and it is handed to the job as it is.
      Uri fileUri = (Uri)savedStateHandle.get("FileURI");
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FileLoadJob(this, fileId, null, fileUri));
   }

   public abstract static class UiState {
      public static final class Loading extends LoadFileDialogVM.UiState {
         public static final LoadFileDialogVM.UiState.Loading INSTANCE;

         static {
            Loading model = new LoadFileDialogVM.UiState.Loading();
            INSTANCE = model;
         }
      }

      public static final class Failed extends UiState {
         public final String value;

         public Failed(String value) {
            this.value = value;
         }
      }
   }
}
