/*
 * Generic reply envelope: status drives success() and getRetCode(), and the payload sits in data,
 * result or records depending on the endpoint.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

/**
 * 服务端的统一回复：是否成功、提示信息、数据
 */
public class BaseModel<T> {
    public boolean status;
    public String message;
    public T data;

    // 部分接口的回复用的字段：code 为 "0" 表示成功，result / records 数据
    public String code;
    public T result;
    public List<T> records;

    public boolean success() {
        return status;
    }

    /**
     * Maps status to a numeric code, true giving 0 and false giving 1; the code field is not
     * consulted.
     */
    public int getRetCode() {
        return status ? 0 : 1;
    }

    public T getResult() {
        return result;
    }

    public T getModel() {
        return data;
    }

    public T getDatas() {
        return data;
    }

    public T getResObject() {
        return data;
    }

    public T getContent() {
        return data;
    }

    public T getData() {
        return data;
    }
}
