/*
 * Shows a grid of video monitors loaded from the server and opens a player screen for the one
 * tapped. onCreate binds the views, then initView sets up the header, the adapter and the click
 * handler around the shared privateMonitors list. getMonitors then asks the server for the stored
 * user's monitors and appends them to that list. The order matters: initView must run before
 * getMonitors, because the request callback writes to privateMonitors and adapterPrivate, and both
 * are created in initView.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MonitorListAdapter;
import wksc.com.train.teachers.base.ComomActivity;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.MonitorModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MonitorGridActivity extends ComomActivity{
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.grid_view)GridView gridViewPrivate;


    MonitorListAdapter adapterPrivate;
    /**
     * The one list the grid shows. The callback appends to it and the click handler reads it by
     * position, so a grid position is an index here.
     */
    ArrayList<MonitorModel> privateMonitors;
    /**
     * Read from preferences under "userid", defaulting to an empty string, and sent as the userId
     * parameter.
     */
    private String userId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which calls setAdapter on gridViewPrivate.
        ButterKnife.bind(this);
        initView();
        getMonitors();
    }

    @Override
    public View getContainer() {
        return inflater.inflate(R.layout.monitor_layout_grid,null);
    }

    @Override
    public void onRetryGetData() {
        // Repeats the same request, and its results are added to privateMonitors.
        getMonitors();
    }

    private void initView(){
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid","");
        titleHeaderBar = (TitleHeaderBar) findViewById(R.id.headerTitle);
        titleHeaderBar.setTitle("视频监控");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapterPrivate = new MonitorListAdapter(me);
        privateMonitors = new ArrayList<>();
        // The callback later fills this same list and then calls notifyDataSetChanged.
        adapterPrivate.setList(privateMonitors);
        gridViewPrivate.setAdapter(adapterPrivate);
        gridViewPrivate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(me,IJKMonitorActivity.class);
                Bundle bundle = new Bundle();
                MonitorModel model = privateMonitors.get(position);
                // The tapped MonitorModel reaches IJKMonitorActivity as a Parcelable under the key
                // "model".
                bundle.putParcelable("model",model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getMonitors(){
        HashMap<String,String> param = new HashMap<>();
        param.put("userId",userId);
        // The type is always sent as "3".
        param.put("type","3");
        Call<BaseListDataModel<MonitorModel>> call = RetrofitClient.getApiInterface(me).getMonitors(param);
        call.enqueue(new ResponseCallBack<BaseListDataModel<MonitorModel>>(call,this,true,""
        ){

            @Override
            public void onSuccess(Response<BaseListDataModel<MonitorModel>> response) {
               // A null body leaves the list and the grid unchanged.
               if (response.body() != null){
                   // Items are appended in server order, and the adapter is notified once after
                   // all of them.
                   for (int i = 0; i < response.body().data.size(); i++) {
                       MonitorModel monitorModel =  response.body().data.get(i);
                       privateMonitors.add(monitorModel);
                   }
                   adapterPrivate.notifyDataSetChanged();
               }
            }

            @Override
            public void onField() {
                // On failure, showError from the base activity is called.
                showError();
            }
        });
    }
}
