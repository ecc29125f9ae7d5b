/*
 * Carries one int fixed at construction; the class offers no way to change it.
 */
package wksc.com.train.teachers.event;

/**
 * 班级动态新增了一条评论(position：动态在列表中的位置)
 */
public class CommentEvent {

    private int position;

    public CommentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
