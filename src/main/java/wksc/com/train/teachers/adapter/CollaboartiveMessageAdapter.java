/*
 * ListView adapter for collaborative messages, each row showing avatar, name and time. Type "0"
 * rows show text; other types show a voice bubble whose text field is a server file id. Tapping a
 * bubble stops the previous animation, starts playback through the activity's shared
 * PlayVoiceUtils, and records the row in the static prePosition. Later getView calls read that
 * value and the per-item playing and position flags to decide which bubble animates. An OkHttp
 * download helper with a progress callback can fetch a file and play it on success.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.CollaboartiveMessageActivity;
import wksc.com.train.teachers.modul.CollaborativeMessageModel;
import wksc.com.train.teachers.okhttp.StreamProgressDialogCallback;
import wksc.com.train.teachers.utils.PlayVoiceUtils;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class CollaboartiveMessageAdapter extends
		BaseListAdapter<CollaborativeMessageModel> {
	private String userId;
	private Bundle bd;
	private File videoFile;
	private AnimationDrawable preAnima;
	private File voiceFile;
	/**
	 * Public and static, so shared by every adapter instance and writable from other classes.
	 */
	public  static  String time = "";
	/**
	 * Index of the last tapped voice row, with -1 and -2 as sentinels; being static, it outlives
	 * the adapter.
	 */
	public   static  int prePosition=-1;
	/**
	 * Overwritten by each voice-row getView with that item's saved position.
	 */
	private int pos;
	private ProgressDialog mSaveDialog;

	/**
	 * URL-encodes a name as UTF-8; on the caught exception the input comes back unchanged.
	 */
	private  String getFileName(String name){
		try {
			name = URLEncoder.encode(name,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return name;
	}

	public CollaboartiveMessageAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		final ViewHolder holder;
		// Standard holder reuse: a new view and holder are created only when no recycled view is
		// supplied.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_collaboartive_message, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		 final  CollaborativeMessageModel item = mList.get(position);

		// The avatar URL is server + "/filesystem/file/thumbnail/" + image id; clearing Glide on
		// empty rows keeps a recycled row's earlier load from landing.
		if (!StringUtils.isEmpty(item.image)) {
			Glide.with(mContext).load(RetrofitClient.getServer() + "/filesystem/file/thumbnail/"+item.image)
					.centerCrop().thumbnail(0.1f).crossFade().into(holder.cirimgUser);
		} else {
			Glide.clear(holder.cirimgUser);
			holder.cirimgUser.setImageDrawable(null);
		}
		holder.tvName.setText(item.name);
		holder.tvTime.setText(item.cjsj);

		// The voice icon's drawable must be an AnimationDrawable or this cast throws.
		final AnimationDrawable anima = (AnimationDrawable) holder.ivVoice.getDrawable();
		if (item.type.equals("0")) {
			holder.tvContent.setVisibility(View.VISIBLE);
			holder.tvContent.setText(item.text);
			holder.layout_voice.setVisibility(View.GONE);
		}else {
			holder.layout_voice.setVisibility(View.VISIBLE);
			holder.tvContent.setVisibility(View.GONE);
			 pos = mList.get(position).getPos();

			// Example: prePosition 3 and a saved pos of 5 marks row 3 as playing; prePosition -2
			// with a saved pos clears the flag on the row at pos.
			if (prePosition != -2 && prePosition != -1 && pos != -1) {
				mList.get(prePosition).setPlaying(true);
			}
			if (prePosition == -2 && pos != -1) {
				mList.get(pos).setPlaying(false);
			}

			holder.voiceTime.setText(item.time);
			holder.voice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only one bubble animates at a time: the previous animation is reset to frame
					// 0 and its row's flags are cleared.
					if (preAnima != null) {
						preAnima.stop();
						preAnima.selectDrawable(0);
						if (prePosition!=-1&&prePosition!=-2){
							mList.get(prePosition).setPlaying(false);
							mList.get(prePosition).setPos(-1);
						}
					}
					anima.stop();
					anima.selectDrawable(0);
					preAnima = anima;
					if (item != null&&!StringUtils.isEmpty(item.text)) {
						// For voice items, text holds the file id, appended to
						// "/filesystem/file/originaldata/".
						String url = RetrofitClient.getServer() + "/filesystem/file/originaldata/" + item.text;
						CollaboartiveMessageActivity.currentUtils.playVoice(
								mContext, url, anima,holder.voiceTime,position);
					}
					// Recorded after playback starts so the next getView sees this row as the
					// active one.
					prePosition = position;
					mList.get(position).setPlaying(true);
					mList.get(position).setPos(position);
				}
			});

			// Rows share recycled drawables, so an animation runs only when its item is flagged
			// and a real row was tapped; otherwise it is reset.
			if (item.isPlaying&&prePosition!=-1&&prePosition!=-2) {
				anima.start();
			}else {
				anima.stop();
				anima.selectDrawable(0);
			}
		}
		return convertView;
	}

	/**
	 * 下载文件
	 * @param urlStr
	 *            http地址
	 * @param dir
	 *            保存目录
	 */
	private void downLoadFile(String urlStr, final File dir, final String destFileName, final AnimationDrawable anima, final PlayVoiceUtils utils) {
		// Three-minute connect and read timeouts; the request is tagged with this adapter.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(3, TimeUnit.MINUTES)
				.readTimeout(3, TimeUnit.MINUTES);
		OkHttpClient okHttpClient = builder.build();
		Request request = new Request.Builder()
				.tag(this)
				.url(urlStr)
				.build();
		final  Call call = okHttpClient.newCall(request);
		call.enqueue(new StreamProgressDialogCallback(dir.getAbsolutePath(),destFileName) {
			@Override
			public void downloadProgress(long currentSize, boolean isOver, boolean isException) {
				// On failure a toast is shown before cancelling; on normal completion the call is
				// cancelled and the dialog dismissed without a message.
				if (isException){
					ToastUtil.showShortMessage(mContext,"下载失败...");
					call.cancel();
					dissmisProgress();
				}else {
					if (isOver){
						call.cancel();
						dissmisProgress();
					}
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The parent callback handles the body first; playback starts only on an HTTP 2xx
				// status.
				super.onResponse(call, response);
				if (response.isSuccessful()){
					utils.playVoice(mContext, voiceFile.getAbsolutePath(), anima);
				}
			}
		});

	}

	/**
	 * 銷毀进度条
	 */
	private void dissmisProgress(){
		// Setting the field to null makes repeated calls no-ops.
		if (mSaveDialog != null && mSaveDialog.isShowing()) {
			mSaveDialog.dismiss();
			mSaveDialog = null;
		}
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	static class ViewHolder {
		@Bind(R.id.cirimg_user)
		CircleImageView cirimgUser;
		@Bind(R.id.tv_name)
		TextView tvName;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.tv_content)
		EmojiTextView tvContent;
		@Bind(R.id.iv_voice)
		ImageView ivVoice;
		@Bind(R.id.voice)
		LinearLayout voice;
		@Bind(R.id.layout_voice)
		LinearLayout layout_voice;
		@Bind(R.id.tv_voice_time)
		TextView voiceTime;

		/**
		 * Binds each annotated field to the view with that id inside the row.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
