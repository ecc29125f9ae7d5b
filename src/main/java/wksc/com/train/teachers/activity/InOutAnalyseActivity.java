/*
 * Shows, for today and each of the six days before it, how many entry records and exit records
 * exist. onCreate builds one DayCount per date, newest first, and shows the rows at once with
 * dashes. It then sends two requests per day, fourteen in all. Each reply writes its total into
 * the matching DayCount and refreshes the list, so the rows fill in one by one in whatever order
 * the replies arrive.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.InoutModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 出入校统计：最近7天每天的入校、出校人次
 */
public class InOutAnalyseActivity extends BaseActivity {

    private static final int DAYS = 7;
    /**
     * enterType values sent with the record query; a reply for TYPE_IN fills inCount, and a reply
     * for any other type fills outCount.
     */
    private static final String TYPE_IN = "10";
    private static final String TYPE_OUT = "20";

    private ArrayList<DayCount> days = new ArrayList<>();
    private AnalyseAdapter adapter;

    private static class DayCount {
        String date;
        /**
         * -1 means no count has arrived yet, and the adapter shows it as a dash; a real count of 0
         * shows as 0.
         */
        int inCount = -1;
        int outCount = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out_analyse);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("出入校统计");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            DayCount day = new DayCount();
            day.date = dateFormat.format(calendar.getTime());
            days.add(day);
            // Step back one day after each date, so index 0 is today and index 6 is six days ago.
            // Calendar rolls across month ends, for example from the 1st back to the last day of
            // the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        adapter = new AnalyseAdapter();
        adapter.setList(days);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);

        for (DayCount day : days) {
            getCount(day, TYPE_IN);
            getCount(day, TYPE_OUT);
        }
    }

    // 取当天某一类记录的总条数
    private void getCount(final DayCount day, final String enterType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("nowDate", day.date);
        // Only the total record count is read from the reply, so asking for the first page is
        // enough.
        param.put("start", "1");
        param.put("enterType", enterType);
        Call<BaseModel<InoutModel>> call = RetrofitClient.getApiInterface(me).getRecord(param);
        // day and enterType are final so this callback, which runs after getCount has returned,
        // knows which field to fill.
        call.enqueue(new ResponseCallBack<BaseModel<InoutModel>>(call, me, false, "") {
            @Override
            public void onSuccess(Response<BaseModel<InoutModel>> response) {
                // A reply without data leaves the count at -1, so that row keeps its dash.
                if (response.body().data == null) {
                    return;
                }
                int total = response.body().data.getITotalRecords();
                if (TYPE_IN.equals(enterType)) {
                    day.inCount = total;
                } else {
                    day.outCount = total;
                }
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored, and the affected count stays at -1.
            @Override
            public void onField() {
            }
        });
    }

    private class AnalyseAdapter extends BaseListAdapter<DayCount> {

        AnalyseAdapter() {
            super(me);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_in_out_analyse, parent, false);
            }
            DayCount day = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(day.date);
            ((TextView) convertView.findViewById(R.id.tv_in)).setText("入校 " + (day.inCount < 0 ? "-" : String.valueOf(day.inCount)));
            ((TextView) convertView.findViewById(R.id.tv_out)).setText("出校 " + (day.outCount < 0 ? "-" : String.valueOf(day.outCount)));
            return convertView;
        }
    }
}
