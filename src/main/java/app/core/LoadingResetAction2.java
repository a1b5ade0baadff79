/*
 * Callback that runs only when the model has a page state. It stops the file control if a document
 * is active, copies the document's clip rectangle into rectRatio and resets the scale to the zoom
 * limits' current value. In every case it then clears the loading flag.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class LoadingResetAction2 extends Lambda implements Invocable0 {
   public final ValueHolder<Boolean> loading;
   public final ViewModelHolder viewModel;

   public LoadingResetAction2( final ValueHolder vh, final ViewModelHolder vm) {
      super( 0);
      this.viewModel = vm;
      this.loading = vh;
   }

   @Override
   public final Object invoke() {
      PdfViewModel model = this.viewModel.model;
      PdfDocument value = model.pageState.getValue();
      if (value != null) {
         if (model.hasActiveDocument()) {
            model.fileControl.stop();
         }

         PdfDocument.RectRatio coords = value.clipRect;
         model.rectRatio.setValue(new PdfViewModel.PageRectRatio(coords.getLeft(), coords.getTop(), coords.getRight(), coords.getBottom()));
         ((ValueHolder4) model.scale).update(model.zoomLimits.getCurrent());
      }

      this.loading.setValue(false);
      return UnitValue.INSTANCE;
   }
}
