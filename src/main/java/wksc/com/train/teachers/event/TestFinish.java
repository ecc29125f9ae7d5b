package wksc.com.train.teachers.event;

/**
 * 课堂测试完成事件
 */
public class TestFinish {
}
