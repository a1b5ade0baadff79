package app.core;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;

import eltatro.T2S.file.FileControlModel;

/**
 * Hosts file loading: picks a source once per model, then routes finished loads to a viewer by
 * MIME type and shows loading and error dialogs.
 */
public final class FileViewFragment extends HostBaseFragment implements FileViewHost {
   public LoaderBase pendingSource;
   public String pendingPath;
   public final LazyViewModel modelLazy;
   public static final int DEFAULT_FLAG = 0;

   public FileViewFragment() {
      ModelOwnerSupplier ownerSupplier = new ModelOwnerSupplier(this);
      // The model is created lazily and scoped to this fragment's own view-model store, so it
      // survives configuration changes.
      this.modelLazy = CoroutineUtils.newAsyncHolder(this, ReflectionHolder.getOrCreateKotlinClass(FileControlModel.class), new ModelStoreSupplier(ownerSupplier), (Function0)null);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getHostActivity();
      this.addCallback(new FragmentCallbacks());
      FileControlModel model = this.getModel();
      LoaderBase source = this.pendingSource;
      String path = this.pendingPath;
      // The ready flag makes the initial load run once per model; a recreated fragment reuses the
      // existing model and skips reloading.
      if(!model.ready) {
         model.ready = true;
         // Priority order: explicit source, then path, then saved file id, then saved URI, and
         // finally an empty path.
         if(source != null) {
            model.onFileSelected(source);
         } else if(path != null) {
            FileControlModel.launchLoad$default(model, 0L, (Uri)null, new FileReadJob(model, path, null), 3);
         } else {
            Long id = (Long)model.savedState.get("FileId");
            long fileId = id != null?id.longValue():0L;
            Uri fileUri = (Uri)model.savedState.get("FileURI");
            // A file id of 0 means "no id", so the URI is tried next.
            if(fileId != 0L) {
               FileControlModel.loadFile(model, fileId);
            } else if(fileUri != null) {
               FileControlModel.launchLoad$default(model, 0L, fileUri, new FileUriReadJob(model, fileUri, null, null), 1);
            } else {
               FileControlModel.launchLoad$default(model, 0L, (Uri)null, new FileReadJob(model, "", null), 3);
            }
         }
      }

      // Pending inputs are cleared so they are not reused after recreation.
      this.pendingSource = null;
      this.pendingPath = null;
      FragmentState state = ((HostActivity)this.getHostActivity()).getFragmentNavigator().getCurrentState();
      if(state instanceof FileViewFragment.SavedFragmentState) {
         state.getClass();
         BaseBundle args = this.arguments;
         int matches;
         if(args != null) {
            // A default of -2 ensures a missing argument never matches the saved descriptor id.
            matches = args.getInt("Frg_DESCRIPTOR_ID", -2);
            if(state.descriptorId == matches) {
               matches = 1;
            } else {
               matches = 0;
            }
         } else {
            matches = 0;
         }

         // Queued callbacks are delivered only to the fragment whose descriptor matches the
         // current navigator state.
         if(matches != 0) {
            MutableLiveValue<Resource<Function1<FileViewFragment, Unit>>> callbacks = ((FileViewFragment.SavedFragmentState)state).callbacks;
            callbacks.observe(this, new DocumentLoadObserver(callbacks, callbacks, this));
         }
      }

      LiveData loading = this.getModel().loading;
      ObjectRef holder = new ObjectRef<>();
      loading.observe(this, new LoadingDialogObserver<>(holder, this, this));
      this.getModel().fileEvent.observe(this, new Observer() {
         @Override
         public final void onChanged(Object value) {
            Resource event = (Resource)value;
            // Each event is consumed once, so re-observing after recreation does not reopen a
            // viewer.
            if(event != null && !event.isConsumed()) {
               Object content = event.getValue();
               event.markConsumed();
               TwoValuePair it = (TwoValuePair)content;
               long fileId = ((Number)it.first).longValue();
               String format = (String)it.second;
               FileViewFragment fragment = FileViewFragment.this;
               ViewerFragment viewer;
               // The switch is on hashCode with equals guards; a hash collision falls through to
               // the error below.
               switch(format.hashCode()) {
               case -2008589971:
                  if(!format.equals("application/epub+zip")) {
                     break;
                  }

                  viewer = new EpubFragment();
                  viewer.requireArguments().putLong("FileId", fileId);
                  NavigationUtils.openFragment(fragment, viewer);
                  return;
               case -1248334925:
                  if(!format.equals("application/pdf")) {
                     break;
                  }

                  viewer = new PdfFragment();
                  viewer.requireArguments().putLong("FileId", fileId);
                  NavigationUtils.openFragment(fragment, viewer);
                  return;
               case 817335912:
                  if(!format.equals("text/plain")) {
                     break;
                  }

                  viewer = new TextFragment();
                  viewer.requireArguments().putLong("FileId", fileId);
                  NavigationUtils.openFragment(fragment, viewer);
                  return;
               }

               // Any format outside epub, pdf and plain text is treated as impossible and fails
               // fast.
               throw new AssertionError(format);
            }

         }
      });
      ResultLiveValue resultEvent = this.getModel().resultEvent;
      resultEvent.observe(this, new ResultObserver(resultEvent, resultEvent, this));
   }

   public final FileControlModel getModel() {
      return (FileControlModel)this.modelLazy.getValue();
   }

   public static final class FileViewFragmentFactory {
      /**
       * A file id of 0 is not stored, so the fragment falls back to other sources.
       */
      public static FileViewFragment newInstance(long fileId) {
         FileViewFragment fragment = new FileViewFragment();
         Bundle args = new Bundle();
         if(fileId != 0L) {
            args.putLong("FileId", fileId);
         }

         fragment.setArguments(args);
         return fragment;
      }
   }

   public static final class SavedFragmentState extends FragmentState {
      public Function0<FileViewFragment> fragmentRef;
      public static final FileViewFragment.SavedFragmentState.SavedFragmentStateCreator CREATOR = new FileViewFragment.SavedFragmentState.SavedFragmentStateCreator();
      public final MutableLiveValue<Resource<Function1<FileViewFragment, Unit>>> callbacks = new MutableLiveValue<>();

      @Override
      public final BaseFragment getFragment() {
         Function0<FileViewFragment> factory = this.fragmentRef;
         // The factory is single-use; a second call, or a call on a parcel-restored state, throws.
         if(factory == null) {
            throw new IllegalStateException();
         } else {
            this.fragmentRef = null;
            return (FileViewFragment)factory.invoke();
         }
      }

      public final void addCallback(Function1<? super FileViewFragment, Unit> callback) {
         this.callbacks.q(new CallbackWrapper<>(callback));
      }

      public SavedFragmentState(Function0<FileViewFragment> fragmentRef) {
         this.fragmentRef = fragmentRef;
      }

      public SavedFragmentState(Parcel source) {
         super(source);
         // A state restored from a parcel must already be committed, since its factory reference
         // cannot be restored.
         if(!this.committed) {
            throw new AssertionError("Fragment not committed!");
         } else {
            this.fragmentRef = null;
         }
      }

      public static final class SavedFragmentStateCreator implements Parcelable.Creator {
         @Override
         public final Object createFromParcel(Parcel in) {
            return new FileViewFragment.SavedFragmentState(in);
         }

         @Override
         public final Object[] newArray(int size) {
            return new FileViewFragment.SavedFragmentState[size];
         }
      }
   }
}
