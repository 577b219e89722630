/*
 * Storage for user-action entries. The base class writes flushed batches to .ua files, and
 * readLogItemsFromFile parses such a file back into UserActionLogItem objects.
 */
package com.valsaro.base.logsystem.storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsaro.base.logsystem.bean.LogItem;
import com.valsaro.base.logsystem.bean.UserActionLogItem;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * <br>类描述: 用户行为日志的本地文件存储
 */
public class UserActionStorage extends Storage {

    public UserActionStorage(int count) {
        super(count);
    }
    @Override
    public List<LogItem> readLogItemsFromFile(File file) throws Exception {
        // 进行文件读取
        Gson gson = new Gson();
        FileReader reader = new FileReader(file);
        List<LogItem> items;
        try {
            // TypeToken keeps the element type, so Gson builds UserActionLogItem objects. The
            // reader is closed in finally even when parsing throws, and an empty file yields null.
            Type collectionType = new TypeToken<List<UserActionLogItem>>(){}.getType();
            items = gson.fromJson(reader, collectionType);
        } finally {
            reader.close();
        }
        return items;
    }

    @Override
    public String getFileSuffix() {
        return USER_ACTION_FILE_SUFFIX;
    }
}
