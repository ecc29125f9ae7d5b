/*
 * Holds one question's id, type name, content, analysis and result strings, a choiceType int, and
 * three int counts, each with a matching string, and parcels them between components.
 * writeToParcel and the Parcel constructor share a twelve-value layout: two strings, choiceType as
 * an int, three strings, three ints, then three strings. The accessors are plain and do no
 * checking.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionDetailModel implements Parcelable {
    private String questionId;// 题目id
    private String questionTypeName;// 题目类型名称
    /**
     * Kept as an int, not a boolean. It is parcelled with writeInt and read back unchanged, so any
     * value the caller sets survives the round trip.
     */
    private int choiceType;// 是否多选
    private String questionContent;// 题目内容
    private String analysis;// 题目解析
    private String questionResult;// 题目答案
    /**
     * The three counts default to 0 when never set. Nothing here checks that they are non-negative
     * or that they add up to any total.
     */
    private int truepeople;// 答对人数
    private int falpeople;// 答错人数
    private int nevchpeople;// 未参与人数

    /**
     * These strings are independent of the int counts above, so setting truepeople does not touch
     * truepeopleN.
     */
    private String truepeopleN;// 答对人数选项编号
    private String falpeopleN;// 答错人数选项编号
    private String nevchpeopleN;// 未参与人数选项编号

    /**
     * Leaves strings null and counts 0, to be filled through the setters.
     */
    public QuestionDetailModel() {
    }

    /**
     * choiceType is the third value read. Moving it without the same change in writeToParcel would
     * shift every value after it.
     */
    protected QuestionDetailModel(Parcel in) {
        questionId = in.readString();
        questionTypeName = in.readString();
        choiceType = in.readInt();
        questionContent = in.readString();
        analysis = in.readString();
        questionResult = in.readString();
        truepeople = in.readInt();
        falpeople = in.readInt();
        nevchpeople = in.readInt();
        truepeopleN = in.readString();
        falpeopleN = in.readString();
        nevchpeopleN = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(questionTypeName);
        dest.writeInt(choiceType);
        dest.writeString(questionContent);
        dest.writeString(analysis);
        dest.writeString(questionResult);
        dest.writeInt(truepeople);
        dest.writeInt(falpeople);
        dest.writeInt(nevchpeople);
        dest.writeString(truepeopleN);
        dest.writeString(falpeopleN);
        dest.writeString(nevchpeopleN);
    }

    public static final Creator<QuestionDetailModel> CREATOR = new Creator<QuestionDetailModel>() {
        @Override
        public QuestionDetailModel createFromParcel(Parcel in) {
            return new QuestionDetailModel(in);
        }

        @Override
        public QuestionDetailModel[] newArray(int size) {
            return new QuestionDetailModel[size];
        }
    };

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

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getQuestionResult() {
        return questionResult;
    }

    public void setQuestionResult(String questionResult) {
        this.questionResult = questionResult;
    }

    public int getTruepeople() {
        return truepeople;
    }

    public void setTruepeople(int truepeople) {
        this.truepeople = truepeople;
    }

    public int getFalpeople() {
        return falpeople;
    }

    public void setFalpeople(int falpeople) {
        this.falpeople = falpeople;
    }

    public int getNevchpeople() {
        return nevchpeople;
    }

    public void setNevchpeople(int nevchpeople) {
        this.nevchpeople = nevchpeople;
    }

    public String getTruepeopleN() {
        return truepeopleN;
    }

    public void setTruepeopleN(String truepeopleN) {
        this.truepeopleN = truepeopleN;
    }

    public String getFalpeopleN() {
        return falpeopleN;
    }

    public void setFalpeopleN(String falpeopleN) {
        this.falpeopleN = falpeopleN;
    }

    public String getNevchpeopleN() {
        return nevchpeopleN;
    }

    public void setNevchpeopleN(String nevchpeopleN) {
        this.nevchpeopleN = nevchpeopleN;
    }

    /**
     * choiceType's accessors sit last in the class, but its parcel slot stays third.
     */
    public int getChoiceType() {
        return choiceType;
    }

    public void setChoiceType(int choiceType) {
        this.choiceType = choiceType;
    }
}
