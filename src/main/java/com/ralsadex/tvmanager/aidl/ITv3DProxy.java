/*
 * Defines a Binder remote interface of 33 calls that read or change 3D picture settings: integer
 * levels, on/off switches, and Parcelable mode values from the vo package. Stub is the
 * service-side base: its onTransact picks a branch by transaction code, unpacks the arguments from
 * the request Parcel, calls the abstract method a subclass supplies, and writes the result to the
 * reply. Proxy is the client side: each method packs its arguments, sends a blocking transaction
 * through the remote IBinder, and unpacks the reply. asInterface chooses between the local object
 * and a new Proxy. Both sides must agree on the descriptor string, the code table and the per-call
 * parcel layout.
 */
package com.ralsadex.tvmanager.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsadex.tvmanager.vo.EnTCL3DAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCL3DColorTemperature;
import com.ralsadex.tvmanager.vo.EnTCL3DNavigation;
import com.ralsadex.tvmanager.vo.EnTCL3DPictureMode;
import com.ralsadex.tvmanager.vo.EnTCL3DVideo3DTo2D;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;

/**
 * Extends IInterface so any implementation, local or Proxy, can hand back its IBinder through
 * asBinder. Every method declares RemoteException because a Proxy call can fail in transport, for
 * example when the service process has died. A local Stub subclass is called directly and throws
 * it only if its own code does.
 */
public abstract interface ITv3DProxy
  extends IInterface
{
  /**
   * The int getters return whatever value the service writes, with no range check here. The Proxy
   * reads it back with readInt, so a brightness of 50 on the service arrives as 50 at the caller.
   */
  public abstract int get3DBrightness()
    throws RemoteException;
  
  /**
   * Getters of Parcelable types can return null. A null result travels as a single 0 marker with
   * no body, and the Proxy turns that marker back into null.
   */
  public abstract EnTCL3DColorTemperature get3DColorTemperature()
    throws RemoteException;
  
  public abstract int get3DContrast()
    throws RemoteException;
  
  public abstract int get3DDepthMode()
    throws RemoteException;
  
  /**
   * Shares its return type with getDisplayFormat and get3DTo2DMode. Each is dispatched under its
   * own code (21, 2 and 32), so the service can answer each one differently.
   */
  public abstract EnTCL3DVideoDisplayFormat get3DDisplayFormatOfCurrentVideo()
    throws RemoteException;
  
  public abstract int get3DGamma()
    throws RemoteException;
  
  public abstract EnTCL3DNavigation get3DNavigation()
    throws RemoteException;
  
  public abstract EnTCL3DAspectRatio get3DOutputAspectMode()
    throws RemoteException;
  
  public abstract EnTCL3DPictureMode get3DPictureMode()
    throws RemoteException;
  
  public abstract int get3DSaturation()
    throws RemoteException;
  
  /**
   * Returns the display-format type, while getDisplay3DTo2DMode returns EnTCL3DVideo3DTo2D.
   * Callers must not swap these two calls because they carry different types.
   */
  public abstract EnTCL3DVideoDisplayFormat get3DTo2DMode()
    throws RemoteException;
  
  public abstract EnTCL3DVideo3DTo2D getDisplay3DTo2DMode()
    throws RemoteException;
  
  public abstract EnTCL3DVideoDisplayFormat getDisplayFormat()
    throws RemoteException;
  
  /**
   * Boolean getters go over the wire as an int. The Proxy treats any nonzero value as true.
   */
  public abstract boolean getLrViewSwitch()
    throws RemoteException;
  
  public abstract boolean getSelfAdaptiveDetect()
    throws RemoteException;
  
  public abstract boolean is4k2kMode3DSideBySide()
    throws RemoteException;
  
  public abstract boolean is4k2kMode3DTopAndBottom()
    throws RemoteException;
  
  public abstract boolean is4k2kModeFor3D()
    throws RemoteException;
  
  public abstract boolean isFramePackingMode()
    throws RemoteException;
  
  /**
   * Each setter returns the boolean the service implementation produced, sent back as 1 or 0. Int
   * arguments are passed unchanged, so any range limit is up to the implementation.
   */
  public abstract boolean set3DBrightness(int brightness)
    throws RemoteException;
  
  /**
   * The argument may be null. The Proxy then writes only a 0 marker, and onTransact passes null to
   * the implementation, which must cope with it.
   */
  public abstract boolean set3DColorTemperature(EnTCL3DColorTemperature colorTemperature)
    throws RemoteException;
  
  public abstract boolean set3DContrast(int contrast)
    throws RemoteException;
  
  public abstract boolean set3DDepthMode(int depthMode)
    throws RemoteException;
  
  public abstract boolean set3DGamma(int gamma)
    throws RemoteException;
  
  public abstract boolean set3DNavigation(EnTCL3DNavigation navigation)
    throws RemoteException;
  
  public abstract boolean set3DOutputAspectMode(EnTCL3DAspectRatio aspectRatio)
    throws RemoteException;
  
  public abstract boolean set3DPictureMode(EnTCL3DPictureMode pictureMode)
    throws RemoteException;
  
  public abstract boolean set3DSaturation(int saturation)
    throws RemoteException;
  
  /**
   * Takes EnTCL3DVideo3DTo2D, the type getDisplay3DTo2DMode returns. set3DTo2DMode takes the
   * display-format type instead, and each is dispatched under its own code (3 and 31).
   */
  public abstract boolean set3DTo2D(EnTCL3DVideo3DTo2D mode3DTo2D)
    throws RemoteException;
  
  public abstract boolean set3DTo2DMode(EnTCL3DVideoDisplayFormat displayFormat)
    throws RemoteException;
  
  public abstract boolean setDisplayFormat(EnTCL3DVideoDisplayFormat displayFormat)
    throws RemoteException;
  
  /**
   * The flag is written as 1 or 0, and the service side reads any nonzero int as true.
   */
  public abstract boolean setLrViewSwitch(boolean enabled)
    throws RemoteException;
  
  public abstract boolean setSelfAdaptiveDetect(boolean enabled)
    throws RemoteException;
  
  /**
   * Abstract base for the service-side object. A subclass supplies the 33 interface methods, and
   * because this class is a Binder, an instance can be returned from a bound service. Incoming
   * calls then arrive through onTransact on a Binder thread.
   */
  public static abstract class Stub
    extends Binder
    implements ITv3DProxy
  {
    /**
     * Interface name checked on both ends. Proxy writes the same string as the interface token of
     * every request, and onTransact checks it with enforceInterface. The constructor, asInterface
     * and the descriptor reply also use this exact text, so all copies must stay identical.
     */
    private static final String DESCRIPTOR = "com.ralsadex.tvmanager.aidl.ITv3DProxy";
    /**
     * Transaction codes are the dispatch keys shared by onTransact and Proxy. The 33 values cover
     * 1 to 33 with no gaps or duplicates. Several setter and getter pairs sit on neighbouring
     * numbers, for example setDisplayFormat on 1 and getDisplayFormat on 2. A client and a service
     * built from different tables would run the wrong method, so any renumbering must be applied
     * on both sides together.
     */
    static final int TRANSACTION_get3DBrightness = 12;
    static final int TRANSACTION_get3DColorTemperature = 18;
    static final int TRANSACTION_get3DContrast = 14;
    static final int TRANSACTION_get3DDepthMode = 6;
    static final int TRANSACTION_get3DDisplayFormatOfCurrentVideo = 21;
    static final int TRANSACTION_get3DGamma = 28;
    static final int TRANSACTION_get3DNavigation = 30;
    static final int TRANSACTION_get3DOutputAspectMode = 8;
    static final int TRANSACTION_get3DPictureMode = 10;
    static final int TRANSACTION_get3DSaturation = 16;
    static final int TRANSACTION_get3DTo2DMode = 32;
    static final int TRANSACTION_getDisplay3DTo2DMode = 4;
    static final int TRANSACTION_getDisplayFormat = 2;
    static final int TRANSACTION_getLrViewSwitch = 23;
    static final int TRANSACTION_getSelfAdaptiveDetect = 20;
    static final int TRANSACTION_is4k2kMode3DSideBySide = 24;
    static final int TRANSACTION_is4k2kMode3DTopAndBottom = 25;
    static final int TRANSACTION_is4k2kModeFor3D = 26;
    static final int TRANSACTION_isFramePackingMode = 33;
    static final int TRANSACTION_set3DBrightness = 11;
    static final int TRANSACTION_set3DColorTemperature = 17;
    static final int TRANSACTION_set3DContrast = 13;
    static final int TRANSACTION_set3DDepthMode = 5;
    static final int TRANSACTION_set3DGamma = 27;
    static final int TRANSACTION_set3DNavigation = 29;
    static final int TRANSACTION_set3DOutputAspectMode = 7;
    static final int TRANSACTION_set3DPictureMode = 9;
    static final int TRANSACTION_set3DSaturation = 15;
    static final int TRANSACTION_set3DTo2D = 3;
    static final int TRANSACTION_set3DTo2DMode = 31;
    static final int TRANSACTION_setDisplayFormat = 1;
    static final int TRANSACTION_setLrViewSwitch = 22;
    static final int TRANSACTION_setSelfAdaptiveDetect = 19;
    
    /**
     * Registers this object under the descriptor. Later, queryLocalInterface on this same Binder
     * returns the object itself, which lets asInterface skip marshalling within one process.
     */
    public Stub()
    {
      attachInterface(this, "com.ralsadex.tvmanager.aidl.ITv3DProxy");
    }
    
    /**
     * Turns a raw IBinder, typically the one received when binding to the service, into a usable
     * ITv3DProxy. A null binder yields null rather than an exception, so callers must null-check
     * the result.
     */
    public static ITv3DProxy asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // Finds a local object only when the binder belongs to this process and was registered by
      // the Stub constructor. For a binder from another process this returns null.
      IInterface localInterface = binder.queryLocalInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
      // The instanceof test guards against some other IInterface registered under the same
      // descriptor string. Such an object would fall through to the Proxy path instead of causing
      // a bad cast.
      if ((localInterface != null) && ((localInterface instanceof ITv3DProxy))) {
        return (ITv3DProxy)localInterface;
      }
      // A new Proxy wrapper is created on every call for a remote binder. Wrappers hold no state
      // beyond the binder, so creating several for one binder is harmless.
      return new Proxy(binder);
    }
    
    /**
     * The Stub is itself the Binder, so it hands back itself when a caller needs a binder to pass
     * to another process.
     */
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Handles one incoming call. It returns true when a branch handled the code, and each branch
     * reads its arguments in exactly the order the matching Proxy method wrote them. A mismatch in
     * order would misread the parcel rather than fail cleanly.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      case TRANSACTION_setDisplayFormat:
      {
        // Reads and checks the interface token first. The check rejects requests for another
        // interface, and consuming the token leaves the read position at the first argument.
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        // The leading int is a presence marker: 0 means the caller sent null. Any other value
        // means a parcelled object follows and is rebuilt through the type's CREATOR.
        EnTCL3DVideoDisplayFormat displayFormat = data.readInt() != 0 ? EnTCL3DVideoDisplayFormat.CREATOR.createFromParcel(data) : null;
        // If the implementation throws here, writeNoException and the result are never reached, so
        // this code writes no result for that call.
        boolean result = setDisplayFormat(displayFormat);
        // Writes the "no exception" header that the Proxy's readException consumes before it reads
        // the result. Omitting it would shift every later read by one field.
        reply.writeNoException();
        // The boolean result is sent as 1 or 0, and the Proxy reads it back with readInt() != 0.
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_getDisplayFormat:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DVideoDisplayFormat displayFormat = getDisplayFormat();
        reply.writeNoException();
        // A null return is sent as a lone 0 marker. A non-null return is sent as 1 followed by the
        // object's own parcel fields.
        if (displayFormat != null)
        {
          reply.writeInt(1);
          // The flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which tells
          // writeToParcel that the object is being written as a return value. Argument writes in
          // Proxy use 0.
          displayFormat.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_set3DTo2D:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        // Reads the EnTCL3DVideo3DTo2D type for code 3, the same type code 4 returns, while code
        // 31 reads the display-format type.
        EnTCL3DVideo3DTo2D mode3DTo2D = data.readInt() != 0 ? EnTCL3DVideo3DTo2D.CREATOR.createFromParcel(data) : null;
        boolean result = set3DTo2D(mode3DTo2D);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_getDisplay3DTo2DMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DVideo3DTo2D mode3DTo2D = getDisplay3DTo2DMode();
        reply.writeNoException();
        if (mode3DTo2D != null)
        {
          reply.writeInt(1);
          mode3DTo2D.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_set3DDepthMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        // The int is passed straight from the parcel to the implementation, so a caller sending -5
        // reaches set3DDepthMode as -5.
        boolean result = set3DDepthMode(data.readInt());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DDepthMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        // The returned depth value is written raw after the no-exception header, which is the
        // layout get3DDepthMode in Proxy expects.
        int depthMode = get3DDepthMode();
        reply.writeNoException();
        reply.writeInt(depthMode);
        return true;
      }
      case TRANSACTION_set3DOutputAspectMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DAspectRatio aspectRatio = data.readInt() != 0 ? EnTCL3DAspectRatio.CREATOR.createFromParcel(data) : null;
        boolean result = set3DOutputAspectMode(aspectRatio);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DOutputAspectMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DAspectRatio aspectRatio = get3DOutputAspectMode();
        reply.writeNoException();
        if (aspectRatio != null)
        {
          reply.writeInt(1);
          aspectRatio.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_set3DPictureMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DPictureMode pictureMode = data.readInt() != 0 ? EnTCL3DPictureMode.CREATOR.createFromParcel(data) : null;
        boolean result = set3DPictureMode(pictureMode);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DPictureMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DPictureMode pictureMode = get3DPictureMode();
        reply.writeNoException();
        if (pictureMode != null)
        {
          reply.writeInt(1);
          pictureMode.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_set3DBrightness:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        boolean result = set3DBrightness(data.readInt());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DBrightness:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        int brightness = get3DBrightness();
        reply.writeNoException();
        reply.writeInt(brightness);
        return true;
      }
      case TRANSACTION_set3DContrast:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        boolean result = set3DContrast(data.readInt());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DContrast:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        int contrast = get3DContrast();
        reply.writeNoException();
        reply.writeInt(contrast);
        return true;
      }
      case TRANSACTION_set3DSaturation:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        boolean result = set3DSaturation(data.readInt());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DSaturation:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        int saturation = get3DSaturation();
        reply.writeNoException();
        reply.writeInt(saturation);
        return true;
      }
      case TRANSACTION_set3DColorTemperature:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DColorTemperature colorTemperature = data.readInt() != 0 ? EnTCL3DColorTemperature.CREATOR.createFromParcel(data) : null;
        boolean result = set3DColorTemperature(colorTemperature);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DColorTemperature:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DColorTemperature colorTemperature = get3DColorTemperature();
        reply.writeNoException();
        if (colorTemperature != null)
        {
          reply.writeInt(1);
          colorTemperature.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_setSelfAdaptiveDetect:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        // Any nonzero int becomes true. The Proxy writes 1 or 0, but another sender writing 2
        // would also turn the setting on.
        boolean result = setSelfAdaptiveDetect(data.readInt() != 0);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_getSelfAdaptiveDetect:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        boolean selfAdaptiveDetect = getSelfAdaptiveDetect();
        reply.writeNoException();
        reply.writeInt(selfAdaptiveDetect ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DDisplayFormatOfCurrentVideo:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        // Replies with the same presence-marker layout as getDisplayFormat, but under code 21. The
        // Proxy therefore uses the same unpacking for both.
        EnTCL3DVideoDisplayFormat displayFormat = get3DDisplayFormatOfCurrentVideo();
        reply.writeNoException();
        if (displayFormat != null)
        {
          reply.writeInt(1);
          displayFormat.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_setLrViewSwitch:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        // Same boolean decoding as setSelfAdaptiveDetect. The result is again returned as 1 or 0.
        boolean result = setLrViewSwitch(data.readInt() != 0);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_getLrViewSwitch:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        boolean lrViewSwitch = getLrViewSwitch();
        reply.writeNoException();
        reply.writeInt(lrViewSwitch ? 1 : 0);
        return true;
      }
      case TRANSACTION_is4k2kMode3DSideBySide:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        boolean sideBySide = is4k2kMode3DSideBySide();
        reply.writeNoException();
        reply.writeInt(sideBySide ? 1 : 0);
        return true;
      }
      case TRANSACTION_is4k2kMode3DTopAndBottom:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        boolean topAndBottom = is4k2kMode3DTopAndBottom();
        reply.writeNoException();
        reply.writeInt(topAndBottom ? 1 : 0);
        return true;
      }
      case TRANSACTION_is4k2kModeFor3D:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        // Like the other is-queries, this one takes no arguments, so only the token is read before
        // the call.
        boolean mode4k2k = is4k2kModeFor3D();
        reply.writeNoException();
        reply.writeInt(mode4k2k ? 1 : 0);
        return true;
      }
      case TRANSACTION_set3DGamma:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        boolean result = set3DGamma(data.readInt());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DGamma:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        int gamma = get3DGamma();
        reply.writeNoException();
        reply.writeInt(gamma);
        return true;
      }
      case TRANSACTION_set3DNavigation:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DNavigation navigation = data.readInt() != 0 ? EnTCL3DNavigation.CREATOR.createFromParcel(data) : null;
        boolean result = set3DNavigation(navigation);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DNavigation:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DNavigation navigation = get3DNavigation();
        reply.writeNoException();
        if (navigation != null)
        {
          reply.writeInt(1);
          navigation.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_set3DTo2DMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        // Code 31 carries a display-format value, the same type setDisplayFormat on code 1 takes.
        // Only the code decides which implementation method runs.
        EnTCL3DVideoDisplayFormat displayFormat = data.readInt() != 0 ? EnTCL3DVideoDisplayFormat.CREATOR.createFromParcel(data) : null;
        boolean result = set3DTo2DMode(displayFormat);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case TRANSACTION_get3DTo2DMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        EnTCL3DVideoDisplayFormat displayFormat = get3DTo2DMode();
        reply.writeNoException();
        if (displayFormat != null)
        {
          reply.writeInt(1);
          displayFormat.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case TRANSACTION_isFramePackingMode:
      {
        data.enforceInterface("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        boolean framePackingMode = isFramePackingMode();
        reply.writeNoException();
        reply.writeInt(framePackingMode ? 1 : 0);
        return true;
      }
      // IBinder.INTERFACE_TRANSACTION
      case 1598968902:
        // Answers the framework's interface query with the descriptor. This branch skips
        // enforceInterface because such a request carries no interface token.
        reply.writeString("com.ralsadex.tvmanager.aidl.ITv3DProxy");
        return true;
      default:
        // Codes not listed here go to Binder.onTransact, which handles the framework's own
        // transactions and returns false for codes it does not know.
        return super.onTransact(code, data, reply, flags);
      }
    }
    
    /**
     * Client-side implementation used when the service lives in another process. It holds only the
     * remote binder, and every call builds fresh parcels, so one instance can be used from several
     * threads.
     */
    private static class Proxy
      implements ITv3DProxy
    {
      /**
       * Binder for the remote Stub, set once in the constructor. Every method sends its
       * transaction through it.
       */
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      /**
       * Returns the remote binder, not this wrapper, so passing it on lets another asInterface
       * call wrap the same service.
       */
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      /**
       * Shape shared by every Proxy method: take two pooled parcels, write the token and
       * arguments, send the transaction, consume the exception header, read the result, then
       * recycle both parcels.
       */
      public int get3DBrightness()
        throws RemoteException
      {
        // Parcels come from a shared pool and must go back through recycle. The finally block
        // below returns them even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token must come before any argument because onTransact checks and consumes it
          // first.
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          // Flags 0 make this a two-way call: the current thread blocks until the service has run
          // the method and filled the reply. Calling this on a UI thread waits on the service.
          this.mRemote.transact(TRANSACTION_get3DBrightness, data, reply, 0);
          // Rethrows on this thread any exception the service side recorded in the reply header.
          // Only when no exception was recorded does it go on to read the int.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          // Recycling in finally prevents leaking pooled parcels on the RemoteException path. The
          // order of the two recycle calls has no effect.
          reply.recycle();
          data.recycle();
        }
      }
      
      public EnTCL3DColorTemperature get3DColorTemperature()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DColorTemperature, data, reply, 0);
          reply.readException();
          // Mirrors the service's encoding: 0 yields null without reading further, and otherwise
          // the CREATOR rebuilds the object from the rest of the reply.
          return reply.readInt() != 0 ? EnTCL3DColorTemperature.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public int get3DContrast()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DContrast, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public int get3DDepthMode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DDepthMode, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public EnTCL3DVideoDisplayFormat get3DDisplayFormatOfCurrentVideo()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DDisplayFormatOfCurrentVideo, data, reply, 0);
          reply.readException();
          // Uses the same layout and the same CREATOR as getDisplayFormat, so a change to the
          // parcel format of EnTCL3DVideoDisplayFormat affects this call and both display-format
          // setters at once.
          return reply.readInt() != 0 ? EnTCL3DVideoDisplayFormat.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public int get3DGamma()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DGamma, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public EnTCL3DNavigation get3DNavigation()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DNavigation, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0 ? EnTCL3DNavigation.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public EnTCL3DAspectRatio get3DOutputAspectMode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DOutputAspectMode, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0 ? EnTCL3DAspectRatio.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public EnTCL3DPictureMode get3DPictureMode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DPictureMode, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0 ? EnTCL3DPictureMode.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public int get3DSaturation()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DSaturation, data, reply, 0);
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public EnTCL3DVideoDisplayFormat get3DTo2DMode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_get3DTo2DMode, data, reply, 0);
          reply.readException();
          // Reads a display-format value, while getDisplay3DTo2DMode reads EnTCL3DVideo3DTo2D.
          // Each CREATOR must match what the service branch wrote, or the reply is misparsed.
          return reply.readInt() != 0 ? EnTCL3DVideoDisplayFormat.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public EnTCL3DVideo3DTo2D getDisplay3DTo2DMode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_getDisplay3DTo2DMode, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0 ? EnTCL3DVideo3DTo2D.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public EnTCL3DVideoDisplayFormat getDisplayFormat()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_getDisplayFormat, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0 ? EnTCL3DVideoDisplayFormat.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      /**
       * Returns the same descriptor the requests carry as their token. It makes no call to the
       * service.
       */
      public String getInterfaceDescriptor()
      {
        return "com.ralsadex.tvmanager.aidl.ITv3DProxy";
      }
      
      public boolean getLrViewSwitch()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_getLrViewSwitch, data, reply, 0);
          reply.readException();
          // Any nonzero reply counts as true. The service branch writes only 1 or 0.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean getSelfAdaptiveDetect()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_getSelfAdaptiveDetect, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean is4k2kMode3DSideBySide()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_is4k2kMode3DSideBySide, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean is4k2kMode3DTopAndBottom()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_is4k2kMode3DTopAndBottom, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean is4k2kModeFor3D()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_is4k2kModeFor3D, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean isFramePackingMode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          this.mRemote.transact(TRANSACTION_isFramePackingMode, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DBrightness(int brightness)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          // The int goes out unchanged. Validation, if any, happens in the service implementation,
          // and the boolean reply reports its outcome.
          data.writeInt(brightness);
          this.mRemote.transact(TRANSACTION_set3DBrightness, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DColorTemperature(EnTCL3DColorTemperature colorTemperature)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          // Writes the presence marker that onTransact checks. A null argument sends only 0, so
          // the service receives null rather than a default value.
          if (colorTemperature != null)
          {
            data.writeInt(1);
            // Flag 0 marks an ordinary argument write, as opposed to the return-value flag the
            // service uses when replying.
            colorTemperature.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(TRANSACTION_set3DColorTemperature, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DContrast(int contrast)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          data.writeInt(contrast);
          this.mRemote.transact(TRANSACTION_set3DContrast, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DDepthMode(int depthMode)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          data.writeInt(depthMode);
          this.mRemote.transact(TRANSACTION_set3DDepthMode, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DGamma(int gamma)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          data.writeInt(gamma);
          this.mRemote.transact(TRANSACTION_set3DGamma, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DNavigation(EnTCL3DNavigation navigation)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          if (navigation != null)
          {
            data.writeInt(1);
            // Same marker-then-body layout as the other Parcelable setters. The service branch for
            // code 29 reads it back with EnTCL3DNavigation.CREATOR.
            navigation.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(TRANSACTION_set3DNavigation, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DOutputAspectMode(EnTCL3DAspectRatio aspectRatio)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          if (aspectRatio != null)
          {
            data.writeInt(1);
            aspectRatio.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(TRANSACTION_set3DOutputAspectMode, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DPictureMode(EnTCL3DPictureMode pictureMode)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          if (pictureMode != null)
          {
            data.writeInt(1);
            pictureMode.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(TRANSACTION_set3DPictureMode, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DSaturation(int saturation)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          data.writeInt(saturation);
          this.mRemote.transact(TRANSACTION_set3DSaturation, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DTo2D(EnTCL3DVideo3DTo2D mode3DTo2D)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          if (mode3DTo2D != null)
          {
            data.writeInt(1);
            mode3DTo2D.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(TRANSACTION_set3DTo2D, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean set3DTo2DMode(EnTCL3DVideoDisplayFormat displayFormat)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          if (displayFormat != null)
          {
            data.writeInt(1);
            // Writes a display-format value under code 31. The body is identical to
            // setDisplayFormat's, so only the transaction code tells the service which method to
            // run.
            displayFormat.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(TRANSACTION_set3DTo2DMode, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean setDisplayFormat(EnTCL3DVideoDisplayFormat displayFormat)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          if (displayFormat != null)
          {
            data.writeInt(1);
            displayFormat.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(TRANSACTION_setDisplayFormat, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean setLrViewSwitch(boolean enabled)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          // Encodes true as 1 and false as 0 to match the nonzero test in onTransact.
          data.writeInt(enabled ? 1 : 0);
          this.mRemote.transact(TRANSACTION_setLrViewSwitch, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public boolean setSelfAdaptiveDetect(boolean enabled)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.ralsadex.tvmanager.aidl.ITv3DProxy");
          data.writeInt(enabled ? 1 : 0);
          this.mRemote.transact(TRANSACTION_setSelfAdaptiveDetect, data, reply, 0);
          reply.readException();
          // The reply holds the implementation's boolean result after the exception header, read
          // with the same nonzero rule as the getters.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
