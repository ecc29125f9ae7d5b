/*
 * Builds seven fixed question entries, each with a question type, an id, a count of correct
 * answers and the question text, and sorts them by type. onCreateView runs initData before
 * initView. initView only looks up the ListView; no adapter is attached to it in this code.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.AccordingSubjectAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.AccordingSujectModel;

public class AccordingSubjectFragment extends BaseFragment {

    private ListView listview;
    private AccordingSubjectAdapter adapter;
    /**
     * Filled and sorted by initData; its order after sorting is the grouping by type.
     */
    private List<AccordingSujectModel> data=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accord_subject, null);
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        AccordingSujectModel model1=new AccordingSujectModel();
        model1.setType("单选题");
        model1.setId("1");
        // Counts are stored as text such as "3人正确", so they cannot be sorted or summed as numbers
        // without parsing.
        model1.setCorrect("3人正确");
        model1.setName("填入下面横线上的句子");

        AccordingSujectModel model2=new AccordingSujectModel();
        model2.setType("单选题");
        model2.setId("2");
        model2.setCorrect("5人正确");
        model2.setName("请判断下列语句中没有语病的句子,并修改过来");

        AccordingSujectModel model3=new AccordingSujectModel();
        model3.setType("多选题");
        model3.setId("3");
        model3.setCorrect("0人正确");
        model3.setName("填入下面横线上的句子");

        AccordingSujectModel model4=new AccordingSujectModel();
        model4.setType("单选题");
        model4.setId("4");
        model4.setCorrect("10人正确");
        model4.setName("请判断下列语句中没有语病的句子,并修改过来");

        AccordingSujectModel model5=new AccordingSujectModel();
        model5.setType("单选题");
        model5.setId("5");
        model5.setCorrect("8人正确");
        model5.setName("填入下面横线上的句子");

        AccordingSujectModel model6=new AccordingSujectModel();
        model6.setType("多选题");
        model6.setId("6");
        model6.setCorrect("13人正确");
        model6.setName("填入下面横线上的句子");

        AccordingSujectModel model7=new AccordingSujectModel();
        model7.setType("多选题");
        model7.setId("7");
        model7.setCorrect("10人正确");
        model7.setName("填入下面横线上的句子");

        data.add(model1);
        data.add(model2);
        data.add(model3);
        data.add(model4);
        data.add(model5);
        data.add(model6);
        data.add(model7);

        // Collections.sort is stable, so entries with equal types keep their insertion order. The
        // type strings compare by UTF-16 code unit, and the first character of "单选题" is lower than
        // that of "多选题". The result is ids 1, 2, 4, 5, then 3, 6, 7.
        Collections.sort(data, new Comparator<AccordingSujectModel>() {
            @Override
            public int compare(AccordingSujectModel lhs, AccordingSujectModel rhs) {
                // getType must not return null, or compareTo throws NullPointerException. Every
                // entry above sets a type, so this sort never meets a null.
                return lhs.getType().compareTo(rhs.getType());
            }
        });
    }

    private void initView(View view) {
        // Only the view is stored here. The sorted data list is not passed to listview in this
        // method.
        listview=(ListView)view.findViewById(R.id.lv_according_subject);

    }
}
