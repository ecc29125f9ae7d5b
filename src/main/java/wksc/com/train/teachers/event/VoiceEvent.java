/*
 * Carries a type code, a progress position and a time string, all set together by the constructor
 * and left public for direct change.
 */
package wksc.com.train.teachers.event;

public class VoiceEvent {

    /**
     * 类型
     */
    public int type;

    /**
     * 位置：进度的位置
     */
    public int position;

    /**
     * 时间进度
     */
    public String time;


    public VoiceEvent(int type, int position, String time) {
        this.type = type;
        this.position = position;
        this.time = time;
    }
}
