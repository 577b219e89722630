package com.valsaro.base.api;

import com.valsaro.base.parser.Parser;

/**
 * One request of the player SDK's client: the URL to fetch and the parser that turns the response
 * text into the result type.
 */
public class RequestParam<T> {

	private final Parser<T> parser;
	private String url;

	public RequestParam(Parser<T> parser) {
		this.parser = parser;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public String getURL() {
		return url;
	}

	public Parser<T> getParser() {
		return parser;
	}
}
