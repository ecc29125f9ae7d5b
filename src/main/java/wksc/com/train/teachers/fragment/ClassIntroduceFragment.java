/*
 * Shows a course's name, teacher, end date and description, all taken from the TrainStudyListInfo
 * passed in the fragment's arguments.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.utils.StringUtils;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.TrainStudyListInfo;

/**
 * 课程详情：课程描述
 */
public class ClassIntroduceFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_introduce, container, false);
        // Needs arguments holding a parcelable under "StudyItem"; without it getArguments() or
        // item is null and the lines below throw.
        TrainStudyListInfo item = getArguments().getParcelable("StudyItem");
        ((TextView) view.findViewById(R.id.tv_course_name)).setText(item.courseName);
        ((TextView) view.findViewById(R.id.tv_teacher)).setText("授课教师：" + item.teacher);
        ((TextView) view.findViewById(R.id.tv_end_date)).setText("截止日期：" + item.getEndDate());
        TextView tvPresentation = (TextView) view.findViewById(R.id.tv_presentation);
        // An empty description shows the no_data string; otherwise the text is parsed as HTML, so
        // its tags render as formatting instead of appearing as text.
        if (StringUtils.isEmpty(item.getPresentation())) {
            tvPresentation.setText(R.string.no_data);
        } else {
            tvPresentation.setText(Html.fromHtml(item.getPresentation()));
        }
        return view;
    }
}
