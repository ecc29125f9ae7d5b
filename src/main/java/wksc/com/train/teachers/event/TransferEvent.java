package wksc.com.train.teachers.event;

/**
 * 转让成功事件
 */
public class TransferEvent {

    public String oldOwnerId;//旧群主
    public String newOwnerId;//新群主
}
