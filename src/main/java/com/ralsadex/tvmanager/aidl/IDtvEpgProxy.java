/*
 * Defines an eight-call Binder interface for reading EPG event data (counts, event lists,
 * descriptors, present and following info, short descriptions, update status) and for registering
 * update listeners. asInterface gives a client either the local implementation or a Proxy. The
 * Proxy writes the interface token and arguments into a Parcel and calls transact with a fixed
 * code. Stub.onTransact checks the token, reads the arguments back in the same order, calls the
 * implementation and writes the result. Both ends must agree on every code, argument order and the
 * null and boolean encodings.
 */
package com.ralsadex.tvmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.IDtvEpgUpdateListener;
import com.ralsadex.tvmanager.vo.EpgEventInfo;
import com.ralsadex.tvmanager.vo.PresentFollowingEventInfo;

import java.util.List;

/**
 * @hide
 */
public interface IDtvEpgProxy extends IInterface {

    /**
     * Service base class; the constructor registers this object under DESCRIPTOR so
     * queryLocalInterface finds it from the same process.
     */
    public abstract static class Stub extends Binder implements IDtvEpgProxy {

        /**
         * Client-side implementation that turns each call into one blocking transact on mRemote
         * and decodes the reply; it holds no state beyond the remote binder.
         */
        private static class Proxy implements IDtvEpgProxy {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public boolean getEpgUpdateStatus() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Both parcels come from a shared pool and are recycled in finally even when
                // transact or readException throws, so they must not be touched after the call.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call block until the remote side has written its reply.
                    mRemote.transact(Stub.TRANSACTION_getEpgUpdateStatus, data, reply, 0);
                    // readException rethrows any exception the remote side recorded in the reply,
                    // so a failed call never returns the default false.
                    reply.readException();
                    // The flag arrives as an int: 0 means false and any other value true, matching
                    // the 1 or 0 that onTransact writes.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public int getEventCount(int dataKind, long fromMin, long toMin)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written as int, long, long; onTransact must read them in exactly this order
                    // and width or every later field is misread.
                    data.writeInt(dataKind);
                    data.writeLong(fromMin);
                    data.writeLong(toMin);
                    mRemote.transact(Stub.TRANSACTION_getEventCount, data, reply, 0);
                    reply.readException();
                    // The return value is read before finally recycles reply, so returning from
                    // inside try still sees the reply data.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getEventDescriptor(int progId, long eventId, int mask)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(progId);
                    data.writeLong(eventId);
                    data.writeInt(mask);
                    mRemote.transact(Stub.TRANSACTION_getEventDescriptor, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<EpgEventInfo> getEventInfo(int dataKind, long fromMin, long toMin, int mask)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(dataKind);
                    data.writeLong(fromMin);
                    data.writeLong(toMin);
                    data.writeInt(mask);
                    mRemote.transact(Stub.TRANSACTION_getEventInfo, data, reply, 0);
                    reply.readException();
                    // createTypedArrayList rebuilds each element with EpgEventInfo.CREATOR and
                    // returns null if the other side wrote a null list.
                    return reply.createTypedArrayList(EpgEventInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public PresentFollowingEventInfo getPresentFollowingEventInfo(int progid,
                    boolean hasSchedule, int callback) throws RemoteException {
                PresentFollowingEventInfo result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(progid);
                    // The boolean travels as an int, 1 for true and 0 for false.
                    data.writeInt(hasSchedule ? 1 : 0);
                    data.writeInt(callback);
                    mRemote.transact(Stub.TRANSACTION_getPresentFollowingEventInfo, data, reply, 0);
                    reply.readException();
                    // A leading 0 means the service returned null; 1 is followed by the object's
                    // own parcel data, mirroring the encoding in onTransact.
                    if (reply.readInt() != 0) {
                        result = PresentFollowingEventInfo.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public String getShortDescription(int progid, int eventid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(progid);
                    data.writeInt(eventid);
                    mRemote.transact(Stub.TRANSACTION_getShortDescription, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerDtvEpgUpdateListener(String pkgName,
                    IDtvEpgUpdateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    IBinder binder;
                    // A null listener is sent as a null binder, which Stub.asInterface on the
                    // receiving side turns back into null.
                    if (listener != null) {
                        binder = listener.asBinder();
                    } else {
                        binder = null;
                    }
                    // Sending the listener's binder rather than the object lets the service call
                    // back into this process through it.
                    data.writeStrongBinder(binder);
                    mRemote.transact(Stub.TRANSACTION_registerDtvEpgUpdateListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterDtvEpgUpdateListener(String pkgName,
                    IDtvEpgUpdateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    IBinder binder;
                    if (listener != null) {
                        binder = listener.asBinder();
                    } else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    mRemote.transact(Stub.TRANSACTION_unregisterDtvEpgUpdateListener, data, reply,
                            0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and do not follow the declaration order:
         * getEventCount 0, getEventInfo 1, getEventDescriptor 2, getPresentFollowingEventInfo 3,
         * getEpgUpdateStatus 4, getShortDescription 5, register 6, unregister 7. Client and
         * service must use the same values.
         */
        static final int TRANSACTION_getEpgUpdateStatus = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getEventCount = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getEventDescriptor = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getEventInfo = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getPresentFollowingEventInfo = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getShortDescription = IBinder.FIRST_CALL_TRANSACTION + 5;

        static final int TRANSACTION_registerDtvEpgUpdateListener = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_unregisterDtvEpgUpdateListener = IBinder.FIRST_CALL_TRANSACTION + 7;
        /**
         * Token written by every Proxy call and checked by enforceInterface; it is also the key
         * attachInterface and queryLocalInterface use.
         */
        private static final String DESCRIPTOR = "com.ralsadex.tvmanager.aidl.IDtvEpgProxy";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder; otherwise returns the local object when this process
         * hosts the service, which skips parceling entirely, or else a new Proxy around the
         * binder.
         */
        public static IDtvEpgProxy asInterface(IBinder binder) {
            IDtvEpgProxy iface = null;
            if (binder != null) {
                IInterface iIntTemp = binder.queryLocalInterface(DESCRIPTOR);
                // The instanceof check rejects a local interface registered under this descriptor
                // that is of another type.
                if (iIntTemp != null && iIntTemp instanceof IDtvEpgProxy) {
                    iface = (IDtvEpgProxy) iIntTemp;
                } else {
                    iface = new Proxy(binder);
                }
            }
            return iface;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Starts true because every handled code consumes the transaction; only the default
            // branch can change it.
            boolean result = true;
            switch (code) {
                case TRANSACTION_getEventCount: {
                    // enforceInterface throws if the caller's token is not DESCRIPTOR, so a
                    // mismatched client is stopped before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the three reads take int, long,
                    // long in the order the Proxy wrote them.
                    int resultInt = getEventCount(data.readInt(), data.readLong(), data.readLong());
                    reply.writeNoException();
                    reply.writeInt(resultInt);
                }
                    break;
                case TRANSACTION_getEventInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    List<EpgEventInfo> resultEpgEventInfo = getEventInfo(data.readInt(),
                            data.readLong(), data.readLong(), data.readInt());
                    reply.writeNoException();
                    // writeTypedList writes a count and then each element, or -1 for a null list,
                    // which createTypedArrayList on the client reads back.
                    reply.writeTypedList(resultEpgEventInfo);
                }
                    break;
                case TRANSACTION_getEventDescriptor: {
                    data.enforceInterface(DESCRIPTOR);
                    String resultStr = getEventDescriptor(data.readInt(), data.readLong(),
                            data.readInt());
                    reply.writeNoException();
                    reply.writeString(resultStr);
                }
                    break;
                case TRANSACTION_getPresentFollowingEventInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    PresentFollowingEventInfo resultPresentFollowingEventInfo = getPresentFollowingEventInfo(
                            data.readInt(), data.readInt() != 0, data.readInt());
                    reply.writeNoException();
                    if (resultPresentFollowingEventInfo != null) {
                        reply.writeInt(1);
                        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
                        // value.
                        resultPresentFollowingEventInfo.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                }
                    break;
                case TRANSACTION_getEpgUpdateStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean resultBol = getEpgUpdateStatus();
                    reply.writeNoException();
                    reply.writeInt(resultBol ? 1 : 0);
                }
                    break;

                case TRANSACTION_getShortDescription: {
                    data.enforceInterface(DESCRIPTOR);
                    String resultStr = getShortDescription(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(resultStr);
                }
                    break;

                case TRANSACTION_registerDtvEpgUpdateListener:
                    data.enforceInterface(DESCRIPTOR);
                    registerDtvEpgUpdateListener(data.readString(),
                            IDtvEpgUpdateListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;

                case TRANSACTION_unregisterDtvEpgUpdateListener:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterDtvEpgUpdateListener(data.readString(),
                            IDtvEpgUpdateListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;

                // Answers a descriptor query with DESCRIPTOR; no token is checked for this code.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                }
                    break;
                default: {
                    // Unknown codes go to Binder.onTransact, whose result becomes the return
                    // value.
                    result = super.onTransact(code, data, reply, flags);
                }
            }
            return result;
        }
    }

    public boolean getEpgUpdateStatus() throws RemoteException;

    /**
     * These parameter names differ from the Proxy's; both ends treat the values only by position
     * and type: int, long, long.
     */
    public int getEventCount(int progId, long eventId, long mask) throws RemoteException;

    public String getEventDescriptor(int p1, long p2, int p3) throws RemoteException;

    public List<EpgEventInfo> getEventInfo(int p1, long p2, long p3, int p4) throws RemoteException;

    public PresentFollowingEventInfo getPresentFollowingEventInfo(int p1, boolean p2, int p3)

    throws RemoteException;

    public String getShortDescription(int p1, int p2) throws RemoteException;

    /**
     * The Stub decodes the listener with IDtvEpgUpdateListener.Stub.asInterface, so
     * implementations receive either a wrapper object or null.
     */
    public void registerDtvEpgUpdateListener(String pkgName, IDtvEpgUpdateListener listener)

    throws RemoteException;

    public void unregisterDtvEpgUpdateListener(String pkgName, IDtvEpgUpdateListener listener)

    throws RemoteException;
}
