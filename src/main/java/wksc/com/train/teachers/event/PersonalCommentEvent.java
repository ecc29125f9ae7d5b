/*
 * Same shape as CommentEvent: one immutable int position, here for personal posts.
 */
package wksc.com.train.teachers.event;

/**
 * 个人动态新增了一条评论(position：动态在列表中的位置)
 */
public class PersonalCommentEvent {

    private int position;

    public PersonalCommentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
