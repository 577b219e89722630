package com.valsaro.base.db;

import android.database.Cursor;

/**
 * DB查询监听
 * 
 * 文件名称 : DBQueryListener.java
 * 
 */
public interface DBQueryListener
{
    /**
     * 执行结果回调
     * @param cursor 结果集
     * @param isSuccess 是否执行成功
     * */
	public void onResult(Cursor cursor, boolean isSuccess);
}
