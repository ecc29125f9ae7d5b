/*
 * Uses a boxed Boolean, so refresh can be null, and unboxing a null value throws.
 */
package wksc.com.train.teachers.event;

/**
 * 发布群公告后刷新群公告
 */
public class PublishAnnouncementEvent {
    public Boolean refresh;

    public PublishAnnouncementEvent(Boolean refresh) {
        this.refresh = refresh;
    }
}
