/*
 * Reuses MyGroupsAdapter unchanged for the invite-friends screen, adding only a constructor.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;

/**
 * 邀请好友页面：按我的分组列出好友
 */
public class InviteFriendsAdapter extends MyGroupsAdapter {

    public InviteFriendsAdapter(Activity context) {
        super(context);
    }
}
