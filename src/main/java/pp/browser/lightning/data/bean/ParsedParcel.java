/*
 * Generic result wrapper that pairs a parsed object of type T with a success flag. obj starts null
 * and isSuccess starts false until they are set.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;

public class ParsedParcel<T> implements Serializable {
    private T obj;
    private boolean isSuccess;

    public T getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
