/*
 * Supplies receipt records to a RecyclerView list built on FooterAdapter, and the list always has
 * a footer row. Each content row is inflated from item_receipt into a SystemMsgNewHolder.
 * onBindContentItemView then fills that holder's three text views from the Receipt at the same
 * position in mList. A returned receipt shows its content and its formatted send time, and any
 * other receipt hides both views.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.Receipt;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class ReceiptAdapter extends FooterAdapter<Receipt> {
    private Context mContext;

    private OnItemClickListener mListener;
    private boolean isEdit = false;
    private boolean isAllCheck = false;

    public ReceiptAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public boolean useFooter() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params and
        // leaves attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.item_receipt, parent, false);
        SystemMsgNewHolder viewHolder = new SystemMsgNewHolder(view);
        return viewHolder;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Redraws every row so the new edit mode shows at once.
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean isAllCheck) {
        this.isAllCheck = isAllCheck;
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder myhodler, int position) {
        final Receipt receipt = mList.get(position);
        ((SystemMsgNewHolder) myhodler).name.setText(receipt.getReceiver());

        // Holders are recycled, so each branch sets visibility itself; otherwise a row could keep
        // the views of an earlier receipt.
        if (receipt.isReceipt()) {
            ((SystemMsgNewHolder) myhodler).time.setVisibility(View.VISIBLE);
            ((SystemMsgNewHolder) myhodler).text.setVisibility(View.VISIBLE);
            ((SystemMsgNewHolder) myhodler).text.setText(receipt.getReceiptContent());
            // The send time is read as epoch milliseconds by Date(long) and formatted in the
            // device's default time zone. That string is then passed to
            // DateUtil.getTimestampString for display.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置时间显示格式
            Date d = new Date(receipt.getSendTime());
            String end = sdf.format(d);
            ((SystemMsgNewHolder) myhodler).time.setText(DateUtil.getTimestampString(end));


        } else {
            ((SystemMsgNewHolder) myhodler).time.setVisibility(View.GONE);
            ((SystemMsgNewHolder) myhodler).text.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    @Override
    public int getContentItemType(int position) {
        // All content rows share view type 0, so one holder class covers every content position.
        return 0;
    }

    static class SystemMsgNewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.text)
        TextView text;

        public SystemMsgNewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each step uses integer division and truncates. For example, 172,800,000,000 / 86400 =
     * 2,000,000, then / 1000 = 2000, then / 1000 returns "2".
     */
    private String covertTime(long time) {
        time = time / 86400;
        time = time / 1000;
        return String.valueOf(time / 1000);
    }
}
