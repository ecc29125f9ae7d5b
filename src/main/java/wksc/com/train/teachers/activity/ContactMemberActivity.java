/*
 * Shows one student's photo and name, then loads and lists the contacts returned for that student.
 * onCreate sets the layout, binds the views and reads the student from the launching intent in
 * initView. Only then does it call fillData, because the request needs the id that initView
 * stores. The adapter built in initView is filled and attached when the response arrives. It also
 * holds the phone number that is dialled once call permission is granted.
 */
package wksc.com.train.teachers.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.LogUtil;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ContactMemberAdapter;
import wksc.com.train.teachers.modul.MailClassStudentInfo;
import wksc.com.train.teachers.modul.MailMemberInfo;
import wksc.com.train.teachers.modul.MailMemberResult;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class ContactMemberActivity extends BaseActivity {
    /**
     * Set from the intent's item, and fillData sends whatever value it holds when it runs.
     */
    private String studentsId = "";

    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.lv_contactor)
    ListView lvContactor;

    private ContactMemberAdapter adapter = null;
    private ArrayList<MailMemberInfo> list = new ArrayList<MailMemberInfo>();

    private interface ParentMailInfo {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_contactor_member);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        this.initView();
        this.fillData();
    }

    private void initView() {
        // Created before any data arrives, so the network callback and the permission handler both
        // have an adapter to use.
        adapter = new ContactMemberAdapter(me);
        Bundle bd = this.getIntent().getExtras();
        if ( bd != null ) {
            // The extra under key "item" must be a parcelled MailClassStudentInfo. Without it, the
            // name and photo stay as the layout defines them.
            MailClassStudentInfo item = (MailClassStudentInfo)bd.getParcelable("item");
            if ( item != null ) {
                studentsId = item.id;
                tvName.setText(item.fullName);
                // Loads the avatar cropped to fill the circle view and caches it on disk. It falls
                // back to the default avatar drawable if loading fails.
                Glide.with(me).load(item.avatar)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.image_default_avatar)
                        .crossFade().into(ivPhoto);
            }
        }

    }

    private void fillData() {
        Call<MailMemberResult> call = RetrofitClient.getApiInterface(me).getParentChildren(studentsId);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<MailMemberResult>(call,me,true,"") {
            @Override
            public void onSuccess(Response<MailMemberResult> response) {
                if ( response != null ) {
                    MailMemberResult result = response.body();
                    // The response's data list replaces the activity's list. The adapter is set on
                    // the list view only here, so the list stays empty until a response arrives.
                    list = result.data;
                    adapter.setList(list);
                    lvContactor.setAdapter(adapter);
                }
            }
            @Override
            public void onField() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           int[] grantResults) {

        // Only request code 1 is handled here, and any other code goes to the base class.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0){
                    // Permission is checked again rather than read from grantResults. When it is
                    // granted, the adapter's stored phoneNumber is dialled directly and this
                    // screen closes. A non-empty but denied result does nothing.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + adapter.phoneNumber));
                        startActivity(phoneIntent);
                        ContactMemberActivity.this.finish();
                    }
                }else {
                    // Reached only when the arrays are empty, so the user is told through an
                    // on-screen message as well as the log.
                    LogUtil.info("I need this permission");
                    showMessage("I need this permission");
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
                break;
        }
    }



}
