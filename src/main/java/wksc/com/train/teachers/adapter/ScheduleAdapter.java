/*
 * Shows schedule entries in a RecyclerView list with no footer row. Each row is inflated from
 * item_schedule and shows the entry's content and its date range. Rows get alternating background
 * colours by position.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ScheduleModel;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class ScheduleAdapter extends FooterAdapter<ScheduleModel> {
    private Context mContext;

    public ScheduleAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public boolean useFooter() {
        // No footer row is requested for this list.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_schedule, parent, false);
        ScheduleViewHolder viewHolder = new ScheduleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder myhodler, int position) {
        final ScheduleModel scheduleModel = mList.get(position);
        ((ScheduleViewHolder) myhodler).title.setText(scheduleModel.content);
        ((ScheduleViewHolder) myhodler).time.setText(scheduleModel.startDate + "——" + scheduleModel.endDate);
        // The low bit of the position marks even rows. Positions 0 and 2 get schedule_item_one,
        // and 1 and 3 get schedule_item_two. Recycled holders arrive with the colour of their
        // earlier row, so both branches must set a colour.
        if ((position & 1) == 0) {
            ((ScheduleViewHolder) myhodler).itemSchedule.setBackgroundColor(ContextCompat.getColor(mContext, R.color.schedule_item_one));
        } else {
            ((ScheduleViewHolder) myhodler).itemSchedule.setBackgroundColor(ContextCompat.getColor(mContext, R.color.schedule_item_two));
        }
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses view type 0, so one holder class is enough.
        return 0;
    }

    static class ScheduleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.item_schedule)
        View itemSchedule;

        public ScheduleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
