package com.cybenia.tv.vod.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The voice-control interface that {@link VoiceControlService} serves to the voice assistant (the form
 * the AIDL compiler gives it).
 */
public interface IVoiceControlService extends IInterface {
    String DESCRIPTOR = "com.cybenia.tv.vod.service.IVoiceControlService";

    void resumePlay() throws RemoteException;

    void pause() throws RemoteException;

    void finishPlayer() throws RemoteException;

    void setFullScreen(boolean isMainScreen) throws RemoteException;

    void fastForward() throws RemoteException;

    void fastBackward() throws RemoteException;

    void seekTo(int seekTime) throws RemoteException;

    void fastSeek(int seek) throws RemoteException;

    void addVoiceControlListener(IVoiceControlListener listener) throws RemoteException;

    void backToHome() throws RemoteException;

    void exitApp() throws RemoteException;

    abstract class Stub extends Binder implements IVoiceControlService {
        static final int TRANSACTION_resumePlay = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_finishPlayer = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setFullScreen = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_fastForward = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_fastBackward = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_fastSeek = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_addVoiceControlListener = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_backToHome = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_exitApp = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVoiceControlService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVoiceControlService) {
                return (IVoiceControlService) local;
            }
            return new Proxy(binder);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_resumePlay || code > TRANSACTION_exitApp) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_resumePlay: resumePlay(); break;
                case TRANSACTION_pause: pause(); break;
                case TRANSACTION_finishPlayer: finishPlayer(); break;
                case TRANSACTION_setFullScreen: setFullScreen(data.readInt() != 0); break;
                case TRANSACTION_fastForward: fastForward(); break;
                case TRANSACTION_fastBackward: fastBackward(); break;
                case TRANSACTION_seekTo: seekTo(data.readInt()); break;
                case TRANSACTION_fastSeek: fastSeek(data.readInt()); break;
                case TRANSACTION_addVoiceControlListener:
                    addVoiceControlListener(IVoiceControlListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_backToHome: backToHome(); break;
                default: exitApp(); break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IVoiceControlService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Integer argument, IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (argument != null) {
                        data.writeInt(argument);
                    }
                    if (code == TRANSACTION_addVoiceControlListener) {
                        data.writeStrongBinder(binder);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void resumePlay() throws RemoteException { call(TRANSACTION_resumePlay, null, null); }
            public void pause() throws RemoteException { call(TRANSACTION_pause, null, null); }
            public void finishPlayer() throws RemoteException { call(TRANSACTION_finishPlayer, null, null); }
            public void setFullScreen(boolean isMainScreen) throws RemoteException { call(TRANSACTION_setFullScreen, isMainScreen ? 1 : 0, null); }
            public void fastForward() throws RemoteException { call(TRANSACTION_fastForward, null, null); }
            public void fastBackward() throws RemoteException { call(TRANSACTION_fastBackward, null, null); }
            public void seekTo(int seekTime) throws RemoteException { call(TRANSACTION_seekTo, seekTime, null); }
            public void fastSeek(int seek) throws RemoteException { call(TRANSACTION_fastSeek, seek, null); }
            public void addVoiceControlListener(IVoiceControlListener listener) throws RemoteException {
                call(TRANSACTION_addVoiceControlListener, null, listener == null ? null : listener.asBinder());
            }
            public void backToHome() throws RemoteException { call(TRANSACTION_backToHome, null, null); }
            public void exitApp() throws RemoteException { call(TRANSACTION_exitApp, null, null); }
        }
    }
}
