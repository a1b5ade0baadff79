package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class TtsEaDialogFragment extends HiltFragmentBase {

   /**
    * Index 0 is the vm property reference that getVm passes to the lazy view-model holder.
    */
   public static final ActionKeyArray<Object>[] propertyDelegates = new ActionKeyArray[] {new PropertyReference(TtsEaDialogFragment.class, "vm", "getVm()Lhesoft/T2S/tts/ea/TtsEaDialogVMImpl;", 0)};

   public static final TtsEaDialogFragment.Companion Companion = new Companion();

   public SpeechJob binding;
   public Application application;
   public AppSettings settings;
   public final ActionsResponse viewModel;

   public TtsEaDialogFragment() {
      Class<TtsEaDialogVMImpl> vmClass = TtsEaDialogVMImpl.class;

      final class ViewModelInitializer extends Lambda implements Function0 {

         public ViewModelInitializer() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return new TtsEaVmFactory(TtsEaDialogFragment.this);
         }
      }

      // Creates the view model lazily with a factory bound to this fragment.
      viewModel = new ActionsResponse(vmClass, new ViewModelInitializer());
   }

   @Override
   public final void R(Bundle bundle) {
      super.R(bundle);
      if (bundle == null) {
         androidx.fragment.app.m fragmentManager = t();
         androidx.fragment.app.a transaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
         transaction.d(0, new EaAdFragment(), "EaAdF", 1);
         transaction.g();
      }
   }

   @Override
   public final void onViewReady(View view, ViewOwner owner, Bundle bundle) {
      TtsEaDialogVMImpl vm = getVm();
      ViewModelLifecycleHook hook = new ViewModelLifecycleHook(vm);
      // Ties the view-model hook to the view owner's lifecycle.
      LifecycleExtensionsKt.a(owner.W1(), hook);
      LiveData stateData = getVm().stateData;
      EaStateHandler handler = new EaStateHandler(this);
      // State, events and results are observed with the view owner, so observers stop when the
      // view goes away.
      stateData.g(owner, new FunctionObserver(handler));
      LiveEvent eventData = getVm().eventData;
      eventData.g(owner, new EaEventObserver(eventData, eventData, this));
      LiveDataExt.observe(getVm().resultData, owner, new EaValueObserver<>(this));
   }

   @Override
   public final DialogContent createContent(ContentHost host) {
      return new TtsEaDialogContent(getVm());
   }

   /**
    * Resolves through the lazy holder, so the first call creates the view model.
    */
   public final TtsEaDialogVMImpl getVm() {
      return (TtsEaDialogVMImpl) viewModel.getValue(this, propertyDelegates[0]);
   }

   public static final class Companion {

   }
}
