/*
 * Carries one audio track's id, name and size, and converts it to and from a byte array with
 * standard Java object serialization so it can travel as raw bytes. toBytes writes the whole
 * object, and the byte-array constructor reads such bytes back and copies the three fields into
 * the new instance, so the two form a round trip. Neither path throws: failures are printed and
 * leave defaults.
 */
package com.elraro.framework.player.kernel.parameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * @ClassName: SkyPlayerAudioData
 * @Description: 音轨信息类
 */
public class SkyPlayerAudioData implements Serializable
{

    /**
     * @Fields serialVersionUID: 序列化ID
     */
    private static final long serialVersionUID = 7490361761206572813L;

    /**
     * 音轨ID
     */
    public int id;

    /**
     * 音轨名字
     */
    public String name;

    /**
     * 音轨大小
     */
    public int size;


    /**
     * @Description: 默认构造方法
     */
    public SkyPlayerAudioData()
    {

    }


    /**
     * @param bytesValue
     * @Description: 字节构造
     */
    public SkyPlayerAudioData(byte[] bytesValue)
    {
        // Null or truncated input, bytes holding another class, or a changed serialVersionUID all
        // land in the catch, leaving id 0, name null and size 0.
        try
        {
            ByteArrayInputStream tempByteIn = new ByteArrayInputStream(bytesValue);
            ObjectInputStream tempObjIn = new ObjectInputStream(tempByteIn);
            SkyPlayerAudioData tempData = (SkyPlayerAudioData) tempObjIn.readObject();

            // Fields are copied only after readObject and the cast have both succeeded, so the
            // instance is never left half filled.
            id = tempData.id;
            name = tempData.name;
            size = tempData.size;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * @return
     * @Description: 对象的字节序列化
     */
    public byte[] toBytes()
    {
        // Stays null if writing fails, so callers must handle a null result.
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
