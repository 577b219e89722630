package com.calmelia.tv.security;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class OttSecurity {
    private static boolean hasLoadLibrarySuccess = false;
    /**
     * Holds the key as received from the server, Base64 text that getDesDecryptedString turns into
     * the working key; shared by every caller.
     */
    private static String DesKey = null;

    public static String getDesKey() {
		return DesKey;
	}

	public static void setDesKey(String desKey) {
		DesKey = desKey;
	}

	public Context mContext = null;

      private static volatile OttSecurity mInstance;

      private OttSecurity() {
      }

      private void init(Context context){
            mContext = context;
      }

      /**
       * Double-checked locking on the volatile mInstance builds the instance once with the
       * application context, so a context passed on later calls is ignored. Library loading is
       * retried on each call until it succeeds.
       */
      public static OttSecurity getInstance(Context context){
          if(mInstance == null) {
              synchronized (OttSecurity.class) {
                  if(mInstance == null) {
                      OttSecurity instance = new OttSecurity();
                      instance.init(context.getApplicationContext());
                      mInstance = instance;
                  }
              }
          }
          if(!hasLoadLibrarySuccess) {
        	  hasLoadLibrarySuccess = mInstance.loadLibrary();
          }
          return mInstance;
      }

      /**
       * Loads "zip" before "OTTSecurity"; if either throws UnsatisfiedLinkError the result is
       * false, so the next getInstance call tries again.
       */
      private boolean loadLibrary(){
    	  boolean hasLoadSucess = true;
          try {
        	  System.loadLibrary("zip");
              System.loadLibrary("OTTSecurity");
          } catch (UnsatisfiedLinkError e) {
        	  hasLoadSucess = false;
              System.err.println("WARNING: Could not load library!");
          }
          return hasLoadSucess;
      }




      /**
       * Expects murl in the form parseUrl accepts. The ak token is the XXTEA encryption of
       * "vid|ts" under the decrypted key; for example vid 123 and ts 456 give the plain text
       * "123|456". With no stored key it returns null.
       */
      public String getVerifyUrl(String murl, String vid){
            String result = null;
            Security mSecurity = parseUrl(murl,vid);
            String tmp = vid + "|" + mSecurity.ts;
            if(DesKey != null && !DesKey.isEmpty()){
                String desKeydecoded = this.getDesDecryptedString(DesKey);
                if(desKeydecoded !=null && !desKeydecoded.isEmpty()){
                    String ak = "ak=" + this.encryptByXXTEA(tmp, desKeydecoded.getBytes());
                    result = mSecurity.url + '&' + ak + "&enc=1";
                }
                // Runs even when decryption yielded nothing, in which case result is still null
                // and getLocaleSecurityUrl returns null.
                result = getLocaleSecurityUrl(result);
            }else{
                System.err.println("WARNING: (getVerifyUrl) DesKey is null!");
                result = null;
            }
            return result;
      }

	/**
	 * Skips signing entirely and only swaps the host through getLocaleSecurityUrl; vid is used
	 * just for logging.
	 */
	public String getVerifyUrl2(String murl, String vid) {
		Log.i("ott_debug", "getVerifyUrl2 " + vid + " " + murl);
		String result = getLocaleSecurityUrl(murl);
		Log.i("ott_debug", "getLocaleSecurityUrl result");
		return result;
	}

    /**
     * Each byte becomes two lowercase hex digits, high nibble first, giving 32 characters; either
     * caught exception yields an empty string.
     */
    private static String md5(String s) {
            try {
                  MessageDigest digest = java.security.MessageDigest
                              .getInstance("MD5");
                  StringBuilder hexString = new StringBuilder();
                  for (byte mByteCode : digest.digest(s.getBytes("UTF-8"))) {
                        hexString.append(Integer.toHexString((0xF0 & mByteCode) >>> 4));
                        hexString.append(Integer.toHexString(0x0F & mByteCode));
                  }
                  return hexString.toString();
            } catch (NoSuchAlgorithmException e) {
            } catch (UnsupportedEncodingException e) {
            }
            return "";
      } 

      // Swaps the host between the local security proxy and the remote server
      public String getLocaleSecurityUrl(String verifiedUrl){
            String hostString = parseHostName(verifiedUrl);
            String result = null;
            if(hostString !=null && verifiedUrl != null && !verifiedUrl.isEmpty()){
            	if(verifiedUrl.contains("127.0.0.1:")){
            		result = verifiedUrl.replace("127.0.0.1:8856/ottsecurity", "hot.vrs.example");
            	}else{
            		result = verifiedUrl.replaceFirst(Pattern.quote(parseAuthority(verifiedUrl)), "127.0.0.1:8856/ottsecurity");
            	}
            }
            return result;
      }

	private static String parseAuthority(String url) {
		try {
			return new URL(url).getAuthority();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public static String parseHostName(String url) {
		String result = null;
		if (url != null && !url.isEmpty()) {
			try {
				URL sURL = new URL(url);
				result = sURL.getHost();
			} catch (MalformedURLException e) {
			}
		} else {
			result = null;
		}
		return result;
	}

      static class Security{
            public long ts;
            public String url;
            public Security(long mTs, String mUrl){
                  ts = mTs;
                  url = mUrl;
            }
      }

      /**
       * Needs exactly one '?', and the path from "ipad" onward split on '_' must give three pieces
       * whose middle one is the timestamp. Example: ".../ipad1_456_x.mp4?k=v" yields ts 456, and
       * every "ipad" in the whole URL becomes "m3u8/". Other shapes throw IllegalStateException,
       * or NumberFormatException for a non-numeric middle.
       */
      public Security parseUrl(String url , String vid){
            String[] tmp = url.split("\\?");
            if(tmp.length != 2){
                  throw new IllegalStateException("url format error");
            }
            String tmpStr = tmp[0];
            int pos =  tmpStr.indexOf("ipad");
            if(pos < 0){
                  throw new IllegalStateException("url format error");
            }
            String[] tmpStrArray = tmpStr.substring(pos).split("_");
            if(tmpStrArray.length != 3){
                  throw new IllegalStateException("url format error");
            }
            long ts = Long.parseLong(tmpStrArray[1]);
            String s = url.replace("ipad", "m3u8/");
            Security result = new Security(ts, s);
            return result;
      }



    private native String getPackageName(Context context);

    public String getPackageName(){
        return getPackageName(mContext);
    }
    /**
     * Output uses a URL-safe Base64 variant: '+' to '-', '/' to '_', '=' to '.', newlines dropped;
     * decryptByXXTEA and getBase64 reverse exactly these substitutions.
     */
    public String encryptByXXTEA(String str,byte[] key){
        byte[] v = str.getBytes();
        return new String(Base64.encode(encryptXxtea(mContext, v, key), 0)).replace('+', '-').replace('/', '_').replace('=', '.').replace("\n", "");
    }

    private native byte[] encryptXxtea(Context context, byte[] v, byte[] key);


      public String decryptByXXTEA(String str,byte[] key){
            byte[] v = Base64.decode(str.replace("\n", "").replace('-', '+').replace('_', '/').replace('.','='), 0);
            return new String(decryptXxtea(mContext, v, key));
      }

      private native byte[] decryptXxtea(Context context, byte[] v, byte[] key);

	private native byte[] ottBase64Decode(byte[] data);

      public static byte[] getBase64(String str){
            byte[] v = Base64.decode(str.replace("\n", "").replace('-', '+').replace('_', '/').replace('.','='), 0);
            return v;
      }

      /**
       * On failure returns the exception message instead of ciphertext.
       */
      public String getDesEncryptedString(String input) {
            String result = null;
            try {
                  byte[] inputBytes = input.getBytes();
                  result = Base64.encodeToString(encryptEcbDes(this.mContext, inputBytes), 0);
            } catch (Exception e) {
                  result = e.getMessage();
            }
            return result;
      }

      /**
       * Returns null on any failure, including input that is not valid Base64; the decrypted bytes
       * are read with the platform default charset.
       */
      public String getDesDecryptedString(String input) {
            String result = null;
            try {
                  byte[] raw = Base64.decode(input, 0);
                  byte[] stringBytes = decryptEcbDes(this.mContext, raw);
                  result = new String(stringBytes);
            } catch (Exception e) {
                  result = null;
            }
            return result;
      }

    private native byte[] encryptEcbDes(Context context, byte[] data);

      private native byte[] decryptEcbDes(Context context, byte[] data);

    public native String getDexMD5();

}
