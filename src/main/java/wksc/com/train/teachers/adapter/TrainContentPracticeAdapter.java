/*
 * Lists training practice items in a RecyclerView through FooterAdapter, which supplies the
 * inflater and the item list mList. onCreateContentItemViewHolder inflates the item_train_practice
 * row into a TrainHolder, whose constructor has ButterKnife fill its views. onBindContentItemView
 * then copies the item at each position into those views and picks a background for the status.
 * getUrl sends two test ids and the name and password stored in config to the getUrl endpoint
 * through RetrofitClient.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.TrainContentPractice;
import wksc.com.train.teachers.modul.TrainCourseTestInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class TrainContentPracticeAdapter extends FooterAdapter<TrainContentPractice> {
    /**
     * Kept for the drawable lookups while binding and for building the Retrofit client in getUrl.
     */
    Context mContext;
    /**
     * Holds the stored name and password that getUrl sends with each request.
     */
    private IConfig config;
    Bundle bd;

    public TrainContentPracticeAdapter(Context context, IConfig config) {
        super(context);
        mContext=context;
        this.config = config;
    }
    @Override
    public boolean useFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_train_practice, parent, false);
        return new TrainHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        // The name and introduce views change only when those fields are non-null, so a recycled
        // holder keeps its previous text for a null field.
        final TrainContentPractice item = mList.get(position);
        if (item.practiceName!=null){
            ((TrainHolder) holder).name.setText(item.practiceName);
        }
        if (item.introduce!=null){
            ((TrainHolder) holder).introduce.setText(item.introduce);
        }
        // Status text and background are set only when StringUtils.isBlank rejects the status;
        // otherwise the holder keeps its earlier status text and background.
        if (!StringUtils.isBlank(item.status)){
            ((TrainHolder) holder).status.setText(item.status);
            // The three literals are matched exactly, and each selects its own drawable shape. Any
            // other non-blank status shows its text but leaves the background the holder already
            // had.
            if (item.status.equals("未开始")){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_unfinished);
                ((TrainHolder) holder).status.setBackground(drawable);
            }else if (item.status.equals("已开始")){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_finished);
                ((TrainHolder) holder).status.setBackground(drawable);
            }else if(item.status.equals("结束")){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_has_over);
                ((TrainHolder) holder).status.setBackground(drawable);
            }
        }
        ((TrainHolder) holder).edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Every row reports view type 0, so one layout and one holder class serve the whole list.
     */
    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    /**
     * The four keys are sent as one map. Username and password are read from config under "name"
     * and "password" and fall back to an empty default when nothing is stored.
     */
    private void getUrl(String testUrlId, String testId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("testUrlId", testUrlId);
        param.put("testId", testId);
        param.put("username", config.getString("name", ""));
        param.put("password", config.getString("password", ""));
        Call<BaseModel<TrainCourseTestInfo>> call = RetrofitClient.getApiInterface(mContext).getUrl(param);
        // enqueue runs the call off the calling thread. The result comes back through
        // ResponseCallBack, which also receives the call, the context, the flag true and the wait
        // message.
        call.enqueue(new ResponseCallBack<BaseModel<TrainCourseTestInfo>>(call, mContext, true, "请稍后...") {
            @Override
            public void onSuccess(Response<BaseModel<TrainCourseTestInfo>> response) {

            }
        });
    }

    static class TrainHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.introduce)
        TextView introduce;
        @Bind(R.id.edit)
        ImageView edit;
        public TrainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
