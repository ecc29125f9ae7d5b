/*
 * Holds only the VideoInfo type, whose sourceUrl BaseVideoPlayer plays.
 */
package wksc.com.train.teachers.widget.videoplayer;

/**
 * 播放器的片源
 */
public class MyVideoPlayer {

    public static class VideoInfo {
        public String sourceUrl;
    }
}
