/*
 * Fills RecyclerView rows with training course entries of type TrainStudyListInfo, using the mList
 * and inflater inherited from FooterAdapter. onCreateContentItemViewHolder inflates
 * item_train_study into a TrainHolder, whose constructor binds its views through ButterKnife.
 * onBindContentItemView then copies the entry at the given position into it: status badge, cover
 * image, title, time, teacher, study hours and credits. There is one content view type, and
 * useFooter answers false.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TrainStudyListInfo;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TrainStudyAdapter extends FooterAdapter<TrainStudyListInfo> {

    private Context mContext;

    public TrainStudyAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_train_study, parent, false);
        return new TrainHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        TrainStudyListInfo bean = mList.get(position);
        // An empty status hides the badge. The codes 0, 1 and 2 show not started, in progress and
        // completed, all on the same green outlined background.
        if (!StringUtils.isEmpty(bean.status)) {

            ((TrainHolder) holder).tvStatus.setVisibility(View.VISIBLE);
            if (bean.status.equals("0")) {
                ((TrainHolder) holder).tvStatus.setText("未开始");
                ((TrainHolder) holder).tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
            } else if (bean.status.equals("1")) {
                ((TrainHolder) holder).tvStatus.setText("学习中");
                ((TrainHolder) holder).tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
            } else if (bean.status.equals("2")) {
                ((TrainHolder) holder).tvStatus.setText("已完成");
                ((TrainHolder) holder).tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
            }
        }else{
            ((TrainHolder) holder).tvStatus.setVisibility(View.GONE);
        }
        if (bean.courseUrl != null) {
            // Glide loads a thumbnail at a tenth of the size first, and shows the fallback
            // drawable both while loading and on error.
            Glide.with(mContext).load(bean.courseUrl).thumbnail(0.1f).error(R.drawable.image_no_02).placeholder(R.drawable.image_no_02).crossFade().centerCrop().into(((TrainHolder) holder).ivPic);
        }
        ((TrainHolder) holder).tvTitle.setText(bean.courseName);

        // Drops the last three characters of courseTime, so a value of length 16 shows only its
        // first 13.
        String time = bean.courseTime.substring(0, bean.courseTime.length() - 3);
        ((TrainHolder) holder).tvTimeArea.setText(time);
        ((TrainHolder) holder).tvTeacher.setText(bean.teacher);
        ((TrainHolder) holder).tvStudyTime.setText(mContext.getString(R.string.study_hour_time, String.valueOf(bean.getStudyTime())));
        if (bean.credits != null) {
            ((TrainHolder) holder).tvStudyScore.setText(mContext.getString(R.string.study_hour_score, bean.credits));
        }
    }

    /**
     * Always 0, so onCreateContentItemViewHolder can ignore viewType.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    static class TrainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time_area)
        TextView tvTimeArea;
        @Bind(R.id.tv_teacher)
        TextView tvTeacher;
        @Bind(R.id.tv_studyScore)
        TextView tvStudyScore;
        @Bind(R.id.tv_studyTime)
        TextView tvStudyTime;
        @Bind(R.id.iv_pic)
        ImageView ivPic;

        public TrainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
