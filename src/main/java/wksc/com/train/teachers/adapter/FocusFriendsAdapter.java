/*
 * Lists users with a follow or unfollow button that changes state on the server and then updates
 * the list in place. getView reads one of two field sets from each User: the gzr fields with type
 * when gzrName is set, or else name, id and focusStatus. It labels the button from that state. A
 * click on the unfollow label first asks for confirmation. Either way focus sends the request and,
 * on success, edits or removes the row according to isSearch and flag, redraws, and posts an
 * update event.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.event.PersonalPostUpdateEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.User;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;

public class FocusFriendsAdapter extends BaseListAdapter<User> {
    /**
     * Id of the signed-in user, read once from preferences, with "" if none is stored. Every
     * follow request is sent as this user.
     */
    private final String userId;
    /**
     * When 0, a successful unfollow removes the row from the list. Any other value keeps the row
     * and marks it unfollowed.
     */
    private int flag;
    /**
     * Set by setIsSearch. When true, results update the type field instead of focusStatus and rows
     * are never removed.
     */
    private boolean isSearch = false;

    public FocusFriendsAdapter(Activity context, int flag) {
        super(context);
        this.flag = flag;
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
    }

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_focus_friends, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalHolder = holder;
        final User item = mList.get(position);


        //名字
        if (!StringUtils.isEmpty(item.getGzrName())) {
            holder.tvName.setText(item.getGzrName());
            // Local id that shadows the signed-in user field; this is the target user for the
            // request.
            final String userId = item.getGzrid();
            if (item.getType().equals("1")) {
                holder.focus.setText("取消关注");
                holder.focus.setTextColor(mContext.getResources().getColor(R.color.show_content));
                // setBackground needs API 16, so on older devices only the text and colour change.
                if (Build.VERSION.SDK_INT >= 16)
                    holder.focus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_stroke_white_solide));
            } else {
                holder.focus.setText("关注");
                holder.focus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= 16)
                    holder.focus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_stroke_white_solide));
            }

            holder.focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen by the label now on the button, so it always matches
                    // what the user sees.
                    if (finalHolder.focus.getText().equals("取消关注")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                        builder.setMessage("确定取消关注?");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // "0" asks the server to unfollow; "1" asks it to follow.
                                focus(position, userId, "0");
                            }
                        });
                        builder.create().show();
                    } else {
                        focus(position, userId, "1");
                    }
                }
            });
        } else {
            holder.tvName.setText(item.getName());
            String userId = item.getId();
            //focusStatus为空或为1时视为已关注
            if (!StringUtils.isEmpty(item.getFocusStatus()) && !item.getFocusStatus().equals("1")) {
                holder.focus.setText("关注");
                holder.focus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= 16)
                    holder.focus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_stroke_white_solide));
            } else {
                holder.focus.setText("取消关注");
                holder.focus.setTextColor(mContext.getResources().getColor(R.color.show_content));
                if (Build.VERSION.SDK_INT >= 16)
                    holder.focus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_stroke_white_solide));
            }
            // Copied into a final local so the listeners below can capture it.
            final String finalUserId = userId;
            holder.focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalHolder.focus.getText().equals("取消关注")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                        builder.setMessage("确定取消关注?");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                focus(position, finalUserId, "0");
                            }
                        });
                        builder.create().show();
                    } else {
                        focus(position, finalUserId, "1");
                    }
                }
            });
        }

        // The avatar URL is the server base plus the file path segment plus the head image id. A
        // failed or missing image shows the default avatar.
        String json = RetrofitClient.getServer() + "/filesystem/file/data/" + item.getHeadimage();
        Glide.with(mContext)
                .load(json)
                .centerCrop()
                .placeholder(R.drawable.image_default_avatar)
                .error(R.drawable.image_default_avatar)
                .into(holder.ivPhoto);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_photo)
        CircleImageView ivPhoto;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.focus)
        TextView focus;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends userId as the follower and weiboId as the target. focused is "1" to follow or "0" to
     * unfollow. pos is the row index captured when the row was drawn.
     */
    private void focus(final int pos, String weiboId, final String focused) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).focuseCancelOrAdd(userId, weiboId, focused);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Shows the server's message only if the response, its body and the message are
                // all present.
                if (response != null && response.body() != null && response.body().message != null)
                    ToastUtil.showShortMessage(mContext, response.body().message);
                // For example, with isSearch false and flag 0, unfollowing the row at index 2
                // removes it, so the following rows move up by one. With flag 1 the row stays and
                // its focusStatus becomes "0".
                if (isSearch) {
                    if (focused.equals("0")) {
                        mList.get(pos).setType("0");
                    } else {
                        mList.get(pos).setType("1");
                    }
                } else {
                    if (focused.equals("0")) {     //取消关注
                        if (flag == 0)
                            mList.remove(pos);
                        else {
                            mList.get(pos).setFocusStatus("0");
                        }
                    } else {                       //添加关注
                        mList.get(pos).setFocusStatus("1");
                    }
                }
                // Redraws the rows so the new labels show, then posts the event for other
                // listeners.
                FocusFriendsAdapter.this.notifyDataSetChanged();
                EventBus.getDefault().post(new PersonalPostUpdateEvent());
            }

            @Override
            public void onField() {

            }
        });
    }
}
