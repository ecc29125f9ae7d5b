package wksc.com.train.teachers.activity;

/**
 * 我的课程里的课程视频：与讲座视频同一个播放页（评论、在线互动）
 */
public class NetVideoPlayer1Activity extends NetVideoPlayerActivity {
}
