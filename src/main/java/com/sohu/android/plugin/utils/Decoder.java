/*
 * Percent-decodes URL parts with a charset chosen by the caller. decodeComponent walks a string,
 * turning '+' into a space only when asked (query and user info), copying plain characters, and
 * handing each run of consecutive %XX escapes to decodePercentBytes. That way a multi-byte
 * character decodes as one unit. decodePath decodes each segment separately and keeps the slashes,
 * and parseQueryString splits on '&' and then on the first '=' into a multimap.
 */
package com.sohu.android.plugin.utils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.StringTokenizer;

import io.mikael.urlbuilder.util.UrlParameterMultimap;

public class Decoder {
	
	protected final Charset charset;

	public Decoder(Charset charset) {
		this.charset = charset;
	}
	
	public String decodeUserInfo(String encoded) {
		if (encoded == null || encoded.isEmpty()) {
			return encoded;
		}

		return decodeComponent(encoded, true);
	}

	public String decodeFragment(String encoded) {
		if (encoded == null || encoded.isEmpty()) {
			return encoded;
		}

		return decodeComponent(encoded, false);
	}

	public UrlParameterMultimap parseQueryString(String query) {
		UrlParameterMultimap params = UrlParameterMultimap.newMultimap();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				String[] split = pair.split("=", 2);
				// A pair without '=' is stored with a null value, so "a&b=1" gives a->null and
				// b->"1". A null or empty query gives an empty map.
				params.add(decodeComponent(split[0], true), split.length == 2 ? decodeComponent(split[1], true) : null);
			}
		}
		return params;
	}
	
	/**
	 * Collects bytes from consecutive escapes starting at i. It stops at the first character that
	 * is not '%', or at a '%' with fewer than two characters after it. A pair that is not hex
	 * makes parseInt throw NumberFormatException.
	 */
	protected byte[] decodePercentBytes(final String component, int i) {
		final int length = component.length();
		final byte[] bytes = new byte[length];

		int index = 0;
		while (i < length) {
			final char c = component.charAt(i);
			if (c != '%' || length < i + 3) {
				break;
			}

			final String hex = component.substring(i + 1, i + 3);
			final byte b = (byte) Integer.parseInt(hex, 16);

			bytes[index++] = b;
			i += 3;
		}

		return Arrays.copyOfRange(bytes, 0, index);
	}
	
	public String decodePath(String encoded) {
		if (encoded == null || encoded.isEmpty()) {
			return "";
		}

		final StringBuilder decoded = new StringBuilder();
		// With returnDelims set to true, each "/" comes back as its own token, so "a%20b/c"
		// decodes to "a b/c" with the separators untouched.
		final StringTokenizer st = new StringTokenizer(encoded, "/", true);
		while (st.hasMoreElements()) {
			final String next = st.nextToken();
			if ("/".equals(next)) {
				decoded.append(next);
			} else if (!next.isEmpty()) {
				decoded.append(decodeComponent(next, false));
			}
		}

		return decoded.toString();
	}
	
	protected String decodeComponent(String component, boolean plusIsSpace) {
		final StringBuilder decoded = new StringBuilder();

		final int l = component.length();
		for (int i = 0; i < l; i++) {
			final char c = component.charAt(i);
			if (c == '+' && plusIsSpace) {                    // '+' -> ' '
				decoded.append(' ');
			} else if (c != '%') {
				decoded.append(c);
			} else if (l < i + 3) {                            // assume literal
				decoded.append(component.substring(i, Math.min(component.length(), i+2)));
				i += 3;
			} else {
				final byte[] bytes = decodePercentBytes(component, i);
				decoded.append(charset.decode(ByteBuffer.wrap(bytes)));
				// Skips the consumed escapes: "%C3%A9" yields two bytes, so i moves forward by 5
				// and the loop's i++ lands just past them.
				i += bytes.length * 3 - 1;
			}
		}

		return decoded.toString();
	}

}
