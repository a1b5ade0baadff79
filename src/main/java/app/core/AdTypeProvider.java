/*
 * Returns a value chosen by kind. Kind 0 unwraps the value held by a JsValue source. Any other
 * kind maps the ad source's format code to an ad slot type.
 */
package app.core;

public final class AdTypeProvider implements Provider2 {
   public final Object source;
   public final int kind;

   @Override
   public final Object get() {
      int kind = this.kind;
      Object result;
      if (kind != 0) {
         // Format code 3 gives REWARDED_INTERSTITIAL; any other code, e.g. 1, falls through to
         // REWARD_BASED_VIDEO_AD.
         if (((AdsHolder)(AdsSource)this.source).getDetails().adInfo.formatCode == 3) {
            return AdSlotType.REWARDED_INTERSTITIAL;
         }

         result = AdSlotType.REWARD_BASED_VIDEO_AD;
      } else {
         result = ((JsValue)this.source).value;
      }

      return result;
   }

   public AdTypeProvider(int kind, Object owner) {
      this.kind = kind;
      this.source = owner;
   }
}
