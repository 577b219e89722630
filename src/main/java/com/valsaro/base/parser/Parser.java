package com.valsaro.base.parser;

import org.json.JSONException;

public interface Parser<T> {

	/**
	 * Interface fields are implicitly static and final, so every implementer shares this log tag.
	 */
	public String TAG = "Parser";
	
	/**
	 * Parse the result which is the string value of response
	 * 
	 * @param result
	 *            string value of response
	 * @return a response object
	 */
	public T parse(String result) throws JSONException;
}
