package com.cybenia.tv.vod.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of the voice-control interface (the form the AIDL compiler gives it): the playing screen
 * registers one with {@link IVoiceControlService} and the voice assistant's commands arrive here.
 */
public interface IVoiceControlListener extends IInterface {
    String DESCRIPTOR = "com.cybenia.tv.vod.service.IVoiceControlListener";

    void onResumePlay() throws RemoteException;

    void onPause() throws RemoteException;

    void onFinishPlayer() throws RemoteException;

    void onFastForward() throws RemoteException;

    void onFastBackward() throws RemoteException;

    void onSeekTo(int secs) throws RemoteException;

    void onSetFullScreen(boolean isFull) throws RemoteException;

    /** Screens that do not fast-seek leave this out. */
    default void onFastSeek(int secs) throws RemoteException {
    }

    abstract class Stub extends Binder implements IVoiceControlListener {
        static final int TRANSACTION_onResumePlay = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onPause = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onFinishPlayer = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onFastForward = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onFastBackward = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onSeekTo = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onSetFullScreen = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onFastSeek = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVoiceControlListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVoiceControlListener) {
                return (IVoiceControlListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onResumePlay || code > TRANSACTION_onFastSeek) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onResumePlay: onResumePlay(); break;
                case TRANSACTION_onPause: onPause(); break;
                case TRANSACTION_onFinishPlayer: onFinishPlayer(); break;
                case TRANSACTION_onFastForward: onFastForward(); break;
                case TRANSACTION_onFastBackward: onFastBackward(); break;
                case TRANSACTION_onSeekTo: onSeekTo(data.readInt()); break;
                case TRANSACTION_onSetFullScreen: onSetFullScreen(data.readInt() != 0); break;
                default: onFastSeek(data.readInt()); break;
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IVoiceControlListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Integer argument) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (argument != null) {
                        data.writeInt(argument);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onResumePlay() throws RemoteException { call(TRANSACTION_onResumePlay, null); }
            public void onPause() throws RemoteException { call(TRANSACTION_onPause, null); }
            public void onFinishPlayer() throws RemoteException { call(TRANSACTION_onFinishPlayer, null); }
            public void onFastForward() throws RemoteException { call(TRANSACTION_onFastForward, null); }
            public void onFastBackward() throws RemoteException { call(TRANSACTION_onFastBackward, null); }
            public void onSeekTo(int secs) throws RemoteException { call(TRANSACTION_onSeekTo, secs); }
            public void onSetFullScreen(boolean isFull) throws RemoteException { call(TRANSACTION_onSetFullScreen, isFull ? 1 : 0); }
            public void onFastSeek(int secs) throws RemoteException { call(TRANSACTION_onFastSeek, secs); }
        }
    }
}
