/*
 * Column-name constants and the CREATE statement for the t_videodownload table, which DBInitSql
 * hands to DatabaseManager when a new database is created. Other code should refer to columns
 * through these constants, because several string values differ from the constant names, for
 * example VD_TILE, SAVE_DIR and DOWNLOADED_SIZE.
 */
package com.valsaro.base.db;

public class VideoDownloadTable 
{
    public static final String V_ID="vid";
    public static final String APPKEY="appkey";
    public static final String PARTNER="partner";
    public static final String VD_TILE="vd_titile";
    public static final String SUBJECT_ID="subject_id";
    public static final String TOTAL_COUNT="total_count";
    public static final String CREATE_TIME="create_time";
    
    public static final String SUBJECT_TITLE="subject_title";
    public static final String CATEGORY_ID="category_id";
    public static final String TIME_LENGTH="time_length";
    public static final String PLAYED_TIME="played_time";
    public static final String DOWNING_STATE="downing_state";
    public static final String IS_FINISHED="is_finished";
    public static final String VD_PIC_URL="vd_pic_url";
    
    public static final String DOWNLOAD_URL="download_url";   
    public static final String SAVE_DIR="save_url";
    public static final String SAVE_FILENAME="save_filename";
    public static final String DOWNLOAD_BEGINNING="download_beginning";
    public static final String DOWNLOADED_SIZE="download_size";
    public static final String TOTAL_FILESIZE="total_filesize";
    
    public static final String JI="ji";
    public static final String SUBJECT_PIC_URL="subject_pic_url";
    
	/**
	 * IF NOT EXISTS makes the statement a no-op on an existing table, so editing a column here
	 * changes only newly created databases; existing ones need an upgrade statement in DBInitSql.
	 * _id is an INTEGER PRIMARY KEY, which SQLite fills with the row id when an insert omits it.
	 */
	public static String getCreateTableSqlVideoDownloadTable()
	{
		String sql = "CREATE TABLE IF NOT EXISTS t_videodownload " +
				""+"("+"_id INTEGER PRIMARY KEY"+","
				+V_ID+" INTEGER"+","
				+APPKEY + " TEXT"+","
				+PARTNER + " TEXT"+","
				+VD_TILE + " TEXT"+","
				+SUBJECT_ID+" INTEGER"+","
				+SUBJECT_TITLE+ " TEXT"+","
				+CATEGORY_ID+" INTEGER"+","
				+TIME_LENGTH+" INTEGER"+","
				+PLAYED_TIME+" INTEGER"+","
				+DOWNING_STATE+" INTEGER"+","
				+IS_FINISHED+" INTEGER"+","
				+VD_PIC_URL+" TEXT"+","
				+DOWNLOAD_URL+" TEXT"+","
				+SAVE_DIR+" TEXT"+","
				+SAVE_FILENAME+" TEXT"+","
				+DOWNLOAD_BEGINNING+" INTEGER"+","
				+DOWNLOADED_SIZE+" TEXT"+","
				+TOTAL_FILESIZE+" INTEGER"+","
				+JI+" INTEGER"+","
				+SUBJECT_PIC_URL+" TEXT"+","
				+TOTAL_COUNT+" INTEGER"+","
				+CREATE_TIME+" INTEGER"				
				+")";
		return sql;
	}
}
