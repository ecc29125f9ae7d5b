/*
 * A Runnable that runs a FileDownloader for one URL into a directory with the given thread count
 * and reports back through a Handler. Progress arrives as messages whose what is the rogressing
 * code, carrying "size" and "finish". Any exception from creating the loader or downloading sends
 * an empty message with the failed code. The loader is only assigned inside run, so exit does
 * nothing and getFileLength returns 0 before run starts.
 */
package wksc.com.train.teachers.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import wksc.com.train.teachers.download.DownloadProgressListener;
import wksc.com.train.teachers.download.FileDownloader;

public class MultiDownloadTask implements Runnable {
	  private String path;
	  private File saveDir;
	  private FileDownloader loader;
	  private Handler handler;
	  private int failed;
	  private int rogressing;
	  private Context mContext;
	  private int threadNum;

	  public MultiDownloadTask(Context context,String path, File saveDir,Handler handler,int threadNum, int failed, int rogressing) {
	    this.path = path;
	    this.saveDir = saveDir;
	    this.handler = handler;
	    this.failed = failed;
	    this.rogressing = rogressing;
	    mContext=context;
	    this.threadNum=threadNum;
	  }

	  public void exit() {
	    if(loader != null) loader.exit();
	  }

	  public int getFileLength() {
		  return loader != null ? loader.getFileSize() : 0;
	  }

	  DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {
	    @Override
	    public void onDownloadSize(int size,boolean hasfinish) {
	    	// A new Message is built for each callback, and its data bundle carries the size and
	    	// the finish flag to the handler.
	    	Message msg=new Message();
	    	msg.what=rogressing;
	    	
	    	msg.getData().putInt("size", size);
	    	msg.getData().putBoolean("finish", hasfinish);
	    	handler.sendMessage(msg);
	    }
	  };

	  @Override
	  public void run() {
	    try {
	      loader = new FileDownloader(mContext, path, saveDir, threadNum);
	      loader.download(downloadProgressListener);
	    } catch (Exception e) {
	    	e.printStackTrace();
	      handler.sendMessage(handler.obtainMessage(failed));
	    }
	  }
	}
