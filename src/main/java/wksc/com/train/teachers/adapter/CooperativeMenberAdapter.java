/*
 * Lists every participant of a shared lesson preparation in a RecyclerView, with avatar, name and
 * a main-presenter marker. It builds on FooterAdapter: it reports no footer and a single content
 * view type. Rows are created by onCreateContentItemViewHolder and filled by
 * onBindContentItemView.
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
import wksc.com.train.teachers.modul.CooperativeParticipantInfo;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

/**
 * 协同备课全部参与人，主讲教师带标识
 */
public class CooperativeMenberAdapter extends FooterAdapter<CooperativeParticipantInfo> {

    public CooperativeMenberAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean useFooter() {
        // Reports that this list uses no footer.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cooperative_menber, parent, false);
        return new MenberViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        CooperativeParticipantInfo item = mList.get(position);
        MenberViewHolder thisHolder = (MenberViewHolder) holder;
        thisHolder.tvName.setText(item.userName);
        // The marker shows only when type equals the string "1"; any other value, null included,
        // hides it. Setting GONE explicitly resets recycled rows.
        thisHolder.tvMain.setVisibility("1".equals(item.type) ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + item.image)
                .error(R.drawable.image_default_avatar)
                .placeholder(R.drawable.image_default_avatar)
                .centerCrop().into(thisHolder.ivPhoto);
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row reports type 0, matching the single holder kind built above.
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
