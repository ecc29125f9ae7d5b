/*
 * Shows one step of a collaborative lesson preparation: the step's partName goes in a label and
 * its document loads in a WebView through PreviewDocumentActivity.showDocument. Everything comes
 * from the launching intent's extras: stepItem, title, menberList and pdfId. The header's left
 * button closes the screen. The right button forwards the menberList extra, unchanged, to
 * CooperativeMenberActivity.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.CooperativeStep;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 协同备课的一个环节：查看本环节文档，右上角进入参与人列表
 */
public class CollaborativeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collaborative);
        // bd is final because the right-button listener reads menberList from it when tapped,
        // which happens after onCreate has returned.
        final Bundle bd = getIntent().getExtras();
        CooperativeStep step = bd.getParcelable("stepItem");

        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle(bd.getString("title"));
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerTitle.setRightText(getResources().getString(R.string.menbers));
        headerTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("menberList", bd.getParcelableArrayList("menberList"));
                startActivity(CooperativeMenberActivity.class, bundle);
            }
        });
        ((TextView) findViewById(R.id.tv_step)).setText(step.partName);

        // The document id comes from the pdfId extra, not from the step; the step only supplies
        // the label text.
        PreviewDocumentActivity.showDocument((WebView) findViewById(R.id.web_view),
                (ProgressBar) findViewById(R.id.progress), bd.getString("pdfId"));
    }
}
