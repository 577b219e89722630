/*
 * Carries a plugin service's IBinder back to the process that asked for it, using a hand-written
 * Binder interface in the AIDL style. The caller runs a Stub, and its onTransact unpacks a
 * component name and a binder and passes them to notifyBinderReady. The sending side uses Proxy,
 * which writes the same fields in the same order and sends them under
 * TRANSACTION_notifyBinderReady. asInterface returns the local Stub when the binder lives in this
 * process and otherwise wraps the binder in a Proxy.
 */
package com.sohu.android.plugin.internal;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 用于将插件服务的IBinder通知给调用者进程
 *
 */
public interface PluginServiceBinderCallback extends IInterface {

    public static abstract class Stub extends Binder implements PluginServiceBinderCallback {
        /**
         * Interface token: Proxy writes it first and enforceInterface checks it, so both sides
         * must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.sohu.android.plugin.internal.PluginServiceBinderCallback";

        public Stub() {
            // Registering this object lets queryLocalInterface on its own binder return it, so
            // asInterface skips the Proxy within one process.
            attachInterface(this, DESCRIPTOR);
        }

        public static PluginServiceBinderCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof PluginServiceBinderCallback) {
                return (PluginServiceBinderCallback) iin;
            } else {
                return new Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // INTERFACE_TRANSACTION is the framework's descriptor query, answered with the
                    // token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_notifyBinderReady:
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName _arg0;
                    // A leading int flags the name: 0 means null, and any other value means a
                    // parcelled ComponentName follows. This mirrors Proxy writing 1 or 0.
                    if (0 != data.readInt()) {
                        _arg0 = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IBinder _arg1;
                    // Read after the name, matching the order in which Proxy writes the two
                    // fields.
                    _arg1 = data.readStrongBinder();
                    this.notifyBinderReady(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The only method code; Stub dispatches on it and Proxy sends it.
         */
        static final int TRANSACTION_notifyBinderReady = (IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class Proxy implements PluginServiceBinderCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public void notifyBinderReady(ComponentName name, IBinder binder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (name != null) {
                        _data.writeInt(1);
                        name.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written after the name; reordering would break the reads in onTransact.
                    _data.writeStrongBinder(binder);
                    mRemote.transact(Stub.TRANSACTION_notifyBinderReady, _data, _reply, 0);
                    // Rethrows here any exception the receiving side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

    public void notifyBinderReady(ComponentName name, IBinder binder) throws RemoteException;

}
