package tools;

import android.util.Base64;

/**
 * Decodes the Base64 values that the portal puts in its page URLs.
 */
public class enc_dec_base64 {

	public static String decodeBase64(String encoded){

		// Malformed input throws IllegalArgumentException; bytes become text in the default
		// charset.
		return new String(Base64.decode(encoded, Base64.DEFAULT));

	}

}
