/*
 * Shows members of an evaluation activity as avatar-and-name cells in a RecyclerView, built on
 * FooterAdapter with no footer and one content view type. onCreateContentItemViewHolder inflates
 * the cell and wraps it in an ImgViewHolder. onBindContentItemView sets the member's name and
 * loads the avatar. EvaluateMemberAdapter overrides only the creation step, so its rows must still
 * contain iv_photo and tv_name.
 */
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
 * 听评课活动参与人员：横向头像列表
 */
public class EvaluationImgAdapter extends FooterAdapter<NetWorkEvaluationModel.ActivityMembersBean> {

    public EvaluationImgAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_group_member, parent, false);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        NetWorkEvaluationModel.ActivityMembersBean item = mList.get(position);
        // The cast holds because onCreateContentItemViewHolder, both here and in
        // EvaluateMemberAdapter, returns an ImgViewHolder.
        ImgViewHolder thisHolder = (ImgViewHolder) holder;
        thisHolder.tvName.setText(item.getUserName());
        Glide.with(mContext).load(item.getAvatar())
                .error(R.drawable.image_default_avatar)
                .placeholder(R.drawable.image_default_avatar)
                .centerCrop().into(thisHolder.ivPhoto);
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    /**
     * Static with package access, so the subclass can construct it. It caches the two views that
     * binding writes to.
     */
    static class ImgViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;

        public ImgViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
