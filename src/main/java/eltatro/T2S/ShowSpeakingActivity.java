/*
 * Hands the current speech source over to AppActivity and then closes itself. Its VM reads
 * EngineRegistry's current value once, when the ViewModel is built on the first
 * viewModel.getValue() in onCreate. The VM turns that value into events: a launch intent for
 * AppActivity, a finish request, or, for plain text, a loading flag plus a coroutine running
 * SpeechLoadJob. onCreate observes the three streams and in turn starts the launched activity,
 * switches to the loading layout, or calls finish(). The VM lives in the activity's
 * ViewModelStore, so the source is read once, and the consumed flags keep a recreated activity
 * from replaying events it has already handled.
 */
package eltatro.T2S;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.core.CallbackBase;
import app.core.CommonUtils;
import app.core.DataSource;
import app.core.EngineRegistry;
import app.core.LiveEvents;
import app.core.MediaFormat2;
import app.core.ObservableState;
import app.core.Owner;
import app.core.PaginationController;
import app.core.Resource;
import app.core.TextSource;
import app.core.ThemeManager;
import app.core.TrackSelection;
import app.core.UrlSource;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShowSpeakingActivity extends Owner {
   public final ThemeManager.ThemeConfig topBarConfig = new ThemeManager.ThemeConfig(1, new ThemeManager.ThemeConfig.ConfigOption.ExplicitOption(true), 28);
   public final ViewModelLazy viewModel;
   public CommonUtils commonUtils;

   public ShowSpeakingActivity() {
      this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShowSpeakingActivity.VM.class), new Function0<ViewModelStore>() {
         @Override
         public final ViewModelStore invoke() {
            ViewModelStore store = ShowSpeakingActivity.this.getViewModelStore();
            return store;
         }
      }, new Function0<ViewModelProvider.Factory>() {
         @Override
         public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = ShowSpeakingActivity.this.getDefaultViewModelProviderFactory();
            return factory;
         }
      }, new Function0<CreationExtras>() {
         @Override
         public final CreationExtras invoke() {
            CreationExtras extras = ShowSpeakingActivity.this.getDefaultViewModelCreationExtras();
            return extras;
         }
      });
   }

   @Override
   public final ThemeManager.ThemeConfig getThemeConfig() {
      return this.topBarConfig;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      ObservableState<Resource<Intent>> launchIntents = ((ShowSpeakingActivity.VM) this.viewModel.getValue()).launchIntents;
      launchIntents.observe(this, new CallbackBase<Resource<Intent>>(launchIntents) {
         @Override
         public final void onChanged(Resource<Intent> event) {
            // LiveData hands its latest value to every new observer, so after recreation the same
            // event arrives again. The consumed check makes each intent start only once, and the
            // event is marked before startActivity runs.
            if (!event.isConsumed()) {
               Intent intent = event.getValue();
               event.markConsumed();
               ShowSpeakingActivity.this.startActivity(intent);
            }
         }
      });
      LiveData<Boolean> loadingState = ((ShowSpeakingActivity.VM) this.viewModel.getValue()).loadingState;
      Function1<Object, Object> onLoading = new Function1<Object, Object>() {
         @Override
         public final Object invoke(Object o) {
            // Only true swaps in the loading layout; a false value leaves the current view as it
            // is.
            if ((Boolean) o) {
               ShowSpeakingActivity.this.setContentView(R.layout.widget_loading);
            }

            return Unit.INSTANCE;
         }
      };
      // onLoading::invoke adapts the Kotlin function to LiveData's Observer interface.
      loadingState.observe(this, onLoading::invoke);
      ObservableState<Resource<Unit>> finishEvents = ((ShowSpeakingActivity.VM) this.viewModel.getValue()).finishEvents;
      finishEvents.observe(this, new CallbackBase<Resource<Unit>>(finishEvents) {
         @Override
         public final void onChanged(Resource<Unit> event) {
            // This is the same consume-once guard as for launchIntents; the Unit value is read
            // only so the event can be marked handled.
            if (!event.isConsumed()) {
               event.getValue();
               event.markConsumed();
               ShowSpeakingActivity.this.finish();
            }
         }
      });
   }

   public static final class VM extends ViewModel {
      public final Application application;
      public final DataSource speechRepository;
      public final MutableLiveData<Boolean> loadingState;
      public final ObservableState<Resource<Intent>> launchIntents;
      public final ObservableState<Resource<Unit>> finishEvents;

      public VM(Application application, DataSource speechRepository) {
         this.application = application;
         this.speechRepository = speechRepository;
         // Starts as false so attaching the observer changes nothing until a text source sets it.
         this.loadingState = new MutableLiveData<>(Boolean.FALSE);
         this.launchIntents = new ObservableState<>();
         this.finishEvents = new ObservableState<>();
         // A null value, or a source of an unhandled type, fails every instanceof test, and only
         // the finish event at the end is emitted.
         MediaFormat2<?> source = EngineRegistry.getCurrentValue();
         // A file's text (its read position) or a book's pages: the screen opens that file.
         if (source instanceof TrackSelection) {
            this.openFileById(((TrackSelection) source).host.getRequest().id);
         } else if (source instanceof PaginationController) {
            this.openFileById(((PaginationController) source).host.getRequest().id);
         } else {
            if (source instanceof UrlSource) {
               String url = ((UrlSource) source).getUrl();
               // The URL becomes the data of an explicit AppActivity intent, and
               // AppActivity.handleIntent routes an http or https URL by its scheme before it
               // looks at the browser action. After the intent is emitted, control falls through
               // to the finish event below.
               Intent intent = new Intent(application, AppActivity.class);
               intent.setAction("eltatro.T2S.action.browser");
               intent.setPackage(application.getPackageName());
               intent.setData(Uri.parse(url));
               LiveEvents.emitWrapped(this.launchIntents, intent);
            } else if (source instanceof TextSource) {
               String text = ((TextSource) source).text;
               // Loading is set before the coroutine starts so the activity shows the loading
               // layout while SpeechLoadJob runs.
               this.loadingState.setValue(Boolean.TRUE);
               // viewModelScope ties the coroutine to this VM, so it is cancelled when the VM is
               // cleared.
               BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpeechLoadJob(this, text));
               // Returning here skips the finish event, so the activity stays open on the loading
               // layout.
               return;
            }

            LiveEvents.emitWrapped(this.finishEvents, Unit.INSTANCE);
         }
      }

      /**
       * Builds the file intent with a FileID extra. If no shared text is taken from that intent
       * first, AppActivity.handleIntent opens a non-zero id through openFileById, and an id of 0
       * falls through to the file action and showFilePage. The launch event is emitted before the
       * finish event.
       */
      public final void openFileById(long fileId) {
         ObservableState<Resource<Intent>> launchIntents = this.launchIntents;
         Intent intent = new Intent(this.application, AppActivity.class);
         intent.setAction("eltatro.T2S.action.file");
         intent.setPackage(this.application.getPackageName());
         intent.putExtra("FileID", fileId);
         LiveEvents.emitWrapped(launchIntents, intent);
         LiveEvents.emitWrapped(this.finishEvents, Unit.INSTANCE);
      }
   }
}
