/*
 * An SSLSocketFactory that makes its sockets from a TLS context set up with only the given trust
 * manager, then passes each socket through enableTls before returning it. The cipher-suite queries
 * go unchanged to the delegate, so only the choice of protocols differs from the delegate's own
 * sockets.
 */
package pp.browser.lightning.common.mvp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TLS sockets checked by the given trust manager, with every TLS version the platform supports
 * switched on (older systems leave the newer ones off by default).
 */
public class TlsSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public TlsSocketFactory(X509TrustManager trustManager) throws GeneralSecurityException {
        // Null key managers and a null random source leave those to the installed providers'
        // defaults; only the trust side is chosen here.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{trustManager}, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This variant layers TLS over the existing socket s, and autoClose decides whether
        // closing the TLS socket also closes s.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Keeps only the supported protocol names that begin with "TLS", so names such as SSLv3 are
     * dropped. For example, supported [SSLv3, TLSv1, TLSv1.1, TLSv1.2] becomes enabled [TLSv1,
     * TLSv1.1, TLSv1.2]. A socket that is not an SSLSocket comes back untouched.
     */
    public Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            List<String> protocols = new ArrayList<>();
            for (String protocol : ((SSLSocket) socket).getSupportedProtocols()) {
                if (protocol.startsWith("TLS")) protocols.add(protocol);
            }
            ((SSLSocket) socket).setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }
}
