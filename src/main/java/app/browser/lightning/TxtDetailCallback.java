/*
 * Callbacks a text-detail flow reports through: showing a detail, failure, errors, dismissal,
 * messages and ending loading; it also provides a context.
 */
package app.browser.lightning;

import pp.browser.lightning.data.bean.TxtDetailParcel;

public interface TxtDetailCallback extends ContextProvider{
    /**
     * 显示
     */
    void showDetail(boolean isPlay, TxtDetailParcel txtDetailParcel, String sourceTag);

    void onDetailFailed();

    /**
     * 错误
     */
    void onError(String error);

    void onDismiss();

    void showMessage(String message);

    void hideLoading();
}
