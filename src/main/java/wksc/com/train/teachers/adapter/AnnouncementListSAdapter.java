/*
 * Feeds a RecyclerView with one swipeable row per SystemMsgItem announcement, on top of
 * FooterAdapter's footer support. onBindContentItemView fills each row from the item at its
 * position and wires its controls. Content taps go to the registered OnItemClickListener, delete
 * goes back to the owning AnnouncementSFragment, the two star buttons go through doStar, and the
 * receipt button opens ReceiptActivity. setEdit switches every row between swipe mode and
 * selection mode by rebinding them all. doStar sends the star change to the server and updates the
 * item and its row only once the call succeeds.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import wksc.com.train.teachers.activity.ReceiptActivity;
import wksc.com.train.teachers.fragment.AnnouncementSFragment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class AnnouncementListSAdapter extends FooterAdapter<SystemMsgItem> {
    private Context mContext;
    /**
     * Selection-mode flag read on each bind: when true, swiping is disabled and the cbSelect icon
     * is shown on every row.
     */
    private boolean isEdit = false;
    private boolean isAllCheck = false;
    public int readPos = -1;
    private AnnouncementSFragment fragment;

    /**
     * The context comes from the fragment, so the adapter should be built while the fragment is
     * attached, when getContext() is non-null; the fragment is kept so the delete button can call
     * back into it.
     */
    public AnnouncementListSAdapter(AnnouncementSFragment context) {
        super(context.getContext());
        this.mContext = context.getContext();
        this.fragment = context;
    }

    /**
     * Returning true opts this list into FooterAdapter's footer row handling.
     */
    @Override
    public boolean useFooter() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // The root of item_announcement_list must be a SwipeMenuLayout, because
        // onBindContentItemView casts holder.itemView to it.
        View view = inflater.inflate(R.layout.item_announcement_list, parent, false);
        return new SystemMsgNewHolder(view);
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
		// Rebinds all rows so each one applies the new swipe and checkbox state at once; setting
		// the flag alone would only reach rows bound later.
		notifyDataSetChanged();
    }
    
    /**
     * Only stores the flag; no redraw is requested here.
     */
    public void setAllCheck(boolean isAllCheck) {
        this.isAllCheck = isAllCheck;
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public void onBindContentItemView(final RecyclerView.ViewHolder holder, final int position) {
        // In edit mode left swipe is switched off, so a swipe cannot open the row's menu while
        // rows are being selected.
        if(isEdit) {
            ((SwipeMenuLayout)holder.itemView).setIos(false).setLeftSwipe(true).setSwipeEnable(false);
        } else {
            ((SwipeMenuLayout)holder.itemView).setIos(false).setLeftSwipe(true).setSwipeEnable(true);
        }

        final SystemMsgItem item = mList.get(position);

        if(isEdit) {
            ((SystemMsgNewHolder) holder).cbSelect.setVisibility(View.VISIBLE);
        } else {
            ((SystemMsgNewHolder) holder).cbSelect.setVisibility(View.GONE);
        }
        // Both branches set an image because holders are recycled and would otherwise keep the
        // previous item's check icon.
        if(item.isCheck)
            ((SystemMsgNewHolder) holder).cbSelect.setImageResource(R.drawable.ic_checked);
        else
            ((SystemMsgNewHolder) holder).cbSelect.setImageResource(R.drawable.ic_uncheck);

        // createTime is taken as epoch milliseconds and formatted as "yyyy-MM-dd HH:mm:ss" in the
        // device's default time zone; that string is what DateUtil.getTimestampString turns into
        // the displayed time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(item.createTime);
        String startTime = sdf.format(date);
        ((SystemMsgNewHolder) holder).time.setText(DateUtil.getTimestampString(startTime));

        ((SystemMsgNewHolder) holder).title.setText(item.messageBody.getSubject());
        ((SystemMsgNewHolder) holder).from.setText(mContext.getString(R.string.system_msg_from, item.creator));

        // Unread rows show the unread marker and a dark title (#333333). Read rows get a grey
        // title (#999999) and show the small star only when starred, using INVISIBLE rather than
        // GONE so the marker's space stays reserved.
        if(!item.readit){
            ((SystemMsgNewHolder) holder).ivMark.setImageResource(R.drawable.ic_unread);
            ((SystemMsgNewHolder) holder).ivMark.setVisibility(View.VISIBLE);
            ((SystemMsgNewHolder) holder).title.setTextColor(Color.parseColor("#333333"));
        } else {
            ((SystemMsgNewHolder) holder).title.setTextColor(Color.parseColor("#999999"));
            if(item.starFlag) {
                ((SystemMsgNewHolder) holder).ivMark.setImageResource(R.drawable.ic_star_small);
                ((SystemMsgNewHolder) holder).ivMark.setVisibility(View.VISIBLE);
            } else
                ((SystemMsgNewHolder) holder).ivMark.setVisibility(View.INVISIBLE);
        }

        // Exactly one of the two star buttons is visible: a starred item offers unStar and an
        // unstarred one offers star. doStar flips starFlag and rebinds the row, which swaps them.
        if(item.starFlag) {
            ((SystemMsgNewHolder) holder).ivMark.setImageResource(R.drawable.ic_star_small);
            ((SystemMsgNewHolder) holder).unStar.setVisibility(View.VISIBLE);
            ((SystemMsgNewHolder) holder).star.setVisibility(View.GONE);
        } else {
            ((SystemMsgNewHolder) holder).unStar.setVisibility(View.GONE);
            ((SystemMsgNewHolder) holder).star.setVisibility(View.VISIBLE);
        }

        ((SystemMsgNewHolder) holder).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is used without a null check, so setOnItemClickListener must be called
                // before any row content can be tapped.
                mListener.OnItemClick(v, position);
            }
        });

        ((SystemMsgNewHolder) holder).star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {doStar(position,true);}
        });

        ((SystemMsgNewHolder) holder).unStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {doStar(position,false);}
        });

        ((SystemMsgNewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is handed to the owning fragment together with this row's bound
                // position.
                fragment.doDelete(true,position);
            }
        });

        // Items with the receipt flag get the receipt-required label and a visible button for
        // viewing receipts. Other items get the read-only label, and the button is removed with
        // GONE.
        if(item.receipt) {
            ((SystemMsgNewHolder) holder).receipt.setText("需要回执");
            ((SystemMsgNewHolder) holder).receipted.setVisibility(View.VISIBLE);
        } else {
            ((SystemMsgNewHolder) holder).receipt.setText("只读");
            ((SystemMsgNewHolder) holder).receipted.setVisibility(View.GONE);
        }

        ((SystemMsgNewHolder) holder).receipted.setText("查看回执");
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without setBounds the icon would have empty bounds and not appear.
        Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_receipt);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((SystemMsgNewHolder) holder).receipted.setCompoundDrawables(drawable, null, null, null);

        ((SystemMsgNewHolder) holder).receipted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the receipt screen for this item, passing item.id under the "msgId" extra.
                Intent intent = new Intent(mContext, ReceiptActivity.class);
                intent.putExtra("msgId",item.id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Maps status true/false to the server's star code 1/0. For example, tapping star sends
     * msgStatus 1 with this item's id and the user id stored in preferences under "userid" (empty
     * if none is stored).
     */
    private void doStar(final int position, final boolean status) {
        int msgStatus = 0;
        if(status) msgStatus=1;
        String userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid","");
        Call<BaseModel> call = RetrofitClient.getTempInterFace(mContext)
                .starMsg(userId,msgStatus,mList.get(position).id);
        call.enqueue(new ResponseCallBack<BaseModel>(call,mContext,true,"正在提交数据...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Local state changes only after the server accepts the change, so a failed call
                // leaves the row as it was. mark is kept in step with starFlag as "1"/"0", and
                // notifyItemChanged rebinds the row so the star buttons swap.
                mList.get(position).starFlag = status;
                if(status) {
                    mList.get(position).mark = "1";
                    notifyItemChanged(position);
                } else {
                    mList.get(position).mark = "0";
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onField() {
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Set through setOnItemClickListener and invoked with the tapped content view and the row's
     * bound position.
     */
    private OnItemClickListener mListener;
    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    /**
     * ButterKnife fills these fields from the row view by id in the constructor, so each bound id
     * must exist in item_announcement_list.
     */
    static class SystemMsgNewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.content)
        View content;
        @Bind(R.id.cb_select)
        ImageView cbSelect;
        @Bind(R.id.iv_mark)
        ImageView ivMark;
        @Bind(R.id.title)
        TextView  title;
        @Bind(R.id.time)
        TextView  time;
        @Bind(R.id.from)
        TextView  from;
        @Bind(R.id.star)
        View star;
        @Bind(R.id.unStar)
        View unStar;
        @Bind(R.id.delete)
        View delete;
        @Bind(R.id.receipt)
        TextView receipt;
        @Bind(R.id.receipted)
        TextView receipted;

        public SystemMsgNewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
