/*
 * Binds class work assignments to RecyclerView rows. Each row shows the completion status, the
 * correction status and date, the title, the cleaned requirement text and a nested list of
 * attachments. Each holder records the correction views' layout defaults when it is created, and
 * every bind restores them before applying the item's statuses, so a recycled row does not carry
 * over a previous item's correction state. Tapping a row either shows a toast for not-started work
 * or opens the detail screen with the item passed as a Parcelable.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.ClassWorDetailkActivity;
import wksc.com.train.teachers.modul.ClassWork;
import wksc.com.train.teachers.utils.HTMLUtil;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TrainClassWorkAdapter extends FooterAdapter<ClassWork> {
    /**
     * Used for the toast and for starting the detail activity; it is also cast to Activity for the
     * attachments adapter, so this adapter must be built with an Activity context.
     */
    private Context mContext;
    public TrainClassWorkAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public boolean useFooter() {
        // Returning false turns off the FooterAdapter footer row, so only content rows are shown.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_train_class_work, parent, false);
        return new TrainHolder(v);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
       // The next three lines reset the correction label, its background and the date text to the
       // values captured in the holder's constructor, before any status logic runs.
       final ClassWork  item = mList.get(position);
        ((TrainHolder) holder).tv_check_status.setText(((TrainHolder) holder).checkStatusText);
        ((TrainHolder) holder).tv_check_status.setBackgroundDrawable(((TrainHolder) holder).checkStatusBg);
        ((TrainHolder) holder).tv_check_data.setText(((TrainHolder) holder).checkDataText);
        // An empty completion status hides the status badge and leaves the correction views at
        // their restored defaults.
        if(!StringUtils.isEmpty(item.getCompleteStatus())){
            ((TrainHolder) holder).tvStatus.setVisibility(View.VISIBLE);
            // Status "0" means not started and "1" means submitted; only a submitted item can show
            // a correction result.
            if(item.getCompleteStatus().equals("0")){
                ((TrainHolder) holder).tvStatus.setText("未开始");
                ((TrainHolder) holder).tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
            }  else if(item.getCompleteStatus().equals("1")){
                ((TrainHolder) holder).tvStatus.setText("已提交");
                ((TrainHolder) holder).tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
                // Check status "2" switches to the yellow badge with the corrected label and
                // prefixes the check date; any other value, including null, shows the uncorrected
                // label.
                if("2".equals(item.getCheckStatus())){
                    ((TrainHolder) holder).tv_check_status.setBackgroundResource(R.drawable.yello_stroke_solid);
                    ((TrainHolder) holder).tv_check_status.setText("已批改");
                    ((TrainHolder) holder).tv_check_data.setText("批改时间:"+item.getCheckDate());
                }else{
                    ((TrainHolder) holder).tv_check_status.setText("未批改");
                }

            }

        }else {
            ((TrainHolder) holder).tvStatus.setVisibility(View.GONE);
        }
        // A new attachments adapter is created on every bind and fills this row's ListView with
        // the item's attachments.
        TrainStudyAttsAdapter attsAdapter=new TrainStudyAttsAdapter((Activity) mContext);
        attsAdapter.setList(item.getAttachments());
        ((TrainHolder) holder).atts.setAdapter(attsAdapter);
        ((TrainHolder)holder).tvTitle.setText(item.getWorkTitle());
        // After delHTMLTag processes the requirement content, every literal "&nbsp;" left in the
        // text is removed without putting a space in its place.
        String mContent= HTMLUtil.delHTMLTag(item.getRequireContent()).toString();
        if(mContent.contains("&nbsp;")){
            mContent=mContent.replaceAll("&nbsp;","");
        }
        ((TrainHolder)holder).tv_content.setText(mContent);
        ((TrainHolder) holder).rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Work with completion status "0" is not opened here; instead a short toast tells
                // the user to upload it on the web platform.
                if("0".equals(item.getCompleteStatus()))
                    ToastUtil.showShortMessage(mContext,"请您到网页平台中完成作业上传");
                else {
                    Intent intent = new Intent(mContext, ClassWorDetailkActivity.class);
                    Bundle bd = new Bundle();
                    // The whole ClassWork goes under the key "ClassWork", which the detail
                    // activity must read with that same key.
                    bd.putParcelable("ClassWork", item);
                    intent.putExtras(bd);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same view type.
        return 0;
    }

    /**
     * Views are bound by ButterKnife from the item_train_class_work layout; the three extra fields
     * hold the correction views' initial state.
     */
    static class TrainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_check_status)
        TextView tv_check_status;
        @Bind(R.id.tv_check_data)
        TextView tv_check_data;
        @Bind(R.id.atts)
        ListView atts;
        @Bind(R.id.rl_content)
        View rl_content;
        Drawable checkStatusBg;
        CharSequence checkStatusText;
        CharSequence checkDataText;
        public TrainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured once, right after binding and before any item is bound, so these hold the
            // layout's own values, which are used to reset recycled rows.
            checkStatusBg = tv_check_status.getBackground();
            checkStatusText = tv_check_status.getText();
            checkDataText = tv_check_data.getText();
        }
    }
}
