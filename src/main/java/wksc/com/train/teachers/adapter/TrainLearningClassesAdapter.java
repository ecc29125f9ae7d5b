/*
 * Lists training classes in a RecyclerView through FooterAdapter, with no footer and a single row
 * type. onCreateContentItemViewHolder inflates item_train_classes into a TrainHolder whose fields
 * ButterKnife fills. onBindContentItemView writes the item's name, target, counts, date range and
 * status into those views.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TrainClassModel;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TrainLearningClassesAdapter extends FooterAdapter<TrainClassModel> {
    private Context mContext;
    public TrainLearningClassesAdapter(Context context) {
        super(context);
        mContext=context;
    }
    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_train_classes, parent, false);
        return new TrainHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        // Every text view is overwritten on each bind, so a recycled holder never shows leftovers
        // from its previous item.
        TrainClassModel item = mList.get(position);
        ((TrainHolder)holder).tvTitle.setText(item.getClassName());
        ((TrainHolder)holder).train_target.setText(item.getTrainingObject());
        ((TrainHolder)holder).train_num.setText("班级人数:"+item.getClassNumber());
        ((TrainHolder)holder).course_num.setText("课程:"+item.getCourseCount());
        // split(" ") keeps only the text before the first space, so a value "D T" shows as "D". A
        // value with no space is kept whole in element 0. Both getBeginDate and getEndDate must be
        // non-null here.
        String [] startDate = item.getBeginDate().split(" ");
        String [] endDate = item.getEndDate().split(" ");
        ((TrainHolder) holder).tv_time.setText(startDate[0]+"至"+endDate[0]);
        // Only 1 and 2 get their own labels. Every other value, such as 0 or 3, falls through to
        // the last label.
        if (item.getNowClassType()==1){
            ((TrainHolder)holder).tv_status.setText("进行中");
        }else if (item.getNowClassType()==2){
            ((TrainHolder)holder).tv_status.setText("已结束");
        }else {
            ((TrainHolder)holder).tv_status.setText("已过期");
        }
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    static class TrainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.train_target)
        TextView train_target;
        @Bind(R.id.course_num)
        TextView course_num;
        @Bind(R.id.train_num)
        TextView train_num;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_status)
        TextView tv_status;
        public TrainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
