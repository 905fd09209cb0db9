// Stand-in for the internet as seen by the app's backend calls: the backend server is not in the
// repository, and utils/Connectivity.connectGoogle() needs https://www.google.com to answer 200 before
// every call. route(server) sends that one URL to the stand-in's GET /internet (200 when online, 503
// after server.setOnline(false)); every other https host goes to the JDK's own handler.
package stubs;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class Internet {

    /** System property holding the current target URL; read at each openConnection (class loaders may differ). */
    public static final String PROPERTY = "stubs.internet";
    private static final String HOST = "www.google.com";

    private Internet() {
    }

    /**
     * Points https://www.google.com at server's /internet. The URL handler factory can be set once
     * per JVM: a later call (another test, another Robolectric class loader) only moves the target.
     */
    public static void route(BackendServer server) {
        System.setProperty(PROPERTY, server.url() + "/internet");
        synchronized (System.class) {
            if (Boolean.getBoolean(PROPERTY + ".installed")) return;
            try {
                // A URL made before the factory is installed keeps the JDK's https handler; URLs
                // built against it as context reuse that handler for the other hosts.
                URL jdkHttps = new URL("https://" + HOST + "/");
                URL.setURLStreamHandlerFactory(protocol -> "https".equalsIgnoreCase(protocol) ? new Handler(jdkHttps) : null);
            } catch (Error | MalformedURLException alreadySet) {
                // Normally ours from another class loader, which reads the property above; anything else is reported.
                System.err.println("stubs.Internet: URL handler factory already set (" + alreadySet + ")");
            }
            System.setProperty(PROPERTY + ".installed", "true");
        }
    }

    private static final class Handler extends URLStreamHandler {
        private final URL jdkHttps;

        Handler(URL jdkHttps) {
            this.jdkHttps = jdkHttps;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return target(u).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            return target(u).openConnection(proxy);
        }

        private URL target(URL u) throws MalformedURLException {
            String standIn = System.getProperty(PROPERTY);
            if (HOST.equalsIgnoreCase(u.getHost()) && standIn != null) return new URL(standIn);
            return new URL(jdkHttps, u.toExternalForm());
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
