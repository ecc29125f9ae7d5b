/*
 * Shows recruit-student records in an adapter-backed list, one item_recruit_student row per
 * record. getView reuses a recycled row when one exists and fills its text views from the
 * RecruitStudentInfo at that position.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.RecruitStudentInfo;

public class RecruitStudentAdapter extends BaseListAdapter<RecruitStudentInfo> {
    public RecruitStudentAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: a new row is inflated once and keeps its holder as the view tag, and
        // recycled rows get the holder back from that tag.
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the layout_* attributes on the item layout's root are not applied.
            convertView = inflater.inflate(R.layout.item_recruit_student, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecruitStudentInfo info = mList.get(position);
        // Only sexId 2 shows "(男)". Every other value, including 0 or an unset id, shows "(女)".
        if (info.sexId == 2) {
            holder.sex.setText("(男)");
        } else {
            holder.sex.setText("(女)");
        }
        holder.tvNameSex.setText(info.name);
        holder.tvExamCard.setText(info.examCard);
        holder.tvGraduationSchool.setText(info.graduationSchool);
        holder.tvScore.setText("分数:" + info.score);
        holder.tvPayFee.setText("缴费:" + info.payFee);
        holder.tvPhone.setText(info.phone);
        return convertView;
    }

    /**
     * Holds the row's views for reuse. ButterKnife fills them from the view given to the
     * constructor.
     */
    static class ViewHolder {
        @Bind(R.id.img)
        CircleImageView img;
        @Bind(R.id.tv_name_sex)
        TextView tvNameSex;
        @Bind(R.id.tv_exam_card)
        TextView tvExamCard;
        @Bind(R.id.tv_graduation_school)
        TextView tvGraduationSchool;
        @Bind(R.id.tv_score)
        TextView tvScore;
        @Bind(R.id.tv_pay_fee)
        TextView tvPayFee;
        @Bind(R.id.sex)
        TextView sex;
        @Bind(R.id.tv_phone)
        TextView tvPhone;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
