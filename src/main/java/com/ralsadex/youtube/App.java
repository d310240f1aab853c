/*
 * Configures the global Universal Image Loader once when the application process starts, so later
 * ImageLoader.getInstance() calls anywhere in the app use these settings.
 */
package com.ralsadex.youtube;

import android.app.Application;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class App extends Application{
	
	@Override
	public void onCreate() {

		super.onCreate();		
		
		initImageLoader();
	}
		
	

	/******************************************************************************
	 * Universal Image Loader setup
	 *****************************************************************************/
	private void initImageLoader() {
		
		// Failed loads, empty URIs and loads still in progress all show the same gallery icon, and
		// by default every loaded image is kept in both the memory and disc caches.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
														.showImageOnFail(android.R.drawable.ic_menu_gallery)
														.showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
														.showStubImage(android.R.drawable.ic_menu_gallery)
														.cacheInMemory(true) 
														.cacheOnDisc(true)
														.build();
				
		// Both executors use AsyncTask's shared pool, so image loads compete with the app's other
		// AsyncTasks; tasks run first-in first-out just below normal priority, only one size of
		// each image stays in memory, and disc file names are MD5 hashes of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
																		.taskExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
																		.taskExecutorForCachedImages(AsyncTask.THREAD_POOL_EXECUTOR)  
																		.threadPoolSize(2)
																		.threadPriority(Thread.NORM_PRIORITY - 1)
																		.tasksProcessingOrder(QueueProcessingType.FIFO) 
																		.denyCacheImageMultipleSizesInMemory() 
																		.discCacheFileNameGenerator(new Md5FileNameGenerator())  
																		.memoryCache(new LruMemoryCache(10 * 1024 * 1024))
																		.memoryCacheSize(10 * 1024 * 1024)
																		.discCacheSize(50 * 1024 * 1024)
																		.discCacheFileCount(100)
																		.defaultDisplayImageOptions(defaultOptions)																	
																		.writeDebugLogs()
																		.build();
		ImageLoader.getInstance().init(config);	
	}

}
