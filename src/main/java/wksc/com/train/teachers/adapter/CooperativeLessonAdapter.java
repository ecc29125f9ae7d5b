/*
 * Lists the steps of a cooperative lesson as a timeline without a footer. Each row shows the step
 * name, its creation day and year, and a nested list of that step's marks. The status, type id,
 * title and participant list come from setters and are read during binding and clicks, so they
 * need setting before the list is shown. A lesson status of "1" grays every row and hides its
 * button. Otherwise only steps of type "0" or "1" get the button and the active styling, and
 * tapping it opens CollaborativeActivity with the step and the shared lesson data.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.DateUtil;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.CollaborativeActivity;
import wksc.com.train.teachers.modul.CooperativeParticipantInfo;
import wksc.com.train.teachers.modul.CooperativeStep;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class CooperativeLessonAdapter extends FooterAdapter<CooperativeStep> {
    private Activity mContext;
    /**
     * Participants sent with each button tap; setParticipantList replaces the whole list.
     */
    private ArrayList<CooperativeParticipantInfo> participantList = new ArrayList<>();

    //列表标题
    private String title;
    private String tpId;
    private String status;
    public CooperativeLessonAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    /**
     * Turns off the footer row that the base class can append.
     */
    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cooperative_lessons, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder thisHolder = (ViewHolder) holder;
        // Stays false unless this step is open for cooperation below. It is then passed on to set
        // the name color of the nested mark rows.
        boolean cooperativeState = false;

        CooperativeStep step = mList.get(position);
        thisHolder.tvStep.setText(step.partName);
        // cjsj is formatted twice, as "MM.dd" for the day label and as "yyyy" for the year label.
        String date = DateUtil.getStringByFormat(step.cjsj, "MM.dd");
        String year = DateUtil.getStringByFormat(step.cjsj, "yyyy");
        thisHolder.tvDate.setText(date);
        thisHolder.tvYear.setText(year);

        // With a null or empty status, none of the styling below is applied and cooperativeState
        // stays false.
        if(!StringUtils.isEmpty(status)){
            if(status.equals("1")){
                thisHolder.tvStep.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_light));
                thisHolder.imgSport.setImageResource(R.drawable.img_sport_gray);
                thisHolder.btnCooperative.setVisibility(View.GONE);
            }else {
                thisHolder.tvStep.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                if(step.type.equals("0") || step.type.equals("1")){
                    cooperativeState = true;
                    thisHolder.btnCooperative.setVisibility(View.VISIBLE);
                    thisHolder.imgSport.setImageResource(R.drawable.img_sport_blue);
                }else {
                    thisHolder.btnCooperative.setVisibility(View.GONE);
                    thisHolder.imgSport.setImageResource(R.drawable.img_sport_gray);
                }
            }

        }

        // Values are read at tap time, so the step comes from mList then, and tpId, title and
        // participants reflect the latest setter calls. The step is cast to Parcelable for the
        // bundle, and pdfId carries the step's id.
        thisHolder.btnCooperative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CollaborativeActivity.class);

                Bundle bundle = new Bundle();
                bundle.putParcelable("stepItem", (Parcelable) mList.get(position));
                bundle.putParcelableArrayList("menberList", participantList);
                bundle.putString("typeId", tpId);
                bundle.putString("pdfId", mList.get(position).id);
                bundle.putString("title", title);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // Each bind creates a new layout manager and CooperativeContentAdapter, giving the nested
        // list this step's marks and color state. Steps with null marks skip this.
        if (mList.get(position).marks != null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            thisHolder.rlvStepContent.setLayoutManager(manager);
            CooperativeContentAdapter adapter = new CooperativeContentAdapter(mContext, mList.get(position).marks, cooperativeState);
            thisHolder.rlvStepContent.setAdapter(adapter);
        }

    }



    public void setParticipantList(ArrayList<CooperativeParticipantInfo> data) {
        participantList = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_year)
        TextView tvYear;
        @Bind(R.id.btn_cooperative)
        Button btnCooperative;
        @Bind(R.id.tv_step)
        TextView tvStep;
        @Bind(R.id.img_sport)
        ImageView imgSport;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.rlv_stepContent)
        RecyclerView rlvStepContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * All content rows share view type 0, which matches the single holder built by
     * onCreateContentItemViewHolder.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    public void setTpId(String businessId) {
        tpId = businessId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * status is read only at bind time, so rows already on screen change only after they are
     * rebound.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
