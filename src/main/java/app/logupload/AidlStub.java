/*
 * Answers remote binder calls for the descriptor registered in the constructor, dispatching on the
 * transaction code in onTransact. Each handled code checks the caller's descriptor token, reads
 * any int argument, logs the call and writes an empty success reply. Code 1 closes the current
 * video screen and code 10 stops the app's processes.
 */
package app.logupload;

import android.app.Activity;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.debug.VodLogger;
import app.lifecycle.ActivityTracker;
import app.partner.AppController;
import app.startup.StartupInitializer;

import com.cybenia.tv.vod.partner.SohuAidlService;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;

/**
 * AIDL Stub：处理外部应用对播放器的远程调用
 *
 * <p>对外提供的功能：
 * <ul>
 *   <li>playerOnStop: 停止播放（关闭当前的播放页面）</li>
 *   <li>playerOnResume: 恢复播放</li>
 *   <li>playerOnPause: 暂停播放</li>
 *   <li>playerOnForward: 快进</li>
 *   <li>playerOnBackward: 快退</li>
 *   <li>playerOnSeekTo: 跳转到指定时间</li>
 *   <li>playerOnFastSeek: 快速跳转</li>
 *   <li>playerSetFullScreen: 设置全屏模式</li>
 *   <li>exitApp: 退出应用</li>
 * </ul>
 */
public abstract class AidlStub extends Binder implements IInterface
{
    /**
     * Registering under the descriptor lets queryLocalInterface return this object directly to
     * callers in the same process.
     */
    public AidlStub() { this.attachInterface(this, "com.cybenia.tv.vod.service.ISohuAidlService"); }

    public IBinder asBinder()
    {
        return this;
    }

    /**
     * AIDL方法处理
     *
     * @param command 方法代码
     * @param inReq 输入参数
     * @param replyReq 返回参数
     * @param flags 标志位
     * @return 是否处理成功
     * @throws RemoteException 远程调用异常
     */
    public boolean onTransact(int command, Parcel inReq, Parcel replyReq, int flags) throws RemoteException
    {
        switch (command) {

            case 1:
                // enforceInterface reads the descriptor token the proxy wrote first and throws
                // SecurityException on a mismatch, so it must run before any argument is read.
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                VodLogger.info("Call playerOnStop()");
                Activity activity = ActivityTracker.getCurrentActivity();
                // Only a VideoActivity in front is finished; any other activity, or none, is left
                // alone and the call still succeeds.
                if (activity instanceof VideoActivity) {
                    activity.finish();
                }

                // The no-exception marker is what the proxy's readException expects at the start
                // of the reply.
                replyReq.writeNoException();
                return true;

            case 2:
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                VodLogger.info("Call playerOnResume()");

                replyReq.writeNoException();
                return true;

            case 3:
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                VodLogger.info("Call playerOnPause()");

                replyReq.writeNoException();
                return true;

            case 4:
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                VodLogger.info("Call playerOnForward()");

                replyReq.writeNoException();
                return true;

            case 5:
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                VodLogger.info("Call playerOnBackward()");

                replyReq.writeNoException();
                return true;

            case 6:
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                // Get parameter
                int sec = inReq.readInt();

                VodLogger.info("Call playerOnSeekTo( int sec = " + sec + " )");
                // A non-positive value is only logged; the reply still reports success, so the
                // caller gets no error back.
                if (sec <= 0) {
                    VodLogger.error("Illegal target time: " + sec);
                }

                replyReq.writeNoException();
                return true;
            case 7:
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                // Get parameter
                sec = inReq.readInt();

                // sec is the variable declared in case 6, because all cases share one switch
                // scope; here it is only reassigned.
                VodLogger.info("Call playerOnFastSeek( int sec = " + sec + " )");
                if (sec <= 0) {
                    VodLogger.error("Illegal target time: " + sec);
                }

                replyReq.writeNoException();
                return true;
            case 8:
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                // Get parameter
                boolean isFullScreen = inReq.readInt() != 0;

                // The flag arrives as an int: 0 gives false, any other value, such as 2, gives
                // true.
                VodLogger.info("Call playerSetFullScreen( boolean isFullScreen = " + isFullScreen + " )");

                replyReq.writeNoException();
                return true;

            case 9:
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                replyReq.writeNoException();
                return true;
            case 10:
                inReq.enforceInterface("com.cybenia.tv.vod.service.ISohuAidlService");

                // ExitApp
                AppController controller = ((SohuAidlService.ServiceStub) this).getService().aidlHelper;
                // Reaching the AppController relies on this object being the service's stub
                // subclass; any other subclass would throw ClassCastException at the cast above.
                VodLogger.info("Call exitApp()");
                StartupInitializer.stopAndKillProcesses(controller.context);

                replyReq.writeNoException();
                return true;

            // Descriptor queries are answered without enforceInterface because the caller asks for
            // the token rather than sending one.
            case INTERFACE_TRANSACTION:
                replyReq.writeString("com.cybenia.tv.vod.service.ISohuAidlService");
                return true;
        }
        // Codes not handled here go to Binder's default handling, which returns false for codes it
        // does not recognise.
        return super.onTransact(command, inReq, replyReq, flags);
    }
}
