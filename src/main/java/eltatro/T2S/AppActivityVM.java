/*
 * Holds the FileFilter given at construction and the fileIdEvent stream that AppActivity observes
 * once it is created.
 */
package eltatro.T2S;

import androidx.lifecycle.ViewModel;

import app.core.FileFilter;
import app.core.ObservableState;
import app.core.Resource;

public final class AppActivityVM extends ViewModel {
   public final FileFilter repository;
   public final ObservableState<Resource<Long>> fileIdEvent;

   public AppActivityVM(FileFilter repository) {
      this.repository = repository;
      this.fileIdEvent = new ObservableState<>();
   }
}
