/*
 * Lists entry and exit records from EnterModel items in a RecyclerView, taking the item list and
 * the inflater from FooterAdapter and turning the footer off. Each row shows a fixed label chosen
 * from the direction code, along with getSwingTime and getPersonName as given. Every content row
 * uses a single view type.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.EnterModel;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class InOutRecordAdapter extends FooterAdapter<EnterModel> {

    private Context mContext;
    public InOutRecordAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout params from the row's XML
        // root apply, while the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_inout, parent, false);
        return new InOutViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        EnterModel model = mList.get(position);
        // The direction is compared as a string, so a null direction throws here.
        if(model.getDirection().equals("10")){//direction：10 为入校，其余为出校
            ((InOutViewHolder) holder).title.setText("入校");
        }else{
            ((InOutViewHolder) holder).title.setText("出校");
        }
        ((InOutViewHolder) holder).time.setText(model.getSwingTime());
        ((InOutViewHolder) holder).name.setText(model.getPersonName());
    }

    @Override
    public int getContentItemType(int position) {
        // Every content row uses the same view type, 0.
        return 0;
    }


    static class InOutViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.name)
        TextView name;

        public InOutViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
