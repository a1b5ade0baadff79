package app.core;

import eltatro.T2S.copy2speak.service.C2SService;

public final class StopServiceAction implements ServiceActions.ActionCallback {
   public final SettingsViewModel viewModel;
   public final C2SService service;

   public StopServiceAction(SettingsViewModel viewModel, C2SService service) {
      this.viewModel = viewModel;
      this.service = service;
   }

   @Override
   public final void onStart() {
      // ctsEnabled is set to false before stopSelf is called, on every onStart.
      viewModel.getCtsEnabled().setValue(Boolean.FALSE);

      // Stop the service
      service.stopSelf();
   }
}
