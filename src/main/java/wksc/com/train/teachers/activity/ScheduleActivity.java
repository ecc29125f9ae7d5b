/*
 * Shows a calendar and the schedule list for the chosen day, and marks on the calendar every day
 * that has a schedule. Startup loads today's list and all marked dates; picking a day reloads the
 * list for that day. The list, the adapter and the visibility of the notice text are shared state:
 * item clicks read them to open the detail screen, and the add button passes the chosen Date to
 * the create screen. A schedule-update event on the EventBus reloads both the day list and the
 * marks.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.DateUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ScheduleAdapter;
import wksc.com.train.teachers.decorator.EventDecorator;
import wksc.com.train.teachers.decorator.OneDayDecorator;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ScheduleListModel;
import wksc.com.train.teachers.modul.ScheduleListResult;
import wksc.com.train.teachers.modul.ScheduleModel;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;

public class ScheduleActivity extends BaseActivity implements
        OnDateSelectedListener, OnMonthChangedListener {


    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.calendarView)
    MaterialCalendarView calendarView;
    @Bind(R.id.rlv_schedule)
    RecyclerView rlvSchedule;
    @Bind(R.id.out_of_date)
    TextView outOfDate;
    /**
     * Created in initView before the first request, and reused for every selected date, so it must
     * exist before onDateSelected can fire.
     */
    DateFormat dateFormat;
    ScheduleAdapter adapter;
    /**
     * The same instance is handed to the adapter, and item clicks index into it by adapter
     * position, so it is only ever cleared and refilled, never replaced.
     */
    ArrayList<ScheduleModel> list = new ArrayList<>();

    private IConfig config;
    private String userId;
    /**
     * Raw date strings from the server; refushNotify turns them into calendarDays.
     */
    private ArrayList<String> notifyDates = new ArrayList<>();
    /**
     * Day currently shown, as yyyy-MM-dd; reused when an update event reloads the list.
     */
    private String currentTimeString;
    ArrayList<CalendarDay> calendarDays = new ArrayList<>();
    /**
     * Day currently chosen; starts as now and is sent to the create screen as its default date.
     */
    Date cDate;
    /**
     * Keeps the layout's own text of the notice view, because the holiday, workday and no-data
     * cases overwrite it and the expired case restores it.
     */
    private CharSequence expiredText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        // Read right after binding, before any response can change the text.
        expiredText = outOfDate.getText();
        // Registered here and unregistered in onDestroy, so update events posted by the detail or
        // edit screens reach onEvent only while this screen exists.
        EventBus.getDefault().register(this);
        config = CustomApplication.getApplication().getPreferenceConfig();
        // Read before initView, because the requests it starts send this id; a missing preference
        // gives an empty string.
        userId = config.getString("userid", "");
        initView();
    }

    private void initView() {
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerTitle.setRightImageResource(R.drawable.ic_nav_add);
        headerTitle.setRightText("新建");
        headerTitle.setTitle("我的日程");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSchedule.setLayoutManager(manager);
        rlvSchedule.setHasFixedSize(true);
        adapter = new ScheduleAdapter(this);
        rlvSchedule.setAdapter(adapter);
        // Shares the same list instance with the adapter.
        adapter.setList(list);
        rlvSchedule.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvSchedule) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                Intent intent = new Intent(me, ScheduleDetailActivity.class);
                intent.putExtra("item", list.get(vh.getAdapterPosition()));
                // The notice is visible for expired days, but also for holiday, workday and
                // no-data days, and the detail screen hides its edit button when this flag is
                // true.
                if (outOfDate.getVisibility() == View.VISIBLE) {
                    intent.putExtra("outOfDate", true);
                } else {
                    intent.putExtra("outOfDate", false);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarView.addDecorators(
                new OneDayDecorator()
        );
        // Zero-pads month and day to two digits, matching the nowDate format the list request
        // sends.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        cDate = new Date();
        currentTimeString = dateFormat.format(cDate);
        // Loads today's list before the user picks any day.
        getScheduleList(currentTimeString);
        headerTitle.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(me, CreateScheduleActivity.class);
                intent.putExtra("date", cDate);
                intent.putExtra("type", CreateScheduleActivity.CREATE);
                startActivity(intent);
            }
        });
        // Loads the marked dates separately from the day list; both requests run at the same time.
        getTimeList();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // Only schedule updates matter here; the list is reloaded for the day already selected,
        // and the marks are refreshed because a day may gain or lose its last schedule.
        if (event.eventType == BaseEvent.SCHECULE_UPDATE) {
            getScheduleList(currentTimeString);
            refushTimeList();
        }
    }

    private void refushTimeList() {
        getTimeList();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget,
                               @NonNull CalendarDay date, boolean selected) {
        // Both fields are updated, so a later add tap and a later reload use the newly picked day.
        cDate = date.getDate();
        currentTimeString = dateFormat.format(date.getDate());
        getScheduleList(currentTimeString);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
    }

    private String getSelectedDatesString() {
        DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
        CalendarDay date = calendarView.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }
        return FORMATTER.format(date.getDate());
    }

    private void getTimeList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        Call<ScheduleListModel> call = RetrofitClient.getApiInterface(me).getTimeList(param);
        call.enqueue(new ResponseCallBack<ScheduleListModel>(call, me, true, null) {
            @Override
            public void onSuccess(Response<ScheduleListModel> response) {
                // A null body or null data leaves the marks already on the calendar.
                if (response != null && response.body() != null && response.body().data != null) {
                    // Cleared before filling, so a refresh replaces the old dates rather than
                    // adding to them.
                    notifyDates.clear();
                    notifyDates.addAll(response.body().data);
                    refushNotify();
                }
            }

            @Override
            public void onField() {
                // On failure every mark is removed, and only the single-day decorator is put back.
                calendarView.removeDecorators();
                calendarView.addDecorators(
                        new OneDayDecorator()
                );
                showMessage("加载日程标记失败...");
            }

        });
    }

    // Marks every date that has a schedule on the calendar
    private void refushNotify() {
        String dateFormatY = "yyyy";
        String dateFormatM = "MM";
        String dateFormatD = "dd";
        calendarDays.clear();
        for (int i = 0; i < notifyDates.size(); i++) {
            // The instance starts at the current time; only year, month and day are overwritten.
            Calendar calendar = Calendar.getInstance();
            int year = Integer.parseInt(DateUtil.getStringByFormat(notifyDates.get(i), dateFormatY));
            int month = Integer.parseInt(DateUtil.getStringByFormat(notifyDates.get(i), dateFormatM));
            int day = Integer.parseInt(DateUtil.getStringByFormat(notifyDates.get(i), dateFormatD));
            // Calendar months are zero-based, so a string month of 03 gives 3 and is stored as
            // index 2, which is March.
            calendar.set(year, month - 1, day);
            CalendarDay calendarDay = CalendarDay.from(calendar);
            calendarDays.add(calendarDay);
        }
        // All decorators are removed before adding again; without this, every refresh would stack
        // another red decorator on top of the old ones.
        calendarView.removeDecorators();
        calendarView.addDecorators(
                new OneDayDecorator()
        );
        calendarView.addDecorator(new EventDecorator(Color.RED, calendarDays));
    }

    private void getScheduleList(String nowDate) {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("nowDate", nowDate);
        Call<BaseModel<ScheduleListResult>> call = RetrofitClient.getApiInterface(me).getScheduleList(param);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel<ScheduleListResult>>(call, me, true, null) {
            @Override
            public void onSuccess(Response<BaseModel<ScheduleListResult>> response) {
                // Exactly one branch runs, in this order: expired list, normal list, holiday,
                // workday. If data exists but all four are null, the screen stays as it was.
                if (response.body() != null && response.body().data != null) {
                    if (response.body().data.expiredScheduleList != null) {
                        // The expired list is shown with the notice visible, which is what makes
                        // item clicks open the detail screen as out of date, and the add button is
                        // hidden.
                        outOfDate.setVisibility(View.GONE);
                        rlvSchedule.setVisibility(View.VISIBLE);
                        List<ScheduleModel> modelList = response.body().data.expiredScheduleList;
                        list.clear();
                        list.addAll(modelList);
                        adapter.setList(list);
                        // Puts back the text saved in onCreate, since an earlier holiday or
                        // no-data response may have replaced it.
                        outOfDate.setText(expiredText);
                        outOfDate.setVisibility(View.VISIBLE);
                        headerTitle.hideRightButton();
                    } else if (response.body().data.scheduleList != null) {
                        outOfDate.setVisibility(View.GONE);
                        rlvSchedule.setVisibility(View.VISIBLE);
                        List<ScheduleModel> modelList = response.body().data.scheduleList;
                        list.clear();
                        list.addAll(modelList);
                        adapter.setList(list);
                        // INVISIBLE keeps the notice's layout space, and because it is not
                        // VISIBLE, items open as editable.
                        outOfDate.setVisibility(View.INVISIBLE);
                        headerTitle.showRightButton();
                    } else if (response.body().data.holidayScheduleList != null) {
                        // Holiday and workday days hide the list and show only a message; the list
                        // contents are not touched.
                        outOfDate.setVisibility(View.VISIBLE);
                        rlvSchedule.setVisibility(View.GONE);
                        outOfDate.setText(getResources().getString(R.string.holiday));
                    } else if (response.body().data.workdayScheduleList != null) {
                        outOfDate.setVisibility(View.VISIBLE);
                        rlvSchedule.setVisibility(View.GONE);
                        outOfDate.setText(getResources().getString(R.string.workday));
                    }
                } else {
                    // A null body or null data is treated as no schedules.
                    outOfDate.setVisibility(View.VISIBLE);
                    rlvSchedule.setVisibility(View.GONE);
                    outOfDate.setText(getResources().getString(R.string.no_data));
                }
            }

            @Override
            public void onField() {
                // On failure the list is emptied, but the notice and its visibility are left as
                // they were.
                list.clear();
                adapter.setList(list);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
