/*
 * Action that sets the cached ctsEnabled value to false and then stops the given service, so the
 * setting is already off when the service stops.
 */
package app.core;

import eltatro.T2S.copy2speak.service.C2SService;

public final class StopServiceAction implements ActionRegistry.ActionCallback {
   public final SettingsCache viewModel;
   public final C2SService service;

   public StopServiceAction(SettingsCache viewModel, C2SService service) {
      this.viewModel = viewModel;
      this.service = service;
   }

   @Override
   public final void onAction() {
      viewModel.getCtsEnabled().setValue(Boolean.FALSE);

      // Stop the service
      service.stopSelf();
   }
}
