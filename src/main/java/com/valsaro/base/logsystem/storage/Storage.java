/*
 * Buffers log entries in memory and writes each full batch as a JSON array to a new
 * timestamp-named file under the base directory, with one suffix per subclass. store appends an
 * entry; once the buffer reaches the constructor's limit, flushCacheToFile copies and clears the
 * buffer, serializes the copy, picks a file and calls saveToFile. saveToFile reports success to
 * the saved listener. saveLogItemsToFile writes a caller-supplied list to a caller-chosen file and
 * reports to the separate fail-log listener. setBaseDir must be called before the first flush.
 */
package com.valsaro.base.logsystem.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.logsystem.bean.LogItem;
import com.valsaro.base.logsystem.bean.Logable;
import com.valsaro.base.utils.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Vector;

/**
 * <br>类描述: 创建Storage， 处理离线日志类的存储
 */
public abstract class Storage {
    private static final String TAG = "Storage";
    /**
     * Batch size that triggers a flush. With 0 or 1, every stored entry is flushed on its own.
     */
    protected int mMaxCacheCount = 0; // 缓存日志条目数目
    protected Vector<Logable> mItems = new Vector<>();
    protected String mBaseDir;

    protected static final String VIDEO_PLAY_FILE_SUFFIX = ".vp";
    protected static final String USER_ACTION_FILE_SUFFIX = ".ua";
    protected static final String PLAY_QUALITY_FILE_SUFFIX = ".pq";
    
    private OnLogSavedListener mOnLogSavedListener;
    private OnFailLogSavedListener mOnFailLogSavedListener;

    public Storage(int maxCacheCount) {
        mMaxCacheCount = maxCacheCount;
    }

    public void setBaseDir(String baseDir) {
        this.mBaseDir = baseDir;
    }

    /**
     * 存储一条日志,到内存中
     *
     * @param aLog 单条日志
     */
    public synchronized void store(Logable aLog) {
        // Vector.add returns true, so the size check runs on every call. With a limit of 3, the
        // third stored entry writes all three to one file and empties the buffer.
        if (mItems.add(aLog)) {
            if (mItems.size() >= mMaxCacheCount) {
                flushCacheToFile();
            }
        }
    }

    /**
     * Throws if the base dir cannot be made, and returns null if the file cannot be created. Names
     * come from the current millisecond, e.g. 1234567890123.ua. If a file with that name already
     * exists, the next unused millisecond name is taken instead.
     */
    File generateSaveFile() throws Exception {
        File dir = new File(mBaseDir);
        if (!FileUtil.makesureMakeDir(dir)) {
            throw new RuntimeException("Parent dir isnot exist");
        }

        // 生成文件
        String fileSuffix = getFileSuffix();
        long stamp = System.currentTimeMillis();
        File saveFile = new File(mBaseDir + File.separator + stamp + fileSuffix);
        while (saveFile.exists()) {
            stamp++;
            saveFile = new File(mBaseDir + File.separator + stamp + fileSuffix);
        }
        if (!saveFile.exists()) { // 判断文件是否已经存在
            if (!FileUtil.makesureCreateFile(saveFile)) {
                saveFile = null;
            }
        }
        
        return saveFile;
    }

    /**
     * 将内存中缓存的Log转成json字符串写入文件
     */
    private void flushCacheToFile() {
        // Copying and then clearing starts the buffer empty for the next batch. Only the copy is
        // serialized, and it is not put back into the buffer if the file cannot be created or
        // written.
        List<Logable> items = new Vector<>();
        items.addAll(mItems);
        mItems.clear();

        String content = convertToJson(items);
        if (!TextUtils.isEmpty(content)) {
            File saveFile = null;
            try {
                saveFile = generateSaveFile();
            } catch (Exception e) {
                LogManager.e(TAG, "can not generate save file");
            }
            // If file creation fails or throws, saveFile stays null and the write is skipped. The
            // saved listener hears only about a successful write.
            if (saveFile != null) {
                saveToFile(content, saveFile, new OnSaveResultListener() {
                    @Override
                    public void onSave(boolean isSaveSuccess) {
                        if (mOnLogSavedListener != null && isSaveSuccess) {
                            mOnLogSavedListener.onSaved();
                        }
                    }
                });
            }
        }
    }

    /**
     * 将给定的日志列表转成json字符串写入指定文件
     */
    public void saveLogItemsToFile(List<Logable> items, File file) throws Exception {
        // Unlike flushCacheToFile, this neither touches the buffer nor picks a file name. Success
        // goes to the fail-log listener instead of the saved listener.
        String content = convertToJson(items);
        saveToFile(content, file, new OnSaveResultListener() {
            @Override
            public void onSave(boolean isSaveSuccess) {
                if (mOnFailLogSavedListener != null && isSaveSuccess) {
                    mOnFailLogSavedListener.onFailLogSaved();
                }
            }
        });
    }

    private String convertToJson(List<Logable> items) {
        // 转换成json字符串
        Gson gson = new Gson();
        String ret = gson.toJson(items);
        LogManager.d(TAG, "ret:" + ret);
        return ret;
    }
    
    private void saveToFile(String content, File file, OnSaveResultListener listener) {
        LogManager.d("saveLog, content:" + content);
        LogManager.d("saveLog, file:" + file.getAbsolutePath());
        boolean isSaveSuccess = true;

        BufferedWriter bufferedWriter = null;
        try {
            FileUtil.makesureCreateFile(file);
            // FileOutputStream without append replaces any earlier content, so afterwards the file
            // holds only this content.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            bufferedWriter.write(content);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            isSaveSuccess = false;
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }

                // A failed write deletes the file, so no partial JSON array is left for the read
                // side. A failed close also counts as a failure and deletes it.
                if (!isSaveSuccess) {
                    file.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
                isSaveSuccess = false;
                file.delete();
            }
        }

        // The listener is called once, after the stream is closed, with the final result.
        if (listener != null) {
            listener.onSave(isSaveSuccess);
        }
    }

    public void setOnLogSavedListener(OnLogSavedListener mOnLogSavedListener) {
        this.mOnLogSavedListener = mOnLogSavedListener;
    }

    public void setOnFailLogSavedListener(OnFailLogSavedListener mOnFailLogSavedListener) {
        this.mOnFailLogSavedListener = mOnFailLogSavedListener;
    }

    public abstract String getFileSuffix();
    /**
     * Each subclass parses files with its own suffix into its concrete item type.
     */
    public abstract List<LogItem> readLogItemsFromFile(File file) throws Exception;
    
    public interface OnLogSavedListener {
        void onSaved();
    }

    public interface OnFailLogSavedListener {
        void onFailLogSaved();
    }

    private interface OnSaveResultListener {
        void onSave(boolean isSaveSuccess);
    }
}
