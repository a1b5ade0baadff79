/*
 * Hosts a blank-view fragment that, once its view model is ready, observes the model's recreate
 * event and hands each emission to a BrowserObserver. The VM waits for the browser controller
 * model to be ready, then prepares the recreate and launches a recreate coroutine in its own
 * scope. The fragment reaches the VM through vmDelegate, keyed by the property metadata in
 * delegatedProperties.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.android.incubation.lifecycle.ViewModelKt;

public final class RecreateBrowserViewFragment extends BaseFragment2 {
   public final ActionsResponse vmDelegate;
   // Property metadata used to resolve the "vm" delegate
   public static final KProperty<Object>[] delegatedProperties = new KProperty[]{new PropertyReference1Impl(RecreateBrowserViewFragment.class, "vm", "getVm()Lhesoft/T2S/browser/RecreateBrowserViewFragment$VM;", 0)};

   public RecreateBrowserViewFragment() {
      // The factory is passed as a lambda that captures this fragment, rather than being built
      // here.
      this.vmDelegate = new ActionsResponse(VM.class, () -> new RecreateBrowserVmFactory(this));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Returns an empty View, so the fragment shows nothing of its own.
      return new View(this.getContext());
   }

   public final RecreateBrowserViewFragment.VM getVm() {
      ActionsResponse delegate = this.vmDelegate;
      KProperty property = delegatedProperties[0];
      Object viewModel = delegate.getViewModel(this, property);
      return (RecreateBrowserViewFragment.VM) viewModel;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The observer is attached only inside the readiness callback, so recreateEvent is not
      // subscribed before the VM reports ready.
      ViewModelKt.inViewModelReady(this.getVm(), this, () -> {
         LiveData recreateEvent = this.getVm().recreateEvent;
         BrowserObserver observer = new BrowserObserver(this);
         recreateEvent.observe(this, new DispatchingConsumer(1, observer));
         return Unit.INSTANCE;
      });
   }

   public static final class VM extends ViewModelBase {
      public final ObservableState<Unit> recreateEvent;
      public final BrowserControllerModel browserModel;

      public VM(BrowserControllerModel browserModel) {
          this.browserModel = browserModel;
          this.recreateEvent = new ObservableState<>();
          // prepareRecreate runs before the coroutine is launched, and both happen only after
          // browserModel is ready.
          ViewModelKt.inViewModelReady(browserModel, this, () -> {
             VM.this.prepareRecreate();
             // Runs the recreate work in the view model's scope
             Coroutines.launch(ViewModelScopes.getViewModelScope(VM.this), null, 0, new RecreateCoroutine(VM.this, null), 3);
             return Unit.INSTANCE;
          });
          this.onInit();
       }

       @Override
       public final void validateEvent() {
          super.validateEvent();
          // A null recreateEvent value fails validation with an AssertionError.
          if (this.recreateEvent.getValue() == null) {
             throw new AssertionError();
          }
       }
    }
}
