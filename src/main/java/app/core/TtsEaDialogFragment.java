/*
 * Dialog fragment that adds a child ad fragment on first creation and renders TtsEaDialogContent
 * from a lazily created ShareViewModel. Once the view is ready it attaches a foreground-state
 * observer bound to the view model to the view owner's lifecycle, and it listens for two one-shot
 * event streams. A dismiss event runs OverlayHideAction on this fragment, and an intent event is
 * launched with startActivity. Each event is read with take and skipped when that yields null.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class TtsEaDialogFragment extends HiltFragmentBase {

   public static final TtsEaDialogFragment.Companion Companion = new Companion();

   public SpeechJob speechJob;
   public Application application;
   public DocumentResolver settings;
   public final ViewModelLazy<ShareViewModel> viewModel;

   public TtsEaDialogFragment() {
      // The view model is created on first getValue from this fragment's store and default
      // creation extras, using ViewModelFactory6 built with this fragment.
      Class<ShareViewModel> vmClass = ShareViewModel.class;

      final class ViewModelInitializer extends Lambda implements Function0 {

         public ViewModelInitializer() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return new ViewModelFactory6(TtsEaDialogFragment.this);
         }
      }

      viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(vmClass), this::getViewModelStore,
              new ViewModelInitializer(), this::getDefaultViewModelCreationExtras);
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // A restored fragment gets its children back from the child manager, so adding again only on
      // a fresh start avoids a second ad fragment.
      if (bundle == null) {
         FragmentManager fragmentManager = getChildFragmentManager();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         // The "EaAdF" tag identifies the child within the child fragment manager.
         transaction.add(new EaAdFragment(), "EaAdF");
         transaction.commit();
      }
   }

   @Override
   public final void onViewReady(View view, LifecycleOwner owner, Bundle bundle) {
      // The observer's lifecycle is the view owner's, so it follows the view rather than the
      // fragment.
      ShareViewModel vm = getVm();
      ForegroundStateObserver hook = new ForegroundStateObserver(vm);
      LifecycleExtensionsKt.addObserverWrapper(owner.getLifecycle(), hook);
      ObservableState<Resource<Unit>> stateData = getVm().getDismissEvent();
      OverlayHideAction handler = new OverlayHideAction(this);
      // Dismissals and intents are observed with the view owner, so observers stop when the
      // view goes away.
      stateData.observe(owner, event -> {
         Unit unit = event.take();
         if (unit != null) {
            handler.invoke(unit);
         }
      });
      ObservableState<Resource<Intent>> eventData = getVm().getIntentChannel();
      eventData.observe(owner, event -> {
         Intent intent = event.take();
         if (intent != null) {
            startActivity(intent);
         }
      });
   }

   @Override
   public final DialogContent createContent(ContentHost host) {
      return new TtsEaDialogContent(getVm());
   }

   /**
    * Every caller shares the one lazily created view model instance.
    */
   public final ShareViewModel getVm() {
      return viewModel.getValue();
   }

   public static final class Companion {

   }
}
