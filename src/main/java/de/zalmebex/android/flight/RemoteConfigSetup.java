package de.zalmebex.android.flight;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

final class RemoteConfigSetup
{
	/**
	 * Created eagerly at class load. Remote config defaults are set the first time this class is
	 * touched.
	 */
	private static final RemoteConfigSetup instance = new RemoteConfigSetup();
   
	final FirebaseRemoteConfig remoteConfig;
	
	/**
	*     
	 * Private constructor. Obtains the FirebaseRemoteConfig instance and sets its default values.
	*/
	private RemoteConfigSetup()
	{
		// Defaults must be set on the shared instance before any value is read, or the keys in the
		// XML have no fallback.
		this.remoteConfig = FirebaseRemoteConfig.getInstance();
		//here we set the default values from `remote_config_defaults.xml` file.
		this.remoteConfig.setDefaults(R.xml.remote_config_defaults);
	}
	
	/**
	*
	 * Gets the singleton instance.
	*
	 * @return the singleton instance of this object.
	*/
	public static RemoteConfigSetup getInstance()
	{
		return instance;
	}
}
