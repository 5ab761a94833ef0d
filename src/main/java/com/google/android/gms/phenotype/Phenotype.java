/*
 * Builds content URIs under the com.google.android.gms.phenotype authority and, once at class
 * load, creates a client key and builder and passes them into a new Api named Phenotype.API.
 */
package com.google.android.gms.phenotype;

import android.net.Uri;

import com.google.android.gms.common.api.Api;

public final class Phenotype
{
	private static final Api.ClientKey<com.google.android.gms.internal.phenotype.zze> rD;
	private static final Api.AbstractClientBuilder<com.google.android.gms.internal.phenotype.zze, Object> rE;
	static
	{
		rD = new Api.ClientKey<>();
		rE = new zzl();

		new Api<>("Phenotype.API", rE, rD);
		new com.google.android.gms.internal.phenotype.zzd();
	}
	
	public static Uri aD(String paramString)
	{
		String str = String.valueOf(Uri.encode(paramString));
		// The name is URI-encoded before it is appended, so an empty name gives just the base URI
		// with its trailing slash.
		str = str.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(str) : new String("content://com.google.android.gms.phenotype/");
		return Uri.parse(str);
	}
}
