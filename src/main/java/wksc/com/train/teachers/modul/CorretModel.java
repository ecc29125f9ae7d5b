/*
 * Groups four String values (an answer paper result id, a hook level, a check result and a check
 * comment) into one object with getters and setters. The only constructor takes all four, so every
 * field is supplied at creation. The class is not Parcelable.
 */
package wksc.com.train.teachers.modul;

public class CorretModel {
    private String answerPaperResultId;
    private String hookLevel;
    private String checkResult;
    private String checkComment;

    /**
     * Stores the arguments exactly as given, with no checks, so null values pass straight into the
     * fields.
     */
    public CorretModel(String answerPaperResultId, String hookLevel, String checkResult, String checkComment) {
        this.answerPaperResultId = answerPaperResultId;
        this.hookLevel = hookLevel;
        this.checkResult = checkResult;
        this.checkComment = checkComment;
    }

    public String getAnswerPaperResultId() {
        return answerPaperResultId;
    }

    public void setAnswerPaperResultId(String answerPaperResultId) {
        this.answerPaperResultId = answerPaperResultId;
    }

    public String getHookLevel() {
        return hookLevel;
    }

    public void setHookLevel(String hookLevel) {
        this.hookLevel = hookLevel;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckComment() {
        return checkComment;
    }

    public void setCheckComment(String checkComment) {
        this.checkComment = checkComment;
    }
}
