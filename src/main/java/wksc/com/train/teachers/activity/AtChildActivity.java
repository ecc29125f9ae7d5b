/*
 * Lets the user pick members of a class or group and reports the pick back through EventBus.
 * onCreate binds the views, reads the caller's extras and starts loading members. The load
 * callback marks either every member or those in the caller's earlier list as selected. Item
 * clicks and the two buttons then change each member's isSelect flag and selectList together, and
 * the title bar's right action posts the result and closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.AtChildAdapter;
import wksc.com.train.teachers.event.AtChildEvent;
import wksc.com.train.teachers.modul.ClsOrGpMenberResult;
import wksc.com.train.teachers.modul.ClsOrGroupMenberInfo;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class AtChildActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.lv_child)
    ListView lvChild;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.btn_clear)
    Button btnClear;
    @Bind(R.id.btn_selectAll)
    Button btnSelectAll;
    private AtChildAdapter adapter;
    private ArrayList<ClsOrGroupMenberInfo> list =new ArrayList<>();
    private ArrayList<ClsOrGroupMenberInfo> selectList =new ArrayList<>();
    /**
     * Members the caller had selected before, matched by id once the list loads; stays null when
     * the extras omit it.
     */
    private ArrayList<ClsOrGroupMenberInfo> AtList=null;
    /**
     * Stays true only when the intent has no extras at all, since getBoolean gives false for a
     * missing key; when true at load time, every member starts selected.
     */
    private boolean isAtAll = true;
    private String clsOrGpId;
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_child);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        headerTitle.setTitle("选择联系人");
        headerTitle.setRightText("完成");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headerTitle.setRightImageClickListener(overListener);
        adapter =new AtChildAdapter(me);
        lvChild.setAdapter(adapter);
        adapter.setList(list);
        // The extras are read before onCreate calls loadData, so clsOrGpId is already set when the
        // request is built.
        Bundle bd = this.getIntent().getExtras();
        if (bd!= null){
            AtList = bd.getParcelableArrayList("AtList");
            isAtAll = bd.getBoolean("isAtAll");
            type = bd.getString("type","");
            clsOrGpId = bd.getString("clsOrGroupId","");
        }
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped member and mirrors the change in selectList so the flag and
                // the list stay consistent.
                ClsOrGroupMenberInfo item =list.get(position);
                item.isSelect=!item.isSelect;
                adapter.notifyDataSetChanged();
                if (item.isSelect){
                    selectList.add(item);
                }else{
                    selectList.remove(item);
                }

                // Example: with 4 members, ticking the fourth makes selectList size 4, so isAtAll
                // becomes true; unticking any one drops it back to false.
                isAtAll =selectList.size() == list.size();
            }
        });
        btnClear.setOnClickListener(this);
        btnSelectAll.setOnClickListener(this);
    }
    private View.OnClickListener overListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Posts the current selection and isAtAll, then closes; with nothing ticked the posted
            // selectList is empty.
            EventBus.getDefault().post(new AtChildEvent(selectList,isAtAll));
            finish();
        }
    };

    private void loadData(){
        HashMap<String ,String> param =new HashMap<>();
        param.put("type",type);
        param.put("clsOrGroupId",clsOrGpId);
        Call<ClsOrGpMenberResult>  call =RetrofitClient.getApiInterface(me).classGroupMb(clsOrGpId);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<ClsOrGpMenberResult>(call,me,true,"") {
            @Override
            public void onSuccess(Response<ClsOrGpMenberResult> response) {
                if (response != null){
                    ClsOrGpMenberResult  result = response.body();
                    list.addAll(result.data);
                    // isAtAll takes precedence over AtList: when it is true, every loaded member
                    // is selected and AtList is not consulted.
                    if (isAtAll){
                        setSelectAll();
                    }else{
                        // restore the members that were selected before
                        if (AtList != null && AtList.size() >0 && list.size() > 0) {
                            // Matching compares ids, so an AtList member with no counterpart in
                            // the loaded list is simply left out of the selection.
                            for (int i = 0; i < AtList.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (AtList.get(i).id.equals(list.get(j).id)){
                                        list.get(j).isSelect=true;
                                        selectList.add(list.get(j));
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
                // The empty view is attached only when the load yields no members, so the empty
                // text shows in place of the list.
                if (list.size() ==0){
                    lvChild.setEmptyView(empty);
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
            case R.id.btn_clear:
                if (selectList.size() > 0){
                    clearSelectAll();
                }
                break;
            case R.id.btn_selectAll:
                // Skipped when everything is already selected; otherwise selectList is emptied
                // first, because setSelectAll appends the whole list and would duplicate members
                // already in it.
                if (selectList.size() <list.size()){
                    selectList.clear();
                    isAtAll =true;
                    setSelectAll();
                }
                break;
        }
    }
    /**
     * Leaves isAtAll to its caller and expects selectList to be empty beforehand, which holds on
     * first load and after the clear in onClick.
     */
    private void setSelectAll(){
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelect = true;
        }
        selectList.addAll(list);
        adapter.notifyDataSetChanged();
    }
    private void clearSelectAll(){
        isAtAll=false;
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelect = false;
        }
        adapter.notifyDataSetChanged();
    }
}
