/*
 * Defines a Binder interface for registering and removing event listeners across processes, in the
 * pattern of generated AIDL code. Stub is the receiving side: asInterface hands out either the
 * local object or a Proxy, and onTransact unpacks each call by transaction code and invokes the
 * implementation. Proxy is the calling side: it packs the arguments into a Parcel, sends it with
 * transact and reads back the int result. Both sides must agree on the descriptor, the codes and
 * the argument order.
 */
package tvos.tv.event;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITEventRegister extends IInterface {
    public int registerEventListener(int event, ITypedEventListener l) throws RemoteException;

    public int unregisterListener(int listener) throws RemoteException;

    public static abstract class Stub extends Binder implements ITEventRegister {
        private static final String DESCRIPTOR = "tvos.tv.event.ITEventRegister";
        /**
         * Proxy sends these codes and onTransact matches on them; changing one side without the
         * other would route calls to the wrong method.
         */
        static final int TRANSACTION_registerEventListener = 1;
        static final int TRANSACTION_unregisterListener = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder living in this process returns its local
         * implementation, so calls skip marshalling. Any other binder is wrapped in a Proxy.
         */
        public static ITEventRegister asInterface(IBinder obj) {
            ITEventRegister result = null;
            if (obj == null) {
                result = null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if ((null != iin) && (iin instanceof ITEventRegister)) {
                    result = (ITEventRegister) iin;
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
                // enforceInterface rejects a parcel whose token does not match DESCRIPTOR. The int
                // and the binder are then read in the order Proxy wrote them, and a null listener
                // binder becomes a null listener.
                case TRANSACTION_registerEventListener:
                    data.enforceInterface(DESCRIPTOR);
                    int _eventType = data.readInt();
                    ITypedEventListener _listener = ITypedEventListener.Stub.asInterface(data.readStrongBinder());
                    int _result = registerEventListener(_eventType, _listener);
                    // writeNoException goes first so the caller's readException finds no error
                    // before it reads the result.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    break;
                case TRANSACTION_unregisterListener:
                    data.enforceInterface(DESCRIPTOR);
                    int _listenerId = data.readInt();
                    int _result1 = unregisterListener(_listenerId);
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    break;
                default:
                    // Unknown codes go to Binder's own handling.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }

            return result;
        }

        private static class Proxy implements ITEventRegister {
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

            public int registerEventListener(int eventType, ITypedEventListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(eventType);
                    // Sends the listener as a binder so the remote side can call it back; a null
                    // listener is sent as a null binder.
                    _data.writeStrongBinder((null != l) ? l.asBinder() : null);
                    this.mRemote.transact(TRANSACTION_registerEventListener, _data, _reply, 0);
                    // readException rethrows any exception reported by the remote side before the
                    // result is read.
                    _reply.readException();
                    int i = _reply.readInt();
                    return i;
                } finally {
                    // Both parcels go back to the pool whether transact succeeds or throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int unregisterListener(int listenerId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(listenerId);
                    this.mRemote.transact(TRANSACTION_unregisterListener, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
