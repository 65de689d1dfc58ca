/*
 * Computes a SHA digest of each signing certificate of the named package and logs it
 * Base64-encoded under the tag "KeyHash:". A missing package or a missing digest algorithm is
 * logged as an error instead of being thrown.
 */
package com.brirovo.cricketworldcup.fbshare;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Logs the SHA key hash of each signature of a package, as the share service asks for it.
 */
public class HashKeyGenerator {

	public static void GetSHA(Context pContext, String packageName) {
		try {
			PackageInfo info = pContext.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			// A package that reports no signature array returns without logging anything.
			if (info.signatures == null) {
				return;
			}
			for (Signature signature : info.signatures) {
				// A new digest for each signature, so each logged hash covers only that
				// signature's bytes.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("KeyHash:", "Package not found: " + packageName, e);
		} catch (NoSuchAlgorithmException e) {
			Log.e("KeyHash:", "No SHA algorithm", e);
		}
	}
}
