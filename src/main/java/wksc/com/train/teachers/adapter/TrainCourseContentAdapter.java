/*
 * Binds course session records to RecyclerView rows through the FooterAdapter base, which supplies
 * the inflater and mList. Each bind sets the title and a start and end time range. Type "1" rows
 * show the address, the faceTeaching icon and sign-in and sign-out times; type "2" rows hide these
 * and show the progress label. The bind then sets the progress label from status, and the study
 * hours and score from string resources. The status step runs after the type step, so it has the
 * final say on whether the progress label is shown.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TrainCourseContentInfo;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TrainCourseContentAdapter extends FooterAdapter<TrainCourseContentInfo> {
    /**
     * Used for colors and formatted strings while binding.
     */
    private Context mContext;

    public TrainCourseContentAdapter(Context context) {
        super(context);
        mContext=context;
    }
    @Override
    public boolean useFooter() {
        // Returns false for the base adapter's footer check in every case.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_train_cur_content,parent,false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        TrainCourseContentInfo item=mList.get(position);
        ((ContentHolder)holder).cursorNum.setText(item.title );
        ((ContentHolder)holder).timeArear.setText(item.studyTime);
        if (!StringUtils.isEmpty(item.type)){
            // The type is trimmed before comparing, so a value padded with spaces, such as " 1",
            // still matches.
            if (item.type.trim().equals("1")) {
                ((ContentHolder)holder).cursorNum.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray_light));
                ((ContentHolder)holder).cursorAddress.setText(item.adress);
                ((ContentHolder)holder).cursorAddress.setVisibility(View.VISIBLE);
                ((ContentHolder)holder).faceTeaching.setVisibility(View.VISIBLE);
                ((ContentHolder) holder).hourSchedule.setVisibility(View.GONE);
                ((ContentHolder)holder).sign_time.setVisibility(View.VISIBLE);
                ((ContentHolder)holder).sign_back_time.setVisibility(View.VISIBLE);
                // An empty sign-in date shows 未签到 (not signed in) in place of a time; sign-out
                // below works the same way with 未签退.
                if (!StringUtils.isEmpty(item.joinDate)){
                    ((ContentHolder)holder).sign_time.setText("签到时间:"+item.joinDate);
                }else {
                    ((ContentHolder)holder).sign_time.setText("签到时间:"+"未签到");
                }
                if (!StringUtils.isEmpty(item.completeDate)){
                    ((ContentHolder)holder).sign_back_time.setText("签退时间:"+item.completeDate);
                }else {
                    ((ContentHolder)holder).sign_back_time.setText("签退时间:"+"未签退");
                }
            }else if (item.type.trim().equals("2")){
                ((ContentHolder)holder).cursorNum.setTextColor(mContext.getResources().getColor(R.color.text_black));
                ((ContentHolder)holder).faceTeaching.setVisibility(View.GONE);
                ((ContentHolder)holder).cursorAddress.setVisibility(View.GONE);
                ((ContentHolder) holder).hourSchedule.setVisibility(View.VISIBLE);
                ((ContentHolder)holder).sign_time.setVisibility(View.GONE);
                ((ContentHolder)holder).sign_back_time.setVisibility(View.GONE);
            }
        }
        // Overrides the visibility set in the type branch: any non-empty status shows the label
        // and an empty one hides it, whatever the type.
        if (!StringUtils.isEmpty(item.status) ){
            ((ContentHolder) holder).hourSchedule.setVisibility(View.VISIBLE);
            ((ContentHolder) holder).hourSchedule.setText(item.status);
            // 已完成 (completed) gets the yellow outline background; every other status gets the
            // green one.
            if (item.status.equals("已完成")){
                ((ContentHolder) holder).hourSchedule.setBackgroundResource(R.drawable.yello_stroke_solid);
            }else{
                ((ContentHolder) holder).hourSchedule.setBackgroundResource(R.drawable.green_strock_solid);
            }
        }else  {
            ((ContentHolder) holder).hourSchedule.setVisibility(View.GONE);
        }
        // Drops the last three characters of each time, so "09:30:00" becomes "09:30"; startTime
        // and endTime must be non-null and at least three characters long, or this throws.
        String st= item.startTime.substring(0, item.startTime.length()-3);
        String end=item.endTime .substring(0,item.endTime.length()-3);
        ((ContentHolder)holder).timeArear.setText("开始:"+st+"\n"+"结束:"+end);
        ((ContentHolder)holder).hourTime.setText(mContext.getString(R.string.study_hour_time,item.studyTime));
        ((ContentHolder)holder).hourScore.setText(mContext.getString(R.string.study_hour_score,item.score));
    }
    @Override
    public int getContentItemType(int position) {
        // There is only one view type, so onCreateContentItemViewHolder ignores viewType.
        return 0;
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cursor_num)
        TextView cursorNum;
        @Bind(R.id.cursor_title)
        TextView cursorTitle;
        @Bind(R.id.cursor_address)
        TextView cursorAddress;
        @Bind(R.id.time_arear)
        TextView timeArear;
        @Bind(R.id.hour_time)
        TextView hourTime;
        @Bind(R.id.hour_score)
        TextView hourScore;
        @Bind(R.id.hour_schedule)
        TextView hourSchedule;
        @Bind(R.id.face_teaching)
        ImageView faceTeaching;
        @Bind(R.id.sign_time)
        TextView sign_time;
        @Bind(R.id.sign_back_time)
        TextView sign_back_time;

        public ContentHolder(View itemView) {
            super(itemView);
            // Fills each @Bind field from itemView by its view id, before any bind call reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
