/*
 * Wraps TvCecApi calls for the service as one process-wide instance and relays its events to
 * remote listeners. Every wrapper checks the api handle, catches any exception and falls back to a
 * fixed default such as false, 0, -1, an empty list or an empty config. As a result, callers
 * cannot tell a failure from a real default. Events arrive at TvCecListener through EventNotify,
 * which is registered once when the singleton is built. From there they are fanned out to clients
 * held in a static RemoteCallbackList, which registerCecListener and unregisterCecListener
 * maintain.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.ralsadex.tosapi.atv.TvCecApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tosapi.listener.OnTvCecListener;
import com.ralsadex.tvmanager.ITvCecListener;
import com.ralsadex.tvmanager.vo.CecConfigInfo;
import com.ralsadex.tvmanager.vo.CecDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;

public class TvCecProxy {
    
	private final static String TAG = "TvCecProxy";
    private static TvCecProxy sInstance;
    
    /**
     * Static, so it is shared across instances; it is set in the constructor and read by every
     * wrapper, each of which does nothing or returns its default while it is null.
     */
    private static TvCecApi tvCecApi;
    private Context mContext;
    
    //callback 
    private final static RemoteCallbackList<ITvCecListener> mCecRemoteCallback 
    		= new RemoteCallbackList<ITvCecListener>();
       
    /**
     * Building the proxy also registers a new TvCecListener with EventNotify, so events reach
     * registered clients from this point on; getInstance makes sure this runs once per process.
     */
    private TvCecProxy(Context mContext) {
        this.mContext = mContext;
        tvCecApi=TvCecApi.getInstance();
        
        EventNotify.registerTvCecListener(new TvCecListener());
    }

    /**
     * Double-checked locking on the class object; only the context passed on the first call is
     * kept, and later arguments are ignored. The same lock guards event broadcasts, so first-time
     * construction and a broadcast never overlap.
     */
    public static TvCecProxy getInstance(Context mContext) {
        if (null == sInstance) {
            synchronized (TvCecProxy.class) {
                if (null == sInstance) {
                    sInstance = new TvCecProxy(mContext);
                }
            }
        }
        return sInstance;
    }
    
    public void cecPassThrough(int key){
    	try{
    		if(tvCecApi!=null){
    			tvCecApi.cecPassThrough(key);
    		}
    	} catch (Exception e) {
        }
    }

    public void cecPowerOnDeviceByNum(int devNum){
    	try{
    		if(tvCecApi!=null){
    			tvCecApi.cecPowerOnDeviceByNum(devNum);
    		}
    	} catch (Exception e) {
        }
    }

    public void cecStandbyDeviceByNum(int devNum){
    	try{
    		if(tvCecApi!=null){
    			tvCecApi.cecStandbyDeviceByNum(devNum);
    		}
    	} catch (Exception e) {
        }
    }

    public boolean getCecAmplifierStatus(int ampMode){
    	try{
    		if(tvCecApi!=null){
    			return tvCecApi.getCecAmplifierStatus(ampMode);    			
    		}
    	} catch (Exception e) {
        }
    	return false;
    }

    /**
     * Always returns a new object with only autoPowerOn and autoStandby copied; when the api is
     * null, returns null or throws, the object keeps its field defaults.
     */
    public CecConfigInfo getCecConfiguration(){
    	CecConfigInfo configInfo=new CecConfigInfo();
    	try{
    		if(tvCecApi!=null){
    			com.ralsadex.tosapi.model.CecConfigInfo info=tvCecApi.getCecConfiguration();
    			if(info!=null){
    				configInfo.autoPowerOn=info.getAutoPowerOn();
    				configInfo.autoStandby=info.getAutoStandby();
    			}
    		}
    	}catch(Exception e){
    	}
    	return configInfo;
    }

    /**
     * Converts each api device record into the service's CecDeviceInfo field by field. A null or
     * empty result gives an empty list, and if an exception occurs mid-loop the devices converted
     * before it are still returned.
     */
    public List<CecDeviceInfo> getCecDeviceInfo(){
    	List<CecDeviceInfo> infos=new ArrayList<CecDeviceInfo>();
    	try{
    		if(tvCecApi!=null){
    			List<com.ralsadex.tosapi.model.CecDeviceInfo> tmpInfos=tvCecApi.getCecDeviceInfo();
    			if(null!=tmpInfos&&tmpInfos.size()>0)
    			{
    				for(int i=0;i<tmpInfos.size();i++){
    					CecDeviceInfo aInfo=new CecDeviceInfo();
    					com.ralsadex.tosapi.model.CecDeviceInfo tmpInfo=tmpInfos.get(i);
    					aInfo.devLogAddr=tmpInfo.getDevLogAddr();
    					aInfo.devName=tmpInfo.getDevName();
    					aInfo.devNum=tmpInfo.getDevNum();
    					aInfo.devPhyAddr=tmpInfo.getDevPhyAddr();
    					aInfo.devType=tmpInfo.getDevType();
    					infos.add(aInfo);
    				}
    			}
    		}
    	}catch(Exception e){
    	}
    	return infos;
    }

    public int getCecDeviceTotalNum(){
    	int num=0;
    	try{
    		if(tvCecApi!=null){
    			num=tvCecApi.getCecDeviceTotalNum();
    		}
    	}catch(Exception e){
    	}
    	return num;
    }

    public int getId(){
    	// -1 is the result when the api is missing or throws; getVolume uses the same fallback.
    	int id=-1;
    	try{
    		if(tvCecApi!=null){
    			id=tvCecApi.getId();
    		}
    	}catch(Exception e){
    	}
    	return id;
    }

    public int getVolume(){
    	int volume=-1;
    	try{
    		if(tvCecApi!=null){
    			volume=tvCecApi.getVolume();
    		}
    	}catch(Exception e){
    	}
    	return volume;
    }

    public boolean isMute(){
    	boolean isMute=false;
    	try{
    		if(tvCecApi!=null){
    			isMute=tvCecApi.isMute();
    		}
    	}catch(Exception e){
    	}
    	return isMute;
    }

    public boolean isSupportARC(){
    	boolean isSupportARC=false;
    	try{
    		if(tvCecApi!=null){
    			isSupportARC=tvCecApi.isSupportARC();
    		}
    	}catch(Exception e){
    	}
    	return isSupportARC;
    }

    public boolean isTLinkEnable(){
    	boolean isEnable=false;
    	try{
    		if(tvCecApi!=null){
    			isEnable=tvCecApi.isTLinkEnable();
    		}
    	}catch(Exception e){
    	}
    	return isEnable;
    }

    /**
     * A null listener is ignored. RemoteCallbackList identifies listeners by their binder, so
     * registering the same one twice keeps a single entry, and it drops listeners whose process
     * dies.
     */
    public void registerCecListener(ITvCecListener cecListener){
    	TUtils.logd(TAG, "registerCecListener:"+cecListener);
    	if(null!=cecListener)
    		mCecRemoteCallback.register(cecListener);
    } 
    
    public void setCecAmplifierStatus(int ampMode, boolean status){
    	try{
    		if(tvCecApi!=null){
    			tvCecApi.setCecAmplifierStatus(ampMode,status);
    		}
    	}catch(Exception e){
    	}
    }

    /**
     * A null cfg is ignored; the two flags are copied into the api's own config model before it is
     * sent.
     */
    public void setCecConfiguration(CecConfigInfo cfg){
    	try{
    		if(tvCecApi!=null&&cfg!=null){
    			com.ralsadex.tosapi.model.CecConfigInfo tmpcfg=new com.ralsadex.tosapi.model.CecConfigInfo();
    			tmpcfg.setAutoPowerOn(cfg.autoPowerOn);
    			tmpcfg.setAutoStandby(cfg.autoStandby);
    			tvCecApi.setCecConfiguration(tmpcfg);
    		}
    	}catch(Exception e){
    	}
    }

    public void setTLinkEnable(boolean enable){
    	try{
    		if(tvCecApi!=null)tvCecApi.setTLinkEnable(enable);   	
    	}catch(Exception e){
    	}
    }

    public void switchPvrRecordingToCec(boolean isPvrRecord){
    	try{
    		if(tvCecApi!=null)tvCecApi.switchPvrRecordingToCec(isPvrRecord);
    	}catch(Exception e){
    	}
    }

    public void unregisterCecListener(ITvCecListener cecListener){
    	TUtils.logd(TAG, "unregisterCecListener:"+cecListener);
    	if(null!=cecListener)
    		mCecRemoteCallback.unregister(cecListener);
    }

	public class TvCecListener implements OnTvCecListener {

		@Override
		public void onCecNotify(int arg, int param1, int param2) {
		    TUtils.logd(TAG, "CecListener:"+mCecRemoteCallback);
			if (null != mCecRemoteCallback) {
				synchronized (TvCecProxy.class) {
					// beginBroadcast and finishBroadcast must be paired, and RemoteCallbackList
					// does not allow a second broadcast to begin before the first finishes;
					// holding the class lock serialises events that arrive on different threads.
					final int N = mCecRemoteCallback.beginBroadcast();
					for (int i = 0; i < N; i++) {
						// Each client call is guarded on its own, so one failing or dead client
						// does not stop delivery to the others.
						try {
						    mCecRemoteCallback.getBroadcastItem(i).onCecNotify(arg, param1, param2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					mCecRemoteCallback.finishBroadcast();
				}
			}
		}
    }
}
