/*
 * Groups a training unit's practice list, video list and activity documents, plus two more lists
 * of TrainContentVedio; each list is separate and null until set.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class TrainContent {

    public List<TrainContentPractice> practiceList;
    public List<TrainContentVedio> videoList;

    public List<ActivityDocument> activityDocumentList;
    public List<TrainContentVedio> resources;
    public List<TrainContentVedio> externalCourseResources;// 课外资源
}
