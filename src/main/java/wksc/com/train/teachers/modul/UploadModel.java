/*
 * Reply of the file-upload call. It holds a public status flag and a public message, plus a nested
 * result with the stored file's id and file name, which are exposed only through getters.
 */
package wksc.com.train.teachers.modul;

/**
 * 文件服务上传的回复：result 为存好的文件
 */
public class UploadModel {

    public boolean status;
    public String message;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String filename;

        public String getId() {
            return id;
        }

        public String getFilename() {
            return filename;
        }
    }
}
