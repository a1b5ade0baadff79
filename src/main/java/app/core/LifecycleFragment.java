/*
 * A base fragment that mirrors its own lifecycle to registered Callbacks and fans options-menu
 * events out to MenuProviders. An int state tracks progress through the lifecycle. addCallbacks
 * reads that state, together with the activity, the view and the resumed flag, to replay the steps
 * a late callback has missed. Providers are kept in one field that holds either a single provider
 * or an ArrayList of them, and a provider that also implements Callbacks follows the lifecycle
 * too. Subclasses plug in a layout id, a default provider and view setup through hooks, and the
 * host activity must be a FragmentHostActivity.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LifecycleFragment extends BaseFragment {
   /**
    * Lifecycle step: 0 new, 1 attached or created (and again after a detach), 2 activity created
    * or stopped, 3 started or paused, 4 resumed, -1 destroyed.
    */
   public int state = 0;
   /**
    * True from onViewStateRestored until onDestroyView; addCallbacks replays onViewStateRestored
    * only while it is set.
    */
   public boolean resumed = false;
   /**
    * Set by onSaveInstanceState and cleared by the next onStart or onResume.
    */
   public boolean restored = false;
   /**
    * Created by the first addCallbacks call and emptied in onDestroy. Every dispatch loop treats
    * null as having no callbacks.
    */
   public LinkedQueue<Callbacks> callbacks;
   /**
    * Null, a single MenuProvider, or an ArrayList once a second provider is added.
    */
   public Object menuProviders;
   /**
    * The wrapper handed to providers; onCreateOptionsMenu releases it and replaces it each time.
    */
   public LifecycleWrapper menuHost;

   public LifecycleFragment() {
      this.callbacks = null;
      this.menuHost = null;
   }

   public LifecycleFragment(int layoutResId) {
      super(layoutResId);
      this.callbacks = null;
      this.menuHost = null;
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.state = 2;
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onActivityCreated();
         }
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Any state above 0 dispatches at once. State 0 (not yet attached) and state -1 (destroyed)
      // defer delivery through a one-shot callback.
      boolean attached = this.state > 0;
      if (attached) {
         this.dispatchActivityResult(requestCode, resultCode, data);
      } else {
         Log.w("baselib-component", new IllegalStateException("issue remains"));

         // Delivers the result once the activity has been created.
         this.addCallbacks(new Callbacks() {
            // Only onActivityCreated matters to this one-shot callback, so every other step is
            // left empty.
            @Override
            public final void onDestroy() {
            }

            @Override
            public final void onPause() {
            }

            @Override
            public final void onCreateView() {
            }

            @Override
            public final void onResume() {
            }

            @Override
            public final void onActivityResult() {
            }

            @Override
            public final void onStop() {
            }

            @Override
            public final void onDestroyed() {
            }

            @Override
            public final void onSaveInstanceState() {
            }

            @Override
            public final void onAttachFragment(LifecycleFragment fragment) {
            }

            @Override
            public final void onViewCreated(View view) {
            }

            @Override
            public final void onStart() {
            }

            @Override
            public final void onCreate() {
            }

            @Override
            public final void onDestroyView() {
            }

            @Override
            public final void onAttach() {
            }

            @Override
            public final void onViewStateRestored() {
            }

            @Override
            public final void onDetach() {
            }

            @Override
            public final void onActivityCreated() {
               // This runs when onActivityCreated dispatches, or at once inside addCallbacks if
               // the state is already 2 or more. It forwards the captured codes and data at that
               // point.
               LifecycleFragment.this.dispatchActivityResult(requestCode, resultCode, data);
               LifecycleFragment fragment = LifecycleFragment.this;
               LinkedQueue<Callbacks> registered = fragment.callbacks;
               // The callback removes itself so the result is delivered only once. remove returns
               // false if the queue was already emptied.
               if (registered != null && registered.remove(this)) {
                  fragment.getActivity();
               }
            }
         });
      }

   }

   @Override
   public void onAttach(Context context) {
      // -1 is set only by onDestroy and onDetach keeps it, so a destroyed instance can never be
      // attached again.
      if (this.state == -1) {
         throw new IllegalStateException("Do not reuse destroyed fragment instance!");
      } else {
         super.onAttach(context);
         this.state = 1;
         if (this.callbacks != null) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
               Callbacks callback = (Callbacks)iterator.next();
               callback.onAttach();
            }
         }

      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The state is set before the provider is added, so that addCallbacks replays onCreate for a
      // provider that is also a callback.
      this.state = 1;
      // A host that is not a FragmentHostActivity, or a missing activity, throws after
      // super.onCreate has already run.
      if (!(this.getActivity() instanceof FragmentHostActivity)) {
         throw new IllegalStateException();
      } else {
         MenuProvider provider = this.getMenuProvider();
         if (provider != null) {
            this.addMenuProvider(provider);
         }

         if (this.callbacks != null) {
            Iterator iterator = this.callbacks.iterator();

            while(iterator.hasNext()) {
               Callbacks callback = (Callbacks)iterator.next();
               // The provider was brought up to onCreate already when addCallbacks registered it.
               if (callback != provider) {
                  callback.onCreate();
               }
            }
         }

      }
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
      // Each menu creation releases the previous wrapper and builds a new one, so providers never
      // share a wrapper across menus.
      LifecycleWrapper previous = this.menuHost;
      if (previous != null) {
         previous.release();
         this.menuHost = null;
      }

      if (this.menuHost == null) {
         // The wrapper is tied to the parent fragment when there is one, otherwise to this
         // fragment.
         LifecycleOwner owner = this.getParentFragment() == null ? this : this.getParentFragment();
         this.menuHost = new LifecycleWrapper(owner);
      }

      // Providers get onCreateMenu in the order they were added.
      if (this.menuProviders != null) {
         if (this.menuProviders instanceof ArrayList) {
            Iterator iterator = ((ArrayList)this.menuProviders).iterator();

            while(iterator.hasNext()) {
               MenuProvider provider = (MenuProvider)iterator.next();
               provider.onCreateMenu(menu, menuInflater, this.menuHost);
            }
         } else {
            ((MenuProvider)this.menuProviders).onCreateMenu(menu, menuInflater, this.menuHost);
         }
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A nonzero id is inflated against the container without attaching it to the container. 0,
      // the default here, defers to the base implementation.
      int layoutId = this.getLayoutId();
      if (layoutId != 0) {
         return inflater.inflate(layoutId, container, false);
      } else {
         return super.onCreateView(inflater, container, savedInstanceState);
      }
   }

   @Override
   public void onDestroy() {
      // The state is set first. onDetach then leaves it at -1, and onAttach rejects the instance
      // from then on.
      this.state = -1;
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            // Each callback gets onDestroy, onDetach and onDestroyed back to back. The queue is
            // then cleared, so the fragment's own later onDetach finds it empty and does not
            // notify these callbacks a second time.
            callback.onDestroy();
            callback.onDetach();
            callback.onDestroyed();
         }

         this.callbacks.clear();
      }

      super.onDestroy();
   }

   /**
    * The field moves from null to a single provider to a list. For example, adding A stores A,
    * adding B makes [A, B], and adding A again throws IllegalArgumentException.
    */
   public final void addMenuProvider(MenuProvider provider) {
      if (this.menuProviders == null) {
         this.menuProviders = provider;
      } else if (this.menuProviders instanceof ArrayList) {
         List providers = (ArrayList)this.menuProviders;
         if (providers.contains(provider)) {
            throw new IllegalArgumentException();
         }

         providers.add(provider);
      } else {
         MenuProvider existing = (MenuProvider)this.menuProviders;
         if (existing == provider) {
            throw new IllegalArgumentException();
         }

         ArrayList providers = new ArrayList(2);
         providers.add(existing);
         providers.add(provider);
         this.menuProviders = providers;
      }

      // The options menu is invalidated only on the first provider and only while added and not
      // hidden (setHasOptionsMenu does nothing once the fragment has a menu).
      this.setHasOptionsMenu(true);

      // Providers that also implement Callbacks follow the lifecycle too.
      if (provider instanceof Callbacks) {
         this.addCallbacks((Callbacks)provider);
      }

   }

   /**
    * Appends the callback and calls onAttachFragment on it, then replays in lifecycle order each
    * step already passed. For example, at state 3 with a view and an activity present, a new
    * callback gets onAttach, onCreate, onCreateView, onViewCreated, onActivityCreated,
    * onViewStateRestored if resumed is true, and onStart, but not onResume. The same callback can
    * be added more than once.
    */
   public final void addCallbacks(Callbacks callback) {
      if (this.callbacks == null) {
         this.callbacks = new LinkedQueue<>();
      }

      this.callbacks.add(callback);
      callback.onAttachFragment(this);
      if (this.getActivity() != null) {
         callback.onAttach();
      }

      if (this.state >= 1) {
         callback.onCreate();
      }

      if (this.getView() != null) {
         callback.onCreateView();
         View view = this.getView();
         this.getViewLifecycleOwner();
         callback.onViewCreated(view);
      }

      if (this.state >= 2) {
         callback.onActivityCreated();
      }

      if (this.resumed) {
         callback.onViewStateRestored();
      }

      if (this.state >= 3) {
         callback.onStart();
      }

      if (this.state >= 4) {
         callback.onResume();
      }

   }

   @Override
   public final void onPrepareOptionsMenu(Menu menu) {
      // Only providers that also implement MenuActionListener get onPrepareMenu; plain providers
      // take part only in menu creation.
      if (this.menuProviders != null) {
         if (this.menuProviders instanceof ArrayList) {
            Iterator iterator = ((ArrayList)this.menuProviders).iterator();

            while(iterator.hasNext()) {
               MenuProvider provider = (MenuProvider)iterator.next();
               if (provider instanceof MenuActionListener) {
                  ((MenuActionListener)provider).onPrepareMenu();
               }
            }
         } else if (this.menuProviders instanceof MenuActionListener) {
            ((MenuActionListener)this.menuProviders).onPrepareMenu();
         }
      }

   }

   @Override
   public void onDestroyView() {
      // Cleared before the callbacks run, so a callback added after the view is gone is not
      // replayed onViewStateRestored.
      this.resumed = false;
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onDestroyView();
         }
      }

      // Callbacks hear onDestroyView before the base class handles the view's destruction.
      super.onDestroyView();
   }

   @Override
   public void onDetach() {
      // A detach returns the state to 1 so a later attach starts from there. A destroyed fragment
      // keeps -1.
      if (this.state != -1) {
         this.state = 1;
      }

      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onDetach();
         }
      }

      super.onDetach();

   }

   /**
    * Returns 0, meaning no layout; a subclass returns a layout resource to have onCreateView
    * inflate it.
    */
   public int getLayoutId() {
      return 0;
   }

   /**
    * Overridable. Callbacks.onActivityResult takes no arguments, so only an override here can use
    * the request code, result code and data.
    */
   public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onActivityResult();
         }
      }

   }

   public boolean isDisplayingPlaceholder() {
      return false;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Each MenuActionListener provider is told of the selection, but the method returns false in
      // every case, so the selection is never reported as consumed here.
      if (this.menuProviders != null) {
         if (this.menuProviders instanceof ArrayList) {
            Iterator iterator = ((ArrayList)this.menuProviders).iterator();

            while(iterator.hasNext()) {
               MenuProvider provider = (MenuProvider)iterator.next();
               if (provider instanceof MenuActionListener) {
                  ((MenuActionListener)provider).onMenuItemSelected();
               }
            }
         } else if (this.menuProviders instanceof MenuActionListener) {
            ((MenuActionListener)this.menuProviders).onMenuItemSelected();
         }
      }

      return false;
   }

   /**
    * Called once from onCreate; null, the default, registers no provider.
    */
   public MenuProvider getMenuProvider() {
      return null;
   }

   @Override
   public void onPause() {
      // Step 3 is shared with onStart, so after a pause a late callback is replayed up to onStart
      // but not onResume.
      this.state = 3;
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onPause();
         }
      }

      super.onPause();
   }

   /**
    * An empty hook, called at the end of onViewCreated after every callback has seen the view,
    * together with the view lifecycle owner.
    */
   public void onViewCreatedWithBindings(View view, LifecycleOwner owner, Bundle savedInstanceState) {
   }

   @Override
   public void onResume() {
      super.onResume();
      // Set after super.onResume, so the state reads 4 only once the base class has resumed.
      this.state = 4;
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onResume();
         }
      }

      if (this.restored) {
         this.restored = false;
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      // Marks that state was saved; the flag stays set until the next onStart or onResume.
      this.restored = true;
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onSaveInstanceState();
         }
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      this.state = 3;
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onStart();
         }
      }

      if (this.restored) {
         this.restored = false;
      }

   }

   @Override
   public void onStop() {
      // Drops to 2 before the callbacks run and before super.onStop, so a callback added from now
      // on is not replayed onStart.
      this.state = 2;
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onStop();
         }
      }

      super.onStop();
   }

   @Override
   public void onViewCreated(View container, Bundle savedInstanceState) {
      // The view lifecycle owner is read up front and passed to the hook after the loop.
      LifecycleOwner owner = this.getViewLifecycleOwner();
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            // Each callback gets onCreateView and onViewCreated back to back, in the same order
            // addCallbacks uses when it replays them.
            callback.onCreateView();
            callback.onViewCreated(container);
         }
      }

      this.onViewCreatedWithBindings(container, owner, savedInstanceState);
   }

   @Override
   public void onViewStateRestored(Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);
      if (this.callbacks != null) {
         Iterator iterator = this.callbacks.iterator();

         while(iterator.hasNext()) {
            Callbacks callback = (Callbacks)iterator.next();
            callback.onViewStateRestored();
         }
      }

      // Set after the callbacks run, so the replay in addCallbacks covers only callbacks added
      // from this point.
      this.resumed = true;
   }

   @Override
   public Context getContext() {
      View view = this.getView();
      // Returns the context the view was created with while a view exists, otherwise the base
      // class's context.
      return view != null ? view.getContext() : super.getContext();
   }

   /**
    * Follows the fragment's lifecycle; a callback added late is first brought up to the
    * fragment's current step.
    */
   public interface Callbacks {
      /**
       * Called on every registration, before any replayed step.
       */
      void onAttachFragment(LifecycleFragment fragment);

      void onAttach();

      void onCreate();

      void onCreateView();

      void onViewCreated(View view);

      void onActivityCreated();

      void onViewStateRestored();

      void onStart();

      void onResume();

      void onActivityResult();

      void onPause();

      void onStop();

      void onSaveInstanceState();

      void onDestroyView();

      void onDestroy();

      void onDetach();

      /**
       * Follows onDestroy and onDetach inside the fragment's onDestroy.
       */
      void onDestroyed();
   }

   /**
    * Providers that implement this also get selection and prepare calls, though neither the menu
    * nor the item is passed to them.
    */
   public interface MenuActionListener extends MenuProvider {
      void onMenuItemSelected();

      void onPrepareMenu();
   }

   public interface MenuProvider {
      void onCreateMenu(Menu menu, MenuInflater menuInflater, LifecycleWrapper lifecycleWrapper);
   }
}
