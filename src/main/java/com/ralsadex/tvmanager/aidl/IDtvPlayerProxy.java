/*
 * Exposes a DTV player's audio and signal state across processes over Binder. Callers can read
 * signal info, Dolby audio info, the audio channel and audio language info, set the channel, and
 * pick a language by index. Callers obtain an instance through Stub.asInterface. Proxy marshals
 * each call into a Parcel, and Stub.onTransact on the serving side unmarshals it, calls the
 * implementation and writes the reply. Every nullable parcelable, in either direction, travels as
 * a presence int (1 for present, 0 for null) followed by the object's fields, so writer and reader
 * must keep that order.
 */
package com.ralsadex.tvmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.AudioLangInfo;
import com.ralsadex.tvmanager.vo.DtvProgramSignalInfo;
import com.ralsadex.tvmanager.vo.EnTCLAudioChannel;
import com.ralsadex.tvmanager.vo.EnTCLDolbyAudioInfo;

public interface IDtvPlayerProxy extends IInterface {
	public abstract DtvProgramSignalInfo getCurrentSignalInfo() throws RemoteException;
	public abstract EnTCLDolbyAudioInfo getDolbyAudioInfo() throws RemoteException;
	public abstract EnTCLAudioChannel getDtvAudioChannel() throws RemoteException;
	public abstract AudioLangInfo getDtvAudioLangInfo() throws RemoteException;
	public abstract void setDtvAudioChannel(EnTCLAudioChannel channel) throws RemoteException;
	public abstract void setDtvAudioLangInfo(int index) throws RemoteException;
	
	public abstract static class Stub extends Binder implements IDtvPlayerProxy {
		private static final String DESCRIPTOR = "com.ralsadex.tvmanager.aidl.IDtvPlayerProxy";
		/**
		 * Each code selects one branch of onTransact, and Proxy must send the same number for the
		 * matching method. The numbering does not follow declaration order, so check the pairing
		 * when adding a method.
		 */
		static final int TRANSACTION_getCurrentSignalInfo = 6;
		static final int TRANSACTION_getDolbyAudioInfo = 3;
		static final int TRANSACTION_getDtvAudioChannel = 4;
		static final int TRANSACTION_getDtvAudioLangInfo = 1;
		static final int TRANSACTION_setDtvAudioChannel = 5;
		static final int TRANSACTION_setDtvAudioLangInfo = 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null. A binder registered in this process by the Stub constructor
		 * is returned as itself, and any other binder is wrapped in a new Proxy.
		 */
		public static IDtvPlayerProxy asInterface(IBinder ibinder) {
			if (ibinder == null)
				return null;
			IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
			if (iinterface != null && (iinterface instanceof IDtvPlayerProxy))
				return (IDtvPlayerProxy) iinterface;
			else
				return new Proxy(ibinder);
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Each branch calls enforceInterface first, which throws if the token Proxy wrote with
		 * writeInterfaceToken names a different interface, before any argument is read.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch(code) {
			default:
				return super.onTransact(code, data, reply, flags);
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_getDtvAudioLangInfo:
				data.enforceInterface(DESCRIPTOR);
				AudioLangInfo info = getDtvAudioLangInfo();
				reply.writeNoException();
				if(info != null) {
					reply.writeInt(1);
					// PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is being
					// written as a method result rather than as an argument.
					info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					return true;
				}
				reply.writeInt(0);
				return true;
			case TRANSACTION_setDtvAudioLangInfo:
				data.enforceInterface(DESCRIPTOR);
				// The index is passed to the implementation exactly as the caller sent it, with no
				// range check here.
				int langId = data.readInt(); 
				setDtvAudioLangInfo(langId);
				reply.writeNoException();
				return true;
			case TRANSACTION_getDolbyAudioInfo:
				data.enforceInterface(DESCRIPTOR);
				EnTCLDolbyAudioInfo dolbyInfo = getDolbyAudioInfo();
				reply.writeNoException();
				if(dolbyInfo != null) {
					reply.writeInt(1);
					dolbyInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					return true;
				}
				reply.writeInt(0);
				return true;
			case TRANSACTION_getDtvAudioChannel:
				data.enforceInterface(DESCRIPTOR);
				EnTCLAudioChannel audioChannel = getDtvAudioChannel();
				reply.writeNoException();
				if(audioChannel != null) {
					reply.writeInt(1);
					audioChannel.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			case TRANSACTION_setDtvAudioChannel:
				data.enforceInterface(DESCRIPTOR);
				EnTCLAudioChannel channel;
				// This mirrors Proxy.setDtvAudioChannel. A 0 means the caller passed null, so the
				// implementation receives null; a nonzero value means the channel's fields follow
				// in the parcel.
				if(data.readInt() != 0) {
					channel = EnTCLAudioChannel.CREATOR.createFromParcel(data);
				} else {
					channel = null;
				}
				setDtvAudioChannel(channel);
				reply.writeNoException();
				return true;
			case TRANSACTION_getCurrentSignalInfo:
				data.enforceInterface(DESCRIPTOR);
				DtvProgramSignalInfo signalInfo = getCurrentSignalInfo();
				reply.writeNoException();
				if (signalInfo != null) {
					reply.writeInt(1);
					signalInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
		}

		private static class Proxy implements IDtvPlayerProxy {
			/**
			 * This is the binder of the serving side, and every call goes through its transact.
			 */
			private IBinder mRemote;

			public DtvProgramSignalInfo getCurrentSignalInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				// flag is passed as the transact flags, where 0 means a blocking call that waits for
				// the reply.
				int flag = 0;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getCurrentSignalInfo, data, reply, flag);
					// readException rethrows any exception the serving side recorded, before the
					// presence int is read.
					reply.readException();
					DtvProgramSignalInfo info = null;
					// 0 means the serving method returned null, so info stays null; any other
					// value means the object's fields follow.
					int present = reply.readInt();
					if(present != 0) {
						info = DtvProgramSignalInfo.CREATOR.createFromParcel(reply);
					}
					return info;
				} finally {
					// Both pooled parcels are recycled in finally, so they are returned even if
					// transact or unparcelling throws.
					reply.recycle();
					data.recycle();
				}
			}

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public EnTCLDolbyAudioInfo getDolbyAudioInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int flag = 0;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDolbyAudioInfo, data, reply, flag);
					reply.readException();
					EnTCLDolbyAudioInfo info = null;
					int present = reply.readInt();
					if(present != 0) {
						info = EnTCLDolbyAudioInfo.CREATOR.createFromParcel(reply);
					}
					return info;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public EnTCLAudioChannel getDtvAudioChannel() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int flag = 0;
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDtvAudioChannel, data, reply, flag);
					reply.readException();
					EnTCLAudioChannel channel = null;
					int present = reply.readInt();
					if(present != 0) {
						channel = EnTCLAudioChannel.CREATOR.createFromParcel(reply);
					}
					return channel;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public AudioLangInfo getDtvAudioLangInfo() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int flag = 0;
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDtvAudioLangInfo, data, reply, flag);
					reply.readException();
					AudioLangInfo info = null;
					int present = reply.readInt();
					if(present != 0) {
						info = AudioLangInfo.CREATOR.createFromParcel(reply);
					}
					return info;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * This returns the remote binder rather than the Proxy, so passing the result back to
			 * asInterface wraps the same binder in a new Proxy.
			 */
			public IBinder asBinder() {
				return mRemote;
				
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public void setDtvAudioChannel(EnTCLAudioChannel channel) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int flag = 0;
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (channel != null) {
						data.writeInt(1);
						// Flags 0 marks the channel as an argument, unlike the return-value flag
						// the Stub uses when writing results.
						channel.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					mRemote.transact(TRANSACTION_setDtvAudioChannel, data, reply, flag);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * The index goes out unchanged; the meaning of each index is decided by the serving
			 * implementation.
			 */
			public void setDtvAudioLangInfo(int idx) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int flag = 0;
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(idx);
					// This is a blocking call even though nothing is returned, so readException
					// can rethrow a failure from the serving side to the caller.
					mRemote.transact(TRANSACTION_setDtvAudioLangInfo, data, reply, flag);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

}
