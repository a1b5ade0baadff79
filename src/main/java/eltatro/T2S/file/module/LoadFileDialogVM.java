package eltatro.T2S.file.module;

import android.net.Uri;

import app.core.CommonUtils;
import app.core.CoroutinesHelpers2;
import app.core.DataSource;
import app.core.FileLoadJob;
import app.core.LoadedFile;
import app.core.LoaderBase;
import app.core.ObservableState;
import app.core.Preconditions;
import app.core.Resource;
import app.core.ResourceRegistry;
import app.core.StateHandle;
import app.core.StateHolder;
import app.core.UnitValue;

public final class LoadFileDialogVM extends ResourceRegistry {
   public final StateHandle savedStateHandle;
   public final DataSource fileRepository;
   public final StateHolder<LoadFileDialogVM.UiState> uiState;
   public final ObservableState<Resource<LoaderBase>> loadResults;
   public final ObservableState<Resource<LoadedFile>> pathResults;
   public final ObservableState<Resource<UnitValue>> navigationEvents;

   public LoadFileDialogVM(StateHandle savedStateHandle, DataSource fileRepository) {
      this.savedStateHandle = savedStateHandle;
      this.fileRepository = fileRepository;
      // The UI starts in Loading until the load job reports a result.
      this.uiState = Preconditions.createState(LoadFileDialogVM.UiState.Loading.INSTANCE);
      this.loadResults = new ObservableState();
      this.pathResults = new ObservableState();
      this.navigationEvents = new ObservableState();
      // A missing "FileId" entry falls back to 0; the unboxing happens only after the null check.
      Long type = (Long)savedStateHandle.get("FileId");
      long fileId = 0L;
      if (type != null) {
         fileId = type;
      }

      Uri fileUri = (Uri)savedStateHandle.get("FileURI");
      // The job gets both the id and the URI, and the URI may be null when only an id was saved.
      CoroutinesHelpers2.newDispatchedCoroutineWithDefaults(CommonUtils.getViewModelScope(this), null, 0, new FileLoadJob(this, fileId, null, fileUri, null), 3);
   }

   public abstract static class UiState {
      public static final class Loading extends LoadFileDialogVM.UiState {
         /**
          * One shared instance is enough because Loading carries no data.
          */
         public static final LoadFileDialogVM.UiState.Loading INSTANCE;

         static {
            Loading model = new LoadFileDialogVM.UiState.Loading();
            INSTANCE = model;
         }
      }

      /**
       * value holds the failure text shown to the user.
       */
      public static final class Failed extends UiState {
         public final String value;

         public Failed(String value) {
            this.value = value;
         }
      }
   }
}
