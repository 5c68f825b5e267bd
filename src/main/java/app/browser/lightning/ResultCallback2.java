package app.browser.lightning;

/**回调接口，用于获取结果，或者接受错误*/
public interface ResultCallback2<T> {

    /**用来接受结果
     *  param result 结果
     * */
   void onSuccess(T result);

    /**如果有异常出现
     *  param throwable 出现的异常
     * */
   void onError(Throwable throwable);

}
