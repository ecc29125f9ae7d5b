/*
 * Immutable event carrying the id, name and avatar of the chosen leader; all three are set once in
 * the constructor and only read afterwards.
 */
package wksc.com.train.teachers.event;

/**
 * 选定的带队领导
 */
public class AddLeaderEvent {
    private String leaderId;
    private String leaderName;
    private String leaderAvatar;

    public AddLeaderEvent(String leaderId, String leaderName, String leaderAvatar) {
        this.leaderId = leaderId;
        this.leaderName = leaderName;
        this.leaderAvatar = leaderAvatar;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getLeaderAvatar() {
        return leaderAvatar;
    }
}
