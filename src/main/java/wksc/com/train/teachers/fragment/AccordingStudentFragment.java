/*
 * Shows a per-student results list. onCreateView inflates the layout and fills the shared data
 * list with four fixed entries, each holding an id, a name, a correct rate and a time used. It
 * then hands that list to an AccordingStudentAdapter attached to a ListView. Tapping any row opens
 * StudentSubjActivity. initData must run before initView so the adapter receives a filled list.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.StudentSubjActivity;
import wksc.com.train.teachers.adapter.AccordingStudentAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.AccordStudentModel;

public class AccordingStudentFragment extends BaseFragment {

    private ListView listView;
    private AccordingStudentAdapter adapter;
    /**
     * Shared between initData, which appends the entries, and the adapter built in initView, which
     * reads them.
     */
    private List<AccordStudentModel> data=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_according_student, null);
        // Runs before initView because the adapter is built from data; with the order swapped, it
        // would start with an empty list.
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        // Rate and time are stored as display strings such as "90%", not as numbers.
        AccordStudentModel model1=new AccordStudentModel();
        model1.setId("1");
        model1.setName("张依依");
        model1.setCorrect("90%");
        model1.setUseTime("30分钟");

        AccordStudentModel model2=new AccordStudentModel();
        model2.setId("2");
        model2.setName("王小丽");
        model2.setCorrect("80%");
        model2.setUseTime("50分钟");

        // Entries 1, 3 and 4 carry the same name, rate and time and differ only in id.
        AccordStudentModel model3=new AccordStudentModel();
        model3.setId("3");
        model3.setName("张依依");
        model3.setCorrect("90%");
        model3.setUseTime("30分钟");

        AccordStudentModel model4=new AccordStudentModel();
        model4.setId("4");
        model4.setName("张依依");
        model4.setCorrect("90%");
        model4.setUseTime("30分钟");

        data.add(model1);
        data.add(model2);
        data.add(model3);
        data.add(model4);

    }

    private void initView(View view) {
        listView=(ListView)view.findViewById(R.id.lv_according_student);
        adapter=new AccordingStudentAdapter(getActivity(),data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position and id are ignored, so every row opens the same screen and passes
                // no extra data.
                startActivity(StudentSubjActivity.class);
            }
        });
    }
}
