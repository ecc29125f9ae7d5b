package wksc.com.train.teachers.modul;

import java.util.List;

public class TrainContent {

    public List<TrainContentPractice> practiceList;
    public List<TrainContentVedio> videoList;

    public List<ActivityDocument> activityDocumentList;
}
