/*
 * Groups a parent OperDetaInnerModel with a list of child OperDetaInnerModel entries under a
 * questionType string, parcels the whole tree, and sorts by questionType. writeParcelable records
 * the nested model's class, so readParcelable can rebuild it with OperDetaInnerModel's class
 * loader. The list is written and read through OperDetaInnerModel.CREATOR.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class OperationDetailModel implements Parcelable, Comparable<OperationDetailModel> {
    private String questionType;//题目类型 num{count:就是本题下面布置任务的时候选择的数量，num是事这道题的排序}
    private OperDetaInnerModel operDetaInnerModel;// 母级题目对象
    private List<OperDetaInnerModel> taskQuesInfos;// 题目数组
    public OperationDetailModel() {
    }
    protected OperationDetailModel(Parcel in) {
        questionType = in.readString();
        operDetaInnerModel = in.readParcelable(OperDetaInnerModel.class.getClassLoader());
        // The list field is null when construction starts, so a new ArrayList is always made here
        // for readTypedList to fill. A list written as null comes back empty rather than null.
        if (getTaskQuesInfos() == null) {
            taskQuesInfos = new ArrayList<>();
        }
        in.readTypedList(taskQuesInfos, OperDetaInnerModel.CREATOR);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionType);
        dest.writeParcelable(operDetaInnerModel, flags);
        dest.writeTypedList(taskQuesInfos);
    }

    public static final Creator<OperationDetailModel> CREATOR = new Creator<OperationDetailModel>() {
        @Override
        public OperationDetailModel createFromParcel(Parcel in) {
            return new OperationDetailModel(in);
        }

        @Override
        public OperationDetailModel[] newArray(int size) {
            return new OperationDetailModel[size];
        }
    };

    public String getQuestionType() {
        return questionType;
    }
    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
    public OperDetaInnerModel getOperDetaInnerModel() {
        return operDetaInnerModel;
    }
    public void setOperDetaInnerModel(OperDetaInnerModel operDetaInnerModel) {
        this.operDetaInnerModel = operDetaInnerModel;
    }
    public List<OperDetaInnerModel> getTaskQuesInfos() {
        return taskQuesInfos;
    }
    public void setTaskQuesInfos(List<OperDetaInnerModel> taskQuesInfos) {
        this.taskQuesInfos = taskQuesInfos;
    }
    @Override
    public int compareTo(@NonNull OperationDetailModel o) {
        return this.questionType.compareTo(o.getQuestionType());
    }
}
