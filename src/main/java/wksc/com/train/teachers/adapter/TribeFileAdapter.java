/*
 * Shows a group's shared files as swipeable rows in a RecyclerView with a footer, each row
 * carrying a type icon, title, uploader, time and delete and download buttons. Binding a row sets
 * delete visibility from the static TribeFilsActivity.isCanDel flag or from whether the stored
 * user ID equals the uploader, and wires the click handlers. A row click plays videos in
 * PlayerActivity and hands other files to LoadOpenFile. Checkbox state is written straight into
 * each GroupFileModel, and getSelectIds later collects it from mList. A delete posts to the API
 * and, on success, drops the item from mList and redraws the list.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.PlayerActivity;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.GroupFileModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.LoadOpenFile;
import wksc.com.train.teachers.widget.SwipeDragLayout;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;
import wksc.com.train.teachers.yunwang.TribeFilsActivity;

public class TribeFileAdapter extends FooterAdapter<GroupFileModel> {
    /**
     * Used for resources, toasts, starting PlayerActivity and building API calls.
     */
    private Activity mContext;
    private String userId;
    /**
     * The setter only stores the flag and does not redraw rows, so the caller must notify the
     * adapter for it to show.
     */
    private boolean showCheckBox;
    private LoadOpenFile loadOpenFile;

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public TribeFileAdapter(Activity context) {
        super(context);
        mContext = context;
        loadOpenFile = new LoadOpenFile(context);
        // Read once, with "" as the default, so later login changes aren't seen. It is compared
        // with each item's uploader to decide who may delete.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
    }

    @Override
    public boolean useFooter() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_tribe_file, parent, false);
        return new ActionViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {

        ActionViewHolder thisHolder = (ActionViewHolder) holder;
        final GroupFileModel item = mList.get(position);
        thisHolder.tvTitle.setText(item.getFilename());
        thisHolder.contributor_name.setText(item.getUploadname());
        thisHolder.contributor_time.setText(item.getUploadTime());
        // Delete shows for everyone when isCanDel is set, otherwise only on rows the current user
        // uploaded.
        if (TribeFilsActivity.isCanDel) {
            thisHolder.delete.setVisibility(View.VISIBLE);
        } else {
            if (userId.equals(item.getUploaduser())) {
                thisHolder.delete.setVisibility(View.VISIBLE);
            } else {
                thisHolder.delete.setVisibility(View.GONE);
            }
        }

        setImageByType(thisHolder.iv_action, item.getFilename());
        if (showCheckBox) {
            thisHolder.checkBox.setVisibility(View.VISIBLE);
            // The listener is cleared before setChecked because a recycled holder still holds the
            // listener of the item it showed before. Otherwise restoring this row's state would
            // write it into that old item.
            thisHolder.checkBox.setOnCheckedChangeListener(null);
            thisHolder.checkBox.setChecked(item.isCheck());
            thisHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setCheck(isChecked);
                }
            });
        }
        thisHolder.contributor_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The permission check is repeated at click time and shows a toast when it fails.
        thisHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TribeFilsActivity.isCanDel) {
                    delGroupFilter(item.getId(), item);
                } else {
                    if (userId.equals(item.getUploaduser())) {
                        delGroupFilter(item.getId(), item);
                    } else {
                        ToastUtil.showShortMessage(mContext, "该用户不是管理员");
                    }
                }


            }
        });


        thisHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads from the server's file data path keyed by fileid, passing the file
                // name along to LoadOpenFile.
                loadOpenFile.load(RetrofitClient.getServer() + "/filesystem/file/data/" +item.getFileid(),item.getFilename());
            }
        });

        thisHolder.swipeDragLayout.addListener(new SwipeDragLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeDragLayout layout) {

            }

            @Override
            public void onStartClose(SwipeDragLayout layout) {

            }

            @Override
            public void onUpdate(SwipeDragLayout layout, float offset) {

            }

            @Override
            public void onOpened(SwipeDragLayout layout) {

            }

            @Override
            public void onClosed(SwipeDragLayout layout) {

            }

            @Override
            public void onCancel(SwipeDragLayout layout) {

            }

            @Override
            public void onClick(SwipeDragLayout layout) {
                // Video is detected from the item's ext field, while the icon is chosen from the
                // file name, so the two can disagree.
                if (checkEndsWithInStringArray(item.getExt(),mContext.getResources().getStringArray(R.array.fileEndingVideo))) {
                    Intent intent = new Intent(mContext, PlayerActivity.class);
                    Bundle bundle = new Bundle();
                    // Videos use the download path and stream in PlayerActivity. Other files use
                    // the data path, the same one as the download button.
                    String url = RetrofitClient.getServer() + "/filesystem/file/download/"+item.getFileid();
                    bundle.putString("videoUrl", url);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent, bundle);
                } else{
                    String url = RetrofitClient.getServer() + "/filesystem/file/data/"+item.getFileid();
                    String fileName = item.getFilename();
                    loadOpenFile.load(url, fileName);
                }

            }
        });
    }


    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same view type, 0.
        return 0;
    }

    /**
     * Joins the IDs of checked items with commas and then removes the trailing comma. For example,
     * checked IDs a and b with c unchecked give "a,b"; no checked items give "".
     */
    public String getSelectIds() {
        StringBuilder sb = new StringBuilder();
        for (GroupFileModel m : mList) {
            if (m.isCheck())
                sb.append(m.getId()).append(",");
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    static class ActionViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.check_box)
        CheckBox checkBox;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.contributor_name)
        TextView contributor_name;
        @Bind(R.id.contributor_time)
        TextView contributor_time;
        @Bind(R.id.iv_action)
        ImageView iv_action;
        @Bind(R.id.swipe_container)
        SwipeDragLayout swipeDragLayout;
        @Bind(R.id.delete)
        ImageView delete;
        @Bind(R.id.download)
        ImageView download;

        public ActionViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through TribeFileAdapter$ActionViewHolder$$ViewBinder. The
            // fields are null until this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends a single item's ID as the "Ids" parameter. The item object is captured so the success
     * callback can remove it from mList.
     */
    private void delGroupFilter(String ids, final GroupFileModel item) {

        HashMap<String, String> params = new HashMap<>();
        params.put("Ids", ids);
        Call<BaseModel> actionList = RetrofitClient.getApiInterface(mContext).delGroupFilter(params);
        actionList.enqueue(new ResponseCallBack<BaseModel>(actionList, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Only a non-null response removes the row. notifyDataSetChanged redraws the whole
                // list instead of a single removal, since positions after the item shift.
                if (response != null) {
                    mList.remove(item);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {

            }
        });

    }

    /**
     * Tests the resource arrays in a fixed order and the first match wins, so a name matched by
     * both the image and text arrays gets the picture icon. Audio and video share the video icon,
     * web text and text share the txt icon, and PPT matches fall back to the unknown icon like
     * unmatched names.
     */
    private void setImageByType(ImageView image, String name) {
        if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(
                R.array.fileEndingImage))) {
            image.setImageResource(R.drawable.img_file_picture);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(
                R.array.fileEndingWebText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(
                R.array.fileEndingAudio))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(
                R.array.fileEndingVideo))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(
                R.array.fileEndingText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(
                R.array.fileEndingPdf))) {
            image.setImageResource(R.drawable.img_file_pdf);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(
                R.array.fileEndingWord))) {
            image.setImageResource(R.drawable.img_file_doc);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(
                R.array.fileEndingExcel))) {
            image.setImageResource(R.drawable.img_file_xls);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(
                R.array.fileEndingPPT))) {
            image.setImageResource(R.drawable.img_file_unknown);
        } else {
            image.setImageResource(R.drawable.img_file_unknown);
        }
    }

    /**
     * A case-sensitive suffix test: the ending "mp4" matches "clip.mp4" but not "clip.MP4". An
     * empty array returns false, and a null name throws once any ending is tested.
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd,
                                               String[] fileEndings) {
        boolean found = false;
        for (String aEnd : fileEndings) {

            if (checkItsEnd.endsWith(aEnd)) {
                found = true;
                break;
            }
        }
        return found;
    }
}
