/*
 * Shows a list of cultural corridor entries. onCreate binds the views and calls init, which
 * attaches an adapter over culturalList, starts the load in doMore and wires item clicks. doMore
 * requests the entries through Retrofit, appends the returned data to culturalList and refreshes
 * the adapter, showing the empty text only if the adapter's list is still empty. Tapping a row
 * passes that entry as a Parcelable under "item" to CulturalInfoActivity.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CulturalCorridorAdapter;
import wksc.com.train.teachers.modul.CulturalCorridorInfo;
import wksc.com.train.teachers.modul.CulturalCorridorResult;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

//文化长廊
public class CulturalCorridorActivity extends BaseActivity {

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.lmlv_cultural)
    ListView lmlvCultural;
    @Bind(R.id.empty)
    TextView empty;
    /**
     * Created on the first item click and reused after that, so each click overwrites the same
     * "item" key before starting the detail screen.
     */
    private Bundle bd;
    private CulturalCorridorAdapter adapter;
    /**
     * Starts empty, and each successful load appends to it without clearing it first.
     */
    private ArrayList<CulturalCorridorInfo> culturalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cultural_corridor);
        // Binding has to come before init, because init uses the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        headerTitle.setTitle("文化长廊");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CulturalCorridorAdapter(this);
        lmlvCultural.setAdapter(adapter);
        // The adapter receives the list before any data arrives. Rows appear only after doMore
        // appends to the list and calls notifyDataSetChanged.
        adapter.setList(culturalList);
        doMore();
        lmlvCultural.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CulturalCorridorInfo item = (CulturalCorridorInfo) adapterView.getItemAtPosition(i);
                if (bd == null) {
                    bd = new Bundle();
                }
                bd.putParcelable("item", item);
                startActivity(CulturalInfoActivity.class, bd);
            }
        });
    }

    private void doMore() {
        Call<CulturalCorridorResult> call = RetrofitClient.getApiInterface(me).loadCulturalCorridor();
        call.enqueue(new ResponseCallBack<CulturalCorridorResult>(call, me, true, "") {
            @Override
            public void onSuccess(Response<CulturalCorridorResult> response) {
                if (response != null) {
                    CulturalCorridorResult result = response.body();
                    if (result != null) {
                        culturalList.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    }
                    // This check also runs when the body is null, so a null body with nothing
                    // loaded still shows the empty text. A null response skips it entirely.
                    if ( adapter.getList() == null || adapter.getList().size() <= 0) {
                        lmlvCultural.setEmptyView(empty);
                    }
                }
            }
            // A failure leaves the list as it is and sets no empty view.
            @Override
            public void onField() {

            }
        });
    }
}
