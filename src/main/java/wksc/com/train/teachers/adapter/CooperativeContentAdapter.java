/*
 * Shows the marks of one cooperative step as a nested list, where each mark is either a voice clip
 * or a line of text. A tap on a voice row builds a file URL on the server. It hands that URL, with
 * the row's icon animation and duration label, to the player held statically by
 * CooperativeLessonActivity. The adapter remembers the last animation it touched, so each tap
 * first resets the previously tapped icon. The cooperativeState flag, fixed at construction, picks
 * a dark or light name color for every row.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.CooperativeLessonActivity;
import wksc.com.train.teachers.modul.CooperativeStepInfo;
import wksc.com.train.teachers.okhttp.StreamProgressDialogCallback;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class CooperativeContentAdapter extends RecyclerView.Adapter<CooperativeContentAdapter.ViewHolder> {
    private Activity mContext;
    private ArrayList<CooperativeStepInfo> infoList = new ArrayList<>();
    private File voiceFile;
    /**
     * Animation of the last tapped voice row; the next tap stops it and resets it to its first
     * frame.
     */
    private AnimationDrawable preAnima;
    /**
     * True draws names in black and false in light gray; only the constructor sets it.
     */
    private boolean cooperativeState;
    private ProgressDialog mSaveDialog;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * on the next bind.
     */
    public CooperativeContentAdapter(Activity context, ArrayList<CooperativeStepInfo> list, boolean cooperativeState) {
        mContext = context;
        infoList = list;
        this.cooperativeState = cooperativeState;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cooperative_step_info, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (infoList != null) {
            if (cooperativeState) {
                holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            }else {
                holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_light));
            }
            // Keeps only the text before the first dot, so "abc.de" becomes "abc". split drops
            // trailing empty pieces, so the raw time is used only when the string is nothing but
            // dots; for example, "." gives an empty array.
            final String[] times = infoList.get(position).time.split("\\.");
            if (times.length > 0) {
                holder.cooperativeTime.setText(times[0]);
            }else {
                holder.cooperativeTime.setText(infoList.get(position).time);
            }

            final CooperativeStepInfo item = infoList.get(position);
            // The icon's drawable has to be an AnimationDrawable from the row layout, or this cast
            // fails.
            final AnimationDrawable anima = (AnimationDrawable) holder.ivVoice.getDrawable();
            // Type "1" marks a voice entry. Both branches set the layoutVoice visibility because a
            // recycled holder may carry the other kind's state.
            if(item.type.equals("1")){
                holder.tvName.setText(item.markName);
                holder.layoutVoice.setVisibility(View.VISIBLE);
                holder.voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets both the previous and the current animation to frame 0 before
                        // playback, so a repeated tap restarts this row's icon from the start.
                        if (preAnima != null) {
                            preAnima.stop();
                            preAnima.selectDrawable(0);
                        }
                        anima.stop();
                        anima.selectDrawable(0);
                        preAnima = anima;
                        // content is the file identifier appended to the server's original-data
                        // path. Nothing plays if it is empty or if no player is registered on
                        // CooperativeLessonActivity.
                        if(item != null && !StringUtils.isEmpty(item.content)){
                            String url = RetrofitClient.getServer() + "/filesystem/file/originaldata/" + item.content;
                            if(CooperativeLessonActivity.currentUtil != null){
                                CooperativeLessonActivity.currentUtil.playVoice(mContext, url, anima, holder.voiceTime);
                            }
                        }
                    }
                });
            }else {
                holder.layoutVoice.setVisibility(View.GONE);
                // Text entries combine markName and content through the cooperative_info_content
                // format string.
                holder.tvName.setText(mContext.getResources().getString(R.string.cooperative_info_content, item.markName, item.content));
            }
        }
    }

    /**
     * Downloads url with three-minute connect and read timeouts through
     * StreamProgressDialogCallback, given the target file path and name. On a successful response
     * it plays voiceFile with the given animation.
     */
    private void downLoadFile(String url,final File file,String fileName, final AnimationDrawable anima){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES);
        OkHttpClient okHttpClient = builder.build();
        Request request = new Request.Builder()
                .tag(this)
                .url(url)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new StreamProgressDialogCallback(file.getAbsolutePath(), fileName) {
            @Override
            public void downloadProgress(long currentSize, boolean isOver, boolean isException) {
                if (isException) {
                    ToastUtil.showShortMessage(mContext, "下载失败...");
                    call.cancel();
                    dissmisProgress();
                } else if (isOver) {
                    call.cancel();
                    dissmisProgress();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The superclass's response handling runs before the success check and playback.
                super.onResponse(call, response);
                if (response.isSuccessful()){
                    CooperativeLessonActivity.currentUtil.playVoice(mContext, voiceFile.getAbsolutePath(), anima);
                }else {
                    ToastUtil.showShortMessage(mContext, "下载失败...");
                }
            }
        });
    }

    /**
     * Nulls the dialog after dismissing it, so a second call does nothing.
     */
    private void dissmisProgress() {
        if (mSaveDialog != null && mSaveDialog.isShowing()) {
            mSaveDialog.dismiss();
            mSaveDialog = null;
        }
    }
    /**
     * Reports the size of the list passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return infoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.cooperative_time)
        TextView cooperativeTime;
        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;
        @Bind(R.id.voice)
        LinearLayout voice;
        @Bind(R.id.iv_voice)
        ImageView ivVoice;
        @Bind(R.id.tv_voice_time)
        TextView voiceTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
