package com.valsaro.base.db;

import java.util.ArrayList;
import java.util.List;

 public class DBInitSql
{
	/**
	 * version create sql list
	 * @return sql list
	 */
    private static List<String> getCreateSQL()
    {
		// Every table created on a fresh database; add new tables here as well as in the
		// per-version upgrade list.
		List<String> sqlList = new ArrayList<String>();
		sqlList.add(VideoDownloadTable.getCreateTableSqlVideoDownloadTable());
		return sqlList;
	}

	/**
	 * 获取当前需要升级的sql
	 * @param version 当前数据库版本号
	 * @return sql list
	 */
	private static List<String> getUpgradeSQLByVersion(int version)
	{
		// No version has upgrade statements yet, so upgrades change nothing but the stored version
		// number.
		return new ArrayList<String>();
	}

	/**
	 * 获取当前需要创建的table
	 */
	static public List<String> getCreateTableSqlList()
	{
		return getCreateSQL();
	}

	/**
	 * 升级数据库
	 * @param oldversion 当前数据库版本号
	 * @param newversion 升级到版本号
	 */
	static public ArrayList<String> getUpgradeTableSqlList(int oldversion, int newversion)
	{
		ArrayList<String> upgradeTableSqlList = new ArrayList<String>();
		// Runs each step from oldversion+1 up to newversion inclusive, e.g. 2 to 4 collects the
		// SQL for 3 then 4; an empty list when oldversion >= newversion.
		for (int version = oldversion + 1; version <= newversion; version++)
		{
			List<String> sqlList = getUpgradeSQLByVersion(version);
           if( null!= sqlList && sqlList.size()>0){
        	   upgradeTableSqlList.addAll(sqlList);
           }
		}
		return upgradeTableSqlList;
	}

}
