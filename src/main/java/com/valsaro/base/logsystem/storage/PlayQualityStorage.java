/*
 * Storage for play-quality entries. The base class writes flushed batches to .pq files, and
 * readLogItemsFromFile turns such a file's JSON array back into PlayQualityLogItem objects.
 */
package com.valsaro.base.logsystem.storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsaro.base.logsystem.bean.LogItem;
import com.valsaro.base.logsystem.bean.PlayQualityLogItem;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * <br>类描述: 创建Storage， 处理离线日志类的存储
 */
public class PlayQualityStorage extends Storage {
    public PlayQualityStorage(int count) {
        super(count);
    }

    @Override
    public String getFileSuffix() {
        return PLAY_QUALITY_FILE_SUFFIX;
    }

    @Override
    public List<LogItem> readLogItemsFromFile(File file) throws Exception {
        // 进行文件读取
        Gson gson = new Gson();
        FileReader reader = new FileReader(file);
        List<LogItem> items;
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PlayQualityLogItem objects. An empty file makes Gson return null rather than a list.
            Type collectionType = new TypeToken<List<PlayQualityLogItem>>(){}.getType();
            items = gson.fromJson(reader, collectionType);
        } finally {
            reader.close();
        }

        return items;
    }
}
