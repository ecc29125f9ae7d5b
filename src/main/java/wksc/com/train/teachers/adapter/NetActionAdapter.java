/*
 * Lists network teaching activities in a RecyclerView with a footer row; the inflater and mList
 * come from FooterAdapter. Each row shows the activity name and its status formatted into the
 * action_status string. It also shows an icon and a type label chosen by organizationType, while
 * the extra image view stays hidden.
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
import wksc.com.train.teachers.modul.NetActionItemInfo;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class NetActionAdapter extends FooterAdapter<NetActionItemInfo> {

    private Context mContext;

    public NetActionAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public boolean useFooter() {
        // The footer row is always enabled for this list.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params, and the RecyclerView adds the view itself.
        View view=inflater.inflate(R.layout.item_net_action,parent,false);
        return new ActionViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder thisHolder=(ActionViewHolder)holder;
        NetActionItemInfo item=mList.get(position);

        thisHolder.tvTitle.setText(item.activityName);
        thisHolder.actionStatus.setText(mContext.getString(R.string.action_status,item.strStatus));

        // Codes "0" to "4" each set a drawable and a type label formatted into action_type, with
        // "0" and "3" sharing an icon. An empty or unmatched code leaves the icon and type text
        // exactly as the bound view already had them.
        if(!StringUtils.isEmpty(item.organizationType)){
            if(item.organizationType.equals("0")){
                thisHolder.ivAction.setImageResource(R.drawable.img_network02);
                thisHolder.actionType.setText(mContext.getString(R.string.action_type,"专题活动"));
            }else if(item.organizationType.equals("1")){
                thisHolder.ivAction.setImageResource(R.drawable.img_network03);
                thisHolder.actionType.setText(mContext.getString(R.string.action_type,"协同备课"));
            }else if(item.organizationType.equals("2")){
                thisHolder.ivAction.setImageResource(R.drawable.img_network);
                thisHolder.actionType.setText(mContext.getString(R.string.action_type,"约听评课"));
            }else if(item.organizationType.equals("3")){
                thisHolder.ivAction.setImageResource(R.drawable.img_network02);
                thisHolder.actionType.setText(mContext.getString(R.string.action_type,"专家讲座"));
            }else if(item.organizationType.equals("4")){
                thisHolder.ivAction.setImageResource(R.drawable.img_network01);
                thisHolder.actionType.setText(mContext.getString(R.string.action_type,"视频课例"));
            }
        }

        // The image view is hidden on every row.
        thisHolder.image.setVisibility(View.GONE);

    }

    /**
     * Loads a URL with a thumbnail at 10% size first, shows image_no_03 while loading and on
     * error, then cross-fades in the center-cropped result.
     */
    private void setImg(String imgUrl,ImageView view){
        Glide.with(mContext).load(imgUrl).thumbnail(0.1f)
                .error(R.drawable.image_no_03)
                .placeholder(R.drawable.image_no_03)
                .crossFade()
                .centerCrop()
                .into(view);
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same view type, 0.
        return 0;
    }

    /**
     * Finds the row's icon, title, type, status and image views by id when constructed.
     */
    static class ActionViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_action)
        ImageView ivAction;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.action_type)
        TextView actionType;
        @Bind(R.id.action_status)
        TextView actionStatus;
        @Bind(R.id.image)
        ImageView image;


        public ActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
