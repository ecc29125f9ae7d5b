/*
 * Lists student results as rows showing name, correct value and time used. Row views are reused
 * through a StudentViewHolder kept as the view's tag. The adapter keeps the list reference passed
 * to its constructor, so changes to that list appear after notifyDataSetChanged.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.AccordStudentModel;

public class AccordingStudentAdapter extends BaseAdapter {

    private List<AccordStudentModel> data;
    private Context mContext;

    public AccordingStudentAdapter(Context mContext, List<AccordStudentModel> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is requested for it.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and given a holder only when no recycled view is offered. Otherwise
        // the holder saved in the tag is reused, which saves three findViewById calls per row.
        StudentViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_according_student, parent, false);
            holder = new StudentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StudentViewHolder) convertView.getTag();
        }
        AccordStudentModel item = data.get(position);
        holder.tv_name.setText(item.getName());
        holder.tv_correct.setText(item.getCorrect());
        holder.tv_use_time.setText(item.getUseTime());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the three TextViews of one row.
     */
    static class StudentViewHolder {
        TextView tv_name;
        TextView tv_correct;
        TextView tv_use_time;

        public StudentViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_correct = (TextView) view.findViewById(R.id.tv_correct);
            tv_use_time = (TextView) view.findViewById(R.id.tv_use_time);
        }
    }
}
