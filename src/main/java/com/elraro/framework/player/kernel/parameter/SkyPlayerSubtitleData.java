/*
 * Holds one subtitle stream's id, description and path, and turns it into bytes and back with
 * standard Java object serialization. toBytes serializes the whole object, and the byte-array
 * constructor deserializes such bytes into a temporary instance and copies its fields, making the
 * pair a round trip. Errors are printed rather than thrown.
 */
package com.elraro.framework.player.kernel.parameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * @ClassName: SkyPlayerSubtitleData
 * @Description: 字幕信息类
 */
public class SkyPlayerSubtitleData implements Serializable
{

    /**
     * @Fields serialVersionUID: 序列化ID
     */
    private static final long serialVersionUID = 6540214589826037436L;

    /**
     * 字幕流ID
     */
    public int id = 0;

    /**
     * 字幕流描述信息
     */
    public String name = "";

    /**
     * 字幕流路径
     */
    public String path = "";


    /**
     * @Description: 默认构造函数
     */
    public SkyPlayerSubtitleData()
    {
    }

    /**
     * @Description: 字节构造函数
     */
    public SkyPlayerSubtitleData(byte[] bytesValue)
    {
        // On null or unreadable bytes, a wrong class or a changed serialVersionUID, the catch
        // keeps the field initialisers: id 0 and an empty name and path, unlike
        // SkyPlayerAudioData, whose name stays null.
        try
        {
            ByteArrayInputStream tempByteIn = new ByteArrayInputStream(bytesValue);
            ObjectInputStream tempObjIn = new ObjectInputStream(tempByteIn);
            SkyPlayerSubtitleData tempData = (SkyPlayerSubtitleData) tempObjIn.readObject();

            // Copying starts only once the cast succeeds, so no field is updated from a partial
            // read.
            id = tempData.id;
            name = tempData.name;
            path = tempData.path;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * @return
     * @Description: 对象的字节化
     */
    public byte[] toBytes()
    {
        // Returned as null when writing fails.
        byte[] bytesValue = null;
        try
        {
            ByteArrayOutputStream tempByteOut = new ByteArrayOutputStream();
            ObjectOutputStream tempObjOut = new ObjectOutputStream(tempByteOut);
            tempObjOut.writeObject(this);
            bytesValue = tempByteOut.toByteArray();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return bytesValue;
    }
}
