/*
 * Holds the default port of the local-network play server.
 */
package pp.browser.lightning.utils.wifitransfer;

/**
 * 局域网播放服务的默认值
 */
public class Defaults {
    public static final int PORT = 8398;
}
