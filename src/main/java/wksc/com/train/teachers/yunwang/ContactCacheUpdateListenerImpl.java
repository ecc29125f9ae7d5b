/*
 * Rebuilds the contact data through the shared YunWang helper each time the IM SDK reports that
 * the friend cache for the current user changed.
 */
package wksc.com.train.teachers.yunwang;

import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;

/**
 * 好友列表更新监听
 */
public class ContactCacheUpdateListenerImpl implements IYWContactCacheUpdateListener {

	@Override
	public void onFriendCacheUpdate(String currentUserid, String currentAppkey) {
		YunWangInitHelper.getInstance().initContact();
	}

}
