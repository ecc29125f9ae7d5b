/*
 * Handles taps on chat messages for the IM chatting page. A message of subtype 1 is treated as an
 * image: its content string is wrapped as a single image item and shown in
 * TribeImagePagerActivity, and the tap reports as handled. Every other message goes to the
 * superclass's default handling. The nested class holds string names for custom message kinds.
 */
package wksc.com.train.teachers.yunwang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;

import org.json.JSONObject;

import wksc.com.train.teachers.activity.TribeImagePagerActivity;
import wksc.com.train.teachers.modul.ImageItem;

public class ChattingOperationCustom extends IMChattingPageOperateion {
    public ChattingOperationCustom(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Only READ_STATUS is reachable outside this class; the other names are private.
     */
    public class CustomMessageType {
        private static final String IMAGE = "PrivateImage";
        private static final String CARD = "CallingCard";
        private static final String GREETING = "Greeting";
        public static final String READ_STATUS = "PrivateImageRecvRead";
    }

    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        // Starts as true so the image branch reports the tap as consumed; other messages take
        // whatever the superclass returns.
        boolean isHandled = true;
        /**图片消息：打开图片浏览页*/
        if(message.getSubType() == 1){
            Bundle bd=new Bundle();
            ArrayList<ImageItem> imgUrls = new ArrayList<ImageItem>();
            ImageItem item = new ImageItem();
            // The message content is used as both name and path, so the pager receives it as the
            // image location.
            item.name = message.getContent();
            item.path = message.getContent();
            imgUrls.add(item);
            // The pager opens a one-element list at index 0 with deletion turned off.
            bd.putParcelableArrayList("img_page_urls",imgUrls);
            bd.putInt("img_position", 0);
            bd.putBoolean("isCanDel",false);
            Intent intent = new Intent(fragment.getContext(),TribeImagePagerActivity.class);
            intent.putExtras(bd);
            fragment.getActivity().startActivity(intent);
            // Any failure while reading the body as JSON is caught and ignored, so the image tap
            // still returns true.
            try {
                String content = message.getMessageBody().getContent();
                JSONObject contentobj = new JSONObject(content);
                contentobj.getString("customizeMessageType");
            } catch (Exception e) {
            }
        }else {
            isHandled = super.onMessageClick(fragment,message);
        }
        return isHandled;
    }
}
