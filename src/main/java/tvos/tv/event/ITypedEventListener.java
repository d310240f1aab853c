/*
 * Defines a Binder callback that delivers an event code with four int arguments from one process
 * to another. Proxy packs the five ints in order and calls transact. Stub.onTransact checks the
 * descriptor, reads the ints back in the same order and calls onEvent on the implementation.
 * asInterface returns the local object for a binder in this process and wraps any other binder in
 * a Proxy.
 */
package tvos.tv.event;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITypedEventListener extends IInterface {
    public void onEvent(int event, int arg1, int arg2, int arg3, int arg4) throws RemoteException;

    public static abstract class Stub extends Binder implements ITypedEventListener {
        private static final String DESCRIPTOR = "tvos.tv.event.ITypedEventListener";
        /**
         * The only call code besides the interface query; Proxy and onTransact must use the same
         * value.
         */
        static final int TRANSACTION_onEvent = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITypedEventListener asInterface(IBinder obj) {
            ITypedEventListener result = null;
            if (obj == null) {
                result = null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if ((null != iin) && (iin instanceof ITypedEventListener)) {
                    result = (ITypedEventListener) iin;
                } else {
                    result = new Proxy(obj);
                }
            }

            return result;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = true;

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                case TRANSACTION_onEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the event type and the four arguments in the exact order Proxy wrote
                    // them.
                    int _eventType = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    onEvent(_eventType, _arg1, _arg2, _arg3, _arg4);
                    // onEvent returns nothing, so the reply holds only the no-exception marker.
                    reply.writeNoException();
                    break;
                default:
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }

            return result;
        }

        private static class Proxy implements ITypedEventListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void onEvent(int eventType, int arg1, int arg2, int arg3, int arg4) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(eventType);
                    _data.writeInt(arg1);
                    _data.writeInt(arg2);
                    _data.writeInt(arg3);
                    _data.writeInt(arg4);
                    // Flags 0 makes this a blocking call: the sender waits until the listener's
                    // onEvent returns, and readException then rethrows any exception it reported.
                    this.mRemote.transact(TRANSACTION_onEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The parcels are recycled in finally so that a thrown RemoteException does
                    // not leak them.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
