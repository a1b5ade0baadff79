/*
 * Runs one of three device lookups, picked by kind, with object cast to the input that lookup
 * needs. Kind 0 reads battery state, kind 1 gathers app and environment details, and any other
 * kind waits for an ID from IdFetcher.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public	final		class	DeviceInfoTask	implements	Callable{
	public	final	Object object;
	public	final	int kind;
	public	DeviceInfoTask(int kind, Object object){
		this.object = object;
		this.kind = kind;
	}
	@Override
	public	final	Object	call() throws PackageManager.NameNotFoundException{
		switch(kind){
		case	0:
			BatteryTask batteryTask = (BatteryTask) object;
			IntentFilter filter = new	IntentFilter("android.intent.action.BATTERY_CHANGED");
			Intent batteryIntent;
			// The compat registration is used only when the config flag is set and the SDK is at
			// least 33; registering a null receiver just returns the current sticky intent.
			if((Boolean) AdsConfig.instance.flags.get(ConfigFlags.batteryReceiverCompat) && Build.VERSION.SDK_INT >= 33)
				batteryIntent = ReceiverCompat.register(batteryTask.context, filter);
			else
				batteryIntent = batteryTask.context.registerReceiver(null, filter);
			double level = -1.0;
			boolean charging = false;
			if (batteryIntent != null) {
				int status = batteryIntent.getIntExtra("status", -1);
				// Level is a fraction of scale, e.g. 50 of 100 gives 0.5; without an intent it
				// stays -1.0 and charging stays false.
				level = (double) batteryIntent.getIntExtra("level", -1) / batteryIntent.getIntExtra("scale", -1);
				// A status of 2 or 5 counts as charging.
				charging = status == 2 || status == 5;
			}
			return	new	BatteryStatus(level, charging);
		case	1:
			ServiceTaskProvider	provider = (ServiceTaskProvider)	object;
			boolean instantApp = PackageWrappers.of(provider.context).isInstantApp();
			boolean checked = EnvironmentChecks.check(provider.context);
			String version = provider.settings.version;
			int uid = android.os.Process.myUid();
			ApplicationInfo applicationInfo = provider.context.getApplicationInfo();
			// Missing application info yields a target SDK of 0.
			int targetSdk = applicationInfo == null ? 0 : applicationInfo.targetSdkVersion;
            int moduleVersion = DynamiteModule.d(provider.context, "com.google.android.gms.ads.dynamite", false);
            int moduleLocalVersion = DynamiteModule.a(provider.context, "com.google.android.gms.ads.dynamite");
			// The uid flag is true only for uid 0 or 1000.
			return new EnvironmentInfo(instantApp, checked, version, uid == 0 || uid == 1000, targetSdk, moduleVersion, moduleLocalVersion);
		default:
			IdTaskSource source = (IdTaskSource)	object;
			Context context = source.context;
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			IdWriter result	=	null;
			IdFetcher fetcher = new IdFetcher(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
			// Waits at most 5000 ms; a timeout or an interrupt leaves result null, and then the
			// fallback is returned.
			try{	result	=	(IdWriter)	fetcher.results.poll(5000, TimeUnit.MILLISECONDS);
			}catch (InterruptedException ignored){
			}
			if (result == null) return IdFetcher.fallback();
			return	result;
		}
	}
}
