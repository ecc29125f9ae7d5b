/*
 * RecyclerView adapter that shows local videos as thumbnails and lets the user check up to maxSize
 * of them. The checked items live in selectList, which is the only record of selection: each bind
 * rebuilds the checkbox and mask from it, and each change reports the new count to an optional
 * listener. Tapping a thumbnail opens the player activity for that file.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.ToastUtil;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.PlayVideoActivity;
import wksc.com.train.teachers.modul.LocalVideo;

/**
 * 本地视频库
 */
public class CloudsAddVideoAdapter  extends RecyclerView.Adapter<CloudsAddVideoAdapter.ViewHolder>{

	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Checked videos in the order they were tapped; getSelectList hands out this same list, not a
	 * copy.
	 */
	private ArrayList<LocalVideo> selectList = new ArrayList<LocalVideo>();
	private ArrayList<LocalVideo> mList = new ArrayList<LocalVideo>();
	private MediaMetadataRetriever mmr;
	/**
	 * Upper bound on selections; with maxSize 3 and three already checked, a fourth check is
	 * undone.
	 */
	private int maxSize;

	public CloudsAddVideoAdapter(Context context, ArrayList<LocalVideo> list,int maxSize) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		// The caller's list is kept as is, not copied; getItemCount returns 0 when it is null.
		mList = list;
		this.maxSize = maxSize;
	}

	@Override
	public CloudsAddVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_clouds_add_video, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final CloudsAddVideoAdapter.ViewHolder holder, int position) {
		final LocalVideo item = mList.get(holder.getAdapterPosition());
		// The thumbnail is decoded on the calling thread at every bind; when it returns null the
		// image view is left unchanged.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Video.Thumbnails.MINI_KIND);
		if (bitmap != null) {
			holder.ivVideo.setImageBitmap(bitmap);
		}
		// Views are recycled, so checkbox and mask state is derived from selectList (using
		// LocalVideo equality) instead of from the view.
		boolean selected = selectList.contains(item);
		holder.cbCheck.setChecked(selected);
		holder.mask.setVisibility(selected ? View.VISIBLE : View.GONE);

		holder.cbCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs the checkbox has already toggled, so isChecked is the
				// new state the user asked for.
				if (holder.cbCheck.isChecked()) {
					// Over the limit the check is reverted and a toast is shown; the listener is
					// not called because the count did not change.
					if (selectList.size() >= maxSize) {
						ToastUtil.showShortMessage(mContext,mContext.getString(R.string.video_select_limit,maxSize));
						holder.cbCheck.setChecked(false);
					}else {
						holder.mask.setVisibility(View.VISIBLE);
						// The guard keeps an item from being added twice.
						if (!selectList.contains(item)) {
							selectList.add(item);
						}
						// Listener is optional and receives the new selection count.
						if (updateBtnNum != null) {
							updateBtnNum.updateBtnNum(selectList.size());
						}
					}
				}else {
					holder.mask.setVisibility(View.GONE);
					if (selectList.contains(item)) {
						selectList.remove(item);
					}
					if (updateBtnNum != null) {
						updateBtnNum.updateBtnNum(selectList.size());
					}
				}
			}
		});
		holder.ivVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playVideo(item.path);
			}
		});

	}

	//播放视频
	private void playVideo(String video_path) {
		// The player reads the file path from the "video_path" extra.
		Intent intent = new Intent(mContext, PlayVideoActivity.class);
		intent.putExtra("video_path", video_path);
		mContext.startActivity(intent);

}
	public ArrayList<LocalVideo> getSelectList(){
		return selectList;
	}

	@Override
	public int getItemCount() {
		return mList != null ? mList.size() : 0;
	}

	static  class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.iv_video)
		ImageView ivVideo;
		@Bind(R.id.cb_check)
		CheckBox cbCheck;
		@Bind(R.id.mask)
		View mask;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	private UpDateBtnNumListener updateBtnNum;

	public void setUpdateBtnNumListener(UpDateBtnNumListener updateBtnNum) {
		this.updateBtnNum = updateBtnNum;
	}

	public interface UpDateBtnNumListener {
		void updateBtnNum(int num);
	}

}
