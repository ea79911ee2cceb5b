/*
 * Supplies a cipher key and IVs to keychain code. Each IV is freshly filled random bytes. The
 * cipher key is created once, saved Base64-encoded in private shared preferences whose file name
 * includes the key strength, and then cached in memory. Both come from one SeededSecureRandom.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.CryptoConfig;

import keychain.KeyProvider;

public final class CipherKeyStore implements KeyProvider {
    public final SharedPreferences prefs;
    public final SeededSecureRandom random;
    public final CryptoConfig keyStrength;

    public byte[] key = null;
    public boolean keyLoaded = false;

    public CipherKeyStore(final Context context) {
        keyStrength = CryptoConfig.KEY_256;
        prefs = context.getSharedPreferences("crypto." + keyStrength, Context.MODE_PRIVATE);
        random = new SeededSecureRandom();
    }

    @Override
    public final byte[] generateIv() {
        byte[] iv = new byte[keyStrength.f];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * Synchronized so that two first calls cannot each create and store a different key.
     */
    @Override
    public final synchronized byte[] getCipherKey() {
        if (!keyLoaded) {
            final int length = keyStrength.e;

            final String prefName = "cipher_key";
            final String existingKey = prefs.getString(prefName, null);
            // With no stored key, a new one is generated and written with commit, which saves
            // before returning, so later runs read the same key back.
            if (existingKey == null) {
                key = new byte[length];
                random.nextBytes(key);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(prefName, Base64.encodeToString(key, Base64.DEFAULT));
                editor.commit();
            } else {
                key = Base64.decode(existingKey, Base64.DEFAULT);
            }
        }
        keyLoaded = true;
        return key;
    }
}
