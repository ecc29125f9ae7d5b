/*
 * Reuses EvaluationImgAdapter's binding for activity members, but rows use the member-row layout
 * shared with CooperativeMenberAdapter, with its presenter marker hidden.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import wksc.com.train.teachers.R;

/**
 * 听评课活动全部参与人员：与 EvaluationImgAdapter 同样的数据，竖排的行，不标主讲
 */
public class EvaluateMemberAdapter extends EvaluationImgAdapter {

    public EvaluateMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cooperative_menber, parent, false);
        // The marker is hidden once at creation, because the inherited binding sets only the name
        // and avatar and never touches it.
        view.findViewById(R.id.tv_main).setVisibility(View.GONE);
        return new ImgViewHolder(view);
    }
}
