package wksc.com.train.teachers.event;

/**
 * 有收到/撤销消息时更新消息列表提示
 */
public class ConversationUpdateEvent {

}
