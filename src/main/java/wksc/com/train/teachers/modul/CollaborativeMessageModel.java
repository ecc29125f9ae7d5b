/*
 * Plain message holder for a list row; pos starts at -1 and isPlaying at false, so a fresh message
 * has no position and is not playing until the setters change them.
 */
package wksc.com.train.teachers.modul;

/**
 * 协同备课留言：type 0 为文字(text 为内容)，其余为语音(text 为语音文件 id，time 为时长)
 */
public class CollaborativeMessageModel {
    public String image;
    public String name;
    public String cjsj;
    public String type;
    public String text;
    public String time;
    public boolean isPlaying;
    private int pos = -1;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
