package app.browser.lightning;

public final class TimeFormat {

    /**
     * Appends the seconds as minutes and seconds to the given text: 90 after "已跳过片头 " gives
     * "已跳过片头 01:30".
     */
    public static String formatSeconds(int seconds, StringBuilder text) {
        return text.append(String.format("%02d:%02d", seconds / 60, seconds % 60)).toString();
    }
}
