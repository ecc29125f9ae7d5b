/*
 * Shows one line of text per item in the platform's simple_list_item_1 row, so one adapter can
 * list phases, schools, grades or subjects from NetWorkEvaluationModel; getName picks the text by
 * the item's runtime type.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.modul.NetWorkEvaluationModel;

/**
 * 只显示一行名称的简单列表（学段、学校、年级、学科）
 */
public class SimpleAdapter extends BaseListAdapter<Object> {

    public SimpleAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getName(mList.get(position)));
        return convertView;
    }

    /**
     * Checks the four bean types in turn and returns that bean's name; anything else falls back to
     * String.valueOf, so a null item shows "null" and any other object shows its toString.
     */
    private String getName(Object item) {
        if (item instanceof NetWorkEvaluationModel.ActivityPhasesBean) {
            return ((NetWorkEvaluationModel.ActivityPhasesBean) item).getPhaseName();
        } else if (item instanceof NetWorkEvaluationModel.ActivitySchoolsBean) {
            return ((NetWorkEvaluationModel.ActivitySchoolsBean) item).getSchoolName();
        } else if (item instanceof NetWorkEvaluationModel.ActivityGradesBean) {
            return ((NetWorkEvaluationModel.ActivityGradesBean) item).getGradeName();
        } else if (item instanceof NetWorkEvaluationModel.ActivitySubjectsBean) {
            return ((NetWorkEvaluationModel.ActivitySubjectsBean) item).getSubjectName();
        }
        return String.valueOf(item);
    }
}
