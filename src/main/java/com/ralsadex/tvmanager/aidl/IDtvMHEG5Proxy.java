/*
 * Carries MHEG-5 queries and key input across processes over Binder. Callers get an IDtvMHEG5Proxy
 * from Stub.asInterface, which returns the local Stub when the binder lives in this process and
 * otherwise wraps it in Proxy. Proxy writes the interface token and any arguments into a Parcel,
 * sends a transaction code and reads back an exception marker and then the result. Stub.onTransact
 * on the serving side checks the token, calls the implementing method and writes the reply in the
 * same order. Both sides must agree on the codes and on the presence int that precedes a
 * parcelable result.
 */
package com.ralsadex.tvmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCLMHEG5UserinputMode;

public interface IDtvMHEG5Proxy extends IInterface {

	public abstract static class Stub extends Binder implements IDtvMHEG5Proxy {
		private static final String DESCRIPTOR = "com.ralsadex.tvmanager.aidl.IDtvMHEG5Proxy";
		/**
		 * onTransact picks the method by these codes, and Proxy sends the same numbers, so
		 * changing a code on only one side sends calls to the wrong method.
		 */
		static final int TRANSACTION_getUserinputMode = 3;
		static final int TRANSACTION_isMHEG5Open = 1;
		static final int TRANSACTION_keyHandler = 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null. queryLocalInterface finds this interface only when the
		 * constructor's attachInterface registered a Stub in this process, so same-process callers
		 * skip parceling entirely.
		 */
		public static IDtvMHEG5Proxy asInterface(IBinder binder) {
			IDtvMHEG5Proxy proxy = null;
			if (binder != null) {
				IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
				if (iInterface != null && (iInterface instanceof IDtvMHEG5Proxy)) {
					proxy = (IDtvMHEG5Proxy) iInterface;
				} else {
					proxy = new Proxy(binder);
				}
			}
			return proxy;
		}

		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// handled stays true in every case except default, where the superclass decides.
			boolean handled = true;
			switch (code) {
			default:
				handled = super.onTransact(code, data, reply, flags);
				break;

			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				break;

			case TRANSACTION_isMHEG5Open:
				data.enforceInterface(DESCRIPTOR);
				boolean open = isMHEG5Open();
				reply.writeNoException();
				int openValue = 0;
				// handled is still true at this point, so a true result goes out as 1 and false as
				// 0.
				if (open)
					openValue = handled ? 1 : 0;
				reply.writeInt(openValue);
				break;

			case TRANSACTION_keyHandler:
				data.enforceInterface(DESCRIPTOR);
				boolean consumed = keyHandler(data.readInt());
				reply.writeNoException();
				int consumedValue = 0;
				if (consumed)
					consumedValue = handled ? 1 : 0;
				reply.writeInt(consumedValue);
				break;

			case TRANSACTION_getUserinputMode:
				data.enforceInterface(DESCRIPTOR);
				EnTCLMHEG5UserinputMode userinputMode = getUserinputMode();
				reply.writeNoException();
				// A presence int comes before the object so Proxy knows whether to unparcel it; a
				// null mode is sent as a single 0.
				if (userinputMode != null) {
					reply.writeInt(handled ? 1 : 0);
					userinputMode.writeToParcel(reply, handled ? 1 : 0);
				} else {
					reply.writeInt(0);
				}
				break;
			}
			return handled;
		}

		private static class Proxy implements IDtvMHEG5Proxy {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public EnTCLMHEG5UserinputMode getUserinputMode() throws RemoteException {
				int transactFlags = 0;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				EnTCLMHEG5UserinputMode userinputMode;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getUserinputMode, data, reply, transactFlags);
					// readException rethrows any exception the serving side wrote into the reply,
					// so the presence int is read only after a normal return.
					reply.readException();
					if (reply.readInt() != 0)
						userinputMode = EnTCLMHEG5UserinputMode.CREATOR.createFromParcel(reply);
					else
						userinputMode = null;
					return userinputMode;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public boolean isMHEG5Open() throws RemoteException {
				boolean open = false;
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					int value = 0;
					mRemote.transact(TRANSACTION_isMHEG5Open, data, reply, value);
					reply.readException();
					value = reply.readInt();
					if (value == 0)
						open = false;
					else
						open = true;
					return open;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public boolean keyHandler(int keyCode) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int result = 1;
				int value;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(keyCode);
					int transactFlags = 0;
					mRemote.transact(TRANSACTION_keyHandler, data, reply, transactFlags);
					reply.readException();
					// Any nonzero reply counts as true, for example 1 gives true and 0 gives
					// false.
					value = reply.readInt();
					if (value == 0)
						result = 0;

					return result == 0 ? false : true;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	public abstract EnTCLMHEG5UserinputMode getUserinputMode() throws RemoteException;

	public abstract boolean isMHEG5Open() throws RemoteException;

	public abstract boolean keyHandler(int keyCode) throws RemoteException;
}
