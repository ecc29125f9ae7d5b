/*
 * Binds four customization classes to the IM SDK's pointcuts through AdviceBinder. Each page, the
 * conversation list and the chat, gets one class for its UI and one for its operations, such as
 * message taps. initCustom is static, so it runs without an instance.
 */
package wksc.com.train.teachers.yunwang;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

public class CustomHelper {
    private static String TAG = CustomHelper.class.getSimpleName();
    /**
     * 插入定制化代码
     */
    public static void initCustom(){
        // 会话页面UI定制
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationListUICustomSample.class);
        // 会话页面操作于定制相关
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, ConversationListOperationCustom.class);
        // 聊天页面UI定制
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomSample.class);
        // 聊天页面操作于定制相关
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationCustom.class);
    }
}
