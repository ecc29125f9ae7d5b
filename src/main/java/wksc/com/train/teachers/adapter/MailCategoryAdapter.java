/*
 * Reuses MailOrgAdapter unchanged to show each Organization's name, adding only a constructor.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;

/**
 * 通讯录中学校及其下级机构
 */
public class MailCategoryAdapter extends MailOrgAdapter {

    public MailCategoryAdapter(Activity context) {
        super(context);
    }
}
