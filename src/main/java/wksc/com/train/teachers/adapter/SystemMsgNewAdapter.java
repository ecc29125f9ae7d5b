/*
 * Drives a RecyclerView of system messages with swipe menus, on top of FooterAdapter, which keeps
 * the items in mList. onBindContentItemView fills each row and wires four click targets. The
 * content calls the registered item listener, star and unStar send a request through doStar, and
 * delete passes the position to SystemMsgNewActivity.doDelete. doStar posts the new state with the
 * stored user id; on success it updates starFlag and mark in mList and rebinds that one row.
 * setEdit toggles a shared flag that shows the selection icons and turns swiping off.
 */
package wksc.com.train.teachers.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.DateUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.SystemMsgNewActivity;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class SystemMsgNewAdapter extends FooterAdapter<SystemMsgItem> {
    private SystemMsgNewActivity mContext;
    private OnItemClickListener mListener;

    private boolean isEdit = false;
    private boolean isAllCheck = false;

    public SystemMsgNewAdapter(SystemMsgNewActivity context) {
        super(context);
        mContext = context;
    }

    @Override
    public boolean useFooter() {
        return true;
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with its parent but not attached, so it gets the RecyclerView's
        // layout params without being added twice.
        View view = inflater.inflate(R.layout.item_system_msg_new, parent, false);
        return new SystemMsgNewHolder(view);
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean allCheck) {
        isAllCheck = allCheck;

    }

    @Override
    public void onBindContentItemView(final RecyclerView.ViewHolder holder, final int position) {
        // Swiping is turned off in edit mode and on otherwise. setIos(false) and
        // setLeftSwipe(true) are applied in both cases.
        if (isEdit) {
            ((SwipeMenuLayout)(holder.itemView)).setIos(false)
                    .setLeftSwipe(true).setSwipeEnable(false);
        }else {
            ((SwipeMenuLayout)(holder.itemView)).setIos(false)
                    .setLeftSwipe(true).setSwipeEnable(true);
        }

        SystemMsgItem item = mList.get(position);
        if (isEdit) {
            ((SystemMsgNewHolder) holder).cbSelect.setVisibility(View.VISIBLE);
        } else {
            ((SystemMsgNewHolder) holder).cbSelect.setVisibility(View.GONE);
        }
        if (item.isCheck) {
            ((SystemMsgNewHolder) holder).cbSelect.setImageResource(R.drawable.ic_checked);
        } else {
            ((SystemMsgNewHolder) holder).cbSelect.setImageResource(R.drawable.ic_uncheck);
        }
        // createTime is read by Date as epoch milliseconds and formatted as yyyy-MM-dd HH:mm:ss
        // before DateUtil turns it into display text. For example, 0 formats as 1970-01-01
        // 00:00:00 in a UTC time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(item.createTime);
        String timeStamp = sdf.format(d);
        ((SystemMsgNewHolder) holder).time.setText(DateUtil.getTimestampString(timeStamp));
            ((SystemMsgNewHolder) holder).title.setText(item.messageBody.getContent());

        ((SystemMsgNewHolder) holder).from.setText(mContext.getString(R.string.system_msg_from, item.creator));
        // Unread rows show the unread icon and a dark title. Read rows get a light grey title and
        // show the small star only when starFlag is set; otherwise the icon goes INVISIBLE and
        // keeps its space.
        if (!item.readit) {
            ((SystemMsgNewHolder) holder).ivMark.setImageResource(R.drawable.ic_unread);
            ((SystemMsgNewHolder) holder).ivMark.setVisibility(View.VISIBLE);
            ((SystemMsgNewHolder) holder).title.setTextColor(Color.parseColor("#333333"));
        } else {
            ((SystemMsgNewHolder) holder).title.setTextColor(Color.parseColor("#999999"));
            if (item.starFlag) {
                ((SystemMsgNewHolder) holder).ivMark.setImageResource(R.drawable.ic_star_small);
                ((SystemMsgNewHolder) holder).ivMark.setVisibility(View.VISIBLE);
            } else {
                ((SystemMsgNewHolder) holder).ivMark.setVisibility(View.INVISIBLE);
            }
        }
        // Shows exactly one of the two swipe buttons: unStar for a starred item and star for the
        // rest. Because this runs after the block above, an unread starred row ends with the star
        // image on ivMark, not the unread one.
        if (item.starFlag){
            ((SystemMsgNewHolder) holder).ivMark.setImageResource(R.drawable.ic_star_small);
            ((SystemMsgNewHolder) holder).unStar.setVisibility(View.VISIBLE);
            ((SystemMsgNewHolder) holder).star.setVisibility(View.GONE);
        }else {
            ((SystemMsgNewHolder) holder).unStar.setVisibility(View.GONE);
            ((SystemMsgNewHolder) holder).star.setVisibility(View.VISIBLE);

        }
        ((SystemMsgNewHolder)holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps go to the listener given to setOnItemClickListener, so one must be set
                // before rows are tapped. The position passed is the one captured when the row was
                // bound.
                mListener.OnItemClick(v,position);

            }
        });
        ((SystemMsgNewHolder)holder).star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // star sends true and unStar sends false. The buttons swap only after the server
                // call succeeds and the row is rebound.
                doStar(position,true);
            }
        });
        ((SystemMsgNewHolder)holder).unStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStar(position,false);
            }
        });
        ((SystemMsgNewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.doDelete(true,position);
            }
        });
    }

    /**
     * Maps status to 1 or 0 and sends it with the saved user id and the item's id. On success the
     * item's starFlag takes status and mark becomes "1" or "0". notifyItemChanged then rebinds
     * only that row, which swaps its star and unStar buttons.
     */
    private void doStar(final int position, final boolean status) {
        int msgStatus = 1;
        if (status){
            msgStatus = 1;
        }else {
            msgStatus = 0;
        }
        // The user id falls back to an empty string when none is stored under "userid".
        String userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        Call<BaseModel> starMsg = RetrofitClient.getTempInterFace(mContext).starMsg(userId, msgStatus, mList.get(position).id);
        starMsg.enqueue(new ResponseCallBack<BaseModel>(starMsg, mContext, true, "正在提交数据...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                mList.get(position).starFlag = status;
                if (status){
                    mList.get(position).mark = "1";
                    notifyItemChanged(position);
                }else {
                    mList.get(position).mark = "0";
                    notifyItemChanged(position);
                }

            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Stores the single listener that content taps go to; a later call replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener=listener;
    }

    /**
     * Holds one swipe row's views, including the content area and the star, unStar and delete
     * buttons. ButterKnife fills them from the view in the constructor.
     */
    static class SystemMsgNewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.content)
        View content;
        @Bind(R.id.cb_select)
        ImageView cbSelect;
        @Bind(R.id.iv_mark)
        ImageView ivMark;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.from)
        TextView from;
        @Bind(R.id.star)
        View star;
        @Bind(R.id.unStar)
        View unStar;
        @Bind(R.id.delete)
        View delete;


        public SystemMsgNewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for taps on a row's content, given the tapped view and the position bound to that
     * row.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }
}
