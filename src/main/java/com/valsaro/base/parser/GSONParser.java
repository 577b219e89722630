/*
 * Parser that turns a JSON string into an instance of the class given at construction, using Gson.
 */
package com.valsaro.base.parser;

import com.google.gson.Gson;

import org.json.JSONException;

public class GSONParser<T> implements Parser<T> {

	private Class clzz;
	
	public GSONParser(Class clzz) {
		this.clzz = clzz;
	}
	
	public T parse(String json) throws JSONException {
		// Null input returns null before any Gson is created; otherwise each call builds a new
		// Gson.
		if (json == null) {
			return null;
		}
		Gson gson = new Gson();
		return (T) gson.fromJson(json, clzz);
	}

}
