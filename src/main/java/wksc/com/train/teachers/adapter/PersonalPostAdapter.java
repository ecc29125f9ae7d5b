/*
 * Shows a list of personal posts and reposts, and turns taps on each row into screen launches or
 * server requests. getView reuses row views through TransformViewHolder and fills them from
 * PersonalPostInfo. When a row's parent id is non-empty, the text, media type and attachments come
 * from the parent post. Like, follow, repost and delete go through Retrofit with ResponseCallBack.
 * Each successful like, follow or repost posts a PersonalPostUpdateEvent on EventBus, while a
 * successful delete removes the row from the list directly. The userId field decides which rows
 * count as the user's own and is sent with those requests. A separate OkHttp path downloads a file
 * with a range request and reports progress to a dialog.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.ClassPostImageActivity;
import wksc.com.train.teachers.activity.PersonalPostInfoActivity;
import wksc.com.train.teachers.activity.PlayVideoActivity;
import wksc.com.train.teachers.activity.PlayerActivity;
import wksc.com.train.teachers.event.PersonalPostUpdateEvent;
import wksc.com.train.teachers.modul.Attachments;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClasspostImage;
import wksc.com.train.teachers.modul.PersonalPostInfo;
import wksc.com.train.teachers.okhttp.StreamPercentCallback;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.LoadOpenFile;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;
import wksc.com.train.teachers.widget.multiImageView.MultiImageView;

/**
 * List adapter over PersonalPostInfo rows; mList, mContext and inflater are not declared here and
 * come from BaseListAdapter.
 */
public class PersonalPostAdapter extends BaseListAdapter<PersonalPostInfo> {
    /**
     * Current user's id, read from the "userid" preference (empty string if unset); compared with
     * each row's user id to decide owner-only controls and sent as the acting user in like, follow
     * and delete requests.
     */
    private String userId;
    private LoadOpenFile loadOpenFile;
    /**
     * One Bundle shared by the image-click and row-click handlers, created on first use and then
     * reused, so keys written by an earlier click stay in it when a later click adds its own.
     */
    private Bundle bd;
    /**
     * Read only when a type "1" download reaches its full size, then handed to playVideo; the
     * video click handler declares a local of the same name that shadows this field.
     */
    private String videoUrl;
    private File videoFile;
    /**
     * Download progress dialog, created lazily by startDownloadVideo and set back to null by
     * dissmisProgress, so each download after a dismissal builds a new dialog.
     */
    private ProgressDialog mSaveDialog;
    public PersonalPostAdapter(Activity context) {
        super(context);
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        loadOpenFile = new LoadOpenFile(context);
    }

    /**
     * Returns the same count as getCount from the base adapter.
     */
    public int getItemCount() {
        return getCount();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TransformViewHolder holder;
        // The holder is stored in the view tag, so recycled rows skip the ButterKnife binding and
        // only rebind data.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_personal_post_transform, null);
            holder = new TransformViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TransformViewHolder) convertView.getTag();
        }
        final PersonalPostInfo item = mList.get(position);
        // The comment, like and share counters show PlTotal, DzTotal and ZfTotal as plain numbers.
        holder.tvCommentNum.setText(String.valueOf(item.getPlTotal()));
        holder.tvParase.setText(String.valueOf(item.getDzTotal()));
        holder.tvShare.setText(String.valueOf(item.getZfTotal()));

        // These locals are final so the share click listener can capture them and pass them to
        // showTransferDialog.
        final String parentId;
        final String tranferName;
        final String atPersonContent;
        final String atPersonId;
        final String atPersonName;
        final String parentName;
        final String publisherId;
        // An empty parent id marks an original post, and getParent() must not return null here.
        // Example: an original post with id "a1" gives parentId "a1", empty at-person fields and
        // the poster's own name as parentName.
        if(item.getParent().getId().equals("")){
            parentId = item.getId();
            atPersonContent = "";
            atPersonId = "";
            atPersonName = "";
            holder.tvContent.setText(item.getContent());
            parentName = item.getUserName();
        }else{
            // For a repost, the parent stays the root post, so forwarding a repost points at the
            // same parent. The reposter's own text, id and name become the at-person fields. The
            // display joins the parts: content "Nice", ZfUser "X" and parent content "Hi" show as
            // "Nice//@X: Hi".
            parentId = item.getParent().getId();
            holder.tvContent.setText(item.getContent() + "//@"+ item.getZfUser() +": " + item.getParent().getContent());
            atPersonContent = item.getContent();
            atPersonId = item.getUserId();
            atPersonName = item.getUserName();
            parentName = item.getParent().getName();
        }
        // The dialog title always uses this row's poster name, even when the row is a repost.
        tranferName = item.getUserName();
        // The forward request is always published as the current user.
        publisherId = userId;


        if (item != null) {
            // Glide.clear cancels any load still pending on this recycled view, so an earlier
            // row's avatar cannot arrive later and replace the empty image.
            if (!StringUtils.isEmpty(item.getAvatar())) {
                Glide.with(mContext).load(item.getAvatar()).centerCrop().into(holder.cirimgUser);
            } else {
                Glide.clear(holder.cirimgUser);
                holder.cirimgUser.setImageDrawable(null);
            }
            holder.tvName.setText(item.getUserName());
            holder.tvTime.setText(item.getPublicTime());

            String type;

            // Originals use their own type string. Reposts use the parent's type, converted with
            // String.valueOf, so the media block shows the parent's images or video.
            if(item.getParent().getId().equals("")){
                type = item.getType();
            }else{
                type = String.valueOf(item.getParent().getType());
            }

//            type:微博类型   0：多图  1：视频   2：无图 空字符：无图
            if(type.equals("") || type.equals("2")){
                holder.multiImagView.setVisibility(View.GONE);
                holder.layoutVideo.setVisibility(View.GONE);
            }else if(type.equals("0")){
                holder.layoutVideo.setVisibility(View.GONE);
                holder.multiImagView.setVisibility(View.VISIBLE);
                // Reposts build full-file URLs from the parent's attachment ids as server +
                // "/filesystem/file/data/" + id. Originals use their thumbnail URLs exactly as
                // given. Each entry gets the same string for imageUrl and imageTitle.
                List<ClasspostImage> images = new ArrayList<>();

                if(!item.getParent().getId().equals("")){
                    List<Attachments> attachments = item.getParent().getAttachments();
                    // Null or empty parent attachments leave the list empty, so the grid is shown
                    // with no images.
                    if(attachments!=null && attachments.size()>0){
                        for (int i = 0; i < attachments.size(); i++) {
                            ClasspostImage image = new ClasspostImage();
                            image.imageUrl = RetrofitClient.getServer() + "/filesystem/file/data/" + attachments.get(i).getAttachmentId();
                            image.imageTitle = RetrofitClient.getServer() + "/filesystem/file/data/" + attachments.get(i).getAttachmentId();
                            images.add(image);
                        }
                    }
                }else{
                    for (int i = 0; i < item.getThumbnailImage().size(); i++) {
                        ClasspostImage image = new ClasspostImage();
                        image.imageUrl = item.getThumbnailImage().get(i);
                        image.imageTitle = item.getThumbnailImage().get(i);
                        images.add(image);
                    }
                }
                holder.multiImagView.setList(images);
            }else if(type.equals("1")){
                //视频
                holder.multiImagView.setVisibility(View.GONE);
                // A repost video takes its thumbnail from the parent's first attachment id through
                // the thumbnail endpoint, so at least one attachment is expected. An original uses
                // getVideoUrl as the id. thumbnail(0.1f) first shows a preview at a tenth of the
                // size.
                if(!item.getParent().getId().equals("")){
                    String attachmentId = item.getParent().getAttachments().get(0).getAttachmentId();
                    String thumbnailImageVideo = RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + attachmentId;
                    Glide.with(mContext).load(thumbnailImageVideo).placeholder(R.drawable.image_no_02).thumbnail(0.1f)
                            .centerCrop().error(R.drawable.image_no_02).into(holder.ivVideo);
                    holder.layoutVideo.setVisibility(View.VISIBLE);
                }else{
                    Glide.with(mContext).load(RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + item.getVideoUrl()).placeholder(R.drawable.image_no_02).thumbnail(0.1f)
                            .centerCrop().error(R.drawable.image_no_02).into(holder.ivVideo);
                    holder.layoutVideo.setVisibility(View.VISIBLE);
                }
            }else {
                // Any other type value hides only the video frame.
                holder.layoutVideo.setVisibility(View.GONE);
            }


            // Rebuilds the same image list when tapped, then passes it as "picList" along with the
            // tapped index to ClassPostImageActivity. This inner position is the image index and
            // shadows the row position.
            holder.multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mContext, ClassPostImageActivity.class);
                    if (bd == null) {
                        bd = new Bundle();
                    }
                    ArrayList<ClasspostImage> images = new ArrayList<>();

                    if(!item.getParent().getId().equals("")){
                        List<Attachments> attachments = item.getParent().getAttachments();
                        if(attachments!=null && attachments.size()>0){
                            for (int i = 0; i < attachments.size(); i++) {
                                ClasspostImage image = new ClasspostImage();
                                image.imageUrl = RetrofitClient.getServer() + "/filesystem/file/data/" + attachments.get(i).getAttachmentId();
                                image.imageTitle = RetrofitClient.getServer() + "/filesystem/file/data/" + attachments.get(i).getAttachmentId();
                                images.add(image);
                            }
                        }
                    }else{
                        for (int i = 0; i < item.getThumbnailImage().size(); i++) {
                            ClasspostImage image = new ClasspostImage();
                            image.imageUrl = item.getThumbnailImage().get(i);
                            image.imageTitle = item.getThumbnailImage().get(i);
                            images.add(image);
                        }
                    }

                    if (item != null) {
                        bd.putParcelableArrayList("picList", images);
                    }
                    bd.putInt("position", position);
                    intent.putExtras(bd);
                    mContext.startActivity(intent);
                }
            });

            // Picks the video id the same way the thumbnail does and builds an HLS playlist URL.
            // For example, id "v9" becomes server + "/filesystem/file/m3u8/v9/playlist.m3u8".
            // Nothing opens when the id is empty.
            holder.layoutVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoUrl;
                    if(item.getParent().getId().equals("")){
                        videoUrl=item.getVideoUrl();
                    }else{
                        videoUrl = item.getParent().getAttachments().get(0).getAttachmentId();

                    }

                    if(item != null && !StringUtils.isEmpty(videoUrl)){
                        Intent intent6= new Intent(mContext, PlayerActivity.class);
                            Bundle bundle = new Bundle();
                            String url = RetrofitClient.getServer() + "/filesystem/file/m3u8/"+videoUrl+"/playlist.m3u8";
                            bundle.putString("videoUrl",url);
                            intent6.putExtras(bundle);
                            mContext.startActivity(intent6);
                    }
                }
            });

            // Opens PersonalPostInfoActivity with the row position and the whole item as a
            // Parcelable.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bd == null) {
                        bd = new Bundle();
                    }
                    bd.putInt("position", position);
                    bd.putParcelable("item", item);
                    Intent intent6= new Intent(mContext,PersonalPostInfoActivity.class);
                    intent6.putExtras(bd);
                    mContext.startActivity(intent6);
                }
            });


            holder.commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // The focus button is hidden on the user's own posts.
            if (userId.equals(item.getUserId())) {
                holder.focus.setVisibility(View.GONE);
            } else {
                holder.focus.setVisibility(View.VISIBLE);
            }

            // Sfgz values 1, 2, 3 and 6 select the first label with a gray outline; any other
            // value selects the second label with a blue outline. The background is set only on
            // API 16 and above, because View.setBackground(Drawable) was added in API 16.
            if(item.getSfgz() == 1 || item.getSfgz() == 2 || item.getSfgz() == 3 || item.getSfgz() == 6){
                holder.focus.setText("取消关注");
                holder.focus.setTextColor(mContext.getResources().getColor(R.color.show_content));
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.focus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_stroke_white_solide));
                }
            }else{
                holder.focus.setText("关注");
                holder.focus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.focus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_stroke_white_solide));
                }
            }

            // The row's icon and count change only when the update event leads to the list being
            // reloaded.
            holder.llPrase.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   parse(item.getId(), item.getSfdz());
               }
           });

            // Uses the same Sfgz set as the label: rows in that set send "0" and all others send
            // "1", so each tap requests the opposite of the shown state.
            holder.focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(item.getSfgz() == 1 || item.getSfgz() == 2 || item.getSfgz() == 3 || item.getSfgz() == 6){
                        focus(userId, item.getUserId(), "0");
                    }else{
                        focus(userId, item.getUserId(), "1");
                    }
                }
            });

           //show transfer dialog
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTransferDialog(atPersonContent, atPersonId, atPersonName,
                            parentId, parentName, publisherId, tranferName, item);
                }
            });

            // A Sfdz of 0 shows the empty like icon; any other value shows the filled icon and
            // colors the count blue.
            if(item.getSfdz() == 0){
                holder.ivPrase.setImageResource(R.drawable.ic_like);
            }else{
                holder.ivPrase.setImageResource(R.drawable.ic_liked);
                holder.tvParase.setTextColor(mContext.getResources().getColor(R.color.img_sport_blue));
            }

            // The delete icon appears only on posts whose user id matches the current user.
            if(item.getUserId().equals(userId)){
                holder.ivDelete.setVisibility(View.VISIBLE);
            }else{
                holder.ivDelete.setVisibility(View.GONE);
            }
            // Deletion asks for confirmation first. The positive button reads the post id from
            // mList at the bound position when it is pressed, not from the captured item.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                    builder.setMessage(R.string.delete_dynamic);
                    builder.setPositiveButton(R.string.sure,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String postId = mList.get(position).getId();
                                    deleteClassPost(postId, position);
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton(R.string.cancle,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            });


        }

        return convertView;
    }



    /**
     * Sets the progress dialog to a horizontal, determinate, non-cancelable bar from 0 to 100,
     * shows it, then starts a type "1" download.
     */
    private void startDownloadVideo(String url, File videoFile, String encodeVideoName, long length) {
        if (mSaveDialog == null) {
            mSaveDialog = new ProgressDialog(mContext);
        }
        mSaveDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mSaveDialog.setIndeterminate(false);
        mSaveDialog.setTitle("下载视频");
        mSaveDialog.setMax(100);
        mSaveDialog.setCancelable(false);
        mSaveDialog.show();
        downLoadFile("1", url,videoFile, encodeVideoName, length);

    }
    /**
     * Sends the request asynchronously on a new OkHttpClient. The RANGE header starts at the
     * file's current length, and File.length() is 0 when the file is absent. For example, 4096
     * existing bytes give "bytes=4096-". Path, name and expected total go to
     * StreamPercentCallback, which reports back through downloadProgress.
     */
    private void downLoadFile(final String type, final String urlStr, final File dir, final String destFileName, final long totalLength){
        OkHttpClient client = new OkHttpClient();

        /**
         * 断点续传，在headers里控制开始位置就OK了
         */

        //设置分块下载的开头,使用long为了支持大文件的分块
        //创建一个Request，告诉服务器将数据返回给我们
        final Request request = new Request.Builder()
                .tag(this)
                .addHeader("RANGE", "bytes=" + dir.length() + "-")
                .url(urlStr).build();
        Call call = client.newCall(request);

        call.enqueue(new StreamPercentCallback(dir.getAbsolutePath(),
                destFileName, totalLength){
            @Override
            public void onFailure(Call call, IOException e) {
                // The base class handles the failure first; then a short failure message is shown.
                super.onFailure(call, e);
                ToastUtil.showShortMessage(mContext, "下载失败");
            }

            @Override
            public void downloadProgress(long currentBytesSize, long totalBytesSize, int percent,
                                         long networkSpeed){
                // Type "1" drives the dialog and, once the current size equals the total,
                // dismisses it, plays the video and cancels the call. Type "2" only shows a
                // message when complete. Any other type is ignored.
                if(!StringUtils.isEmpty(type)){
                    if(type.equals("1")){

                        mSaveDialog.setProgress((percent*100));

                        if(currentBytesSize == totalBytesSize){
                            dissmisProgress();
                            playVideo(videoUrl);
                            call.cancel();
                        }

                    }else if(type.equals("2")){
                        if(currentBytesSize == totalBytesSize){
                            ToastUtil.showShortMessage(mContext, "语音下载成功...");
                        }
                    }
                }
            }
        });
    }
    /**
     * Replaces the id used for ownership checks and requests; only rows bound after this call
     * reflect the new id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * URL-encodes the name as UTF-8, so "my clip.mp4" becomes "my+clip.mp4". If the encoding
     * throws, the input is returned unchanged.
     */
    private String getFileName(String fileName){
        try {
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fileName;
    }
    /**
     * Starts PlayVideoActivity with the given path under the "video_path" extra.
     */
    private void playVideo(String videoPath){
        Intent intent = new Intent(mContext, PlayVideoActivity.class);
        intent.putExtra("video_path", videoPath);

        mContext.startActivity(intent);
    }
    /**
     * Dismisses only a dialog that is showing; after that the null field makes the next
     * startDownloadVideo create a fresh dialog.
     */
    private void dissmisProgress(){
        if(mSaveDialog!=null && mSaveDialog.isShowing()){
            mSaveDialog.dismiss();
            mSaveDialog = null;
        }

    }
    /**
     * Sends only the current user id and the post id. onField does nothing, so this method adds
     * nothing on failure, and success only posts the update event.
     */
    private void parse(String weiboId, int parsed) {
        retrofit2.Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).parase(userId, weiboId);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                EventBus.getDefault().post(new PersonalPostUpdateEvent());
            }
        });
    }


    /**
     * The title is a fixed prefix followed by the poster's name. The dialog is created and shown
     * before the button listener is attached, and the listener closes it through the captured
     * reference. Whatever text was typed is sent as is, including an empty string.
     */
    private void showTransferDialog(final String atPersonContent, final String atPersonId,
                                    final String atPersonName, final String parentId,
                                    final String parentName, final String publisherId, final String tranferName, final PersonalPostInfo item) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("转发" + tranferName + "的动态");
        View view = View.inflate(mContext, R.layout.dialog_personal_dynamic_transfer, null);
        builder.setView(view);
        builder.setCancelable(true);
        final EditText input_edt = (EditText) view.findViewById(R.id.et_input_content);
        Button transfer = (Button) view.findViewById(R.id.btn_transfer);
        final AlertDialog dialog = builder.create();
        dialog.show();
        transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input_edt.getText().toString();
                addContentNot(atPersonContent, atPersonId, atPersonName,
                        content, parentId, parentName, publisherId);
                dialog.dismiss();
            }
        });
    }

    /**
     * Collects the seven forward fields into a map for the request body. On success it shows a
     * confirmation and posts the update event so the list can reload.
     */
    private void addContentNot(String atPersonContent, String atPersonId, String atPersonName,
                               String content, String parentId, String parentName, String publisherId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("atPersonContent", atPersonContent);
        params.put("atPersonId", atPersonId);
        params.put("atPersonName", atPersonName);
        params.put("content", content);
        params.put("parentId", parentId);
        params.put("parentName", parentName);
        params.put("publisherId", publisherId);

        retrofit2.Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).addContentNot(params);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                ToastUtil.showShortMessage(mContext, "转发成功");
                EventBus.getDefault().post(new PersonalPostUpdateEvent());
            }
        });
    }

    /**
     * focused is "1" to follow and "0" to unfollow, as chosen by the click handler. The server's
     * message is shown only when the response, its body and its message are all non-null.
     */
    private void focus(String userId, String focusId, String focused){
        retrofit2.Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).focuseCancelOrAdd(userId,focusId, focused);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                if( response != null && response.body() != null && response.body().message != null){
                    ToastUtil.showShortMessage(mContext, response.body().message);
                }

                EventBus.getDefault().post(new PersonalPostUpdateEvent());
            }
        });
    }

    /**
     * On success, removes the entry at the index captured when the row was bound and refreshes the
     * list without posting an event. The list must not have shifted since binding, or another
     * entry would be removed.
     */
    private void deleteClassPost(String postId, final int position) {
        retrofit2.Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).deleteWeibo(postId, userId);

        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "正在删除...") {
            @Override
            public void onField() {
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            }

        });
    }

    static class TransformViewHolder {
        @Bind(R.id.cirimg_user)
        CircleImageView cirimgUser;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        EmojiTextView tvContent;
        @Bind(R.id.layout_item)
        LinearLayout layoutItem;
        @Bind(R.id.tv_prase_num)
        TextView tvParase;
        @Bind(R.id.tv_comment_num)
        TextView tvCommentNum;
        @Bind(R.id.tv_share_num)
        TextView tvShare;
        @Bind(R.id.focus)
        TextView focus;
        @Bind(R.id.layout_comment)
        LinearLayout layoutComment;
        @Bind(R.id.ll_inside_title)
        LinearLayout ll_inside_title;
        @Bind(R.id.tv_inside_content)
        TextView tv_inside_content;
        @Bind(R.id.multiImagView)
        MultiImageView multiImagView;
        @Bind(R.id.iv_prase)
        ImageView ivPrase;
        @Bind(R.id.iv_video)
        ImageView ivVideo;
        @Bind(R.id.layout_video)
        FrameLayout layoutVideo;
        @Bind(R.id.iv_play)
        ImageView ivPlay;
        @Bind(R.id.prase_view)
        LinearLayout llPrase;
        @Bind(R.id.comment_view)
        LinearLayout commentView;
        @Bind(R.id.share_view)
        LinearLayout shareLayout;

        public TransformViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
