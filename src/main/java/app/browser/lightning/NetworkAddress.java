/*
 * Finds the first non-loopback IPv4 address across the network interfaces, in the order the system
 * lists them.
 */
package app.browser.lightning;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机在局域网中的 IPv4 地址（找不到时为 null），渲染器从这个地址取本机提供的文件
 */
public class NetworkAddress {
    /**
     * Computed once when the class loads. It is null when no such address exists or the lookup
     * throws.
     */
    public static String ipAddress = findIpAddress();

    private static String findIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
