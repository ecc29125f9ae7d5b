/*
 * Shows one announcement (a SystemMsgItem) with its sender, time, body, receipt state and
 * attachments, and lets the reader send a receipt reply. onCreate takes either a full item or just
 * an id from the intent, and in both cases getDetail fetches the item from the server and calls
 * initView to redraw the screen from it. As a result, initView can run twice for one screen. The
 * attachment popup lists the names gathered in fileList and downloads the tapped file through
 * LoadOpenFile, and mark posts the reply and then updates the receipt state locally.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.DateUtil;
import com.dev.commonlib.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.LoadOpenFile;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.widget.EmojiInputEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AnnouncementDetailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.from)
    TextView from;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.receipt)
    TextView receipt;
    @Bind(R.id.receipted)
    TextView receipted;
    @Bind(R.id.et_emoji)
    EmojiInputEditText emojiInputEditText;
    /**
     * Shared by initView, the popup and mark; getDetail replaces it with the server's copy on
     * success.
     */
    SystemMsgItem item;
    private LoadOpenFile loadOpenFile;
    private PopupWindow rightPopWindow;
    String id;
    /**
     * Kept in the same order as item.messageBody.getFiles(), so list position i in the popup maps
     * to file i when it is tapped.
     */
    private List<String> fileList = new ArrayList<>();
    /**
     * Read from preferences with "" as the default; sent with every request and compared with
     * item.creatorId to detect the author.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_announcement_detail);
        ButterKnife.bind(this);
        emojiInputEditText.setHintText("回执");
        item = getIntent().getParcelableExtra("item");
        loadOpenFile =new LoadOpenFile(this);
        // Must be set before getDetail or mark, because both requests pass it to the server.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        // With a passed item, the screen is drawn at once from that copy and then refreshed; with
        // only an "id" extra, nothing is filled in until the response arrives.
        if (getIntent().hasExtra("item")) {
            item = getIntent().getParcelableExtra("item");
            id = item.id;
            initView();
            getDetail();
        } else {
            id =getIntent().getStringExtra("id");
            getDetail();
        }

    }

    /**
     * The input box is hidden when no receipt is required, when a receipt was already sent, or
     * when the current user is the creator. Example: receipt=true, receipted=false and another
     * creator gives "需要回执" and "未回执" with the input shown. Views are only ever set to GONE here,
     * never back to VISIBLE, so a later call cannot show the input again.
     */
    final void initView() {
        titleHeaderBar.setTitle(item.messageBody.getSubject());
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (item.messageBody.getFiles() != null && item.messageBody.getFiles().size()>0){
            // Cleared first because initView runs again after getDetail, and refilling without
            // clearing would list every name twice.
            fileList.clear();
            for(int i=0;i<item.messageBody.getFiles().size();i++){
                fileList.add(item.messageBody.getFiles().get(i).getFilename());
            }
            titleHeaderBar.setRightText("附件");
            titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRightPopWindow();
                }
            });
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is treated as epoch milliseconds; it is formatted to "yyyy-MM-dd HH:mm:ss"
        // text, and that text is what DateUtil.getTimestampString receives.
        Date date = new Date(item.createTime);
        String format = dateFormat.format(date);
        from.setText(me.getResources().getString(R.string.from) + item.creator);
        time.setText(DateUtil.getTimestampString(format));
        content.setText(item.messageBody.getContent());
        if (item.receipt) {
            receipt.setText("需要回执");
        } else {
            receipt.setText("只读");
            receipted.setVisibility(View.GONE);
            emojiInputEditText.setVisibility(View.GONE);
        }
        if (item.receipted) {
            receipted.setText("已回执");
            emojiInputEditText.setVisibility(View.GONE);
        } else {
            receipted.setText("未回执");
        }
        if (item.creatorId.equals(userId)) {
            emojiInputEditText.setVisibility(View.GONE);
        }

        // For the author, the receipt label becomes a link that opens ReceiptActivity with this
        // message's id as "msgId".
        if (item.creatorId.equals(userId)) {
            receipted.setText("查看回执");
            Drawable drawableuse = getResources().getDrawable(
                    R.drawable.ic_receipt);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawableuse.setBounds(0, 0, drawableuse.getMinimumWidth(),
                    drawableuse.getMinimumHeight());
            receipted.setCompoundDrawables(drawableuse, null, null,
                    null);
            receipted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AnnouncementDetailActivity.this,ReceiptActivity.class);
                    intent.putExtra("msgId",item.id);
                    startActivity(intent);
                }
            });
        }
        // Each initView call installs a fresh listener, replacing the one set by an earlier call.
        emojiInputEditText.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark(emojiInputEditText.getEditText().toString());
            }
        });
    }

    /**
     * The popup is 3/5 of the screen width by 1/3 of its height; on a 1080x1920 screen that is
     * 648x640 pixels. It is created only on the first call and reused after that.
     */
    private void showRightPopWindow() {
        DisplayMetrics dm = MeasureUtils.getScreenPix(this);
        View view = LayoutInflater.from(me).inflate(R.layout.pop_att, null);
        View v = view.findViewById(R.id.view);
        ListView list_file = (ListView) view.findViewById(R.id.list_file);
        ArrayAdapter adapter=new ArrayAdapter(me, R.layout.item_att_file,R.id.tv_name,fileList);
        list_file.setAdapter(adapter);
        if (rightPopWindow == null) {
            rightPopWindow = new PopupWindow(view, dm.widthPixels * 3 / 5, dm.heightPixels * 1 / 3, true);
            rightPopWindow.setFocusable(true);
            rightPopWindow.setOutsideTouchable(true);
            rightPopWindow.setBackgroundDrawable(new BitmapDrawable());
            rightPopWindow.setAnimationStyle(R.anim.popup_anim_in);
            rightPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            rightPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (rightPopWindow != null && !rightPopWindow.isShowing()) {
            int height = v.getMeasuredHeight();
            rightPopWindow.showAsDropDown(titleHeaderBar, dm.widthPixels - 5, -height);
            // Dims the activity to half opacity while the popup is open; the dismiss listener
            // below restores full opacity.
            BackgroundAlphaUtils.setAlpha(me,0.5f);
        }
        rightPopWindow.update();
        rightPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlphaUtils.setAlpha(me,1f);
            }
        });
        list_file.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The download URL is the server base plus the file id, and position i indexes
                // getFiles() in the same order in which fileList was filled.
                loadOpenFile.load(RetrofitClient.getServer() + "/filesystem/file/originaldata/"+item.messageBody.getFiles().get(i).getId(),
                        item.messageBody.getFiles().get(i).getFilename());
                rightPopWindow.dismiss();
            }
        });
    }

    /**
     * On success with a non-null body, replaces item and redraws the whole screen. Failures are
     * ignored because onField is empty.
     */
    public void getDetail() {
        final Call<BaseModel<SystemMsgItem>> call = RetrofitClient.getTempInterFace(me).
                getSystemMessageDtail(userId, id);
        call.enqueue(new ResponseCallBack<BaseModel<SystemMsgItem>>(call, me, false, "正在加载...") {
            @Override
            public void onSuccess(Response<BaseModel<SystemMsgItem>> response) {
                if (response.body() != null) {
                    item = response.body().data;
                    initView();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    public void mark(String content) {
        Map map = new HashMap();
        map.put("content", content);
        final Call<BaseModel<SystemMsgItem>> call = RetrofitClient.getTempInterFace(me).markSystemMessage(userId, item.id,
                RequestBody.create(null, content));
        call.enqueue(new ResponseCallBack<BaseModel<SystemMsgItem>>(call, me, true, "正在加载...") {
            @Override
            public void onSuccess(Response<BaseModel<SystemMsgItem>> response) {
                // Only the local flag is changed, with no refetch: the input is cleared, a toast
                // is shown, and the label and input switch to the receipted state.
                if (response != null && response.body() != null) {
                    emojiInputEditText.etContent.setText("");
                    ToastUtil.showShortMessage(me, "回复成功");
                    item.receipted = true;
                    if (item.receipted) {
                        receipted.setText("已回执");
                        emojiInputEditText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onField() {

            }
        });
    }
}
