package app.browser.lightning;

/**
 * A task that shows a formatted error message on the input field.
 */
public class ErrorMessageTask implements Runnable {
    public final com.google.android.material.datepicker.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww textInput;
    public final long remainingMillis;

    /**
     * Build a new task based on the formatted error.
     *
     * @param textInput       The input field.
     * @param remainingMillis the value formatted into the message.
     */
    public ErrorMessageTask(com.google.android.material.datepicker.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww textInput,
                            long remainingMillis) {
        this.textInput = textInput;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        com.google.android.material.datepicker.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww input = textInput;
        // The input's pattern receives the formatted remaining time as its only argument. The
        // error is set before the follow-up call on textInput.
        input.Wwwwwwwwwwwwwwwwwwwwww.
                setError(String.format(input.Wwwwwwwwwwwwwwwwwww,
                        TimeFormatter.format(remainingMillis)));
        textInput.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
