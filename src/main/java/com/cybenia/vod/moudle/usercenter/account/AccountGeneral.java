/*
 * Holds the account type string and the two auth-token types, each with a readable label, that the
 * account code shares.
 */
package com.cybenia.vod.moudle.usercenter.account;

public class AccountGeneral {

	/**
	 * Account type id
	 */
    public static final String ACCOUNT_TYPE = "com.cybenia.vod.account";

	/**
	 * Auth token types
	 */
	public static final String AUTHTOKEN_TYPE_READ_ONLY = "Read only";
	public static final String AUTHTOKEN_TYPE_READ_ONLY_LABEL = "Read only access to an Sohu account";

	public static final String AUTHTOKEN_TYPE_FULL_ACCESS = "Full access";
	public static final String AUTHTOKEN_TYPE_FULL_ACCESS_LABEL = "Full access to an Sohu account";
}
