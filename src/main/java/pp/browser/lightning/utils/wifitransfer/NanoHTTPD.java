package pp.browser.lightning.utils.wifitransfer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A small HTTP server. start() listens on the port in myThread and answers each connection on a
 * thread of its own through serve(); closing myServerSocket ends myThread.
 */
public abstract class NanoHTTPD {
    public final int myPort;
    public ServerSocket myServerSocket;
    public Thread myThread;

    public NanoHTTPD(int port) {
        this.myPort = port;
    }

    /**
     * Each call opens a new socket, so the server can start again after it was stopped.
     */
    public void start() throws IOException {
        final ServerSocket serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(myPort));
        myServerSocket = serverSocket;
        myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        Thread client = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                answer(socket);
                            }
                        });
                        client.setDaemon(true);
                        client.start();
                    } catch (IOException e) {
                        // accept fails once the socket is closed, which ends the loop.
                    }
                }
            }
        });
        myThread.setDaemon(true);
        myThread.start();
    }

    public final void answer(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            // Request line, e.g. "GET /video.mp4 HTTP/1.1"; the headers up to the blank line are skipped.
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            serve(parts.length > 1 ? parts[1] : "/", socket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the whole response to the request of uri.
     */
    public abstract void serve(String uri, OutputStream out) throws IOException;

    /**
     * Writes status line and headers, then copies body (if any) and closes it.
     */
    public static void sendResponse(OutputStream out, String status, String mimeType, long length, String location, InputStream body) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        head.append("Content-Type: ").append(mimeType).append("\r\n");
        head.append("Content-Length: ").append(length).append("\r\n");
        if (location != null) {
            head.append("Location: ").append(location).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        try {
            out.write(head.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            if (body != null) {
                body.close();
            }
            throw e;
        }
        if (body != null) {
            try {
                byte[] buffer = new byte[64 * 1024];
                int len;
                while ((len = body.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                body.close();
            }
        }
        out.flush();
    }
}
