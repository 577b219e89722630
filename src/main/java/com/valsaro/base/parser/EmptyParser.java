/*
 * Parser that returns the response string unchanged, null included.
 */
package com.valsaro.base.parser;

import org.json.JSONException;

public class EmptyParser implements Parser<String> {

	public String parse(String json) throws JSONException {
		return json;
	}

}
