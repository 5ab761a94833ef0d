package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.zalmebex.android.flight.R

/**
 * The app's remote configuration: the shared FirebaseRemoteConfig with the defaults of
 * remote_config_defaults.xml set before any value is read.
 */
class RemoteConfigService {
    @JvmField
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaults(R.xml.remote_config_defaults)
    }
}
