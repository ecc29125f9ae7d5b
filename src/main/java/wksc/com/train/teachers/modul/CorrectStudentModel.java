/*
 * Read-only record of one student's answer and grading, with a public select flag that starts
 * false and is the only field writable here.
 */
package wksc.com.train.teachers.modul;

/**
 * 一个学生对一道题的作答及批改结果（hookLevel：0错误 1半对 2正确）
 */
public class CorrectStudentModel {
    public boolean select = false;
    private String answerPaperResultId;
    private String hook;
    private String userName;
    private String answer;
    /**
     * hookLevel is a string, so the levels are the strings 0, 1 and 2.
     */
    private String hookLevel;
    private String checkResult;
    private String checkComment;

    public String getAnswerPaperResultId() {
        return answerPaperResultId;
    }

    public String getHook() {
        return hook;
    }

    public String getUserName() {
        return userName;
    }

    public String getAnswer() {
        return answer;
    }

    public String getHookLevel() {
        return hookLevel;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getCheckComment() {
        return checkComment;
    }
}
