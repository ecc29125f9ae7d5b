/*
 * Screen for a collaborative lesson's messages: a list of text and voice messages, with a bottom
 * bar that switches between a text input row and a recording panel. Views are bound by annotation
 * after the layout is set, the title comes from the intent extras, and one shared voice player is
 * created on open and released on close.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CollaboartiveMessageAdapter;
import wksc.com.train.teachers.utils.PlayVoiceUtils;
import wksc.com.train.teachers.widget.EmojiInputEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.pagerlist.LoadMoreListView;

/**
 * 协同备课留言：文字和语音留言列表，底部输入栏与录音切换
 */
public class CollaboartiveMessageActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before it runs and
     * must stay non-private for the generated binding to set them.
     */
    @Bind(R.id.et_emoji)
    EmojiInputEditText emojiInputEditText;
    @Bind(R.id.title_bar)
    TitleHeaderBar headerTitle;
    @Bind(R.id.list_view)
    LoadMoreListView listView;
    @Bind(R.id.iv_voice)
    ImageView ivVoice;
    @Bind(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;
    @Bind(R.id.layout_record)
    LinearLayout layoutRecord;
    @Bind(R.id.btn_record)
    Button btnRecord;
    @Bind(R.id.tweet_pub_record_status_show)
    LinearLayout mRecardStatusShow;
    @Bind(R.id.tweet_pub_record_status_time_mes)
    TextView timeLeftMsg;
    @Bind(R.id.tweet_pub_voice_rcd_hint_anim_area)
    RelativeLayout mvAnimArea;
    @Bind(R.id.tweet_pub_voice_rcd_hint_cancel_area)
    RelativeLayout mvCancelArea;
    @Bind(R.id.tweet_pub_voice_rcd_hint_rcding)
    FrameLayout mvFrame;
    @Bind(R.id.tweet_pub_voice_rcd_hint_tooshort)
    LinearLayout mvTooShort;
    @Bind(R.id.tweet_pub_voice_rcd_hint_anim)
    ImageView mvVolume;
    @Bind(R.id.tv_time)
    TextView tv_time;

    /**
     * Public and static, so any class can reach the voice helper; it is replaced each time this
     * screen opens, then released and cleared on destroy.
     */
    public static PlayVoiceUtils currentUtils;//当前播放语音的工具类
    private CollaboartiveMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collaboartive_message);
        // Has to follow setContentView, since binding looks up the ids in the inflated layout.
        ButterKnife.bind(this);
        currentUtils = new PlayVoiceUtils();
        Bundle bd = getIntent().getExtras();
        // Without extras the title is left unset.
        if (bd != null) {
            headerTitle.setTitle(bd.getString("title"));
        }
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CollaboartiveMessageAdapter(me);
        listView.setAdapter(adapter);
    }

    /**
     * One handler serves both toggle icons; after either tap exactly one of the two bars is
     * visible.
     */
    @OnClick({R.id.iv_voice, R.id.iv_keyboard})
    void voiceClick(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                // 切换到录音
                layoutBottomBar.setVisibility(View.GONE);
                layoutRecord.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_keyboard:
                // 切换回输入栏
                layoutBottomBar.setVisibility(View.VISIBLE);
                layoutRecord.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and the static reference cleared, so the helper is not kept alive
        // after this screen closes.
        if (currentUtils != null) {
            currentUtils.closeMediaPlayer();
            currentUtils = null;
        }
    }
}
