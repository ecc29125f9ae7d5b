/*
 * Shows a list of MyCource news items, each with a Glide-loaded image, a title, an author and a
 * date, and opens NewsDatailActivity for the tapped row. The list starts as null, so the adapter
 * reports zero rows until setList supplies data and forces a full redraw. onBindViewHolder then
 * reads from that list by position.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.NewsDatailActivity;
import wksc.com.train.teachers.modul.MyCource;

public class NewsAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<MyCource> mList;


    public NewsAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row. Later changes to that list
     * need another notify call before they show.
     */
    public void setList(ArrayList<MyCource> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final MyCource item = mList.get(position);
        // default_image replaces the cover when the load fails. centerCrop scales the image to
        // fill the ImageView.
        Glide.with(mContext).load(item.getNewImg())
                .error(R.drawable.default_image)
                .centerCrop().into(myViewHolder.ivCover);

        myViewHolder.tv_title.setText(item.getTitle());
        myViewHolder.tv_user.setText(item.getAuthor());
        // Keeps the first ten characters, which are the yyyy-MM-dd part when the time has that
        // form. A string shorter than ten characters throws StringIndexOutOfBoundsException.
        String time = item.getNewsTime().substring(0, 10);
        myViewHolder.tv_time.setText(time);
        // A new listener is set on each bind and captures this row's item, so a recycled holder
        // opens the item it currently shows.
        myViewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the news url and the title, and the whole item under
                // the key MyCource.
                Intent intent = new Intent(mContext, NewsDatailActivity.class);
                intent.putExtra("url", item.getNewsUrl());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("MyCource",item);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * ButterKnife.bind in the constructor fills the six annotated fields from the inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivCover;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.content)
        LinearLayout content;
        @Bind(R.id.tv_user)
        TextView tv_user;
        @Bind(R.id.tv_times)
        TextView tv_times;
        @Bind(R.id.tv_time)
        TextView tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
