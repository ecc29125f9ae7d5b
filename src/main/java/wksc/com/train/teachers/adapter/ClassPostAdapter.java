/*
 * Binds a list of class posts into recycled item_class_post rows: avatar, author, time, read
 * counts, text, images, video thumbnail, voice clip, receivers and comment count. Each row's click
 * handlers open other screens with Intent extras, play the voice clip through one shared
 * PlayVoiceUtils, or confirm and then delete a post through Retrofit, removing it from mList on
 * success. The userId given to setUserId decides which rows show the delete icon and is sent with
 * the delete request, so it must be set before any row is drawn. A separate path downloads a file
 * with OkHttp from a byte offset and reports progress in a ProgressDialog.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.ClassPostImageActivity;
import wksc.com.train.teachers.activity.ClassPostInfoActivity;
import wksc.com.train.teachers.activity.PlayVideoActivity;
import wksc.com.train.teachers.activity.PlayerActivity;
import wksc.com.train.teachers.activity.ReadingDetailActivity;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClassPostChildPicInfo;
import wksc.com.train.teachers.modul.ClassPostInfo;
import wksc.com.train.teachers.okhttp.StreamPercentCallback;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BarLengthUtils;
import wksc.com.train.teachers.utils.PlayVoiceUtils;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;
import wksc.com.train.teachers.widget.multiImageView.MultiImageView;

public class ClassPostAdapter extends BaseListAdapter<ClassPostInfo> {
    /**
     * Animation of the voice icon tapped most recently; replaced on every voice tap.
     */
    private AnimationDrawable anima;
    /**
     * Created on the first voice tap and reused for every later tap in any row.
     */
    private PlayVoiceUtils utils;
    /**
     * Download progress dialog, created lazily in startDownloadVideo and set back to null by
     * dissmisProgress, so the next download builds a fresh one.
     */
    private ProgressDialog mSaveDialog;
    private File voiceFile;
    /**
     * One Bundle shared by the image, item and read-result click handlers of every row, created on
     * the first such click.
     */
    private Bundle bd;
    private File videoFile;
    /**
     * Compared with each post's userId to show the delete icon, and sent with delete requests.
     */
    private String userId;


    public ClassPostAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its ViewHolder in the view tag, so the view lookups run once per
        // inflated row, not on every bind.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_post, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassPostInfo item = mList.get(position);
        // When the item is null, field binding is skipped but the listeners below are still
        // attached, and each handler checks item itself.
        if (item != null) {
            if (!StringUtils.isEmpty(item.avatar)) {
                Glide.with(mContext).load(item.avatar).centerCrop().into(holder.cirimgUser);
            } else {
                // Clearing cancels any Glide load still pending from an earlier post shown in this
                // recycled view, so an old avatar cannot arrive after the image is emptied.
                Glide.clear(holder.cirimgUser);
                holder.cirimgUser.setImageDrawable(null);
            }
            // The voice bar's width follows the clip length through BarLengthUtils, so longer
            // clips draw wider bars.
            holder.voice.getLayoutParams().width = BarLengthUtils.getVoiceImgLength(mContext, item.voiceTimeLength, 80);
            holder.voice.requestLayout();
            holder.tvName.setText(item.fullName);//发布人姓名
            holder.tvTime.setText(item.publishTime);
            // The two views read together as a fraction: markReadTotal 3 and readTotal 10 show as
            // "3/10".
            holder.hasRead.setText(item.markReadTotal + "/");//标记已读
            holder.readTotal.setText(String.valueOf(item.readTotal));//已读总数
            holder.tvContent.setText(item.content);
            // A null or empty image list hides the grid, so a recycled row does not keep the
            // previous post's pictures.
            if (item.images != null && item.images.size() > 0) {
                holder.multiImagView.setVisibility(View.VISIBLE);
                holder.multiImagView.setList(item.images);
            } else {
                holder.multiImagView.setVisibility(View.GONE);
            }

            // The video area is shown whenever a thumbnail exists; the click handler separately
            // requires videoUrl before it opens the player.
            if (!StringUtils.isEmpty(item.thumbnailImage)) {//视频
                Glide.with(mContext).load(item.thumbnailImage).placeholder(R.drawable.image_no_02)
                        .thumbnail(0.1f).centerCrop().error(R.drawable.image_no_02).into(holder.ivVideo);
                holder.layoutVideo.setVisibility(View.VISIBLE);
            } else {
                holder.layoutVideo.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(item.voiceUrl)) {//语音
                // The length is shown with two apostrophes as a seconds mark, so 15 becomes 15''.
                holder.tvVoiceTime.setText(item.voiceTimeLength + "''");
                holder.layoutVoice.setVisibility(View.VISIBLE);
            } else {
                holder.layoutVoice.setVisibility(View.GONE);
            }
            List<ClassPostChildPicInfo> childList = item.receivers;
            if (childList != null && childList.size() > 0) {
                // Each name is prefixed with a comma and the first character is then dropped:
                // receivers A and B build ",A,B", shown as "@A,B".
                StringBuffer childsName = new StringBuffer();
                for (int i = 0; i < childList.size(); i++) {
                    childsName.append(",").append(childList.get(i).fullName);
                }
                if (childsName.length() > 0) {
                    holder.tvReceiver.setText("@" + childsName.substring(1, childsName.length()));
                }
                holder.tvReceiver.setVisibility(View.INVISIBLE);
            } else {
                holder.tvReceiver.setVisibility(View.INVISIBLE);
            }
            //评论总数
            holder.tvCommentNum.setText(String.valueOf(item.commentTotal));
            // userId must have been set through setUserId before this runs, since equals is called
            // on it directly.
            if (userId.equals(item.userId)) {
                holder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivDelete.setVisibility(View.GONE);
            }
        }
        holder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position here is the tapped image's index from MultiImageView, which shadows
                // the row position; tapping the third picture sends 2.
                Intent intent = new Intent(mContext, ClassPostImageActivity.class);
                if (bd == null) {
                    bd = new Bundle();
                }
                if (item != null) {
                    bd.putParcelableArrayList("picList", item.images);
                }
                bd.putInt("position", position);
                intent.putExtras(bd);
                mContext.startActivity(intent);
            }
        });
        final ImageView ivVoice = holder.ivVoice;
        holder.voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null && !StringUtils.isEmpty(item.voiceUrl)) {
                    // Stopping the animation and selecting frame 0 before playing makes it restart
                    // from its first frame even if it was running.
                    anima = (AnimationDrawable) ivVoice.getDrawable();
                    anima.stop();
                    anima.selectDrawable(0);
                    String voiceUrl = item.voiceUrl;
                    if (utils == null) {
                        utils = new PlayVoiceUtils();
                    }
                    utils.playVoice(mContext, voiceUrl, anima);
                }
            }
        });
        holder.layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null && !StringUtils.isEmpty(item.videoUrl)) {
                    String videoUrl = item.videoUrl;
                    Intent intent = new Intent(mContext, PlayerActivity.class);
                    Bundle bundle = new Bundle();
                    // The playlist URL is built from the server base and the post's video id, e.g.
                    // id abc gives server + /filesystem/file/m3u8/abc/playlist.m3u8.
                    String url = RetrofitClient.getServer() + "/filesystem/file/m3u8/" + item.getVideoUrl() + "/playlist.m3u8";
                    bundle.putString("videoUrl", url);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setMessage(R.string.delete_dynamic);
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The post id is read from mList when the user confirms, using the row
                        // position captured when this row was bound.
                        String postId = mList.get(position).dtId;
                        deleteClassPost(postId, position);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bd == null) {
                    bd = new Bundle();
                }
                // The detail screen gets the row position and the whole post as a Parcelable.
                bd.putInt("position", position);
                bd.putParcelable("item", item);
                Intent intent = new Intent(mContext, ClassPostInfoActivity.class);
                intent.putExtras(bd);
                mContext.startActivity(intent);
            }
        });
        // Hidden for every row, so its click handler can only fire if the view is shown somewhere
        // else.
        holder.layoutReadResult.setVisibility(View.GONE);
        holder.layoutReadResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bd == null) {
                    bd = new Bundle();
                }
                if (item != null) {
                    bd.putString("id", item.id);
                }
                bd.putBoolean("flag", true);
                Intent intent = new Intent(mContext, ReadingDetailActivity.class);
                intent.putExtras(bd);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Sets up a non-cancelable horizontal dialog with a 0 to 100 range, shows it, then starts the
     * download with type "1" so progress updates go to this dialog.
     */
    private void startDownloadVideo(String videoUrl, File videoSDFile, String fileName, long lenght) {
        if (mSaveDialog == null) {
            mSaveDialog = new ProgressDialog(mContext);
        }
        mSaveDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mSaveDialog.setIndeterminate(false);
        mSaveDialog.setTitle("下载视频");
        mSaveDialog.setMax(100);
        mSaveDialog.setCancelable(false);
        mSaveDialog.show();
        downLoadFile("1", videoUrl, videoSDFile, fileName, lenght);
    }

    private void downLoadFile(final String type, String urlStr, final File dir,
                              String destFileName, long totalLength) {
        // A new OkHttpClient is built for every download, and the request is tagged with this
        // adapter.
        final OkHttpClient client = new OkHttpClient();
        // The request asks for bytes from the current length of the local file onward, so a file
        // already holding 2048 bytes sends bytes=2048- and the server returns only the rest.
        String range = "bytes=" + dir.length() + "-";
        final Request request = new Request.Builder().tag(this).addHeader("RANGE", range).url(urlStr).build();
        final Call call = client.newCall(request);
        // StreamPercentCallback receives the response with the target directory path, file name
        // and expected total length; this subclass only adds reactions on the UI side.
        call.enqueue(new StreamPercentCallback(dir.getAbsolutePath(), destFileName,
                totalLength) {
            @Override
            public void onFailure(Call call, IOException e) {
                // The parent's failure handling runs first, then a short failure toast is shown.
                super.onFailure(call, e);
                ToastUtil.showShortMessage(mContext, "下载失败");
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize,
                                         int progress, long networkSpeed) {
                // The type chooses the reaction: "1" drives the progress dialog, "2" only shows a
                // toast when finished, and any other value is ignored.
                if (!StringUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        mSaveDialog.setProgress(progress * 100);
                        // Completion is detected by the received size equalling the total; the
                        // dialog is then dismissed and the call cancelled.
                        if (currentSize == totalSize) {// 下载完成
                            dissmisProgress();
                            call.cancel();
                        }
                    } else if (type.equals("2")) {
                        if (currentSize == totalSize) {// 下载完成
                            ToastUtil.showShortMessage(mContext, "语音下载成功...");
                        }
                    }
                }
            }
        });

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sends the post id and the current userId; on a non-null response the row at the captured
     * position is removed and the list redrawn, and on failure nothing in the list changes.
     */
    private void deleteClassPost(String postId, final int position) {
        retrofit2.Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).deletePostItem(postId, userId);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "正在删除...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    // Removing by index assumes mList has not changed since the row was bound.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Returns the name URL-encoded as UTF-8, e.g. "my clip.mp4" becomes "my+clip.mp4"; if encoding
     * throws, the original name is returned unchanged.
     */
    private String getFileName(String fileName) {
        try {
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Opens PlayVideoActivity with the given URL under the video_path extra.
     */
    private void playVideo(String url) {
        Intent intent = new Intent(mContext, PlayVideoActivity.class);
        intent.putExtra("video_path", url);
        mContext.startActivity(intent);
    }

    /**
     * 取消进度显示
     */
    private void dissmisProgress() {
        // Only a dialog that exists and is showing is dismissed; the field is then cleared so
        // later calls do nothing.
        if (mSaveDialog != null && mSaveDialog.isShowing()) {
            mSaveDialog.dismiss();
            mSaveDialog = null;
        }
    }


    /**
     * Holds the views of one item_class_post row, each bound by ButterKnife from the layout id in
     * its annotation.
     */
    static class ViewHolder {
        @Bind(R.id.cirimg_user)
        CircleImageView cirimgUser;
        @Bind(R.id.has_read)
        TextView hasRead;
        @Bind(R.id.read_total)
        TextView readTotal;
        @Bind(R.id.layout_readResult)
        LinearLayout layoutReadResult;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        EmojiTextView tvContent;
        @Bind(R.id.multiImagView)
        MultiImageView multiImagView;
        @Bind(R.id.iv_video)
        ImageView ivVideo;
        @Bind(R.id.iv_play)
        ImageView ivPlay;
        @Bind(R.id.layout_video)
        FrameLayout layoutVideo;
        @Bind(R.id.iv_voice)
        ImageView ivVoice;
        @Bind(R.id.voice)
        LinearLayout voice;
        @Bind(R.id.tv_voice_time)
        TextView tvVoiceTime;
        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;

        @Bind(R.id.tv_receiver)
        TextView tvReceiver;
        @Bind(R.id.iv_msg)
        ImageView ivMsg;
        @Bind(R.id.tv_comment_num)
        TextView tvCommentNum;
        @Bind(R.id.comment_view)
        LinearLayout commentView;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.layout_comment)
        LinearLayout layoutComment;
        @Bind(R.id.layout_item)
        LinearLayout layoutItem;

        /**
         * Binds every annotated field to its child of the inflated row; an id missing from the
         * layout would make this bind fail.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
