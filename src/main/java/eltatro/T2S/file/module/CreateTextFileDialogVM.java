/*
 * View model for the create-text-file dialog. It holds observable states for the creation result,
 * a name, a path and navigation, and its constructor starts a CreateTextFileJob in the model's own
 * coroutine scope.
 */
package eltatro.T2S.file.module;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import app.core.CreateTextFileJob;
import app.core.DataSource;
import app.core.LoadResult;
import app.core.LoaderBase;
import app.core.ObservableState;
import app.core.Resource;
import app.core.UnitValue;
import app.core.ViewModelBase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CreateTextFileDialogVM extends ViewModelBase {
   public final Application application;
   public final DataSource fileRepository;
   public final ObservableState<Resource<LoaderBase>> createResults;
   public final ObservableState<Resource<String>> nameResults;
   public final ObservableState<Resource<LoadResult>> pathResults;
   public final ObservableState<UnitValue> navigationEvents;

   public CreateTextFileDialogVM(Application application, DataSource fileRepository) {
      this.application = application;
      this.fileRepository = fileRepository;
      this.createResults = new ObservableState();
      this.nameResults = new ObservableState();
      this.pathResults = new ObservableState();
      this.navigationEvents = new ObservableState();
      // Runs last, after every field is assigned, because the job is handed this model and could
      // read its states once it starts.
      this.initialize();
   }

   /**
    * Makes the new text file as soon as the dialog's model exists.
    */
   private void initialize() {
      // viewModelScope ties the job to this model, so the job is cancelled when the model is
      // cleared; DEFAULT start schedules it at once.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateTextFileJob(this));
   }
}
