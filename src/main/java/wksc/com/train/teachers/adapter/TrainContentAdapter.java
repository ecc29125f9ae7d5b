/*
 * Binds training videos to RecyclerView rows, showing the video name and a progress label derived
 * from the video's type code, with watched time formatted as mm:ss or hh:mm:ss by secToTime and
 * unitFormat. Tapping a row's play area starts the video player with the video, its id and URL, a
 * distance value and the course id given through setCourseId. The extras bundle is created lazily
 * and kept on the adapter, so every later click reuses it.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.VideoPlayerActivity;
import wksc.com.train.teachers.modul.TrainContentVedio;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TrainContentAdapter extends FooterAdapter<TrainContentVedio> {
    private Context mContext;
    /**
     * Shared across all play clicks; keys put by an earlier click remain in it unless a later
     * click overwrites them.
     */
    private Bundle bd;
    /**
     * Null until setCourseId is called; whatever it holds at click time is what the player
     * receives.
     */
    private String courseId;
    public TrainContentAdapter(Context context) {
        super(context);
        mContext=context;

    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_train_content, parent, false);
        return new TrainHolder(v);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        final TrainContentVedio item = mList.get(position);
        ((TrainHolder)holder).name.setText(item.videoName);

        // Type "0" shows the not-started label, "1" shows the studying label and "2" shows the
        // completed label; any other value sets no text here.
        if(item.videoType.equals("0"))
            ((TrainHolder)holder).time.setText("未开始");
        else if(item.videoType.equals("1")){
            String isWatchedTime;
            // Watched seconds must parse as a number; for example "3725" is appended to the
            // studying label as 01:02:05.
            if(!StringUtils.isEmpty(item.getIsWatchedSeconds())){
                isWatchedTime=secToTime(Double.valueOf(item.getIsWatchedSeconds()));
                ((TrainHolder)holder).time.setText("学习中 已观看"+isWatchedTime);
            }else{
                ((TrainHolder)holder).time.setText("学习中");
            }

        }else if(item.videoType.equals("2"))
            ((TrainHolder)holder).time.setText("已完成");
        ((TrainHolder)holder).play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, VideoPlayerActivity.class);
                if(null==bd){
                    bd=new Bundle();
                }
                bd.putParcelable("TrainContentVedio",item);
                bd.putString("courseId",courseId);
                if(!StringUtils.isEmpty(item.videoType)&&item.videoType.equals("结束"))
                    bd.putBoolean("isToast",false);
                bd.putString("videoId",item.videoId);
                bd.putString("videoUrl",item.videoUrl);
                // The distance must be a whole-number string, because Integer.valueOf parses it
                // before it is passed as toastSnap.
                bd.putInt("toastSnap",Integer.valueOf(item.getDistance()));
                intent.putExtras(bd);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }


    public void setCourseId(String courseId){
        this.courseId=courseId;
    }

    /**
     * Whole minutes come from truncating time/60. Under an hour the result is mm:ss, so 75.9 gives
     * 01:15; otherwise it is hh:mm:ss, so 3725 gives 01:02:05. Zero or negative input gives 00:00,
     * and 6000 minutes or more (hour above 99) is capped at 99:59:59.
     */
    public static String secToTime(double time) {
        String timeStr=null;
        Double hour=  0.0;
        int minute = 0;
        int second = 0;
        if (time <= 0.0)
            return "00:00";
        else {
            minute = (int)(time / 60);
            if (minute < 60) {
                second = (int)(time % 60) ;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // minute / 60 is integer division, so the hour count is already whole before it is
                // widened to double.
                hour = (double) (minute / 60);
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // Seconds are what is left after removing whole hours and minutes, truncated to
                // int; for 3725 that is 3725 - 3600 - 120 = 5.
                second = (int) (time - hour * 3600 - minute * 60);
                timeStr = unitFormat(hour.intValue()) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }
    /**
     * Pads 0 to 9 with a leading zero, so 5 becomes "05"; negative numbers and values of 10 or
     * more are returned as plain digits.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    static class TrainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.play)
        LinearLayout play;
        public TrainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
