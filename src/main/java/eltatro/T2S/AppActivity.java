/*
 * Routes incoming intents and in-app requests to the app's screens. Web links go to a browser page
 * or a custom tab, and shared text goes to a browser page or a file page. File ids and data URIs
 * go to a file page or a SpeakFileFragment dialog, and custom actions or the saved LastModule
 * value pick one of three modules. handleIntent is the single dispatcher: a fresh onCreate calls
 * it with restoreLastModule true, and onNewIntent calls it with false. The show and open methods
 * work on the base class's navigator: each reads currentFrame() and either pushes a new saved page
 * state or hands the request to the page already on top. Result launchers are registered in the
 * constructor, and AppActivityVM's file-id events are observed once the activity is created.
 */
package eltatro.T2S;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Patterns;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.core.BaseFragment2;
import app.core.BrowserFragment2;
import app.core.BrowserLaunchState;
import app.core.CustomTabLauncher;
import app.core.OpenFileIdObserver;
import app.core.FileNavFragment;
import app.core.FilePickCallback;
import app.core.FilePickerContract2;
import app.core.FileReadJob;
import app.core.FileViewFragment;
import app.core.LiveEvents;
import app.core.LoadWebPageCallback;
import app.core.LoadWebPageContract;
import app.core.ModuleSettings;
import app.core.ObservableState;
import app.core.Page;
import app.core.ActivityLongCallback;
import app.core.PickUriContract;
import app.core.Service;
import app.core.SpeakFileFragment;
import app.core.SpeechJob;
import app.core.TextIntentHelper;
import app.core.ThemeManager;
import app.core.TtsEaDialogFragment;
import app.core.TypeSpeakFragment;
import eltatro.T2S.file.FileControlModel;
import eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment;
import eltatro.android.app.HEActivityExtensionsKt;
import eltatro.android.incubation.lifecycle.LifecycleKt;

import java.util.regex.Matcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

public final class AppActivity extends Service {
   /**
    * The kinds of file that the picker offers: text, PDF and EPUB.
    */
   public static final String[] SUPPORTED_MIME_TYPES = { "text/plain", "application/pdf", "application/epub+zip" };
   public final ViewModelLazy viewModel;
   public final ActivityResultLauncher startLauncher;
   public final ActivityResultLauncher pickFileLauncher;
   public final ActivityResultLauncher pickUriLauncher;
   public final ThemeManager.ThemeConfig screenConfig = new ThemeManager.ThemeConfig(1, null, 14);

   @Override
   public final ThemeManager.ThemeConfig getThemeConfig() {
      return screenConfig;
   }

   public AppActivity() {
      // The ViewModel is built on the first getValue() from this activity's ViewModelStore,
      // default factory and default creation extras, so the same AppActivityVM instance outlives
      // configuration changes.
      this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AppActivityVM.class), new Function0<ViewModelStore>() {
         @Override
         public final ViewModelStore invoke() {
            ViewModelStore store = AppActivity.this.getViewModelStore();
            return store;
         }
      }, new Function0<ViewModelProvider.Factory>() {
         @Override
         public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = AppActivity.this.getDefaultViewModelProviderFactory();
            return factory;
         }
      }, new Function0<CreationExtras>() {
         @Override
         public final CreationExtras invoke() {
            CreationExtras extras = AppActivity.this.getDefaultViewModelCreationExtras();
            return extras;
         }
      });
      FilePickerContract2 filePickerContract = new FilePickerContract2();
      // Launchers are registered during construction, before the activity starts, as
      // registerForActivityResult requires; pickFile() launches this one, and its result reaches
      // FilePickCallback.
      this.startLauncher = this.registerForActivityResult(filePickerContract, new FilePickCallback(this));
      LoadWebPageContract loadWebPageContract = new LoadWebPageContract();
      // Despite the field name, this launcher carries the web-page loading contract and
      // LoadWebPageCallback.
      this.pickFileLauncher = this.registerForActivityResult(loadWebPageContract, new LoadWebPageCallback(this));
      PickUriContract pickUriContract = new PickUriContract();
      this.pickUriLauncher = this.registerForActivityResult(pickUriContract, new ActivityLongCallback(this));
      // The ViewModel lookup is deferred because a ComponentActivity's ViewModelStore cannot be
      // read before the activity is attached to its application, which has not happened yet inside
      // the constructor.
      LifecycleKt.runWhenCreated(this.getLifecycle(), new Function0<Object>() {
         @Override
         public final Object invoke() {
            ObservableState fileIdEvent = ((AppActivityVM) AppActivity.this.viewModel.getValue()).fileIdEvent;
            fileIdEvent.observe(AppActivity.this, new OpenFileIdObserver(fileIdEvent, fileIdEvent, AppActivity.this));
            return Unit.INSTANCE;
         }
      });
   }

   @Override
   public final void onSpeechReady(final SpeechJob speechJob) {
      // The dialog is built inside the callback, using the activity passed to it; the job is
      // handed over as a field, not as a Bundle argument.
      HEActivityExtensionsKt.runWhenActivityStarted(this, new Function1<Object, Object>() {
         @Override
         public final Object invoke(Object o) {
            FragmentActivity activity = (AppActivity) o;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            TtsEaDialogFragment dialog = new TtsEaDialogFragment();
            dialog.speechJob = speechJob;
            dialog.show(fragmentManager, "EAD");
            return Unit.INSTANCE;
         }
      });
   }

   @Override
   public final FileNavFragment createNavigationFragment() {
      return new FileNavFragment();
   }

   @Override
   public final void openFileById(final long fileId) {
      // Three cases follow from the top page. An empty navigator gets a new file page for fileId.
      // A file page already on top is asked to switch files through a callback. Any other page
      // keeps its place, and the file opens in a SpeakFileFragment dialog over it.
      Page page = this.getNavigator().currentFrame();
      if (page == null) {
         this.getNavigator().pushFrame(new FileViewFragment.SavedFragmentState(new Function0<BaseFragment2>() {
            @Override
            public final BaseFragment2 invoke() {
               return FileViewFragment.Companion.newInstance(fileId);
            }
         }));
      } else if (page instanceof FileViewFragment.SavedFragmentState) {
         ((FileViewFragment.SavedFragmentState) page).addCallback(new Function1<FileViewFragment, Unit>() {
            @Override
            public final Unit invoke(FileViewFragment fragment) {
               FileControlModel model = fragment.getModel();
               Long currentId = (Long) model.savedState.get("FileId");
               // Only reopen when another file is requested
               if ((currentId != null ? currentId.longValue() : 0L) != fileId) {
                  FileControlModel.openFile(model, fileId);
               }
               return Unit.INSTANCE;
            }
         });
      } else {
         Bundle bundle = new Bundle();
         // An id of 0 stands for no file, so the argument is left out and the dialog gets an empty
         // Bundle.
         if (fileId != 0L) {
            bundle.putLong("FileId", fileId);
         }

         SpeakFileFragment dialog = new SpeakFileFragment();
         dialog.setArguments(bundle);
         dialog.show(this.getSupportFragmentManager(), null);
      }
   }

   @Override
   public final void openFileUri(final Uri uri) {
      // Unlike openFileById, a file page on top is not reused here: any non-empty navigator gets
      // the SpeakFileFragment dialog instead.
      if (this.getNavigator().currentFrame() == null) {
         this.getNavigator().pushFrame(new FileViewFragment.SavedFragmentState(new Function0<BaseFragment2>() {
            @Override
            public final BaseFragment2 invoke() {
               FileViewFragment fragment = new FileViewFragment();
               Bundle bundle = new Bundle();
               // A null uri leaves the FileURI argument out, so the fragment receives an empty
               // Bundle.
               if (uri != null) {
                  bundle.putParcelable("FileURI", uri);
               }
               fragment.setArguments(bundle);
               return fragment;
            }
         }));
      } else {
         Bundle bundle = new Bundle();
         if (uri != null) {
            bundle.putParcelable("FileURI", uri);
         }

         SpeakFileFragment dialog = new SpeakFileFragment();
         dialog.setArguments(bundle);
         dialog.show(this.getSupportFragmentManager(), null);
      }
   }

   @Override
   public final void openFilePath(final String text) {
      Page page = this.getNavigator().currentFrame();
      // An empty navigator or any non-file page gets a new file page holding the text in
      // pendingText; a file page on top instead loads the text through a FileReadJob on its
      // existing model.
      if (!(page instanceof FileViewFragment.SavedFragmentState)) {
         this.getNavigator().pushFrame(new FileViewFragment.SavedFragmentState(new Function0<BaseFragment2>() {
            @Override
            public final BaseFragment2 invoke() {
               FileViewFragment fragment = new FileViewFragment();
               fragment.pendingText = text;
               return fragment;
            }
         }));
      } else {
         ((FileViewFragment.SavedFragmentState) page).addCallback(new Function1<FileViewFragment, Unit>() {
            @Override
            public final Unit invoke(FileViewFragment fragment) {
               FileControlModel model = fragment.getModel();
               FileControlModel.startLoad(model, 0L, null, new FileReadJob(model, text), 3);
               return Unit.INSTANCE;
            }
         });
      }
   }

   @Override
   public final void pickFile() {
      // The picker is filtered to SUPPORTED_MIME_TYPES, and the chosen file is delivered to the
      // FilePickCallback registered in the constructor.
      this.startLauncher.launch(new FilePickerContract2.Input(null, SUPPORTED_MIME_TYPES), null);
   }

   /**
    * Tries sources in a fixed order and stops at the first that applies: an http or https data
    * URI, shared text, a non-zero FileID extra, any other data URI, a known action, and finally
    * the LastModule preference when restoreLastModule is true. Because web links are checked
    * first, an intent that carries an https URI and an action is routed by its URI alone.
    */
   public final void handleIntent(Intent intent, boolean restoreLastModule) {
      Uri data = intent.getData();
      if (data != null) {
         String scheme = data.getScheme();
         if (Intrinsics.areEqual(scheme, "http") || Intrinsics.areEqual(scheme, "https")) {
            // Within two seconds of the recorded launch time the link goes to a custom tab
            if (System.currentTimeMillis() - BrowserLaunchState.lastLaunchTime < 2000L) {
               CustomTabLauncher.openCustomTab(this, data);
               return;
            }

            this.showWebPage(data.toString());
            return;
         }
      }

      // processed is read right after handleText returns, so the later steps are skipped only when
      // the callback runs before that return.
      final Ref.BooleanRef processed = new Ref.BooleanRef();
      TextIntentHelper.handleText(intent, new Function1<Object, Object>() {
         @Override
         public final Object invoke(Object o) {
            String text = (String) o;
            if (text.length() != 0) {
               // Shared text that is mostly a URL opens as a web page, other text is read as a file
               String url = null;
               Matcher matcher;
               String match;
               // Only texts of up to 600 characters are searched; longer text always goes to
               // openFilePath.
               if (text.length() <= 600 && (matcher = Patterns.WEB_URL.matcher(text)).find()) {
                  match = matcher.group();
               } else {
                  match = null;
               }

               // The match length is raised to at least 60 before dividing, so any text under 300
               // characters that contains a URL opens as a web page. A 30-character link in 200
               // characters gives 60/200 = 0.3 and opens the page. A 50-character link in 400
               // characters gives 60/400 = 0.15, so the text is read as a file.
               if (match != null && 0.2F < (float) Math.max(match.length(), 60) / text.length()) {
                  url = match;
               }

               if (url != null) {
                  AppActivity.this.showWebPage(url);
               } else {
                  AppActivity.this.openFilePath(text);
               }

               processed.element = true;
            }

            return Unit.INSTANCE;
         }
      });
      if (processed.element) {
         return;
      }

      BaseBundle extras = intent.getExtras();
      long fileId;
      if (extras != null) {
         // getLong returns 0 for a missing key, so a missing FileID extra is treated the same as
         // having no extras at all.
         fileId = extras.getLong("FileID");
      } else {
         fileId = 0L;
      }

      if (fileId != 0L) {
         this.openFileById(fileId);
         return;
      }

      // Reached only by data URIs whose scheme is neither http nor https, for example a content
      // URI.
      if (data != null) {
         this.openFileUri(data);
         return;
      }

      String action = intent.getAction();
      if (action != null) {
         // The switch is on String.hashCode, and each case still calls equals, so another action
         // with the same hash falls through to the steps below.
         switch (action.hashCode()) {
         case -936674821:
            if (action.equals("eltatro.T2S.action.type_speak")) {
               this.showTypeSpeak();
               return;
            }
            break;
         case 1728707434:
            if (action.equals("eltatro.T2S.action.file")) {
               this.showFilePage();
               return;
            }
            break;
         case -23644550:
            if (action.equals("eltatro.T2S.action.browser")) {
               this.showBrowser();
               return;
            }
         }
      }

      // A LastModule of 1 selects the browser and 2 the type-speak screen; 0, a missing key or any
      // other value gives the file page.
      if (restoreLastModule) {
         switch (ModuleSettings.instance.preferences.getInt("LastModule", 0)) {
         case 1:
            this.showBrowser();
            break;
         case 2:
            this.showTypeSpeak();
            break;
         default:
            this.showFilePage();
         }
      }
   }

   /**
    * The module numbers 1, 2 and 0 set by the show methods are the same values handleIntent maps
    * back from LastModule. A page is pushed only when the top page is of another kind, so repeated
    * calls do not stack duplicate browser pages.
    */
   public final void showBrowser() {
      ModuleSettings.instance.setModule(1);
      if (!(this.getNavigator().currentFrame() instanceof BrowserFragment2.BrowserFragmentState)) {
         this.getNavigator().pushFrame(new BrowserFragment2.BrowserFragmentState());
      }
   }

   public final void showWebPage(String url) {
      ModuleSettings.instance.setModule(1);
      Page page = this.getNavigator().currentFrame();
      if (!(page instanceof BrowserFragment2.BrowserFragmentState)) {
         this.getNavigator().pushFrame(new BrowserFragment2.BrowserFragmentState(url));
      } else {
         // With a browser already on top, the URL is emitted into that page's urlLiveData instead
         // of pushing a second browser.
         LiveEvents.emitWrappedAlt(((BrowserFragment2.BrowserFragmentState) page).urlLiveData, url);
      }
   }

   public final void showTypeSpeak() {
      ModuleSettings.instance.setModule(2);
      if (!(this.getNavigator().currentFrame() instanceof TypeSpeakFragment.SavedState)) {
         this.getNavigator().pushFrame(new TypeSpeakFragment.SavedState());
      }
   }

   public final void showFilePage() {
      ModuleSettings.instance.setModule(0);
      if (!(this.getNavigator().currentFrame() instanceof FileViewFragment.SavedFragmentState)) {
         this.getNavigator().pushFrame(new FileViewFragment.SavedFragmentState(new Function0<BaseFragment2>() {
            @Override
            public final BaseFragment2 invoke() {
               // The FID preference, default 0, is read when this factory runs, not when
               // showFilePage is called.
               return FileViewFragment.Companion.newInstance(ModuleSettings.instance.preferences.getLong("FID", 0L));
            }
         }));
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Only on a fresh start, with a null bundle, are the launch intent dispatched and the
      // snackbar fragment added. After recreation the fragment manager restores that fragment
      // itself, so adding it again would make a duplicate.
      if (bundle == null) {
         this.handleIntent(this.getIntent(), true);
         EnableNotificationRecommendSnackBarFragment fragment = new EnableNotificationRecommendSnackBarFragment();
         String name = EnableNotificationRecommendSnackBarFragment.class.getName();
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         // The fragment has no view container and is added under its class name as the tag.
         fragmentManager.beginTransaction().add(fragment, name).commit();
      }
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // restoreLastModule is false here, so an intent that matches nothing leaves the current
      // screen unchanged.
      this.handleIntent(intent, false);
   }
}
