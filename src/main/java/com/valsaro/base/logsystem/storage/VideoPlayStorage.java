/*
 * Storage for video-play entries. The base class writes flushed batches to .vp files, and
 * readLogItemsFromFile parses them back into VideoPlayLogItem objects.
 */
package com.valsaro.base.logsystem.storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsaro.base.logsystem.bean.LogItem;
import com.valsaro.base.logsystem.bean.VideoPlayLogItem;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * <br>类描述: 创建Storage， 处理离线日志类的存储
 */
public class VideoPlayStorage extends Storage {
    public VideoPlayStorage(int count) {
        super(count);
    }

    @Override
    public String getFileSuffix() {
        return VIDEO_PLAY_FILE_SUFFIX;
    }

    @Override
    public List<LogItem> readLogItemsFromFile(File file) throws Exception {
        // 进行文件读取
        Gson gson = new Gson();
        FileReader reader = new FileReader(file);
        List<LogItem> items;
        try {
            // The concrete element type tells Gson which fields to fill. The reader is closed in
            // finally even if parsing throws, and an empty file yields null instead of a list.
            Type collectionType = new TypeToken<List<VideoPlayLogItem>>(){}.getType();
            items = gson.fromJson(reader, collectionType);
        } finally {
            reader.close();
        }
        return items;
    }
}
