package wksc.com.train.teachers.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class ClassEvaluationActivity$$ViewBinder<T extends ClassEvaluationActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (TitleHeaderBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'creator'");
        target.creator = (TextView) finder.castView(view, R.id.name, "field 'creator'");
        view = (View) finder.findRequiredView(source, R.id.activity_name, "field 'activityName'");
        target.activityName = (TextView) finder.castView(view, R.id.activity_name, "field 'activityName'");
        view = (View) finder.findRequiredView(source, R.id.activity_desc, "field 'activityDescribe'");
        target.activityDescribe = (TextView) finder.castView(view, R.id.activity_desc, "field 'activityDescribe'");
        view = (View) finder.findRequiredView(source, R.id.school_year_name, "field 'schoolYearName'");
        target.schoolYearName = (TextView) finder.castView(view, R.id.school_year_name, "field 'schoolYearName'");
        view = (View) finder.findRequiredView(source, R.id.semester_name, "field 'semesterName'");
        target.semesterName = (TextView) finder.castView(view, R.id.semester_name, "field 'semesterName'");
        view = (View) finder.findRequiredView(source, R.id.activity_phases, "field 'activityPhases'");
        target.activityPhases = (TextView) finder.castView(view, R.id.activity_phases, "field 'activityPhases'");
        view = (View) finder.findRequiredView(source, R.id.activity_schools, "field 'activitySchools'");
        target.activitySchools = (TextView) finder.castView(view, R.id.activity_schools, "field 'activitySchools'");
        view = (View) finder.findRequiredView(source, R.id.activity_grades, "field 'activityGrades'");
        target.activityGrades = (TextView) finder.castView(view, R.id.activity_grades, "field 'activityGrades'");
        view = (View) finder.findRequiredView(source, R.id.activity_subjects, "field 'activitySubjects'");
        target.activitySubjects = (TextView) finder.castView(view, R.id.activity_subjects, "field 'activitySubjects'");
        view = (View) finder.findRequiredView(source, R.id.begin_end_Date, "field 'beginEndDate'");
        target.beginEndDate = (TextView) finder.castView(view, R.id.begin_end_Date, "field 'beginEndDate'");
        view = (View) finder.findRequiredView(source, R.id.is_send_message, "field 'isSendMessage'");
        target.isSendMessage = (TextView) finder.castView(view, R.id.is_send_message, "field 'isSendMessage'");
        view = (View) finder.findRequiredView(source, R.id.online_status, "field 'onlineStatus'");
        target.onlineStatus = (TextView) finder.castView(view, R.id.online_status, "field 'onlineStatus'");
        view = (View) finder.findRequiredView(source, R.id.activity_require, "field 'activityRequire'");
        target.activityRequire = (TextView) finder.castView(view, R.id.activity_require, "field 'activityRequire'");
        view = (View) finder.findRequiredView(source, R.id.gv_img, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.gv_img, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.list_view_plane, "field 'listViewPlane'");
        target.listViewPlane = (ListView) finder.castView(view, R.id.list_view_plane, "field 'listViewPlane'");
        view = (View) finder.findRequiredView(source, R.id.list_view_file, "field 'listViewFile'");
        target.listViewFile = (ListView) finder.castView(view, R.id.list_view_file, "field 'listViewFile'");
        view = (View) finder.findRequiredView(source, R.id.empty_files, "field 'emptyFiles'");
        target.emptyFiles = (TextView) finder.castView(view, R.id.empty_files, "field 'emptyFiles'");
        view = (View) finder.findRequiredView(source, R.id.empty_planes, "field 'emptyPlanes'");
        target.emptyPlanes = (TextView) finder.castView(view, R.id.empty_planes, "field 'emptyPlanes'");
        view = (View) finder.findRequiredView(source, R.id.strOrganizationType, "field 'strOrganizationType'");
        target.strOrganizationType = (TextView) finder.castView(view, R.id.strOrganizationType, "field 'strOrganizationType'");
    }

    @Override public void unbind(T target) {
        target.titleBar = null;
        target.creator = null;
        target.activityName = null;
        target.activityDescribe = null;
        target.schoolYearName = null;
        target.semesterName = null;
        target.activityPhases = null;
        target.activitySchools = null;
        target.activityGrades = null;
        target.activitySubjects = null;
        target.beginEndDate = null;
        target.isSendMessage = null;
        target.onlineStatus = null;
        target.activityRequire = null;
        target.recyclerView = null;
        target.listViewPlane = null;
        target.listViewFile = null;
        target.emptyFiles = null;
        target.emptyPlanes = null;
        target.strOrganizationType = null;
    }
}
