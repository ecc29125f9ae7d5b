/*
 * Shows one class-work item, read as a Parcelable from the launching intent under the key
 * "ClassWork". onCreate inflates the layout, binds the views, then fills them in initView: the
 * title, a status label chosen from the completion and check codes, the requirement and answer
 * text with HTML tags removed, and the attachment list. Binding has to happen before initView,
 * because initView writes to the bound fields.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TrainStudyAttsAdapter;
import wksc.com.train.teachers.modul.ClassWork;
import wksc.com.train.teachers.utils.HTMLUtil;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ClassWorDetailkActivity extends BaseActivity {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_requireContent)
    TextView tv_requireContent;
    @Bind(R.id.tv_check_status)
    TextView tv_check_status;
    @Bind(R.id.tv_check_data)
    TextView tv_check_data;
    @Bind(R.id.atts)
    ListView atts;
    @Bind(R.id.rl_content)
    View rl_content;

    /**
     * Set once in initView; if the extras lack the "ClassWork" key, this stays null and the first
     * getter call throws.
     */
    ClassWork classWork;
    @Bind(R.id.tv_answer_content)
    TextView tv_answer_content;
    String answer_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_class_work);
        // Must follow setContentView so the annotated ids resolve to inflated views.
        ButterKnife.bind(this);
        initView();
        me.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initView() {
        // getExtras() is used without a check, so launching without extras fails here.
        classWork = getIntent().getExtras()
                .getParcelable("ClassWork");
        headerTitle.setTitle(classWork.getWorkTitle());
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // "0" shows the not-started label and hides both text blocks. "1" shows the submitted
        // label and check details. Any other non-empty code makes the label visible but leaves its
        // text and background as the layout defines them.
        if (!StringUtils.isEmpty(classWork.getCompleteStatus())) {
            tvStatus.setVisibility(View.VISIBLE);
            if (classWork.getCompleteStatus().equals("0")) {
                tvStatus.setText("未开始");
                tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
                tv_requireContent.setVisibility(View.GONE);
                tv_answer_content.setVisibility(View.GONE);
            } else if (classWork.getCompleteStatus().equals("1")) {
                tvStatus.setText("已提交");
                tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
                // Calling equals on the literal avoids a null dereference. A null or any non-"2"
                // check status gives the unchecked label and no check date.
                if ("2".equals(classWork.getCheckStatus())) {
                    tv_check_status
                            .setBackgroundResource(R.drawable.yello_stroke_solid);
                    tv_check_status.setText("已批改");
                    tv_check_data.setText("批改时间:" + classWork.getCheckDate());
                } else {
                    tv_check_status.setText("未批改");

                }
                // Markup is stripped before the label prefix is added, so the TextView shows plain
                // text.
                CharSequence testo = HTMLUtil.delHTMLTag(classWork.getRequireContent());
                tv_requireContent.setText("作业要求:"+testo);

                CharSequence answer = HTMLUtil.delHTMLTag(classWork.getAnswer_content());
                tv_answer_content.setText("作业内容:"+answer);
            }
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        //atts
        TrainStudyAttsAdapter attsAdapter = new TrainStudyAttsAdapter(me);
        // Attachments are filled whatever the status, including when no status is set.
        attsAdapter.setList(classWork.getAttachments());
        atts.setAdapter(attsAdapter);

        tvTitle.setText(classWork.getWorkTitle());
    }
}
