/*
 * Defines a binder interface for driving analog and digital channel scans across process
 * boundaries, with a server-side Stub that decodes incoming calls and a client-side Proxy that
 * encodes outgoing ones. A caller gets an ITvScanProxy from Stub.asInterface, which returns the
 * local object when the binder lives in the same process and otherwise wraps it in a Proxy. The
 * Proxy writes the interface token, then the arguments in a fixed order, and sends a synchronous
 * transaction identified by a numeric code. Stub.onTransact checks the token, reads the arguments
 * in that same order, calls the implementation, and writes either nothing or a single int result
 * after the no-exception marker. The transaction codes and the per-method parcel layout are the
 * contract shared by both sides, so any change must be made to both together.
 */
package com.ralsadex.tvmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.IAtvScanListener;
import com.ralsadex.tvmanager.IDtvScanListener;
import com.ralsadex.tvmanager.vo.DtvScanOption;
import com.ralsadex.tvmanager.vo.EnTCLFineTuneMode;
import com.ralsadex.tvmanager.vo.EnTCLMemberCountry;

/**
 * Every method declares RemoteException because a call may cross processes through the Proxy and
 * fail in transport.
 */
public interface ITvScanProxy extends IInterface
{
	/**
	 * Server-side base: a service subclasses this, implements the scan methods, and hands the
	 * instance out as its binder; incoming calls reach the implementation only through onTransact.
	 */
	public static abstract class Stub extends Binder implements ITvScanProxy {
		/**
		 * Wire codes that identify each method; the Proxy sends them and onTransact switches on
		 * them, so renumbering or reusing one breaks every client built against the old numbering.
		 */
		static final int TRANSACTION_startAtvAutoScan = 1;
		static final int TRANSACTION_stopAtvAutoScan = 2;
		static final int TRANSACTION_startAtvManualScan = 3;
		static final int TRANSACTION_stopAtvManualScan = 4;
		static final int TRANSACTION_startAtvAutoScanForAu = 5;
		static final int TRANSACTION_startAtvFineTune = 6;
		static final int TRANSACTION_registerAtvScanListener = 7;
		static final int TRANSACTION_unregisterAtvScanListener = 8;
		static final int TRANSACTION_registerDtvScanListener = 9;
		static final int TRANSACTION_unregisterDtvScanListener = 10;
		static final int TRANSACTION_setSystemCountry = 11;
		static final int TRANSACTION_setDtvScanOption = 12;
		static final int TRANSACTION_startDtvFullScan = 13;
		static final int TRANSACTION_startDtvManualScan = 14;
		static final int TRANSACTION_startDtvFastScan = 15;
		static final int TRANSACTION_pauseDtvScan = 16;
		static final int TRANSACTION_resumeDtvScan = 17;
		static final int TRANSACTION_stopDtvScan = 18;
		static final int TRANSACTION_cancelDtvAllScan = 19;
		static final int TRANSACTION_setTunerMode = 20;
		static final int TRANSACTION_getTunerMode = 21;
		static final int TRANSACTION_getScanState = 22;
		static final int TRANSACTION_isScanning = 23;
		static final int TRANSACTION_atvSaveProgram = 24;
		static final int TRANSACTION_atvReplaceProgram = 25;
		static final int TRANSACTION_atvAutoUpdateSan = 26;
		static final int TRANSACTION_dtvAutoUpdateSan = 27;
		static final int TRANSACTION_atvCancelSaveProgram = 28;
		/**
		 * Interface token written at the head of every request and checked by the Stub; both sides
		 * must hold the identical string or enforceInterface rejects the call.
		 */
		private static final String DESCRIPTOR = "com.ralsadex.tvmanager.aidl.ITvScanProxy";

		public Stub()
		{
			// Registering this object under DESCRIPTOR is what lets queryLocalInterface find it,
			// so same-process callers of asInterface get the object itself rather than a Proxy.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the local implementation when the binder belongs to this
		 * process, and otherwise a new Proxy that marshals each call through the binder.
		 */
		public static ITvScanProxy asInterface(IBinder obj)
		{
			IInterface iinterface;
			if (obj == null)
				return null;
			iinterface = obj.queryLocalInterface(DESCRIPTOR);
			// The instanceof check guards against a local interface registered under the same
			// descriptor that does not implement this type; in that case the code falls back to a
			// Proxy.
			if (iinterface != null && (iinterface instanceof ITvScanProxy))
				return (ITvScanProxy)iinterface;
			else
				return new ITvScanProxy.Stub.Proxy(obj);
		}

		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * Decodes one incoming call: each branch checks the token, reads arguments in the exact
		 * order the matching Proxy method wrote them, invokes the implementation, then writes the
		 * no-exception marker and any result. Returning true tells the binder the code was
		 * handled.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException
		{
			switch (code){
			// This is the binder interface-descriptor query; it carries no token check and replies
			// with DESCRIPTOR so a remote side can learn which interface this binder serves.
			case 1598968902: 
				reply.writeString(DESCRIPTOR);
				return true;
			case 1:
				// Checks that the request starts with DESCRIPTOR; a request written for another
				// interface throws here before any argument is read.
				data.enforceInterface(DESCRIPTOR);
			
					// Java evaluates arguments left to right, so the first readInt becomes mode
					// and the second startMode, matching the order the Proxy writes them.
					startAtvAutoScan(data.readInt(), data.readInt());
					reply.writeNoException();
					return true;
			case TRANSACTION_stopAtvAutoScan:
					data.enforceInterface(DESCRIPTOR);
					stopAtvAutoScan();
					reply.writeNoException();
					return true;
			case TRANSACTION_startAtvManualScan:
					data.enforceInterface(DESCRIPTOR);
					startAtvManualScan(data.readInt(), data.readInt());
					reply.writeNoException();
					return true;
			case TRANSACTION_stopAtvManualScan:
					data.enforceInterface(DESCRIPTOR);
					stopAtvManualScan();
					reply.writeNoException();
					return true;
			case TRANSACTION_startAtvAutoScanForAu:
					data.enforceInterface(DESCRIPTOR);
					int _arg0_5;
					int _arg1_5;
					boolean _arg2_5;
					
					// The boolean travels as an int; any nonzero value reads as true, so a Proxy
					// sending 1 for true and 0 for false yields true and false here.
					_arg2_5 = false;
					_arg0_5 = data.readInt();
					_arg1_5 = data.readInt();
					if (data.readInt() != 0){
						_arg2_5 = true;
					}
					startAtvAutoScanForAu(_arg0_5, _arg1_5, _arg2_5);
					reply.writeNoException();
					return true;
			case TRANSACTION_startAtvFineTune:
					data.enforceInterface(DESCRIPTOR);
					int _arg0_6;
					EnTCLFineTuneMode _arg1_6;
					
					_arg0_6=data.readInt();
					// A leading int flags whether a parcelable follows: 0 means null and nothing
					// else is read, nonzero means the object's fields come next and are rebuilt
					// through its CREATOR.
					if(data.readInt() !=0){
						_arg1_6=EnTCLFineTuneMode.CREATOR.createFromParcel(data);						
					}else{
						_arg1_6=null;
					}
					startAtvFineTune(_arg0_6, _arg1_6);
					reply.writeNoException();
					return true;
			case TRANSACTION_registerAtvScanListener:
					data.enforceInterface(DESCRIPTOR);
					IAtvScanListener _arg1_7;
					String _arg0_7;
					
					_arg0_7=data.readString();
					// The listener arrives as a binder and is turned back into a typed listener,
					// so later callbacks from the service travel back to the registering process.
					_arg1_7=IAtvScanListener.Stub.asInterface(data.readStrongBinder());
					registerAtvScanListener(_arg0_7, _arg1_7);
					reply.writeNoException();
					return true;
			case TRANSACTION_unregisterAtvScanListener:
					data.enforceInterface(DESCRIPTOR);
					String _arg0_8;
				
					// Only the name string is sent, so removal is keyed by the same name that was
					// passed at registration.
					_arg0_8=data.readString();
					unregisterAtvScanListener(_arg0_8);
					reply.writeNoException();
					return true;
			case TRANSACTION_registerDtvScanListener:
					data.enforceInterface(DESCRIPTOR);
					String _arg0_9;
					IDtvScanListener _arg1_9;
					
					_arg0_9=data.readString();
					_arg1_9=IDtvScanListener.Stub.asInterface(data.readStrongBinder());
					registerDtvScanListener(_arg0_9, _arg1_9);
					reply.writeNoException();
					return true;
			case TRANSACTION_unregisterDtvScanListener:
					data.enforceInterface(DESCRIPTOR);
					String _arg0_10;
					
					_arg0_10=data.readString();
					unregisterDtvScanListener(_arg0_10);					
					reply.writeNoException();
					return true;
			case TRANSACTION_setSystemCountry:
					data.enforceInterface(DESCRIPTOR);
					EnTCLMemberCountry _arg0_11;				
					// Same null-flag convention as the fine-tune mode: the country object is
					// rebuilt only when the flag is nonzero.
					if(data.readInt() != 0){
						_arg0_11=EnTCLMemberCountry.CREATOR.createFromParcel(data);
				
					}else{
						_arg0_11=null;
					}
					setSystemCountry(_arg0_11);
					reply.writeNoException();
					return true;
			case TRANSACTION_setDtvScanOption:
					data.enforceInterface(DESCRIPTOR);
					DtvScanOption _arg0_12;
				
					// Same null-flag convention: the scan option is rebuilt only when the flag is
					// nonzero, otherwise the implementation receives null.
					if(data.readInt() != 0){
						_arg0_12=DtvScanOption.CREATOR.createFromParcel(data);
					}else{
						_arg0_12=null;
					}
					setDtvScanOption(_arg0_12);
					reply.writeNoException();
					return true;
			case TRANSACTION_startDtvFullScan:
					data.enforceInterface(DESCRIPTOR);
					// For methods with a result, the no-exception marker is written before the
					// value, because the Proxy calls readException first and reads the int only
					// afterwards.
					boolean _result_13= startDtvFullScan();
					reply.writeNoException();				
					// The boolean result is sent as 1 or 0; the Proxy treats any nonzero int as
					// true.
					reply.writeInt(_result_13?1:0);
					return true;
			case TRANSACTION_startDtvManualScan:
					data.enforceInterface(DESCRIPTOR);
					boolean _result_14 = startDtvManualScan();
					reply.writeNoException();
					reply.writeInt(_result_14?1:0);
					return true;
			case TRANSACTION_startDtvFastScan:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_15 = startDtvFastScan();
				reply.writeNoException();
				reply.writeInt(_result_15?1:0);
				return true;
			case TRANSACTION_pauseDtvScan:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_16 = pauseDtvScan();
				reply.writeNoException();
				reply.writeInt(_result_16?1:0);
				return true;
			case TRANSACTION_resumeDtvScan:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_17 = resumeDtvScan();
				reply.writeNoException();
				reply.writeInt(_result_17 ? 1:0);
				return true;
			case TRANSACTION_stopDtvScan:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_18 = stopDtvScan();
				reply.writeNoException();
				reply.writeInt(_result_18 ? 1:0);
				return true;
			case TRANSACTION_cancelDtvAllScan:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_19 = cancelDtvAllScan();
				reply.writeNoException();
				reply.writeInt(_result_19 ? 1:0);
				return true;
			case TRANSACTION_setTunerMode:
				data.enforceInterface(DESCRIPTOR);
				int _arg0_20;
				// The tuner mode is passed through as a raw int; no range is checked on either
				// side.
				_arg0_20 = data.readInt();
				boolean _result_20 = setTunerMode(_arg0_20);
				reply.writeNoException();
				reply.writeInt(_result_20 ? 1:0);
				
				return true;
			case TRANSACTION_getTunerMode:
				data.enforceInterface(DESCRIPTOR);
				int _result_21 = getTunerMode();
				reply.writeNoException();
				// Int results are written unchanged, so the meaning of each value is left to the
				// implementation and its callers.
				reply.writeInt(_result_21);
				return true;
			case TRANSACTION_getScanState:
				data.enforceInterface(DESCRIPTOR);
				int _result_22 = getScanState();
				reply.writeNoException();
				reply.writeInt(_result_22);
				return true;
			case TRANSACTION_isScanning:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_23 = isScanning();
				reply.writeNoException();
				reply.writeInt(_result_23 ? 1:0);
				return true;
			case TRANSACTION_atvSaveProgram:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_24 = atvSaveProgram();
				reply.writeNoException();
				reply.writeInt(_result_24 ? 1:0);
				return true;
			case TRANSACTION_atvReplaceProgram:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_25 = atvReplaceProgram();
				reply.writeNoException();
				reply.writeInt(_result_25 ? 1:0);
				return true;
			case TRANSACTION_atvAutoUpdateSan:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_26 = atvAutoUpdateSan();
				reply.writeNoException();
				reply.writeInt(_result_26 ? 1:0);
				return true;
			case TRANSACTION_dtvAutoUpdateSan:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_27 = dtvAutoUpdateSan();
				reply.writeNoException();
				reply.writeInt(_result_27 ? 1:0);
				return true;
			case TRANSACTION_atvCancelSaveProgram:
				data.enforceInterface(DESCRIPTOR);
				boolean _result_28 = atvCancelSaveProgram();
				reply.writeNoException();
				reply.writeInt(_result_28 ? 1:0);
				return true;
			}	
			// Codes not listed above go to Binder's default handling instead of being treated as
			// scan calls.
			return super.onTransact(code, data, reply, flags);
		}
		
		private static class Proxy implements ITvScanProxy{
			/**
			 * Binder of the remote service; every call is sent through it.
			 */
			private IBinder mRemote;
			
			Proxy(IBinder remote) {
				mRemote = remote;
			}
			public IBinder asBinder() {
				return mRemote;
			}
			
			/**
			 * Lets callers read the descriptor this proxy speaks without a round trip to the
			 * remote side.
			 */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
			
			/**
			 * Each Proxy method follows the same shape: obtain a request and a reply parcel, write
			 * the token and arguments, send the matching code, rethrow any remote exception, read
			 * the result if there is one, and recycle both parcels.
			 */
			@Override
			public void startAtvAutoScan(int mode, int startMode)
				throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					// Must be written first, because the Stub's enforceInterface reads it before
					// any argument.
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(mode);
					data.writeInt(startMode);
					// Flags 0 makes this a two-way call: the thread blocks until the service has
					// run the method and filled the reply.
					mRemote.transact(Stub.TRANSACTION_startAtvAutoScan, data, reply, 0);
					// Rethrows an exception that the service reported in the reply, so remote
					// failures surface to the caller here.
					reply.readException();
				}finally{
					// Recycling in finally returns both parcels to the pool even when transact or
					// readException throws.
					reply.recycle();
					data.recycle();
				}

			}
			@Override
			public void startAtvManualScan(int minFrequency, int maxFrequency)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(minFrequency);
					data.writeInt(maxFrequency);
					mRemote.transact(Stub.TRANSACTION_startAtvManualScan, data, reply, 0);
					reply.readException();
				}finally{
					reply.recycle();
					data.recycle();
				}

			}
			@Override
			public void stopAtvAutoScan()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_stopAtvAutoScan, data, reply, 0);
					reply.readException();
				}finally{
					reply.recycle();
					data.recycle();
				}

			}

			@Override
			public void stopAtvManualScan()
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_stopAtvManualScan,data,reply,0);
					reply.readException();
				}finally{
					reply.recycle();
					data.recycle();
				}
		
			}

			@Override
			public void startAtvAutoScanForAu(int mode, int startMode,
					boolean isReauto) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(mode);
					data.writeInt(startMode);
					// Encodes the flag as 1 or 0 to match the Stub, which treats any nonzero int
					// as true.
					data.writeInt(isReauto?1 : 0);
					mRemote.transact(Stub.TRANSACTION_startAtvAutoScanForAu, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}

			}

			@Override
			public void startAtvFineTune(int freq, EnTCLFineTuneMode ftMode)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					 data.writeInterfaceToken(DESCRIPTOR);
					 data.writeInt(freq);
					 
					 // A null fine-tune mode is sent as a lone 0; otherwise a 1 precedes the
					 // object's fields, which the Stub needs in order to know whether to rebuild
					 // the object.
					 if(ftMode !=null){
						 data.writeInt(1);
						 ftMode.writeToParcel(data, 0);
					 }else {
					 data.writeInt(0);
					  }
					 mRemote.transact(Stub.TRANSACTION_startAtvFineTune, data, reply, 0);
					 reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			
			}

			@Override
			public void registerAtvScanListener(String userName,
					IAtvScanListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
				  data.writeInterfaceToken(DESCRIPTOR);
				  data.writeString(userName);
				  // A null listener is sent as a null binder instead of calling asBinder on null.
				  data.writeStrongBinder(listener!=null? listener.asBinder():null);
				  mRemote.transact(Stub.TRANSACTION_registerAtvScanListener, data, reply, 0);
				  reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}

			}

			@Override
			public void unregisterAtvScanListener(String userName)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					 data.writeInterfaceToken(DESCRIPTOR);
					 data.writeString(userName);
					 mRemote.transact(Stub.TRANSACTION_unregisterAtvScanListener, data, reply, 0);
					 reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
		
			}

			@Override
			public void registerDtvScanListener(String userName,
					IDtvScanListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					 data.writeInterfaceToken(DESCRIPTOR);
					 data.writeString(userName);
					 data.writeStrongBinder(listener!=null ? listener.asBinder() :null);
					 mRemote.transact(Stub.TRANSACTION_registerDtvScanListener, data, reply, 0);
					 reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
		
			}

			@Override
			public void unregisterDtvScanListener(String userName)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(userName);
					mRemote.transact(Stub.TRANSACTION_unregisterDtvScanListener, data, reply, 0);
					reply.readException();	
				} finally {
					reply.recycle();
					data.recycle();
				}
				
			}

			@Override
			public void setSystemCountry(EnTCLMemberCountry country)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The country is sent with the same null-flag prefix the Stub expects.
					if(country !=null){
						data.writeInt(1);
						country.writeToParcel(data, 0);
					}else{
						data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_setSystemCountry, data, reply, 0);
					reply.readException();
					
				} finally {
					reply.recycle();
					data.recycle();
				}
				
			}

			@Override
			public void setDtvScanOption(DtvScanOption dtvScanOpt)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The scan option is sent with the same null-flag prefix the Stub expects.
					if(dtvScanOpt!=null){
						data.writeInt(1);
						dtvScanOpt.writeToParcel(data, 0);
					}else{
						data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_setDtvScanOption, data, reply, 0);
					reply.readException();
					
				} finally {
					reply.recycle();
					data.recycle();
				}
				
			}

			@Override
			public boolean startDtvFullScan() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_startDtvFullScan,data,reply,0);
					reply.readException();
					// The result is read only after readException succeeds; if the service failed,
					// the exception propagates and this line never runs.
					_result = reply.readInt()!=0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public boolean startDtvManualScan() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try {
					 data.writeInterfaceToken(DESCRIPTOR);
					 mRemote.transact(Stub.TRANSACTION_startDtvManualScan,data,reply,0);
					 reply.readException();
					 _result=reply.readInt()!=0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
			
			@Override
			public boolean startDtvFastScan()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_startDtvFastScan, data, reply, 0);
					reply.readException();
					_result=reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
			
			@Override
			public boolean pauseDtvScan()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_pauseDtvScan, data, reply, 0);
					reply.readException();
					_result=reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;	
			
			}
			
			@Override
			public boolean resumeDtvScan()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_resumeDtvScan,data,reply,0);
					reply.readException();
					_result=reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();	
				}
				return _result;
			}
			
			@Override
			public boolean stopDtvScan()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_stopDtvScan,data,reply,0);
					reply.readException();
					_result=reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();	
				}
				return _result;		
			}
			
			@Override
			public boolean cancelDtvAllScan()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_cancelDtvAllScan, data, reply, 0);
					reply.readException();
					_result=reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
			
			@Override
			public boolean setTunerMode(int mode) throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					// The mode is the only argument and is sent unchanged; the Stub reads it back
					// with a single readInt.
					data.writeInt(mode);
					mRemote.transact(Stub.TRANSACTION_setTunerMode,data,reply,0);
					reply.readException();
					_result=reply.readInt()!=0;	
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
				
			
			}
			@Override
			public int getTunerMode() throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getTunerMode, data, reply, 0);
					reply.readException();
					// Unlike the boolean calls, the int reply is returned unchanged without any
					// mapping.
					_result=reply.readInt();
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
				
			}
			
			@Override
			public int getScanState()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getScanState, data, reply, 0);
					reply.readException();
					// The scan state comes back as the service's raw int, so callers must compare
					// it against the values the service defines.
					_result=reply.readInt();
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
				
			}
			
			@Override
			public boolean isScanning()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isScanning, data, reply, 0);
					reply.readException();
					_result=reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;			
			}
			
			@Override
			public boolean atvSaveProgram()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_atvSaveProgram,data,reply,0);
					reply.readException();
					_result=reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
				}
			
			@Override
			public boolean atvReplaceProgram()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_atvReplaceProgram, data, reply, 0);
					reply.readException();
					_result=reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
			@Override
			public boolean atvAutoUpdateSan()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_atvAutoUpdateSan, data, reply, 0);
					reply.readException();
					_result = reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
			
			@Override
			public boolean dtvAutoUpdateSan()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_dtvAutoUpdateSan,data,reply,0);
					reply.readException();
					_result=reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
			
			@Override
			public boolean atvCancelSaveProgram()throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean _result;
				try{
					data.writeInterfaceToken(DESCRIPTOR);
					// The code constant resolves without the Stub prefix because Proxy is nested
					// inside Stub.
					mRemote.transact(TRANSACTION_atvCancelSaveProgram, data, reply, 0);
					reply.readException();
					
					_result= reply.readInt()!=0;
				}finally{
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
			
		}
		 
	}
	 
	/**
	 * Starts an analog automatic scan; both ints are passed to the service without being checked
	 * on either side.
	 */
	public void startAtvAutoScan(int mode, int startMode)
		throws RemoteException;
	 
	public void stopAtvAutoScan()
			throws RemoteException;
	 
	/**
	 * Starts an analog scan limited to the given frequency bounds; the bounds are sent as given,
	 * in min then max order.
	 */
	public void startAtvManualScan(int minFrequency, int maxFrequency)
			throws RemoteException;
	 
	public void stopAtvManualScan()
			throws RemoteException;
	 
	/**
	 * Variant of the analog automatic scan that adds a re-scan flag, carried as a third int after
	 * the two mode values.
	 */
	public void startAtvAutoScanForAu(int mode, int startMode, boolean isReauto)
		throws RemoteException;
	 
	public void startAtvFineTune(int freq, EnTCLFineTuneMode ftMode)
			throws RemoteException;
	 
	/**
	 * Registers a callback under a name; the matching unregister call needs only that name.
	 */
	public void registerAtvScanListener(String userName, IAtvScanListener listener)
			throws RemoteException;
	 
	public void unregisterAtvScanListener(String userName)
			throws RemoteException;
	 
	public void registerDtvScanListener(String userName, IDtvScanListener listener)
			throws RemoteException;
	 
	public void unregisterDtvScanListener(String userName)
			throws RemoteException;
	 
	/**
	 * Accepts null; the wire format carries a flag so the service can tell null from a real
	 * country.
	 */
	public void setSystemCountry(EnTCLMemberCountry country)
			throws RemoteException;
	 
	public void setDtvScanOption(DtvScanOption dtvScanOpt)
			throws RemoteException;
	 
	/**
	 * The boolean results of this and the following scan-control calls are decided entirely by the
	 * service.
	 */
	public boolean startDtvFullScan()
			throws RemoteException;
	 
	public boolean startDtvManualScan()
			throws RemoteException;
	 
	public boolean startDtvFastScan()
			throws RemoteException;
	 
	public boolean pauseDtvScan()
			throws RemoteException;
	 
	public boolean resumeDtvScan()
			throws RemoteException;
	 
	public boolean stopDtvScan()
			throws RemoteException;
	 
	public boolean cancelDtvAllScan()
			throws RemoteException;
	 
	public boolean setTunerMode(int mode)
				throws RemoteException;
	 
	/**
	 * Returns the int last reported by the service for the tuner mode, the counterpart of
	 * setTunerMode.
	 */
	public int getTunerMode() 
				throws RemoteException;
	 
	public int getScanState()
				throws RemoteException;
	 
	/**
	 * Reports whether the service considers a scan in progress, decoded from a nonzero reply int.
	 */
	public boolean isScanning()
			throws RemoteException;
	 
	public boolean atvSaveProgram()
			throws RemoteException;
	 
	public boolean atvReplaceProgram()
			throws RemoteException;
	 
	public boolean atvAutoUpdateSan()
			throws RemoteException;
	 
	public boolean dtvAutoUpdateSan()
			throws RemoteException;
	 
	/**
	 * The last transaction code; a new method needs the next unused code, a Stub branch, and a
	 * Proxy method that agree on the parcel layout.
	 */
	public boolean atvCancelSaveProgram()
			throws RemoteException;
}
