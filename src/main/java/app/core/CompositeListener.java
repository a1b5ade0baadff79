/*
 * Fans each callback out to up to four optional delegates held in public fields, and skips any
 * delegate that is null. Each method forwards only to the delegates that take that event, in a
 * fixed order. A click reaches primary, secondary, auxiliary and tertiary in that order, while a
 * pause reaches only the auxiliary delegate. onPreload and onSuspend do nothing. Each method reads
 * a field once into a local before testing and calling it, so clearing the field between the null
 * check and the call cannot cause a null call.
 */
package app.core;

public final class CompositeListener extends BaseListener implements FragmentCallbacks, ValueListener, SelectionListener, ResultCallback10, ErrorListener, ProgressListener, ImpressionListener, CloseListener, ActionListener {
   /**
    * These fields can be set or cleared from outside at any time; a null field means that delegate
    * receives nothing.
    */
   public PrimaryDelegate primaryListener;
   public AdCallbackRelay auxiliaryListener;
   public TertiaryDelegate tertiaryListener;
   public SecondaryDelegate secondaryListener;
   public final EventRelay relay = new EventRelay(3, this, 0);

   /**
    * Results go to primary, then auxiliary, then tertiary; the secondary delegate never receives
    * them.
    */
   @Override
   public final void onResult(ParcelableRecord payload) {
      PrimaryDelegate primary = this.primaryListener;
      if (primary != null) {
         primary.onResult(payload);
      }

      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.onResult(payload);
      }

      TertiaryDelegate tertiary = this.tertiaryListener;
      if (tertiary != null) {
         tertiary.onResult(payload);
      }

   }

   @Override
   public final void onPreload() {
   }

   /**
    * Load errors reach the auxiliary delegate before the primary one, the reverse of the order
    * used by onResult.
    */
   @Override
   public final void dispatchLoadError(ConfigData message) {
      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.dispatchLoadError(message);
      }

      PrimaryDelegate primary = this.primaryListener;
      if (primary != null) {
         primary.dispatchLoadError(message);
      }

   }

   @Override
   public final void onSuspend() {
   }

   /**
    * Key/value pairs go only to the primary delegate.
    */
   @Override
   public final void onValue(String key, String value) {
      PrimaryDelegate primary = this.primaryListener;
      if (primary != null) {
         primary.onValue(key, value);
      }

   }

   /**
    * Refresh goes only to the primary delegate.
    */
   @Override
   public final void onRefresh() {
      PrimaryDelegate primary = this.primaryListener;
      if (primary != null) {
         primary.onRefresh();
      }

   }

   /**
    * Page selection, dismiss, retry, cancel and completion go only to the tertiary delegate.
    */
   @Override
   public final void onPageSelected(int index) {
      TertiaryDelegate tertiary = this.tertiaryListener;
      if (tertiary != null) {
         tertiary.onPageSelected(index);
      }

   }

   /**
    * Events with a source go only to the auxiliary delegate.
    */
   @Override
   public final void onEvent(EventSource source, String event, String message) {
      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.onEvent(source, event, message);
      }

   }

   @Override
   public final void onDismiss() {
      TertiaryDelegate tertiary = this.tertiaryListener;
      if (tertiary != null) {
         tertiary.onDismiss();
      }

   }

   @Override
   public final void onRetry() {
      TertiaryDelegate tertiary = this.tertiaryListener;
      if (tertiary != null) {
         tertiary.onRetry();
      }

   }

   @Override
   public final void onCancel() {
      TertiaryDelegate tertiary = this.tertiaryListener;
      if (tertiary != null) {
         tertiary.onCancel();
      }

   }

   /**
    * Impressions go only to the auxiliary delegate.
    */
   @Override
   public final void dispatchImpression() {
      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.dispatchImpression();
      }

   }

   /**
    * Resume, start and stop all go to primary first, then auxiliary.
    */
   @Override
   public final void onResume() {
      PrimaryDelegate primary = this.primaryListener;
      if (primary != null) {
         primary.onResume();
      }

      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.onResume();
      }

   }

   /**
    * Destroy and pause go only to the auxiliary delegate.
    */
   @Override
   public final void onDestroy() {
      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.onDestroy();
      }

   }

   /**
    * Click is the only callback that reaches all four delegates.
    */
   @Override
   public final void dispatchClick() {
      PrimaryDelegate primary = this.primaryListener;
      if (primary != null) {
         primary.dispatchClick();
      }

      SecondaryDelegate secondary = this.secondaryListener;
      if (secondary != null) {
         secondary.dispatchClick();
      }

      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.dispatchClick();
      }

      TertiaryDelegate tertiary = this.tertiaryListener;
      if (tertiary != null) {
         tertiary.dispatchClick();
      }

   }

   /**
    * Attach goes to primary, then secondary.
    */
   @Override
   public final void onAttach() {
      PrimaryDelegate primary = this.primaryListener;
      if (primary != null) {
         primary.onAttach();
      }

      SecondaryDelegate secondary = this.secondaryListener;
      if (secondary != null) {
         secondary.onAttach();
      }

   }

   @Override
   public final void onStart() {
      PrimaryDelegate primary = this.primaryListener;
      if (primary != null) {
         primary.onStart();
      }

      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.onStart();
      }

   }

   @Override
   public final void onPause() {
      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.onPause();
      }

   }

   @Override
   public final void onStop() {
      PrimaryDelegate primary = this.primaryListener;
      if (primary != null) {
         primary.onStop();
      }

      AdCallbackRelay auxiliary = this.auxiliaryListener;
      if (auxiliary != null) {
         auxiliary.onStop();
      }

   }

   @Override
   public final void onComplete() {
      TertiaryDelegate tertiary = this.tertiaryListener;
      if (tertiary != null) {
         tertiary.onComplete();
      }

   }
}
