/*
 * Lists OperationPracticeModel entries as assignment cards grouped under publish-date headers.
 * Each row is filled from the model's children: title, subject, class name, count awaiting
 * grading, submitted/total progress, and a ring showing the right percentage. Each card is
 * labelled in progress or ended by comparing the current time with the deadline. A date header
 * appears only on the first row whose publish time starts with the same eleven characters, and
 * getFirstPosition finds that row by scanning mList from the start.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.OperationInnerModel;
import wksc.com.train.teachers.modul.OperationPracticeModel;
import wksc.com.train.teachers.widget.RoundProgressBar;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class OperationPracticeAdapter extends FooterAdapter<OperationPracticeModel> {
    private Context mContext;

    public OperationPracticeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_operation, parent, false);
        OperationViewHolder holder = new OperationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        OperationPracticeModel item = mList.get(position);
        // Formats the current time in the same pattern that compareDate parses, so both sides of
        // the deadline check use one format.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        List<OperationInnerModel> data = item.getChild();
        // Each pass writes into the same holder views, so the row ends up showing the last child
        // in the list.
        for (int i = 0; i < data.size(); i++) {
            ((OperationViewHolder) holder).tv_title.setText(data.get(i).getTitle());
            ((OperationViewHolder) holder).tv_course_name.setText("学科: " + data.get(i).getCourseName());
            ((OperationViewHolder) holder).tv_class.setText(data.get(i).getName());
            ((OperationViewHolder) holder).tv_wait.setText(data.get(i).getWillget() + "人待批改");
            ((OperationViewHolder) holder).tv_progress.setText(data.get(i).getSubmitCount() + "/" + data.get(i).getStudentCount() + "完成");
            ((OperationViewHolder) holder).iv_progress.setProgress(data.get(i).getRightPercent());
            // compareDate returns 1 only when the current time is strictly before the deadline.
            // Equal times and unparsable strings both return 0, so they show the ended label.
            if (compareDate(df.format(new Date()), data.get(i).getDeadLine()) == 1) {
                ((OperationViewHolder) holder).tv_state.setText("进行中");
            } else {
                ((OperationViewHolder) holder).tv_state.setText("已结束");
            }
        }
        // Eleven characters cover yyyy-MM-dd plus the next character, which is a space in the
        // yyyy-MM-dd HH:mm:ss form. A publish time shorter than that throws
        // StringIndexOutOfBoundsException.
        String date = item.getPublishTime().substring(0, 11);
        int position1 = getFirstPosition(date);
        // Rows from the same day share one header. If rows 0 to 2 share a date prefix,
        // getFirstPosition returns 0 for all three, so only row 0 shows tv_date. The else branch
        // hides it again on recycled holders.
        if (position1 == position) {
            ((OperationViewHolder) holder).tv_date.setVisibility(View.VISIBLE);
            ((OperationViewHolder) holder).tv_date.setText(item.getPublishTime().substring(0, 11));
        } else {
            ((OperationViewHolder) holder).tv_date.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the first item whose eleven-character publish prefix equals the
     * argument, or -1 when no item matches.
     */
    private int getFirstPosition(String position) {
        for (int i = 0; i < getItemCount(); i++) {
            String date = mList.get(i).getPublishTime().substring(0, 11);
            if (date.equals(position)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares epoch milliseconds and returns 1 when s is earlier than e, -1 when it is later and
     * 0 when they are equal. If either string fails to parse, the stack trace is printed and 0 is
     * returned.
     */
    private int compareDate(String s, String e) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        try {
            Date dt1 = df.parse(s);
            Date dt2 = df.parse(e);
            if (dt1.getTime() < dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() > dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }


    static class OperationViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv_date)
        TextView tv_date;
        @Bind(R.id.item_tv_title)
        TextView tv_title;
        @Bind(R.id.item_tv_state)
        TextView tv_state;
        @Bind(R.id.item_tv_course_name)
        TextView tv_course_name;
        @Bind(R.id.item_tv_class)
        TextView tv_class;
        @Bind(R.id.item_tv_progress)
        TextView tv_progress;

        @Bind(R.id.item_tv_wait)
        TextView tv_wait;
        @Bind(R.id.item_iv_progress)
        RoundProgressBar iv_progress;

        public OperationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
