/*
 * Reacts to friend-operation notices from the IM SDK. An accepted or denied friend request shows a
 * toast that starts with the contact's display name. Sync-add, delete and add-OK notices each
 * rebuild contacts through the shared helper, so the local list follows the server.
 */
package wksc.com.train.teachers.yunwang;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import wksc.com.train.teachers.CustomApplication;

public class ContactOperateNotifyListenerImpl implements IYWContactOperateNotifyListener{
	
	@Override
	public void onAcceptVerifyRequest(IYWContact contacter) {
		// Uses the application context, so the toast can show without a current activity.
		IMNotificationUtils.getInstance().showToast(CustomApplication.getContext(), contacter.getShowName()+"用户接受了你的好友请求");
	}

	@Override
	public void onDenyVerifyRequest(IYWContact contacter) {
		IMNotificationUtils.getInstance().showToast(CustomApplication.getContext(), contacter.getShowName()+"用户拒绝了你的好友请求");
	}

	/**
	 * Incoming add requests and their greeting words cause neither a toast nor a refresh.
	 */
	@Override
	public void onVerifyAddRequest(IYWContact contacter, String greetingWords) {
	}

	@Override
	public void onSyncAddOKNotify(IYWContact contacter) {
		YunWangInitHelper.getInstance().initContact();
	}

	@Override
	public void onDeleteOKNotify(IYWContact contacter) {
		YunWangInitHelper.getInstance().initContact();
	}
	
	@Override
	public void onNotifyAddOK(IYWContact contacter) {
		YunWangInitHelper.getInstance().initContact();
	}

}
