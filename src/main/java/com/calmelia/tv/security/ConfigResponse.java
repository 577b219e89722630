/*
 * Gson target for the key reply: a response code plus a nested result object holding the secret
 * key.
 */
package com.calmelia.tv.security;

public class ConfigResponse {
    private int respcode;
    private KeyData result;
    public KeyData getResult() {
		return result;
    }
    public class KeyData{
    	private String secretkey;

		public String getSecretkey() {
			return secretkey;
		}
    }
}
