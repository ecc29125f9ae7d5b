/*
 * Holds one question row, with a public selection flag and private fields reached through getters
 * and setters. It is parcelled on its own or nested inside OperationDetailModel. writeToParcel and
 * the Parcel constructor must keep the same order: select as a byte, then four strings, then
 * truepeople as an int.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class OperDetaInnerModel implements Parcelable {
    /**
     * Public with no accessor. It starts false, is set by the boolean constructor, and is restored
     * from the parcel.
     */
    public boolean select = false;
    private String thisNum;// 第几题
    private String questionId;// 题目id
    private String questionTypeName;// 题目类型名称
    private String questionContent;// 题目内容
    private int truepeople;// 答对人数

    public OperDetaInnerModel() {
    }

    protected OperDetaInnerModel(Parcel in) {
        // Any non-zero byte reads back as true. writeToParcel only writes 1 or 0, so a true flag
        // round-trips as 1.
        select = in.readByte() != 0;
        thisNum = in.readString();
        questionId = in.readString();
        questionTypeName = in.readString();
        questionContent = in.readString();
        truepeople = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(thisNum);
        dest.writeString(questionId);
        dest.writeString(questionTypeName);
        dest.writeString(questionContent);
        dest.writeInt(truepeople);
    }

    public static final Creator<OperDetaInnerModel> CREATOR = new Creator<OperDetaInnerModel>() {
        @Override
        public OperDetaInnerModel createFromParcel(Parcel in) {
            return new OperDetaInnerModel(in);
        }

        @Override
        public OperDetaInnerModel[] newArray(int size) {
            return new OperDetaInnerModel[size];
        }
    };

    public String getThisNum() {
        return thisNum;
    }

    public void setThisNum(String thisNum) {
        this.thisNum = thisNum;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getTruepeople() {
        return truepeople;
    }

    public void setTruepeople(int truepeople) {
        this.truepeople = truepeople;
    }


    /**
     * Builds an instance with only select set. The string fields stay null and truepeople stays 0.
     */
    public OperDetaInnerModel(boolean select) {
        this.select = select;
    }
}
