/*
 * Starts and stops a single shared WifiTransferServer and tracks its state in the static
 * serverRunning flag, so repeated start calls do not start it twice. startServer creates the
 * singleton on first use and replaces its credentials on each call. stopServer closes the
 * listening socket and then waits for the server thread.
 */
package app.browser.lightning;

import java.io.IOException;

import pp.browser.lightning.utils.wifitransfer.Defaults;
import pp.browser.lightning.utils.wifitransfer.NanoHTTPD;
import pp.browser.lightning.utils.wifitransfer.WifiTransferServer;

public class WifiTransferManager {
    public static boolean serverRunning = false;
    public static WifiTransferServer httpServer;
    public static void stopServer() {
        NanoHTTPD server = httpServer;
        if (server != null) {
            try {
                // Closing the socket makes a blocked accept on it throw, which lets the server
                // thread finish so that the join can return.
                server.myServerSocket.close();
                server.myThread.join();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Cleared even when close or join threw, so a later startServer calls start again on
            // the same instance.
            serverRunning = false;
        }
    }
    public static void startServer(String username, String password) {
        if (WifiTransferServer.instance == null) {
            WifiTransferServer.instance = new WifiTransferServer(Defaults.PORT);
        }
        WifiTransferServer server = WifiTransferServer.instance;
        // Credentials are replaced even when the server is already running.
        server.username = username;
        server.password = password;
        httpServer = server;
        try {
            if (!serverRunning) {
                server.start();
                serverRunning = true;
            }
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
