package com.sohu.android.plugin.internal;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder a ProxyService returns to a client of a plugin service: bind asks the proxy to bind
 * the plugin service named by the intent and to report its binder through the callback; unbind
 * releases it. Same parcel layout as PluginServiceBinderCallback.
 */
public interface PluginServiceProxy extends IInterface {

    void bind(Intent pluginIntent, PluginServiceBinderCallback callback) throws RemoteException;

    void unbind(Intent pluginIntent) throws RemoteException;

    abstract class Stub extends Binder implements PluginServiceProxy {
        private static final String DESCRIPTOR = "com.sohu.android.plugin.internal.PluginServiceProxy";
        static final int TRANSACTION_bind = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unbind = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PluginServiceProxy asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PluginServiceProxy) {
                return (PluginServiceProxy) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_bind:
                    data.enforceInterface(DESCRIPTOR);
                    Intent bindIntent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    bind(bindIntent, PluginServiceBinderCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unbind:
                    data.enforceInterface(DESCRIPTOR);
                    Intent unbindIntent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    unbind(unbindIntent);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PluginServiceProxy {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void bind(Intent pluginIntent, PluginServiceBinderCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeIntent(data, pluginIntent);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_bind, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unbind(Intent pluginIntent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeIntent(data, pluginIntent);
                    remote.transact(TRANSACTION_unbind, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private static void writeIntent(Parcel data, Intent intent) {
                if (intent != null) {
                    data.writeInt(1);
                    intent.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }
        }
    }
}
