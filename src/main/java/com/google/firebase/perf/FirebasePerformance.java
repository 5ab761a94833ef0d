/*
 * Holds the process-wide performance-monitoring entry point, which is looked up lazily from the
 * default FirebaseApp's components. Construction reads the app's manifest metadata and passes it,
 * with the remote config, to the config object, the remote-config manager and the gauge manager,
 * then asks the config object whether collection is enabled. qb reports that flag, and bA creates
 * named traces.
 */
package com.google.firebase.perf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.internal.firebase_perf.zzaf;
import com.google.android.gms.internal.firebase_perf.zzbl;
import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.internal.GaugeManager;
import com.google.firebase.perf.internal.RemoteConfigManager;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebasePerformance
{
	/**
	 * Double-checked locking on the class: the volatile aja lets later calls skip the lock, and
	 * the second null check stops two threads that both saw null from looking the instance up
	 * twice.
	 */
	public static FirebasePerformance qa()
	{
		if (aja == null)
		{
			Class<FirebasePerformance> clazz = FirebasePerformance.class;
			synchronized (clazz)
			{
				if (aja == null)
					aja = FirebaseApp.getInstance().get(FirebasePerformance.class);
			}
		}
		return aja;
	}
	
	FirebasePerformance(FirebaseApp firebaseApp, FirebaseRemoteConfig firebaseRemoteConfig)
	{
		this(firebaseApp, firebaseRemoteConfig, RemoteConfigManager.zzch(), zzaf.zzl(), GaugeManager.zzbx());
	}
	
	private FirebasePerformance(FirebaseApp paramFirebaseApp, FirebaseRemoteConfig paramFirebaseRemoteConfig, RemoteConfigManager paramRemoteConfigManager, zzaf paramConfig, GaugeManager paramGaugeManager)
	{
		this.Dg    = null;
		final FirebaseApp firebaseApp = paramFirebaseApp;
		this.zzab     = paramConfig;
		// Without an app there is no context to read metadata from, so the instance is marked
		// disabled with an empty-bundle zzbl and nothing else is initialised.
		if (firebaseApp == null)
		{
			this.Dg= Boolean.valueOf(false);
			this.ajc    = new zzbl(new Bundle());
			return;
		}
		else
		{
			Context context = firebaseApp.getApplicationContext();
			this.ajc = at(context);
			paramRemoteConfigManager.zza(paramFirebaseRemoteConfig);
			this.zzab.zza(this.ajc);
			this.zzab.zzc(context);
			paramGaugeManager.zzc(context);
			this.Dg = this.zzab.zzn();
		}
	}
	
	public final boolean qb()
	{
		Boolean bool = Dg;
		// A null flag means undecided, and the default FirebaseApp's nk() result is used instead.
		if (bool != null)
			return bool.booleanValue();
		else
			return FirebaseApp.getInstance().nk();
	}
	
	public static Trace bA(String name)
	{
		return Trace.bF(name);
	}
	
	private static zzbl at(Context context)
	{
		Bundle bundle;
		try
		{
			PackageManager manager = context.getPackageManager();
			String packageName = context.getPackageName();
			int flags  = PackageManager.GET_META_DATA;
			ApplicationInfo appInfo = manager.getApplicationInfo(packageName, flags);
			bundle = appInfo.metaData;
		}
		catch (NullPointerException | PackageManager.NameNotFoundException e)
		{
			String message = String.valueOf(e.getMessage());
			if (message.length() != 0)
                message = "No perf enable meta data found ".concat(message);
			else
                message = new String("No perf enable meta data found ");
            bundle = null;
		}
		// A missing package, a null during the lookup, or an app without metadata all end in an
		// empty zzbl rather than an exception.
		if (bundle != null)
		{
			zzbl bundle2 = new zzbl(bundle);
			return bundle2;
		}
		else
			return new zzbl();
	}
	
	private static volatile FirebasePerformance aja;
	
	private final zzbl ajc;
	private final zzaf zzab;
	
	private Boolean Dg;
	
	public final Map<String, String> ajb = new ConcurrentHashMap<>();
}
