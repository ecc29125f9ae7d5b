/*
 * Feeds a list of strings into a RecyclerView through FooterAdapter, one text row per string, with
 * useFooter returning true. Rows are inflated from item_test_recycleview, NormalHolder wires their
 * views with ButterKnife, and each bind writes the string at that position into tvContent.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TestAdapter extends FooterAdapter<String> {

    public TestAdapter(Context context) {
        super(context);
    }

    @Override public boolean useFooter() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_recycleview, null);
        return new NormalHolder(view);
    }

    @Override public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        ((NormalHolder) holder).tvContent.setText(mList.get(position));
        ((NormalHolder) holder).tvContent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

            }
        });
    }

    /**
     * Every content position reports type 0, so one holder kind serves all strings.
     */
    @Override public int getContentItemType(int position) {
        return 0;
    }

    static class NormalHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_content) TextView tvContent;
        @Bind(R.id.list_item) LinearLayout listItem;

        public NormalHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvContent and listItem here, so both are set once the
            // constructor returns and before any bind call uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
