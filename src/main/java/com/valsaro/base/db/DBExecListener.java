package com.valsaro.base.db;

/**
 * Callback for insert, delete, update and execSQL work, which returns no cursor.
 */
public interface  DBExecListener
{
	/**
	 * 返回执行结果
	 * @param result 是否执行成功
	 * */
	public void onResult(boolean result);
}
