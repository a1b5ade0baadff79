/*
 * Hosts a document page: on creation it tells its shared model what to load, then swaps in a
 * viewer child fragment matching the loaded format. Load input comes from fields set before
 * onCreate or from the model's saved state, and the model's ready flag makes this happen once per
 * model, so recreation does not reload. It also runs one-shot actions queued on its navigator
 * page, shows a loading dialog while loading, and shows a failure dialog for load results.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import eltatro.T2S.R;
import eltatro.T2S.file.FileControlModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class FileViewFragment extends BaseFragment {
   /**
    * Set by callers before onCreate to choose what to load; cleared once onCreate has run.
    */
   public LoaderBase pendingSource;
   public String pendingText;
   /**
    * Lazily fetches the model from this fragment's own store, so it survives configuration
    * changes.
    */
   public final ViewModelLazy<FileControlModel> modelLazy;
   public static final int DEFAULT_FLAG = 0;

   public FileViewFragment() {
      super(R.layout.file_view_fragment);
      ModelOwnerSupplier ownerSupplier = new ModelOwnerSupplier(this);
      this.modelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FileControlModel.class), new ModelStoreSupplier(ownerSupplier),
              this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FileControlModel model = this.getModel();
      LoaderBase source = this.pendingSource;
      String text = this.pendingText;
      // The flag lives on the model, so a recreated fragment finds it set and skips loading again.
      if(!model.ready) {
         model.ready = true;
         // Priority order: explicit source, then text, then saved file id, then saved URI, and
         // finally an empty text.
         if(source != null) {
            model.onFileSelected(source);
         } else if(text != null) {
            // Loads the given text with no file id and no URI.
            FileControlModel.startLoad(model, 0L, (Uri)null, new FileReadJob(model, text), 3);
         } else {
            Long id = (Long)model.savedState.get("FileId");
            // A missing saved id reads as 0, which counts as none, so the saved URI is tried next.
            long fileId = id != null?id.longValue():0L;
            Uri fileUri = (Uri)model.savedState.get("FileURI");
            if(fileId != 0L) {
               FileControlModel.openFile(model, fileId);
            } else if(fileUri != null) {
               FileControlModel.startLoad(model, 0L, fileUri, new FileUriReadJob(model, fileUri), 1);
            } else {
               FileControlModel.startLoad(model, 0L, (Uri)null, new FileReadJob(model, ""), 3);
            }
         }
      }

      // Cleared even when the model was already ready, so values set on a recreated instance are
      // dropped rather than applied later.
      this.pendingSource = null;
      this.pendingText = null;
      // Only a MainScreenActivity has a navigator; anywhere else no page is found and no queued
      // actions are observed.
      Page state = this.getActivity() instanceof MainScreenActivity ? ((MainScreenActivity)this.getActivity()).getNavigator().currentFrame() : null;
      if(state instanceof FileViewFragment.SavedFragmentState) {
         Bundle args = this.getArguments();
         // The page must carry this fragment's descriptor id; -2 is the default when the argument
         // is missing, so an unset id matches only a page whose id is -2.
         boolean matches = args != null && state.descriptorId == args.getInt(Page.ARG_DESCRIPTOR_ID, -2);

         if(matches) {
            MutableLiveData<Resource<Function1<FileViewFragment, Unit>>> callbacks = ((FileViewFragment.SavedFragmentState)state).callbacks;
            // Bound to this fragment's lifecycle, and each queued action is consumed so it runs
            // once.
            callbacks.observe(this, new DocumentLoadObserver(callbacks, this));
         }
      }

      // Keeps the current dialog between changes so each new value can dismiss the previous one.
      ObjectRef holder = new ObjectRef<>();
      this.getModel().loading.observe(this, new LoadingDialogObserver<>(holder, this, this));
      this.getModel().fileEvent.observe(this, new Observer<Resource<TwoValuePair<Long, String>>>() {
         @Override
         public final void onChanged(Resource<TwoValuePair<Long, String>> event) {
            if(event != null && !event.isConsumed()) {
               TwoValuePair<Long, String> it = event.getValue();
               event.markConsumed();
               long fileId = it.first;
               String format = it.second;
               Fragment viewer;
               // Only these three MIME types have viewers; any other format throws AssertionError.
               switch(format) {
               case "application/epub+zip":
                  viewer = new EpubFragment2();
                  break;
               case "application/pdf":
                  viewer = new PdfFragment2();
                  break;
               case "text/plain":
                  viewer = new FileFragment();
                  break;
               default:
                  throw new AssertionError(format);
               }
               // The viewer receives the file id only through its arguments.
               Bundle args = new Bundle();
               args.putLong("FileId", fileId);
               viewer.setArguments(args);
               // replace removes any earlier viewer in the container, so a second file event swaps
               // the view instead of stacking.
               FileViewFragment.this.getChildFragmentManager().beginTransaction()
                       .replace(R.id.file_container, viewer).commit();
            }

         }
      });
      ObservableState<Resource<LoadResult>> resultEvent = this.getModel().resultEvent;
      // Load results go to ResultObserver, which shows a failure dialog.
      resultEvent.observe(this, new ResultObserver(resultEvent, this));
   }

   public final FileControlModel getModel() {
      // The first call creates or fetches the model, which needs the fragment attached.
      return this.modelLazy.getValue();
   }

   public static final class Companion {
      public static FileViewFragment newInstance(long fileId) {
         FileViewFragment fragment = new FileViewFragment();
         Bundle args = new Bundle();
         // A zero id is left out, so the new fragment carries no FileId argument.
         if(fileId != 0L) {
            args.putLong("FileId", fileId);
         }

         fragment.setArguments(args);
         return fragment;
      }
   }

   public static final class SavedFragmentState extends Page {
      public Function0<? extends BaseFragment2> fragmentRef;
      /**
       * Parcelable creator used to rebuild the page from a parcel.
       */
      public static final FileViewFragment.SavedFragmentState.SavedFragmentStateCreator CREATOR = new FileViewFragment.SavedFragmentState.SavedFragmentStateCreator();
      /**
       * Each instance, including one rebuilt from a parcel, starts with an empty LiveData.
       */
      public final MutableLiveData<Resource<Function1<FileViewFragment, Unit>>> callbacks = new MutableLiveData<>();

      @Override
      public final BaseFragment2 createFragment() {
         Function0<? extends BaseFragment2> factory = this.fragmentRef;
         // The factory is single-use: it is cleared after the call, so a second call, or one on a
         // page rebuilt from a parcel, throws IllegalStateException.
         if(factory == null) {
            throw new IllegalStateException();
         } else {
            this.fragmentRef = null;
            return factory.invoke();
         }
      }

      public final void addCallback(Function1<FileViewFragment, Unit> callback) {
         // setValue must run on the main thread, and LiveData keeps only the latest value, so a
         // newer action replaces one not yet observed.
         this.callbacks.setValue(new ConsumableValue<>(callback));
      }

      public SavedFragmentState(Function0<? extends BaseFragment2> fragmentRef) {
         this.fragmentRef = fragmentRef;
      }

      public SavedFragmentState(Parcel source) {
         super(source);
         // Only a committed page can be restored, since the factory is not parcelled and is left
         // null.
         if(!this.committed) {
            throw new AssertionError("Fragment not committed!");
         } else {
            this.fragmentRef = null;
         }
      }

      public static final class SavedFragmentStateCreator implements Parcelable.Creator<SavedFragmentState> {
         @Override
         public final SavedFragmentState createFromParcel(Parcel in) {
            return new FileViewFragment.SavedFragmentState(in);
         }

         @Override
         public final SavedFragmentState[] newArray(int size) {
            return new FileViewFragment.SavedFragmentState[size];
         }
      }
   }
}
