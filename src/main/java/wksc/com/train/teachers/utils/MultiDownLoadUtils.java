/*
 * Downloads one HTTP file into a directory by splitting it into byte ranges that are fetched at
 * the same time, then tells a Handler whether it worked. downLoadFile starts a background thread
 * that reads the file length, presizes the local file, starts one DownLoadThread per range and
 * polls them once a second. Each worker requests its range and writes it into the shared file at
 * its own offset. A worker that fails sets its byte count to -1, and the poller turns that into
 * the failure message.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class MultiDownLoadUtils {
	private int successCode;
	private int failedCode;
	
	public void downLoadFile(final Activity context, final String fileUrl, final File sdFile,
			final Handler handler, final int threadNum,final int failed,final int success) {
		this.failedCode=failed;
		this.successCode=success;
		new Thread() {
			public void run() {
				DownLoadThread[] threads = new DownLoadThread[threadNum];
				super.run();
				try {
					URL url = new URL(fileUrl);
					HttpURLConnection httpURLConnection = (HttpURLConnection) url
							.openConnection();
					httpURLConnection.setRequestMethod("GET");
					httpURLConnection.setReadTimeout(5000);
					httpURLConnection.setConnectTimeout(5000);
					if (httpURLConnection.getResponseCode() == 200) {
						int fileLength = httpURLConnection.getContentLength();
						String fileName = fileUrl.substring(fileUrl
								.lastIndexOf("/") + 1);
						File file = new File(sdFile, fileName);
						RandomAccessFile accessFile = new RandomAccessFile(
								file, "rwd");
						// Presizing lets each worker seek to its start offset. If the server sends
						// no Content-Length, the length is -1, setLength throws, and the catch
						// below sends failedCode.
						accessFile.setLength(fileLength);
						accessFile.close();
						int threadSize;
						// This is ceiling division so the ranges cover every byte. For example, a
						// length of 10 with 3 threads gives a size of 4 and the ranges 0-3, 4-7
						// and 8-11. An HTTP server answers the last range, which runs past the
						// end, only up to byte 9. A threadNum of 0 throws ArithmeticException
						// here, which ends in failedCode.
						if (fileLength % threadNum == 0) {
							threadSize = fileLength / threadNum;
						} else {
							threadSize = fileLength / threadNum + 1;
						}
						for (int threadId = 1; threadId <= threadNum; threadId++) {
							int startIndex = (threadId - 1) * threadSize;
							int endIndex = threadId * threadSize - 1;
							System.out
									.println("当前线程：" + threadId + " 开始位置：" + startIndex
											+ " 结束位置：" + endIndex + " 线程大小："
											+ threadSize);
							threads[threadId - 1] = new DownLoadThread(threadId,
									startIndex, endIndex, fileUrl, handler,
									sdFile);
							threads[threadId - 1].start();
						}
						boolean notFinish = true;
						// The loop ends only when every worker reports completion. A worker that
						// has terminated with -1 aborts the loop through the IOException, and the
						// catch turns it into failedCode.
						while (notFinish) {
							Thread.sleep(1000);
							notFinish = false;
							for (int i = 0; i < threads.length; i++) {
								if (threads[i] != null
										&& !threads[i].isCompleted()) {
									notFinish = true;
									if (threads[i].getDownloadLength() == -1
											&& threads[i].getState() == Thread.State.TERMINATED) {
										throw new IOException("part download failed");
									}
								}
							}
						}

						Message msg = new Message();
						msg.what = successCode;
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = failedCode;
						handler.sendMessage(msg);
						
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = failedCode;
					handler.sendMessage(msg);
				}
			};
		}.start();

	}

	class DownLoadThread extends Thread {
		private int threadId;
		private int startIndex;
		private int endIndex;
		private String path;
		private Handler handler;
		File sdFile;
		String fileName;
		InputStream is;
		RandomAccessFile raf;
		
		public DownLoadThread(int threadId, int startIndex, int endIndex,
				String path, Handler handler, File sdFile) {
			this.threadId = threadId;
			this.startIndex = startIndex;
			this.endIndex = endIndex;
			this.path = path;
			this.handler = handler;
			this.sdFile = sdFile;
		}
		int total=0;
		@Override
		public void run() {
			super.run();
			try {
				URL url = new URL(path);
				HttpURLConnection httpURLConnection = (HttpURLConnection) url
						.openConnection();
				httpURLConnection.setRequestMethod("GET");
				httpURLConnection.setReadTimeout(5000);
				fileName = path.substring(path.lastIndexOf("/") + 1);

				httpURLConnection.setRequestProperty("Range", "bytes="
						+ startIndex + "-" + endIndex);
				// Only 206 Partial Content is accepted, so a server that ignores Range and replies
				// 200 counts as a failure.
				if (httpURLConnection.getResponseCode() == 206) {
					is = httpURLConnection.getInputStream();
					File file = new File(sdFile, fileName);
					raf = new RandomAccessFile(file, "rwd");
					raf.seek(startIndex);
					byte[] b = new byte[1024*1024];
					int len;
					while ((len = is.read(b)) != -1) {
						raf.write(b, 0, len);
						total += len;
					}
					// This flag is set only after the stream has reached its end, so the poller
					// never sees a partial range as done.
					isCompleted = true;
				} else {
					total = -1;
				}
			} catch (Exception e) {
				total = -1;
				e.printStackTrace();
			} finally {
				try {
					if (raf != null) {
						raf.close();
					}

					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		private boolean isCompleted = false;

		public boolean isCompleted() {
			return isCompleted;
		}

		/**
		 * Returns the bytes written so far, or -1 once the range has failed.
		 */
		public int getDownloadLength() {
			return total;
		}
	}

}
