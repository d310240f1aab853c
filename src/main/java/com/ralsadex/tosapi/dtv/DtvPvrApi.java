/*
 * Drives PVR recording, timeshift buffering and playback, and the recording disk (free space,
 * info, format) by forwarding each call to an instance native method on a lazily created
 * singleton. No state is kept in Java, so whether recording or timeshift is running, and every
 * duration, position, progress or disk value, is read from the native side on each call. Longer
 * operations such as timeshift file setup, the write speed test and formatting are split into a
 * start call and a progress getter that the caller polls; this class neither waits nor checks call
 * order.
 */
package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.model.DtvPvrDiskInfo;
import com.ralsadex.tosapi.model.DtvPvrFileProperty;

public class DtvPvrApi {
	
	public static final String TAG = "DtvPvrApi";
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
	 * other threads.
	 */
	private static volatile DtvPvrApi sInstance = null;

	private DtvPvrApi() {
	}

	public static DtvPvrApi getInstance() {
		if (sInstance == null) {
			synchronized (DtvPvrApi.class) {
				if (sInstance == null)
					sInstance = new DtvPvrApi();
			}
		}
		return sInstance;
	}
	
	
	//Record
	//Record Start
	public void startPvrRecord(){
		// The record control calls return nothing, so a caller learns the outcome only by querying
		// afterwards, for example with isPvrRecording.
		startPvrRecord_native();
	}
	
	//Record Pause
	public void pausePvrRecord(){
		
		pausePvrRecord_native();
	}
	
	//Record Resume
	public void resumePvrRecord(){
		
		resumePvrRecord_native();
	}
	
	//Record Stop
	public void stopPvrRecord(){
		stopPvrRecord_native();
	}
	
	
	//Is PVR Recording
	public boolean isPvrRecording(){
		
		return isPvrRecording_native();
	}
	
	//Get PVR Recording Info
	public DtvPvrFileProperty getPvrRecordingInfo(){

		// Returns whatever object the native call produces; this method neither copies nor checks
		// it.
		return getPvrRecordingInfo_native();
	}
	
	//Get PVR Recording Duration Time
	public int getPvrRecordingDurationTime(){

		return getPvrRecordingDurationTime_native();
	}
	
	
	//Delete PVR File
	public void deletePvrFile(String filePath){

		// The path is passed through without any check.
		deletePvrFile_native(filePath);
	}
	
	
	//Get PVR Timeshift Start Time
	public int getTimeshiftStartTime(){
		return getTimeshiftStartTime_native();
	}
	
	//Timeshift Start
	public void startTimeshiftRecord(){
		
		startTimeshiftRecord_native();
	}
	
	//Stop Thimeshift-Record
	
	public void stopThimeshiftRecord(){
		
		stopTimeshiftRecord_native();
	}
	
	//Return to live from timeshift
	public boolean pvrReturnLive(){
		return pvrReturnLive_native();
	}
	
	//Is Timeshiftfile Inited 
	public boolean isTimeshiftFileInit(){
		return isTimeshiftFileInit_native();
	}
	
	//Timeshift File Init
	public void timeshiftFileInit(int size){
		// size is handed to the native parameter named time.
		timeshiftFileInit_native(size);
	}
	
	//Get Timeshift File Init Progress
	public int getTimeshiftFileInitProgress(){
		// Only reads the current native progress value and does not block, so the caller polls it
		// after timeshiftFileInit.
		return getTimeshiftFileInitProgress_native();
	}
	
	public void timeshiftWriteSpeedTestStart(){
		// The speed test's start, progress and stop are three separate calls with no Java-side
		// state tying them together, and getTimeshiftWriteSpreed reads the measured speed.
		timeshiftWriteSpeedTestStart_native();
	}
	
	public int getTimeshiftWriteSpeedTestProgress(){
		return getTimeshiftWriteSpeedTestProgress_native();
	}
	
	public void timeshiftWriteSpeedTestStop(){
		timeshiftWriteSpeedTestStop_native();
	}
	
	public int getTimeshiftWriteSpreed(){
		return getTimeshiftWriteSpreed_native();
	}
	
	//Is Timeshift Start
	
        public boolean isThimeshiftStart(){   
              
              // Asks the native side on every call instead of keeping a cached flag.
              return isThimeshiftStart_native();         
	}
        
    //Is Timeshift Enable
        
        public boolean getPvrTimeshiftEnableStatus(){
        		
            return getPvrTimeshiftEnableStatus_native();
        }
        
    //Set Timeshift Enable
        
        public void setPvrTimeshiftEnableStatus(boolean timeshift_enable){
        				
        		setPvrTimeshiftEnableStatus_native(timeshift_enable);
        }
        
    //Is Timeshift Free Space Enough
        
        public boolean isTimeshiftFreeSpace(){
        	
        	return isTimeshiftFreeSpace_native();
        }
    //Is Disk Free Space Enough
        
        public boolean getPvrFreeSpaceStatus(){
        		
        	return getPvrFreeSpaceStatus_native();
        }
        
    //Get Disk Info
        
        public DtvPvrDiskInfo getDiskInfo(){
        		
        	return getDiskInfo_native();
        }
        
    //Set Disk Info
        public void setDiskInfo(DtvPvrDiskInfo info){
        	
            setDiskInfo_native(info);
        }
        
    //Get Disk Free Space
        public int getDiskFreeSpace(){
        	
        	return getDiskFreeSpace_native();
        	
        } 
        
    //Format Disk
        public void formatDisk(DtvPvrDiskInfo info){

        	// Takes a disk info object and returns no status; progress is read separately through
        	// getDiskFormatProgress.
        	formatDisk_native(info);
        	
        }
        
    //Get Disk Format Progress
        public int getDiskFormatProgress(){
        	
        	return getDiskFormatProgress_native();
        }

        
    //Time Shift Playback
        public boolean timeShiftPlayback(int speed){      
            // The speed value goes straight to the native call with no range check here, and the
            // boolean is the native result.
            return timeShiftPlayback_native(speed);       	
        }

    //Get Timeshift Duration Time
        public int getTShiftPlaybackDurationTime(){
            return getTShiftPlaybackDurationTime_native();   
        }
    //Get Timeshift Playback Position
        public int getTShiftPlaybackPosition(){
            // Duration, position and motion are separate native reads, so values taken one after
            // another may come from different moments of playback.
            return getTShiftPlaybackPosition_native();
        }
    //Get Timeshift Playback Motion
        public int getTShiftPlaybackMotion(){
            return getTShiftPlaybackMotion_native();
        }
        //Get Playback Timeshift Info
        public DtvPvrFileProperty getTShiftPlaybackingInfo(){
            return getTShiftPlaybackingInfo_native();
        }
        
        
        public boolean isScrambleChannel(){
        	return isScrambleChannel_native();
        }
        
        /**
         * All natives in this class are instance methods, so they run on the singleton; none are
         * static.
         */
        private native void deletePvrFile_native(String filePath);

    	private native int getPvrRecordingDurationTime_native();

    	private native DtvPvrFileProperty getPvrRecordingInfo_native();

    	private native void stopPvrRecord_native();

    	private native void resumePvrRecord_native();

    	private native void pausePvrRecord_native();

    	private native boolean isPvrRecording_native();

    	private native void startPvrRecord_native();
        	
	private native int getTimeshiftStartTime_native();	
	private native void startTimeshiftRecord_native();
	private native void stopTimeshiftRecord_native();
	private native boolean pvrReturnLive_native();	
	private native boolean isTimeshiftFileInit_native();
	private native void timeshiftFileInit_native(int time);	
	private native int getTimeshiftFileInitProgress_native();	
	private native void timeshiftWriteSpeedTestStart_native();	
	private native int getTimeshiftWriteSpeedTestProgress_native();	
	private native void timeshiftWriteSpeedTestStop_native();
	private native int getTimeshiftWriteSpreed_native();
	private native boolean isThimeshiftStart_native();
    private native boolean getPvrTimeshiftEnableStatus_native();
    private native void setPvrTimeshiftEnableStatus_native(boolean timeshift_enable);
    private native boolean isTimeshiftFreeSpace_native();
    private native boolean getPvrFreeSpaceStatus_native();
    private native DtvPvrDiskInfo getDiskInfo_native();
    private native void setDiskInfo_native(DtvPvrDiskInfo info);
    private native int getDiskFreeSpace_native();
    private native void formatDisk_native(DtvPvrDiskInfo info);
    private native int getDiskFormatProgress_native();
    private native boolean timeShiftPlayback_native(int speed);
    private native int getTShiftPlaybackDurationTime_native();
    private native int getTShiftPlaybackPosition_native();
    private native int getTShiftPlaybackMotion_native();
    private native DtvPvrFileProperty getTShiftPlaybackingInfo_native();
    private native boolean isScrambleChannel_native();
}
