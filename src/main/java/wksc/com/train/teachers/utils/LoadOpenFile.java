/*
 * Downloads a named file into the attachment directory and opens it in a viewing app, or opens it
 * at once if it is already on disk. load checks the write-storage permission first, resolves the
 * target under that directory and refuses any name that resolves outside it. A missing file gets a
 * cancellable spinner dialog and an OkHttp call with a StreamProgressDialogCallback given the
 * directory and name; dismissing the dialog cancels the call, and a successful response opens the
 * file. The saveFile field is set in load and read later by the asynchronous callback, so it holds
 * the most recent target. openFile picks the MIME type by looking up the file extension in a
 * table.
 */
package wksc.com.train.teachers.utils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.okhttp.StreamProgressDialogCallback;
import wksc.com.train.teachers.retrofit.HttpClientHelper;
import wksc.com.train.teachers.retrofit.ProgressResponseListener;

public class LoadOpenFile {
	Context mContext;
	ProgressDialog mSaveDialog;
	private File saveFile;

	private String[] permissionRequierd = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };

	public LoadOpenFile(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Without write permission this only requests both storage permissions with request code 1 and
	 * downloads nothing, so load has to be called again once they are granted.
	 */
	public void load(String url, String fileName) {
		if (!PermissionTool.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			PermissionTool.getPermissions(mContext, 1, permissionRequierd);
		} else {
			File videoSDFile = ImageUtils.getFullDownPathFile(Constants.attFilePath);
			saveFile = new File(videoSDFile, fileName);
			// Blocks names that climb out of the directory: "../x.pdf" resolves to the parent
			// folder, fails the check, shows a short failure toast and stops.
			if (!isInsideDir(videoSDFile, saveFile)) {
				ToastUtil.showShortMessage(mContext, "下载失败...");
				return;
			}
			if (saveFile.exists()) {
				openFile(saveFile);
			} else {
				// The dialog is reused while it exists; dissmisProgress sets it to null after
				// dismissing, so the next download builds a new one.
				if (mSaveDialog == null) {
					mSaveDialog = new ProgressDialog(mContext);
				}
				mSaveDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mSaveDialog.setCancelable(true);
				mSaveDialog.setMessage("正在下载……");
				mSaveDialog.show();
				downLoadFile(url, videoSDFile, fileName);
			}
		}
	}

	/**
	 * A separator is appended to the base before the prefix test so that sibling folders don't
	 * match: for a directory "/a/att" the base becomes "/a/att/", and "/a/att2/x" is rejected. The
	 * directory itself is rejected too, and any IOException from canonicalisation counts as
	 * outside.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Downloads through DownLoadUtil instead of OkHttp, passing the directory's absolute path and
	 * a Handler bound to the calling thread's looper.
	 */
	private void downLoadByUrlConnection(String urlStr, File dir) {
		DownLoadUtil.downLoad(urlStr, dir.getAbsolutePath(), new Handler());
	}

	private void downLoadFile(String urlStr, final File dir, String destFileName) {
		// The progress listener only logs bytes read against content length; the dialog is a
		// spinner and shows no percentage.
		OkHttpClient client = HttpClientHelper.addProgressResponseListener(new ProgressResponseListener() {
			@Override
			public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
				Log.i("TAG", "percent=" + bytesRead + " long= " + contentLength);
			}
		});
		Request request = new Request.Builder().tag(this).url(urlStr).build();
		final Call call = client.newCall(request);
		// Because the dialog is cancelable, backing out of it cancels the call. The listener also
		// runs when dissmisProgress dismisses the dialog after the download ends.
		if (mSaveDialog != null) {
			mSaveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					call.cancel();
				}
			});
		}
		call.enqueue(new StreamProgressDialogCallback(dir.getAbsolutePath(), destFileName) {

			@Override
			public void downloadProgress(long currentSize, boolean isOver, boolean isException) {
				if (isException) {
					ToastUtil.showShortMessage(mContext, "下载失败...");
					call.cancel();
					dissmisProgress();

				} else {
					if (isOver) {
						call.cancel();
						dissmisProgress();
					}
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				super.onResponse(call, response);
				if (response.isSuccessful()) {
					openFile(saveFile);
				}
			}
		});
	}

	private void dissmisProgress() {
		if (mSaveDialog != null && mSaveDialog.isShowing()) {
			mSaveDialog.dismiss();
			mSaveDialog = null;
		}
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity. Any failure,
	 * such as no app handling the type, is printed and ignored.
	 */
	public void openFile(File file) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.setAction(Intent.ACTION_VIEW);

		String type = getMIMEType(file);

		intent.setDataAndType(Uri.fromFile(file), type);

		try {
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The name is URL-encoded as UTF-8, so "a b.pdf" becomes "a+b.pdf". If the encoding fails, the
	 * input is returned unchanged.
	 */
	public String getFileName(String fileName) {
		try {
			fileName = URLEncoder.encode(fileName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return fileName;
	}

	private String getMIMEType(File file) {

		String type = "*/*";
		String fName = file.getName();
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex < 0) {
			return type;
		}

		// The extension keeps its dot and is lowercased, so matching against the table ignores
		// case.
		String end = fName.substring(dotIndex, fName.length()).toLowerCase();
		if (end == "")
			return type;

		// The loop has no break, so if an extension appears more than once, the last matching row
		// wins.
		for (int i = 0; i < MIME_MapTable.length; i++) {
			if (end.equals(MIME_MapTable[i][0]))
				type = MIME_MapTable[i][1];
		}
		return type;
	}

	/**
	 * Each row is the extension with its dot, its MIME type and a category label; only the first
	 * two columns are read in this class.
	 */
	private final String[][] MIME_MapTable = {
			{ ".3gp", "video/3gpp", "video" }, { ".apk", "application/vnd.android.package-archive", "unknown" }, { ".asf", "video/x-ms-asf", "unknown" },
			{ ".avi", "video/x-msvideo", "video" }, { ".bin", "application/octet-stream", "unknown" }, { ".bmp", "image/bmp", "image" },
			{ ".c", "text/plain", "doc" }, { ".class", "application/octet-stream", "unknown" }, { ".conf", "text/plain", "doc" },
			{ ".cpp", "text/plain", "doc" }, { ".doc", "application/msword", "doc" },
			{ ".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "doc" },

			{ ".xls", "application/vnd.ms-excel", "excel" },
			{ ".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "excel" },
			{ ".exe", "application/octet-stream", "unknown" }, { ".gif", "image/gif", "image" }, { ".gtar", "application/x-gtar", "unknown" },
			{ ".gz", "application/x-gzip", "unknown" }, { ".h", "text/plain", "doc" }, { ".htm", "text/html", "doc" }, { ".html", "text/html", "doc" },
			{ ".jar", "application/java-archive", "unknown" }, { ".java", "text/plain", "doc" }, { ".jpeg", "image/jpeg", "image" },
			{ ".jpg", "image/jpeg", "image" }, { ".js", "application/x-javascript", "unknown" }, { ".log", "text/plain", "doc" },
			{ ".m3u", "audio/x-mpegurl", "video" }, { ".m4a", "audio/mp4a-latm", "video" }, { ".m4b", "audio/mp4a-latm", "video" },
			{ ".m4p", "audio/mp4a-latm", "video" }, { ".m4u", "video/vnd.mpegurl", "video" }, { ".m4v", "video/x-m4v", "video" },
			{ ".mov", "video/quicktime", "video" }, { ".mp2", "audio/x-mpeg", "video" }, { ".mp3", "audio/x-mpeg", "video" },
			{ ".mp4", "video/mp4", "video" }, { ".mpc", "application/vnd.mpohun.certificate", "video" }, { ".mpe", "video/mpeg", "video" },
			{ ".mpeg", "video/mpeg", "video" }, { ".mpg", "video/mpeg", "video" }, { ".mpg4", "video/mp4", "video" },
			{ ".mpga", "audio/mpeg", "video" },
			{ ".msg", "application/vnd.ms-outlook", "video" }, { ".ogg", "audio/ogg", "video" }, { ".pdf", "application/pdf", "pdf" },
			{ ".png", "image/png", "image" }, { ".pps", "application/vnd.ms-powerpoint", "unknown" },
			{ ".ppt", "application/vnd.ms-powerpoint", "ppt" },
			{ ".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "ppt" },
			{ ".prop", "text/plain", "doc" }, { ".rc", "text/plain", "doc" }, { ".rmvb", "audio/x-pn-realaudio", "video" },
			{ ".rtf", "application/rtf", "unknown" }, { ".sh", "text/plain", "doc" }, { ".tar", "application/x-tar", "unknown" },
			{ ".tgz", "application/x-compressed", "unknown" }, { ".txt", "text/plain", "doc" }, { ".wav", "audio/x-wav", "video" },
			{ ".wma", "audio/x-ms-wma", "video" }, { ".wmv", "audio/x-ms-wmv", "video" }, { ".wps", "application/vnd.ms-works", "unknown" },
			{ ".xml", "text/plain", "doc" }, { ".z", "application/x-compress", "unknown" }, { ".zip", "application/x-zip-compressed", "unknown" },
			{ "", "*/*", "unknown" }, };

}
