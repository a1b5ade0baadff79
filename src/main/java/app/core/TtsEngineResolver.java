/*
 * Builds PlaybackDevice records for installed text-to-speech services and orders them.
 * findSingleTtsService queries the TTS_SERVICE handlers in one package and passes the only match
 * to createEngineInfo. createEngineInfo gathers label, version, icon, system flag and filter
 * priority, then picks a subclass by package name. EngineComparator gives a sort order for the
 * results.
 */
package app.core;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.Comparator;
import java.util.List;

/**
 * Resolve the engine thru the package
 */
public final class TtsEngineResolver {

  public static final class EngineComparator implements Comparator<PlaybackDevice> {
    public EngineComparator() {}

    /**
     * Entries with b() false come before those with b() true. Then higher h() comes first, then c
     * true before false, then higher d first. E.g. with equal b(), h() of 5 against 3 gives 3-5 =
     * -2, so the 5 sorts first.
     */
    @Override
    public final int compare(PlaybackDevice lhs, PlaybackDevice rhs) {
      int r;
      if (lhs.b() == rhs.b()) {
        if (rhs.h() != lhs.h()) {
          r = rhs.h() - lhs.h();
        }
        else if(lhs.c && !rhs.c) {
          return -1;
        }
        else if(rhs.c && !lhs.c) {
          return 1;
        }
        else {
          r = rhs.d - lhs.d;
        }
      }
      else {
        if(lhs.b()) {
          return 1;
        }
        else {
          return -1;
        }
      }
      return r;
    }
  }

  public static PlaybackDevice findSingleTtsService(PackageManager pm, String pkgName) {
    Intent intent = new Intent("android.intent.action.TTS_SERVICE");
    intent.setPackage(pkgName);
    List<ResolveInfo> services = pm.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);

    // Zero matching services in the package, or several, both give null.
    if (services == null || services.size() != 1) {
      return null;
    }

    return createEngineInfo(services.get(0), pm);
  }

  public static PlaybackDevice createEngineInfo(ResolveInfo res, PackageManager pm) {
    // A match without serviceInfo, such as an activity result, yields null.
    if (res.serviceInfo == null) {
      return null;
    }

    CharSequence label = res.serviceInfo.loadLabel(pm);
    // These defaults stay when the package lookup fails: versionCode -1 and versionName unknown. A
    // null versionName also becomes unknown.
    int versionCode = -1;
    String versionName = "unknown";
    try {
      PackageInfo packageInfo = pm.getPackageInfo(res.serviceInfo.packageName, 0);
      versionCode = packageInfo.versionCode;
      versionName = packageInfo.versionName == null ? "unknown" : packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    var pkgName = res.serviceInfo.packageName;
    final int icon = res.serviceInfo.getIconResource();
    // A null applicationInfo counts as not a system app.
    final boolean isSystem = res.serviceInfo.applicationInfo != null
            && ((res.serviceInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    // An empty or null label falls back to the package name.
    final String displayName = TextUtils.isEmpty(label) ? pkgName : label.toString();
    int priority = res.priority;
    // Known package names get dedicated subclasses. Any other package gets GenericTtsEngine, the
    // only one that is also given the package name, with its arguments in its own order.
    switch (pkgName) {
      case "vocalizer_e2.tts":
        return new VocalizerVoice(icon, priority, versionCode, displayName, versionName, isSystem);

      case "com.svox.pico":
        return new PicoEngine(icon, priority, versionCode, displayName, versionName, isSystem);

      case "es.codefactory.vocalizertts":
        return new CodeFactoryVocalizerEngine(icon, priority, versionCode, displayName, versionName, isSystem);

      case "com.acapelagroup.android.tts":
        return new AcapelaTtsEngine(icon, priority, versionCode, displayName, versionName, isSystem);

      case "com.iflytek.vflynote":
        return new IflytekTtsEngine(icon, priority, versionCode, displayName, versionName, isSystem);

      case "com.google.android.tts":
        return new GoogleTtsEngine(icon, priority, versionCode, displayName, versionName, isSystem);

      case "com.iflytek.speechcloud":
        return new IflytekSpeechCloudEngine(icon, priority, versionCode, displayName, versionName, isSystem);

      case "com.samsung.SMT":
        return new SamsungTtsEngine(icon, priority, versionCode, displayName, versionName, isSystem);

      case "com.vnspeak.autotts":
        return new AutoTtsEngine(icon, priority, versionCode, displayName, versionName, isSystem);

      default:
        return new GenericTtsEngine(pkgName, displayName, icon, isSystem, priority, versionCode, versionName);

    }
  }

}
