package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ClassGroupAdapter;
import wksc.com.train.teachers.event.DeleteClassGroupEvent;
import wksc.com.train.teachers.event.ExitGroupEvent;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.ClassGroupInfo;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 包名:wksc.com.train.teachers.activity
 * 对ClassGroupActivity 的描述: 班级群组
 */
public class ClassGroupActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.lv_classGroup)
    ListView lvClassGroup;
    @Bind(R.id.empty)
    TextView empty;
    private PopupWindow popWindow;
    private LayoutInflater inflater;
    private ClassGroupAdapter adapter;
    private ArrayList<ClassGroupInfo> list = new ArrayList<>();
    private  String userId;
    private Bundle bd;
    private IConfig config;
    String campusId;

    public static final String STRING = "list";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_group);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        config = CustomApplication.getApplication().getPreferenceConfig();
        campusId = config.getString("campusId", "");
        loadData(false);

    }

    private void initView() {
        headerTitle.setTitle("班级群组");
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        adapter = new ClassGroupAdapter(this);
        adapter.setRightShow();
        lvClassGroup.setAdapter(adapter);
        adapter.setList(list);

        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

         inflater = LayoutInflater.from(me);
    }

    private void loadData(final boolean isClearDate) {
        HashMap<String,String>param = new HashMap<>();
        param.put("userId",userId);
        Call<BaseListDataModel<ClassGroupInfo>> call = RetrofitClient.getApiInterface(me).getGroupList(param);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<ClassGroupInfo>>(call, me,true,"") {
            @Override
            public void onSuccess(Response<BaseListDataModel<ClassGroupInfo>> response) {
                if(isClearDate==true){
                    list.clear();
                }
                if ((response!=null)&&(response.body().data!=null)&&(response.body().data.size()>0)){
                 list.addAll(response.body().data);
                }
                adapter.notifyDataSetChanged();
                if(list.size() == 0){
                    lvClassGroup.setEmptyView(empty);
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_group:
                popWindow.dismiss();
                startActivity(AddGroupActivity.class);
                break;
        }

    }
    @Subscribe
    public void onEvent(ExitGroupEvent event) {
        list.remove(event.getSelectPosition());
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(DeleteClassGroupEvent event){
        if(event.needUpdate){
            loadData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
