/*
 * Lists ClassExam items in a RecyclerView without a footer, and each row shows the paper name and
 * an optional status badge. Holders inflate item_train_class_test and get their views through
 * ButterKnife. Binding reads the item at the position and turns its completion status code into a
 * badge label.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClassExam;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TrainClassTestAdapter extends FooterAdapter<ClassExam> {
    private Context mContext;
    public TrainClassTestAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's XML layout parameters but
        // leaves it to the RecyclerView to attach the row itself.
        View v = inflater.inflate(R.layout.item_train_class_test, parent, false);
        return new TrainHolder(v);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        final ClassExam item = mList.get(position);
        // An empty status hides the badge. GONE rather than INVISIBLE lets the row close up the
        // badge's space.
        if(!StringUtils.isEmpty(item.getCompleteStatus())){
            ((TrainHolder) holder).tvStatus.setVisibility(View.VISIBLE);
            // Codes "0", "1" and "2" become 未开始, 进行中 and 已结束, all on the same green_strock_solid
            // background. Any other non-empty code leaves the badge visible with the text and
            // background it already had.
            if(item.getCompleteStatus().equals("0")){
                ((TrainHolder) holder).tvStatus.setText("未开始");
                ((TrainHolder) holder).tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
            }
            else if(item.getCompleteStatus().equals("1")){
                ((TrainHolder) holder).tvStatus.setText("进行中");
                ((TrainHolder) holder).tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
            }else if(item.getCompleteStatus().equals("2")){
                ((TrainHolder) holder).tvStatus.setText("已结束");
                ((TrainHolder) holder).tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
            }
        }else {
            ((TrainHolder) holder).tvStatus.setVisibility(View.GONE);
        }

        ((TrainHolder)holder).tvTitle.setText(item.getPaperName());
    }

    @Override
    public int getContentItemType(int position) {
        // Every content position returns 0, so all exams share one TrainHolder layout.
        return 0;
    }

    static class TrainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        public TrainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
