/*
 * Unpacks the player's native libraries into a per-version directory under the app's files
 * directory and points SDKUpdateLib at them. dec2SBF reads the version stored in sbf_version and
 * compares it with SohuDecPlayerLib's current version. On a match it reuses the existing
 * directory. Otherwise it removes the old version's directory, recreates one named for the current
 * version and runs DecInitTask, which hands the raw input to SohuDecPlayerLib.decLib. DecCallback
 * sets the library path and writes the version file only after a successful decryption, so an
 * interrupted run is redone next time. The static fields carry paths, version and ids between
 * these steps.
 */
package com.sohu.player;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
* 功能：
* 1.在fileDir 下以版本为文件名创建目录，然后再在该版本文件夹下以原有目录结构保存，如下：
*   fileDiv
*    |
*    ----------21081
*    |         |
*    |         ----------armeabi
*    |         |
*    |         ----------arm64-v8a
*    |         |
*    |         ----------...
*    -----------21082
*    |         |
*    --------------Other
* 2.dec2SBF(Context cx,String rawso_path)
*   inCx 需要application的context SDK调用直接使用传入的应用函数上下文
*   rawso_path 外部so的位置
*/
public class DecSohuBinaryFile {
    /**
     * Name of the text file under the files directory that holds the last version decrypted
     * successfully.
     */
    private static final String VERSION_FILE_NAME = "sbf_version";
    /**
     * Version directory with a trailing separator; set by dec2SBF on reuse or by DecInitTask
     * before decryption, and read by DecCallback.
     */
    private static String sOutPath = "";
    private static String sVersionFilePath = "";

    /**
     * Version written to the version file once decryption succeeds.
     */
    private static String sCurVersion = "";

    private static  final  String  arm32_dir = "armeabi";
    private static  final  String  arm64_dir="arm64-v8a";
    /**
     * Subdirectory for the CPU architecture, taken from whichever enable call ran last; it stays
     * empty if neither was called.
     */
    public static String arch_dir="";
	
	/**
	 * Platform id and gid are filled in by dec2SBF and read later by the DRM setup thread.
	 */
	static int pid;
	static String gid;

    private static boolean sEnableArm32 = false;
    private static boolean sEnableArm64 = false;

   /**
    * arch_dir is switched whatever value the flag has.
    */
   static void enableArm32(boolean flage){
        sEnableArm32=flage;
        arch_dir=arm32_dir;
    }

    static void enableArm64(boolean flage){
        sEnableArm64=flage;
        arch_dir=arm64_dir;
        
    }

   /**
    * Reads the whole file as text in 1024-char chunks; the reader is closed in finally even if a
    * read fails.
    */
   static String readFile(String filePath) throws IOException {
        StringBuffer fileData = new StringBuffer();
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        try {
            char[] buf = new char[1024];
            int numRead = 0;
            while((numRead = reader.read(buf)) != -1){
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
            }
        } finally {
            reader.close();
        }
        return fileData.toString();
    }


    /**
     * FileWriter truncates, so the file ends up holding exactly txt.
     */
    static void writeFile(String filePath,String txt) throws IOException {
        BufferedWriter writer = new BufferedWriter(new FileWriter(filePath));
        try {
            writer.write(txt);
        } finally {
            writer.close();
        }
    }


    /**
     * Deletes depth-first, since a directory can only be removed once its children are gone;
     * errors are printed and swallowed.
     */
    static void deleteFile(File file){

        try {
            if (file == null || !file.exists()) {
                return;
            }

            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // If the listing fails, the directory itself is left in place.
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs on a new thread so DRM setup does not block the caller, which may be the main thread
     * via onPostExecute.
     */
    static void initlogAndDrm(){
        new Thread(){
            @Override
            public void run() {
                DLog.setDLog(false);
                if (SohuMediaPlayer.isSupportSohuPlayer()) {
                    SohuMediaPlayer.createDRMEnvironment(pid, gid);
                }
            }
        }.start();

    }

    /**
     * Any old output is removed first. On an IOException the error is printed and out_file is
     * removed, so it is either complete or missing.
     */
    static void readAssetFile(AssetManager mgr,String assetfile,String out_file){

        InputStream is = null;
        OutputStream os = null;
        try
        {

            File file = new File(out_file);
            if (file.exists())
            {
                deleteFile(file);
            }

            is = mgr.open(assetfile);
            file = new File(out_file);
            os = new FileOutputStream(file);
            // Copies in 8 KB blocks until read returns -1.
            byte[] data = new byte[8192];
            int count = -1;
            while ((count = is.read(data)) != -1)
            {
                os.write(data, 0, count);
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
            // Removes the partial copy so callers can test for success by the file's existence.
            new File(out_file).delete();
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (os != null)
            {
                try
                {
                    os.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

	/*
     * inCx: application's context SDK调用直接使用传入的应用函数上下文
     * rawso_path: 加密so的路径
     * return: true 已解密或已开始解密；false 未执行解密
     */
    synchronized public static boolean dec2SBF(Context inCx,String rawso_path){

        // Without a context nothing is touched and false is returned.
        if(inCx == null){
            return false;
        }
        // Ids are stored before any early return, so every later initlogAndDrm call sees them.
        pid = Util.getPlatformId(inCx);
       gid = DeviceConstant.getGid(inCx);
        TeaPlayerManager.getInstance().setContext(inCx);

		String curVersion = SohuDecPlayerLib.getInstance().curVersion();
        DLog.d("DecSohuBinaryFile", "curVersion=" + curVersion);
		
		// An empty current version stops here with nothing deleted or written.
		if (TextUtils.isEmpty(curVersion)){
            return false;
        }

		// For example, a files directory "/data/x/files" gives the base "/data/x/files/" and the
		// version file "/data/x/files/sbf_version".
		String out_path = inCx.getFilesDir() + File.separator;
		sVersionFilePath = out_path + VERSION_FILE_NAME;
        sCurVersion =  curVersion;

        DLog.e("sVersionFilePath"+sVersionFilePath);


        String oldVersion= "";

        File versionFile = new File(sVersionFilePath);
        if(versionFile.exists()){
            try {
                oldVersion=readFile(sVersionFilePath);

                DLog.e("oldVersion"+oldVersion);



                // Case-insensitive match: if both stored and current versions are "21081", the
                // library path becomes "<files>/21081/armeabi/" when arm32 was enabled.
                if(!TextUtils.isEmpty(oldVersion)&&curVersion.equalsIgnoreCase(oldVersion)){

					out_path = out_path + curVersion + File.separator;
					sOutPath = out_path;
					String lib_path = out_path + arch_dir +File.separator;

                    // If the architecture subdirectory is missing, the version directory itself is
                    // used.
                    if (new File(lib_path).exists()) {
                        SDKUpdateLib.setLibPath(lib_path);
                    }else {
						DLog.e("DecSohuBinaryFile", "arch unsupported2");
                        SDKUpdateLib.setLibPath(sOutPath);
                    }
                    SDKUpdateLib.setLibPrefix("lib");

                    DLog.d("DecSohuBinaryFile", "oldVersion==curVersion");
                    initlogAndDrm();
                    return true;
                }else{
                  // On a mismatch the version file is removed, so it is written again only after
                  // the new version decrypts successfully; oldVersion keeps its value for the
                  // cleanup below.
                  deleteFile(new File(sVersionFilePath));
                }

            } catch (IOException e) {
                // If reading fails, oldVersion stays empty and no old directory is removed.
                DLog.e("DecSohuBinaryFile","IOException");
                e.printStackTrace();
            }
        }
            //删除古老文件
            if (!TextUtils.isEmpty(oldVersion)) {
                File fileDir = new File(out_path + oldVersion);
                deleteFile(fileDir);
            }


            out_path = out_path + curVersion + File.separator;

	    	String in_path = null;	        
	        AssetManager am = inCx.getAssets();
	        File fileDir = new File(out_path);
	        // Clears leftovers from an earlier interrupted attempt for this same version.
	        if (fileDir.exists()){
	            deleteFile(fileDir);
	        }
	        fileDir.mkdirs();
			in_path = rawso_path;
			// The AssetManager goes in as params[0]; true is returned as soon as the task is
			// queued, before decryption finishes.
			new DecInitTask(in_path,out_path).execute(am);

	        return true ;
        }

    /**
     * Copies the bundled "rawso" asset in the background when no path was given. onPostExecute
     * then starts decryption on the main thread if the copy succeeded.
     */
    static class DecInitTask extends AsyncTask<Object,Void,String>{

        private String in_path;
        private String out_path;

        public DecInitTask(String in_path,String out_path) {
            this.in_path = in_path;
            this.out_path = out_path;
        }

        @Override
        protected String doInBackground(Object... params) {

            AssetManager am = (AssetManager)params[0];
            // An empty path means the bundled asset is used; readAssetFile deletes its output on
            // failure, so the existence check reports whether the copy worked.
            if(TextUtils.isEmpty(in_path)){
                readAssetFile(am, "rawso",out_path + "rawso");  	
                in_path = out_path + "rawso";
                if (!new File(in_path).exists()) {
                    return null;
                }
            }

            return in_path;
        }

        @Override
        protected void onPostExecute(String s) {
            // Without an input, decryption is skipped but logging and DRM setup still run.
            if (s == null) {
                initlogAndDrm();
                return;
            }
            AppLogger.d("start dec");

            // The callback is registered before decLib so that the finish notification reaches
            // DecCallback.
            SohuDecPlayerLib.getInstance().setDecCallback(new DecCallback());
                // Set here because DecCallback builds the library path from this static field.
                sOutPath = out_path;

            AppLogger.d("dec now");

                SohuDecPlayerLib.getInstance().decLib(in_path, out_path);

        }
    }

    static class DecCallback implements SohuDecPlayerLib.SohuDecSoCallback{

        @Override
        public void decSoFinish(boolean result) {
            // On failure the library path and version file are left as they were.
            if (result) {
				String lib_path = sOutPath + arch_dir +File.separator;
				DLog.e("DecSohuBinaryFile","lib_path:"+lib_path);
                if (new File(lib_path).exists()) {
                    SDKUpdateLib.setLibPath(lib_path);
                }else {
					DLog.e("DecSohuBinaryFile", "arch unsupported1");
                    SDKUpdateLib.setLibPath(sOutPath);
                }
                SDKUpdateLib.setLibPrefix("lib");

                try {
                    // Written last, so the version file names only a version whose decryption and
                    // path setup have completed.
                    writeFile(sVersionFilePath, sCurVersion);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // DRM setup runs whatever the result.
            initlogAndDrm();
        }
    }

}
