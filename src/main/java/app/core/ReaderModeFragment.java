/*
 * Fragment that shows a page as plain reader text, highlights the passage being spoken and scrolls
 * it into view. It offers playback skip and announce commands, and saving through a file picker.
 * Its view model comes lazily from viewModelDelegate, and getVm resolves it on every call.
 * Observers on the view model's title, tab, navigation and error streams update the text and react
 * to events. prepareSharedElementTransition records a play-control view for a transition, and
 * onDestroyView clears it.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import eltatro.T2S.R;
import eltatro.T2S.browser.BrowserControllerModel;
import eltatro.android.incubation.lifecycle.ViewModelKt;
import eltatro.android.lifecycle.LifecycleExtensionsKt;
import eltatro.android.widget.textview.MarkableTextView;

public final class ReaderModeFragment
   extends BindingFragment
   implements
      TransitionSource,
      PlaybackControls {

   /**
    * Opens the file-save picker; ReaderModeObserver launches it when a title event arrives.
    */
   public final ResultLauncher fileSaveLauncher;
   /**
    * Set by prepareSharedElementTransition and cleared in onDestroyView, so no view from a
    * destroyed hierarchy is kept.
    */
   public ViewLabelHolder pendingTransition;
   public final ActionsResponse viewModelDelegate;
   /**
    * Holds the single property reference for vm; getVm passes it to viewModelDelegate as the key.
    */
   public static final ActionKeyArray<Object>[] delegatedProperties = new ActionKeyArray[]{
      new DelegatedPropertyRef(
         ReaderModeFragment.class,
         "vm",
         "getVm()Lhesoft/T2S/browser/module/ReaderScreenVM;",
         0
      )
   };


   public ReaderModeFragment() {
      super(R.layout.browser_reader_mode);
      // Supplies the factory that builds the view model bound to this fragment; it runs only when
      // the delegate first needs it.
      final class ReaderViewModelFactory extends Lambda implements Lambda0
      {
         public ReaderViewModelFactory() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return new ViewModelFactory4(ReaderModeFragment.this);
         }
      }

      Class<ReaderScreenVM> viewModelClass = ReaderScreenVM.class;
      viewModelDelegate = new ActionsResponse(viewModelClass, new ReaderViewModelFactory());
      FilePickerContract contract = new FilePickerContract();
      // Registration happens during construction, before the fragment is created, as the activity
      // result API requires.
      fileSaveLauncher = (ResultLauncher) this.registerForActivityResult(
         new FileSaveCallback(this), contract
      );
   }

   @Override
   public final boolean prepareSharedElementTransition() {
      // Returns false before the fragment is started or before its view model is started, and
      // leaves the pending transition untouched.
      if (LifecycleExtensionsKt.isNotStarted(this.lifecycleRegistry)) {
         return false;
      } else if (!ViewModelKt.isViewModelStarted(this.getVm())) {
         return false;
      } else {
         BrowserControllerModel model = this.getVm().model;
         // holder stays null when there is no root view or no play_control view, yet the method
         // still returns true.
         ViewLabelHolder.ViewHolder holder = null;
         View view = this.rootView;
         if (view != null) {
            View controlView =  view.findViewById(R.id.play_control);
            if (controlView != null) {
                holder = new ViewLabelHolder.ViewHolder(
                    controlView,
                    new TransitionName(),
                    R.string.browser_transition_name_control
                );
            }
         }
         this.pendingTransition = holder;
         model.refreshSession();
         return true;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ReaderScreenVM o = getVm();
      ObservableState titleEvents = o.titleEvents;
      // Observes with the fragment itself as owner, not the view owner, so title events are
      // handled across view recreation.
      titleEvents.observe(this, new ReaderModeObserver(titleEvents, titleEvents, this));
   }

   @Override
   public final void onViewCreated(View target, ViewOwner owner, Bundle savedInstanceState) {
      int flags = ListBinding.DEFAULT_FLAG;
      DataBinderMapperImpl mapper = BinderMapper.defaultMapper;
      ListBinding binding = (ListBinding) ViewDataBinding.bind(R.layout.browser_reader_mode, target, null);
      binding.setPresenter(getPresenter());
      binding.setAdapter(ReaderAdapters.DEFAULT);
      MarkableTextView markedText = binding.textView;
      // Ties the highlight callback to the view owner's lifecycle on the shared engine.
      LifecycleBinder2.bindObserver(
         EngineRegistry.engine,
            owner,
            new PlaybackHighlightCallback(binding, this.getVm())
       );
      ObservableState activeTab = this.getVm().activeTab;
      // Every fragment, a restored one too, attaches its own tab observer; it goes with this
      // fragment's lifecycle, so a destroyed fragment's observer does not stand in for it.
      OwnedObserver tabObserver = new TabSelectionObserver(
              activeTab, this, this, activeTab, owner, this
      );
      activeTab.observeForever(tabObserver);
      lifecycleRegistry.addObserver(tabObserver.lifecycleObserver);

      // Shows a loading text until NavigationObserver receives a value.
      if (this.getVm().navigationState.getValue() == null) {
         markedText.setText(R.string.loading);
      }

      ObservableState navigationState = this.getVm().navigationState;
      navigationState.observe(owner, new NavigationObserver(navigationState, navigationState, markedText));
      ObservableState errorEvents = this.getVm().errorEvents;
      errorEvents.observe(owner, new ErrorObserver(errorEvents, errorEvents, target));
   }

   public final ReaderScreenVM getVm() {
      // Resolves through the delegate on every call; callers reach the view model only through
      // this method.
      return (ReaderScreenVM)this.viewModelDelegate.getViewModel(this, delegatedProperties[0]);
   }

   @Override
   public final void announceCurrentItem() {
      // Announces only from CREATED onward, and only when an item is loaded, using the tag
      // "Browser".
      if (lifecycleRegistry.mState.isAtLeast(Lifecycle.State.CREATED)) {
         var currentItem = this.getVm().navigationState.getValue();
         if (currentItem != null) {
            String tag = "Browser";
            EngineRegistry.speak(currentItem, tag);
         }
      }
   }

   @Override
   public final ViewLabelHolder getPendingTransition() {
      return this.pendingTransition;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.pendingTransition = null;
   }

   @Override
   public final void next() {
      EngineRegistry.skipForward();
   }

   @Override
   public final void previous() {
      EngineRegistry.skipBack();
   }

   @Override
   public final LifecycleFragment.MenuProvider getMenuProvider() {
      // Returns a new provider on every call.
      return new ReaderMenuProvider(this);
   }

   /**
    * Engine listener that follows spoken text in the reader; only onTextHighlight does any work.
    */
   public static final class PlaybackHighlightCallback 
      implements PlayerListener
   {
      public final ListBinding binding;
      public final ReaderScreenVM viewModel;
      public final int maxWidthPx;

      public PlaybackHighlightCallback(ListBinding binding, ReaderScreenVM viewModel) {
         this.binding = binding;
         this.viewModel = viewModel;
         View itemView = binding.mRoot;
         // 120 dp converted to pixels for the current display, passed as the last argument of
         // scrollRangeIntoView.
         this.maxWidthPx = PlatformUtils.dpToPixels(itemView.getContext(), 120);
      }
      @Override
      public final void onPlaybackStarted() {
      }
      @Override
      public final void onSegmentStarted(int i, int i2, SpeechSegment segment, CharSequence charSequence, Object obj) {
      }
      @Override
      public final void onPlaybackStopped() {
      }

      @Override
      public final void onTextHighlight(int start, int end) {
         // Ignores highlights when the engine's current item is not the same object as the item
         // shown.
         if (EngineRegistry.engine.current() != this.viewModel.navigationState.getValue()) {
             return;
         }
         MarkableTextView mutableTextView = binding.textView;
         mutableTextView.marker.highlight(start, end);
         ViewUtils.scrollRangeIntoView(mutableTextView, start, end, this.maxWidthPx);
      }
      @Override
      public final void onSpeechRateChanged(float f) {
      }
      @Override
      public final void onQueueChanged() {
      }
      @Override
      public final void onDeviceConnected(PlaybackDevice ct) {
      }
      @Override
      public final void onStateChanged(int i) {
      }
      @Override
      public final void onError(int i) {
      }
      @Override
      public final void onPlaybackResumed() {
      }
      @Override
      public final void onItemChanged(SpeechSegment segment) {
      }
      @Override
      public final void onPlaybackCompleted() {
      }
      @Override
      public final void onPitchChanged(float f) {
      }
      @Override
      public final void onJobQueued(SpeechJob speechJob) {
      }
      @Override
      public final void onDeviceStateChanged(PlaybackDevice ct, boolean b) {
      }
      @Override
      public final void onBufferingStarted() {
      }
      @Override
      public final void onPause() {
      }
      @Override
      public final void onBufferingEnded() {
      }
      @Override
      public final void onSkipped() {
      }
      @Override
      public final void onEngineReady() {
      }
      @Override
      public final void onDeviceDisconnected(PlaybackDevice ct) {
      }
      @Override
      public final void onTimelineChanged(PlaybackTimeline timeline, boolean b) {
      }
      @Override
      public final void onReleased() {
      }

   }
}
