/*
 * A message record that Android can flatten into a Parcel and rebuild from one. SystemMsgItem
 * carries the scalar fields plus one nested Msgbody, and Msgbody holds typed lists of
 * ReceiversBean and AttFile. Each class writes itself in writeToParcel and is rebuilt by its own
 * CREATOR through a Parcel constructor. A Parcel is a flat sequence with no field names, so every
 * constructor must read exactly the order its writeToParcel writes, and a new field has to go into
 * the same position in both methods.
 */
package wksc.com.train.teachers.modul;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SystemMsgItem implements Parcelable {

    public String id;
    public String content;
    public String time;
    public String source;
    public String mark;
    public String type;
    public String read;
    public boolean isCheck;
    public String creator;
    public boolean starFlag;
    public boolean readit;
    /**
     * A long written with writeLong, separate from the String time field.
     */
    public long createTime;
    public boolean receipt;
    public boolean receipted;
    public String receiptContent;
    public int category;
    public String creatorId;
    /**
     * A nested body that may be null; writeParcelable and readParcelable carry a null body through
     * as null.
     */
    public Msgbody messageBody;

    /**
     * Reads in writeToParcel's order: seven Strings, the isCheck byte, creator, then messageBody,
     * then starFlag, readit, createTime, the two receipt bytes, receiptContent, category and
     * creatorId. messageBody sits mid-stream rather than at its declared position, so its slot
     * must move in step on both sides, or every later value shifts.
     */
    protected SystemMsgItem(Parcel in) {
        id = in.readString();
        content = in.readString();
        time = in.readString();
        source = in.readString();
        mark = in.readString();
        type = in.readString();
        read = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads back as true, matching the 1 or
        // 0 written in writeToParcel.
        isCheck = in.readByte() != 0;
        creator = in.readString();
        // Passing Msgbody's class loader lets the framework resolve the class name that
        // writeParcelable stored ahead of the body.
        messageBody = in.readParcelable(Msgbody.class.getClassLoader());
        starFlag = in.readByte() != 0;
        readit = in.readByte() != 0;
        createTime = in.readLong();
        receipt = in.readByte() != 0;
        receipted = in.readByte() != 0;
        receiptContent = in.readString();
        category = in.readInt();
        creatorId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(time);
        dest.writeString(source);
        dest.writeString(mark);
        dest.writeString(type);
        dest.writeString(read);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(creator);
        // writeParcelable records the class name first and then calls Msgbody.writeToParcel with
        // the same flags.
        dest.writeParcelable(messageBody, flags);
        dest.writeByte((byte) (starFlag ? 1 : 0));
        dest.writeByte((byte) (readit ? 1 : 0));
        dest.writeLong(createTime);
        dest.writeByte((byte) (receipt ? 1 : 0));
        dest.writeByte((byte) (receipted ? 1 : 0));
        dest.writeString(receiptContent);
        dest.writeInt(category);
        dest.writeString(creatorId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework uses this to rebuild instances; createFromParcel delegates to the protected
     * constructor, so the read order lives in one place, and newArray allocates an empty typed
     * array of the requested size.
     */
    public static final Creator<SystemMsgItem> CREATOR = new Creator<SystemMsgItem>() {
        @Override
        public SystemMsgItem createFromParcel(Parcel in) {
            return new SystemMsgItem(in);
        }

        @Override
        public SystemMsgItem[] newArray(int size) {
            return new SystemMsgItem[size];
        }
    };

    /**
     * A message body with content, category, subject, a receipt flag and two typed lists. Its
     * fields are private and reached through getters and setters, and its only declared
     * constructor reads from a Parcel.
     */
    public static class Msgbody implements Parcelable {

        private String content;
        private String category;
        private String subject;
        private boolean receipt;
        private List<ReceiversBean> receivers;
        private List<AttFile> files;

        /**
         * Read order mirrors writeToParcel: three Strings, the receipt byte, receivers, then
         * files.
         */
        protected Msgbody(Parcel in) {
            content = in.readString();
            category = in.readString();
            subject = in.readString();
            receipt = in.readByte() != 0;
            // createTypedArrayList rebuilds an ArrayList through the element CREATOR; a list
            // written as null comes back null, not empty.
            receivers = in.createTypedArrayList(ReceiversBean.CREATOR);
            files = in.createTypedArrayList(AttFile.CREATOR);
        }

        public static final Creator<Msgbody> CREATOR = new Creator<Msgbody>() {
            @Override
            public Msgbody createFromParcel(Parcel in) {
                return new Msgbody(in);
            }

            @Override
            public Msgbody[] newArray(int size) {
                return new Msgbody[size];
            }
        };

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public boolean isReceipt() {
            return receipt;
        }

        public void setReceipt(boolean receipt) {
            this.receipt = receipt;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this body.
         */
        public List<ReceiversBean> getReceivers() {
            return receivers;
        }

        public void setReceivers(List<ReceiversBean> receivers) {
            this.receivers = receivers;
        }

        public List<AttFile> getFiles() {
            return files;
        }

        public void setFiles(List<AttFile> files) {
            this.files = files;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(category);
            dest.writeString(subject);
            dest.writeByte((byte) (receipt ? 1 : 0));
            dest.writeTypedList(receivers);
            dest.writeTypedList(files);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Attachment metadata: id, extension, file name, upload date and content type as Strings,
         * with size and timeLength as ints.
         */
        public static class AttFile implements Parcelable {

            private String id;
            private String ext;
            private String filename;
            private String uploaddate;
            private String contenttype;
            private int size;
            private int timeLength;

            public String getContenttype() {
                return contenttype;
            }

            public void setContenttype(String contenttype) {
                this.contenttype = contenttype;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUploaddate() {
                return uploaddate;
            }

            public void setUploaddate(String uploaddate) {
                this.uploaddate = uploaddate;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getTimeLength() {
                return timeLength;
            }

            public void setTimeLength(int timeLength) {
                this.timeLength = timeLength;
            }

            /**
             * Reads five Strings and then two ints, in writeToParcel's order.
             */
            protected AttFile(Parcel in) {
                id = in.readString();
                ext = in.readString();
                filename = in.readString();
                uploaddate = in.readString();
                contenttype = in.readString();
                size = in.readInt();
                timeLength = in.readInt();
            }

            public static final Creator<AttFile> CREATOR = new Creator<AttFile>() {
                @Override
                public AttFile createFromParcel(Parcel in) {
                    return new AttFile(in);
                }

                @Override
                public AttFile[] newArray(int size) {
                    return new AttFile[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(ext);
                dest.writeString(filename);
                dest.writeString(uploaddate);
                dest.writeString(contenttype);
                dest.writeInt(size);
                dest.writeInt(timeLength);
            }
        }

        /**
         * A receiver entry with an id, a name and an int type, parcelled in that order by both the
         * constructor and writeToParcel.
         */
        public static class ReceiversBean implements Parcelable {

            private String id;
            private String name;
            private int type;

            protected ReceiversBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                type = in.readInt();
            }

            public static final Creator<ReceiversBean> CREATOR = new Creator<ReceiversBean>() {
                @Override
                public ReceiversBean createFromParcel(Parcel in) {
                    return new ReceiversBean(in);
                }

                @Override
                public ReceiversBean[] newArray(int size) {
                    return new ReceiversBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeInt(type);
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
