/*
 * Stand-in for Firebase Authentication's Recaptcha Enterprise configuration (the SDK's short name zzafj):
 * zzb(provider) tells whether recaptcha protects that provider.
 */
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Set;

public class zzafj {
    private final Set<String> enabledProviders;

    public zzafj(Set<String> enabledProviders) {
        this.enabledProviders = enabledProviders;
    }

    public boolean zzb(String provider) {
        return enabledProviders.contains(provider);
    }
}
