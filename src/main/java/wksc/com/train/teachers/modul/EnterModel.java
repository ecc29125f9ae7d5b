/*
 * Stores one record of twelve string values behind getters and setters and moves it between
 * Android components as a Parcel. writeToParcel writes the fields in a fixed order, starting with
 * cardUUID and ending with personName. The Parcel constructor reads them back in exactly that
 * order, so the two lists must be edited together. The only declared constructor takes a Parcel,
 * and CREATOR is what calls it, including when InoutModel rebuilds its list of these records.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterModel implements Parcelable {
    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    private String personName;
    private String cardUUID;

    /**
     * The write order differs from the declaration order: personName is declared first but written
     * last, which matches the last read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardUUID);
        dest.writeString(personID);
        dest.writeString(id);
        dest.writeString(time);
        dest.writeString(eventType);
        dest.writeString(swingTime);
        dest.writeString(uploadTime);
        dest.writeString(channelID);
        dest.writeString(monitorPointInfoID);
        dest.writeString(direction);
        dest.writeString(catchPicture);
        dest.writeString(personName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is a String, including the time values, so no parsing or formatting happens in
     * this class.
     */
    private String personID;
    private String id;
    private String time;
    private String eventType;
    private String swingTime;
    private String uploadTime;
    private String channelID;
    private String monitorPointInfoID;
    private String direction;
    private String catchPicture;

    /**
     * Must read in the same sequence that writeToParcel writes. Adding a field means inserting it
     * into both methods at the same position.
     */
    protected EnterModel(Parcel in) {
        cardUUID = in.readString();
        personID = in.readString();
        id = in.readString();
        time = in.readString();
        eventType = in.readString();
        swingTime = in.readString();
        uploadTime = in.readString();
        channelID = in.readString();
        monitorPointInfoID = in.readString();
        direction = in.readString();
        catchPicture = in.readString();
        personName = in.readString();
    }

    /**
     * InoutModel passes this to Parcel.createTypedArrayList to rebuild each element of its list.
     */
    public static final Creator<EnterModel> CREATOR = new Creator<EnterModel>() {
        @Override
        public EnterModel createFromParcel(Parcel in) {
            return new EnterModel(in);
        }

        @Override
        public EnterModel[] newArray(int size) {
            return new EnterModel[size];
        }
    };

    public String getCardUUID() {
        return cardUUID;
    }

    public void setCardUUID(String cardUUID) {
        this.cardUUID = cardUUID;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getSwingTime() {
        return swingTime;
    }

    public void setSwingTime(String swingTime) {
        this.swingTime = swingTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getMonitorPointInfoID() {
        return monitorPointInfoID;
    }

    public void setMonitorPointInfoID(String monitorPointInfoID) {
        this.monitorPointInfoID = monitorPointInfoID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCatchPicture() {
        return catchPicture;
    }

    public void setCatchPicture(String catchPicture) {
        this.catchPicture = catchPicture;
    }
}
