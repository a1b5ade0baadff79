/*
 * Checks whether an int is one of the numbers that map to an AdFormat constant. A single shared
 * instance serves every caller, and isValid keeps no state between calls.
 */
package app.core;

public final class AdFormatValidator implements IntValidator {
   public static final AdFormatValidator INSTANCE = new AdFormatValidator();

   @Override
   public final boolean isValid(int number) {
      AdFormat format;
      // Only 0 through 11 select a constant. Any other number, including negatives and 12 or more,
      // leaves format null, so isValid returns false. The constant is used only for that null
      // check.
      switch(number) {
      case 0:
         format = AdFormat.AD_INITIATER_UNSPECIFIED;
         break;
      case 1:
         format = AdFormat.BANNER;
         break;
      case 2:
         format = AdFormat.DFP_BANNER;
         break;
      case 3:
         format = AdFormat.INTERSTITIAL;
         break;
      case 4:
         format = AdFormat.DFP_INTERSTITIAL;
         break;
      case 5:
         format = AdFormat.NATIVE_EXPRESS;
         break;
      case 6:
         format = AdFormat.AD_LOADER;
         break;
      case 7:
         format = AdFormat.REWARD_BASED_VIDEO_AD;
         break;
      case 8:
         format = AdFormat.BANNER_SEARCH_ADS;
         break;
      case 9:
         format = AdFormat.GOOGLE_MOBILE_ADS_SDK_ADAPTER;
         break;
      case 10:
         format = AdFormat.APP_OPEN;
         break;
      case 11:
         format = AdFormat.REWARDED_INTERSTITIAL;
         break;
      default:
         format = null;
      }

      return format != null;
   }
}
