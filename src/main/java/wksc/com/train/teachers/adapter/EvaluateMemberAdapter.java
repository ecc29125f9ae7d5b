package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.NetWorkEvaluationModel;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

/**
 * 听评课活动全部参与人员
 */
public class EvaluateMemberAdapter extends FooterAdapter<NetWorkEvaluationModel.ActivityMembersBean> {

    public EvaluateMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cooperative_menber, parent, false);
        return new MenberViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        NetWorkEvaluationModel.ActivityMembersBean item = mList.get(position);
        MenberViewHolder thisHolder = (MenberViewHolder) holder;
        thisHolder.tvName.setText(item.getUserName());
        thisHolder.tvMain.setVisibility(View.GONE);
        Glide.with(mContext).load(item.getAvatar())
                .error(R.drawable.image_default_avatar)
                .placeholder(R.drawable.image_default_avatar)
                .centerCrop().into(thisHolder.ivPhoto);
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    static class MenberViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvMain;

        public MenberViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMain = (TextView) itemView.findViewById(R.id.tv_main);
        }
    }
}
