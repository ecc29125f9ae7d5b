/*
 * Records one receiver's response to a notice and serializes it for a Parcel, with the boolean
 * packed into a byte.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知回执：接收人、是否已回执、回执内容、时间
 */
public class Receipt implements Parcelable {
    private String receiver;
    private boolean receipt;
    private String receiptContent;
    private long sendTime;

    /**
     * The field order (receiver, receipt, content, time) must match writeToParcel below, which
     * sits after the getters.
     */
    protected Receipt(Parcel in) {
        receiver = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        receipt = in.readByte() != 0;
        receiptContent = in.readString();
        sendTime = in.readLong();
    }

    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel in) {
            return new Receipt(in);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };

    public String getReceiver() {
        return receiver;
    }

    public boolean isReceipt() {
        return receipt;
    }

    public String getReceiptContent() {
        return receiptContent;
    }

    public long getSendTime() {
        return sendTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiver);
        // Packs the flag as 1 for true and 0 for false, the encoding the constructor decodes.
        dest.writeByte((byte) (receipt ? 1 : 0));
        dest.writeString(receiptContent);
        dest.writeLong(sendTime);
    }
}
