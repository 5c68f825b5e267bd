/*
 * Holds an operation's outcome as a success flag, an error message, an error code and a data
 * payload; setData marks it successful and clears the message, setErrorMsg marks it failed, and
 * both return this so calls can chain.
 */
package pp.browser.lightning.utils.web.utils;

public class ReturnData {

	//是否成功
	private boolean isSuccess = false;
	//返回错误信息
	private String errorMsg = "未知错误,请联系开发者!";
	private int errorCode;
	private Object data;
	public Object getData(){
		return data;
	}
	public int getErrorCode(){
		return  errorCode;
	}
	public String getErrorMsg(){
		return errorMsg;
	}
	public boolean isSuccess(){
		return isSuccess;
	}

	public ReturnData setData(Object data){
		isSuccess = true;
		errorMsg = "";
		this.data = data;
		return this;
	}
	public void setErrorCode(int errorCode){
		this.errorCode = errorCode;
	}
	public ReturnData setErrorMsg(String errorMsg){
		isSuccess = false;
		this.errorMsg = errorMsg;
		return this;
	}
	public void setSuccess(boolean isSuccess){
		this.isSuccess = isSuccess;
	}
}
