/*
 * Android service that, when created, builds one TclTvService binder and registers it with the
 * system ServiceManager under the name "tcl_tv", so other processes reach it by that name rather
 * than by binding here. Both autoRunTCLTvService overloads do the same work and differ only in
 * which Context the binder receives.
 */
package com.ralsadex.tvservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.ServiceManager;

import tvos.tv.TUtils;

public class AutoRunService extends Service {

    /**
     * A non-null value makes later calls on this instance skip both construction and registration.
     */
    TclTvService tclTvService = null;
    String TAG = "AutoRunService";
    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind to this service; the binder is published
        // through ServiceManager instead.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        autoRunTCLTvService();
    }

    public void autoRunTCLTvService(){
        TUtils.logd(TAG,"autoRunTCLTvService");
        try {
            TUtils.logd(TAG, "Tcl TvService");
            if (tclTvService == null) {
                tclTvService =new TclTvService(this);
                TUtils.logd(TAG,"Tcl TvService  new TclTvService(this) sucess");
                ServiceManager.addService("tcl_tv", tclTvService);
                TUtils.logd(TAG,"Tcl TvService addService sucess");
                TUtils.logd(TAG, "Tcl TvService SystemReady sucess");
            }
        } catch (Throwable e) {
            // Any Throwable from construction or registration, including Errors, ends here and is
            // only logged, so onCreate returns normally and the service stays running without the
            // binder.
            TUtils.loge(TAG,"failuer to start Tcl TvService");
        }
    }

    public void autoRunTCLTvService(Context context){
        TUtils.logd(TAG,context.toString());
        try {
            TUtils.logd(TAG, "Tcl TvService");
            if (tclTvService == null) {
                tclTvService =new TclTvService(context);
                TUtils.logd(TAG,"Tcl TvService  new TclTvService(this) sucess");
                ServiceManager.addService("tcl_tv", tclTvService);
                TUtils.logd(TAG,"Tcl TvService addService sucess");
                TUtils.logd(TAG, "Tcl TvService SystemReady sucess");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            TUtils.loge(TAG,"failuer to start Tcl TvService");
        }
    }

}
