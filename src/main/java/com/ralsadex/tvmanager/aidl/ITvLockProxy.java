/*
 * Defines a Binder IPC contract for reading and changing TV lock settings: a parental rating
 * level, an integer system password, on/off locks for the system, the front panel and
 * installation, and per-source locks keyed by EnTCLInputSource. A caller gets an ITvLockProxy from
 * Stub.asInterface, which returns the local implementation when it lives in the same process and
 * otherwise wraps the remote IBinder in Proxy. Each Proxy method writes its arguments into a
 * Parcel under a transaction code and blocks on transact. On the service side, Stub.onTransact
 * reads them back in the same order, calls the matching abstract method that a concrete service
 * implements, and writes the result into the reply. Both sides must agree on DESCRIPTOR, on the
 * codes and on the field order inside each Parcel.
 */
package com.ralsadex.tvmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;

/**
 * Every method declares RemoteException because, through Proxy, each call crosses a process
 * boundary and can fail in the Binder transport.
 */
public interface ITvLockProxy extends IInterface
{
    /**
     * Service-side base class: a concrete subclass implements the abstract lock methods, and the
     * Binder framework hands each incoming call to onTransact, which dispatches it by code.
     */
    public static abstract class Stub extends Binder implements ITvLockProxy
    {
        public Stub()
        {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it, and same-process callers then call it directly without any marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an ITvLockProxy is returned
         * as is. Any other binder gets a new Proxy that forwards each call across processes. The
         * instanceof check covers an object registered under the same descriptor but of another
         * type.
         */
        public static ITvLockProxy asInterface(IBinder iBinder)
        {
            if (iBinder == null)
                return null;
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && ((iInterface instanceof ITvLockProxy)))
                return (ITvLockProxy)iInterface;
            return new Proxy(iBinder);
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Each case checks the interface token, reads the arguments in exactly the order the
         * matching Proxy method wrote them, calls the implementation, writes the no-exception
         * header and then any result; returns true when the code was handled here.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            boolean handled = true;
            switch (code)
            {

            // INTERFACE_TRANSACTION is the framework's descriptor query; it carries no token, so
            // the descriptor is written back without calling enforceInterface.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                break;

            case TRANSACTION_getParentalControlRating: // '\001'
                // enforceInterface throws SecurityException unless the request starts with the
                // token DESCRIPTOR, so a client of another interface is rejected before any
                // argument is read.
                data.enforceInterface(DESCRIPTOR);
                int level = getParentalControlRating();
                // writeNoException must come before the result, because Proxy calls readException
                // before readInt; reversing them would make the caller misread the reply.
                reply.writeNoException();
                reply.writeInt(level);
                break;
            case TRANSACTION_setParentalControlRating: // '\002'
            	data.enforceInterface(DESCRIPTOR);
                setParentalControlRating(data.readInt());
                reply.writeNoException();
                break;
            case TRANSACTION_getSystemPassword: // '\003'
            	 data.enforceInterface(DESCRIPTOR);
                 int pwd = getSystemPassword();
                 reply.writeNoException();
                 reply.writeInt(pwd);
                 break;
            case TRANSACTION_setSystemPassword: // '\004'
                data.enforceInterface(DESCRIPTOR);
                setSystemPassword(data.readInt());
                reply.writeNoException();
                break;
            case TRANSACTION_checkSystemPassword: // '\005'
	            data.enforceInterface(DESCRIPTOR);
	            boolean passwordOk = checkSystemPassword(data.readInt());
	            reply.writeNoException();
	            // Booleans travel as an int of 1 or 0, and Proxy turns any nonzero value back into
	            // true.
	            reply.writeInt(((passwordOk) ? 1 : 0));
	            break;
            case TRANSACTION_setSystemLock: // '\006'
            	data.enforceInterface(DESCRIPTOR);
                // Any nonzero int counts as true, matching the 1 or 0 that Proxy.setSystemLock
                // writes.
                setSystemLock(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_isSystemLock: // '\007'
	            data.enforceInterface(DESCRIPTOR);
	            boolean systemLock = isSystemLock();
	            reply.writeNoException();
	            reply.writeInt(((systemLock) ? 1 : 0));
	            break;
            case TRANSACTION_setFrontPanelLock: // '\b'
            	data.enforceInterface(DESCRIPTOR);
                setFrontPanelLock(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_isFrontPanelLock: // '\t'
	            data.enforceInterface(DESCRIPTOR);
	            boolean frontPanelLock = isFrontPanelLock();
	            reply.writeNoException();
	            reply.writeInt(((frontPanelLock) ? 1 : 0));
	            break;
            case TRANSACTION_setInstallationLock: // '\n'
            	data.enforceInterface(DESCRIPTOR);
                setInstallationLock(data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_isInstallationLock: // '\013'
	            data.enforceInterface(DESCRIPTOR);
	            boolean installationLock = isInstallationLock();
	            reply.writeNoException();
	            reply.writeInt(((installationLock) ? 1 : 0));
	            break;
            case TRANSACTION_setInputSourceLock: // '\f'
            	data.enforceInterface(DESCRIPTOR);
                EnTCLInputSource lockSource;
                // A leading int says whether a source follows: nonzero means an EnTCLInputSource
                // is built from the next bytes, and zero means the implementation receives null.
                // The lock flag is read only after that, because Proxy writes it last; for
                // example, locking a source arrives as 1, the source fields, then 1.
                if (data.readInt() != 0)
                    lockSource = EnTCLInputSource.CREATOR.createFromParcel(data);
                else
                    lockSource = null;
                setInputSourceLock(lockSource, data.readInt() != 0);
                reply.writeNoException();
                break;
            case TRANSACTION_isInputSourceLock: // '\r'
	            data.enforceInterface(DESCRIPTOR);
	            EnTCLInputSource querySource;
	            // Same nullable encoding as setInputSourceLock, so a null query is passed through
	            // to the implementation as null.
	            if (data.readInt() != 0)
	                querySource = EnTCLInputSource.CREATOR.createFromParcel(data);
	            else
	            	querySource = null;
	            boolean inputSourceLock = isInputSourceLock(querySource);
	            reply.writeNoException();
	            reply.writeInt(((inputSourceLock) ? 1 : 0));
	            break;
            case TRANSACTION_cleanAllLock: // '\016'
            	data.enforceInterface(DESCRIPTOR);
	            cleanAllLock();
	            reply.writeNoException();
	            break;
            case TRANSACTION_isInputSourceTempUnLock: // '\017'
	            data.enforceInterface(DESCRIPTOR);
	            EnTCLInputSource tempSource;
	            // Same flag-then-fields decoding as the other source calls, but dispatched to
	            // isInputSourceTempUnLock.
	            if (data.readInt() != 0)
	                tempSource = EnTCLInputSource.CREATOR.createFromParcel(data);
	            else
	            	tempSource = null;
	            boolean tempUnLock = isInputSourceTempUnLock(tempSource);
	            reply.writeNoException();
	            reply.writeInt(((tempUnLock) ? 1 : 0));
	            break;
            default:
                // Binder.onTransact handles the framework's own codes and returns false for any
                // code it does not know.
                handled = super.onTransact(code, data, reply, flags);
                break;
            }
            return handled;
        }

        /**
         * Proxy writes this token first in every request, and enforceInterface compares it; if the
         * token differs between client and service, every call fails with SecurityException.
         */
        private static final String DESCRIPTOR = "com.ralsadex.tvmanager.aidl.ITvLockProxy";
        /**
         * Codes 1 to 15, one per method and each unique, with 1 equal to
         * IBinder.FIRST_CALL_TRANSACTION; the client and service processes must be built with the
         * same values, or a call lands on the wrong method.
         */
        static final int TRANSACTION_checkSystemPassword = 5;
		 static final int TRANSACTION_cleanAllLock = 14;
		 static final int TRANSACTION_getParentalControlRating = 1;
		 static final int TRANSACTION_getSystemPassword = 3;
		 static final int TRANSACTION_isFrontPanelLock = 9;
		 static final int TRANSACTION_isInputSourceLock = 13;
		 static final int TRANSACTION_isInputSourceTempUnLock = 15;
		 static final int TRANSACTION_isInstallationLock = 11;
		 static final int TRANSACTION_isSystemLock = 7;
		 static final int TRANSACTION_setFrontPanelLock = 8;
		 static final int TRANSACTION_setInputSourceLock = 12;
		 static final int TRANSACTION_setInstallationLock = 10;
		 static final int TRANSACTION_setParentalControlRating = 2;    
		 static final int TRANSACTION_setSystemLock = 6;
		 static final int TRANSACTION_setSystemPassword = 4; 
        /**
         * Client-side implementation that forwards every call to mRemote and keeps no lock state
         * of its own, so each query is answered by the service.
         */
        private static class Proxy
            implements ITvLockProxy
        {
            public IBinder asBinder()
            {
                return mRemote;
            }

            /**
             * The service does the password check; this side only maps the int reply, nonzero to
             * true and zero to false.
             */
            public boolean checkSystemPassword(int pwd)
                throws RemoteException
            {
                boolean result = false;
                // Both parcels come from a pool and are recycled in the finally block even if
                // transact or readException throws, so an exception does not keep them out of the
                // pool.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(pwd);
                    // Flag 0 makes this a blocking two-way call: the thread waits until the
                    // service's onTransact has filled reply.
                    mRemote.transact(Stub.TRANSACTION_checkSystemPassword, data, reply, 0);
                    // Rethrows here an exception that the service side wrote into reply; it must
                    // run before the result is read, because the result follows that header.
                    reply.readException();
                    int value = reply.readInt();
                    if (value != 0)
                        result = true;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public void cleanAllLock()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_cleanAllLock, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Not declared by ITvLockProxy; returns the same token this proxy writes into each
             * request.
             */
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            /**
             * The return inside try still runs the finally block, so the parcels are recycled
             * after the int is read and before it reaches the caller.
             */
            public int getParentalControlRating()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getParentalControlRating, data, reply, 0);
                    reply.readException();
                    int rating = reply.readInt();
                    return rating;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
            /**
             * Reads the password as a plain int from the reply; nothing is checked or converted on
             * this side.
             */
            public int getSystemPassword()
            throws RemoteException
	        {
			    Parcel data = Parcel.obtain();
			    Parcel reply = Parcel.obtain();
			        try
			        {
			            data.writeInterfaceToken(DESCRIPTOR);
			            mRemote.transact(Stub.TRANSACTION_getSystemPassword, data, reply, 0);
			            reply.readException();
			            int password = reply.readInt();
			            return password;
			        }
			        finally
			        {
			            reply.recycle();
			            data.recycle();
			        }
		   }

            /**
             * Same pattern as every boolean query: no arguments after the token, and one int in
             * the reply where nonzero means true.
             */
            public boolean isFrontPanelLock()
                throws RemoteException
            {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isFrontPanelLock, data, reply, 0);
                    reply.readException();
                    int value = reply.readInt();
                    if (value != 0)
                        result = true;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * A null source is sent as a single 0 flag without calling writeToParcel; otherwise a
             * 1 flag comes before the source's own fields, which Stub reads back with
             * EnTCLInputSource.CREATOR.
             */
            public boolean isInputSourceLock(EnTCLInputSource src)
                throws RemoteException
            {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (src != null)
                    {
                        data.writeInt(1);
                        src.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_isInputSourceLock, data, reply, 0);
                    reply.readException();
                    int value = reply.readInt();
                    if (value != 0)
                        result = true;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Sends src with the same flag-then-fields encoding as isInputSourceLock, but under
             * its own code, so the service answers through isInputSourceTempUnLock.
             */
            public boolean isInputSourceTempUnLock(EnTCLInputSource src)
                throws RemoteException
            {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (src != null)
                    {
                        data.writeInt(1);
                        src.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_isInputSourceTempUnLock, data, reply, 0);
                    reply.readException();
                    int value = reply.readInt();
                    if (value != 0)
                        result = true;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * No arguments besides the token; the answer is decoded the same way as in
             * isFrontPanelLock.
             */
            public boolean isInstallationLock()
                throws RemoteException
            {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isInstallationLock, data, reply, 0);
                    reply.readException();
                    int value = reply.readInt();
                    if (value != 0)
                        result = true;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean isSystemLock()
                throws RemoteException
            {
                boolean bRet = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSystemLock, data, reply, 0);
                    reply.readException();
                    int iRet = reply.readInt();
                    if (iRet != 0)
                        bRet = true;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return bRet;
            }

            /**
             * The boolean is sent as an int of 1 or 0, because Stub reads it with readInt and
             * tests for nonzero.
             */
            public void setFrontPanelLock(boolean lock)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    int level;
                    if (lock)
                        level = 1;
                    else
                        level = 0;
                    data.writeInt(level);
                    mRemote.transact(Stub.TRANSACTION_setFrontPanelLock, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the source (flag, then fields) before the lock int, and Stub reads in that
             * same order. Reordering these writes would make Stub read the lock flag as part of
             * the source. For example, unlocking with a null source sends 0 then 0.
             */
            public void setInputSourceLock(EnTCLInputSource src, boolean lock)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (src != null)
                    {
                        data.writeInt(1);
                        src.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    int value;
                    if (lock)
                        value = 1;
                    else
                        value = 0;
                    data.writeInt(value);
                    mRemote.transact(Stub.TRANSACTION_setInputSourceLock, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same 1 or 0 encoding as setFrontPanelLock, sent under the installation-lock code.
             */
            public void setInstallationLock(boolean lock)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    int value;
                    if (lock)
                        value = 1;
                    else
                        value = 0;
                    data.writeInt(value);
                    mRemote.transact(Stub.TRANSACTION_setInstallationLock, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The rating is sent unchanged and nothing on this side checks its range, so any int,
             * negative values included, reaches the service.
             */
            public void setParentalControlRating(int level)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(level);
                    mRemote.transact(Stub.TRANSACTION_setParentalControlRating, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setSystemLock(boolean lock)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    int value;
                    if (lock)
                        value = 1;
                    else
                        value = 0;
                    data.writeInt(value);
                    mRemote.transact(Stub.TRANSACTION_setSystemLock, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the new password as a single int; the only sign of failure on the service side
             * is an exception from readException.
             */
            public void setSystemPassword(int pwd)
            throws RemoteException
	        {
	            Parcel data = Parcel.obtain();
	            Parcel reply = Parcel.obtain();
	            try
        	    {
        	        data.writeInterfaceToken(DESCRIPTOR);
        	        data.writeInt(pwd);
        	        mRemote.transact(Stub.TRANSACTION_setSystemPassword, data, reply, 0);
        	        reply.readException();
        	    }
        	    finally
        	    {
        	        reply.recycle();
        	        data.recycle();
        	    }
            }
            /**
             * The binder that every call goes through; the constructor is the only place that sets
             * it, and asBinder returns it.
             */
            private IBinder mRemote;
            Proxy(IBinder ibinder)
		    {
		        mRemote = ibinder;
		    }
        }

        
    }

    /**
     * Stub passes this the int the client sent and encodes the answer as 1 or 0 in the reply.
     */
    public abstract boolean checkSystemPassword(int password)
        throws RemoteException;

    /**
     * Takes no arguments and returns nothing, so Stub replies with the no-exception header alone.
     */
    public abstract void cleanAllLock()
        throws RemoteException;

    /**
     * The rating is an opaque int here: neither Stub nor Proxy checks it or maps it to anything.
     */
    public abstract int getParentalControlRating()
        throws RemoteException;

    public abstract int getSystemPassword()
            throws RemoteException;
    
    public abstract boolean isFrontPanelLock()
        throws RemoteException;

    /**
     * source may be null, because the nullable flag encoding lets a null argument cross the
     * process boundary.
     */
    public abstract boolean isInputSourceLock(EnTCLInputSource source)
        throws RemoteException;

    public abstract boolean isInputSourceTempUnLock(EnTCLInputSource source)
        throws RemoteException;

    public abstract boolean isInstallationLock()
        throws RemoteException;

    public abstract boolean isSystemLock()
        throws RemoteException;

    public abstract void setFrontPanelLock(boolean lock)
        throws RemoteException;

    /**
     * Stub calls this with the source first and the lock flag second, in the order Proxy wrote
     * them.
     */
    public abstract void setInputSourceLock(EnTCLInputSource source, boolean lock)
        throws RemoteException;

    public abstract void setInstallationLock(boolean lock)
        throws RemoteException;

    /**
     * Receives whatever int the client sent; any range rules have to be enforced by the
     * implementation.
     */
    public abstract void setParentalControlRating(int rating)
        throws RemoteException;

    public abstract void setSystemLock(boolean lock)
        throws RemoteException;
    /**
     * Receives the int from the client unchanged; getSystemPassword later returns whatever value
     * the implementation reports.
     */
    public abstract void setSystemPassword(int pwd) throws RemoteException;
}
