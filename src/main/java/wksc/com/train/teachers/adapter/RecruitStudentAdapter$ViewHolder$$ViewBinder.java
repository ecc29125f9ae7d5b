/*
 * Connects a recruit-student row's holder to its layout: the photo image plus seven text views.
 */
package wksc.com.train.teachers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;

public class RecruitStudentAdapter$ViewHolder$$ViewBinder<T extends RecruitStudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines does the same two things. It finds the required view by id, and the
        // quoted field name goes into the error if the view is absent. It then casts the view to
        // the target field's type, which is CircleImageView for img and TextView for the rest.
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.tv_name_sex, "field 'tvNameSex'");
        target.tvNameSex = finder.castView(view, R.id.tv_name_sex, "field 'tvNameSex'");
        view = finder.findRequiredView(source, R.id.tv_exam_card, "field 'tvExamCard'");
        target.tvExamCard = finder.castView(view, R.id.tv_exam_card, "field 'tvExamCard'");
        view = finder.findRequiredView(source, R.id.tv_graduation_school, "field 'tvGraduationSchool'");
        target.tvGraduationSchool = finder.castView(view, R.id.tv_graduation_school, "field 'tvGraduationSchool'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tv_pay_fee, "field 'tvPayFee'");
        target.tvPayFee = finder.castView(view, R.id.tv_pay_fee, "field 'tvPayFee'");
        // The sex label has its own view, separate from tv_name_sex, and the adapter fills it
        // apart from the name.
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    }

    @Override public void unbind(T target) {
        target.img = null;
        target.tvNameSex = null;
        target.tvExamCard = null;
        target.tvGraduationSchool = null;
        target.tvScore = null;
        target.tvPayFee = null;
        target.sex = null;
        target.tvPhone = null;
    }
}
