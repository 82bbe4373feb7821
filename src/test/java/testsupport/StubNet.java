package testsupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import stubserver.ContentServer;

/** Test and start runs only: sends the app's http(s) requests for other hosts to the content stand-in. */
public final class StubNet {
    private StubNet() {
    }

    /** The server's base URL, http://127.0.0.1:PORT/ ; starts it on first use. */
    public static synchronized String base() throws IOException {
        if (System.getProperty("stub.port") == null) {
            System.setProperty("stub.port", String.valueOf(ContentServer.start().port()));
            URLStreamHandler http;
            try {
                http = (URLStreamHandler) Class.forName("sun.net.www.protocol.http.Handler").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
            URL.setURLStreamHandlerFactory(p -> p.equals("http") || p.equals("https") ? new Redirect(http) : null);
        }
        return "http://127.0.0.1:" + System.getProperty("stub.port") + "/";
    }

    private static final class Redirect extends URLStreamHandler {
        private final URLStreamHandler http;

        Redirect(URLStreamHandler http) {
            this.http = http;
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return openConnection(u);
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            if ("127.0.0.1".equals(u.getHost()) || "localhost".equals(u.getHost())) {
                return new URL(null, u.toString(), http).openConnection();
            }
            String target = "http://127.0.0.1:" + System.getProperty("stub.port") + "/" + u.getHost() + u.getFile();
            HttpURLConnection c = (HttpURLConnection) new URL(null, target, http).openConnection();
            return "https".equals(u.getProtocol()) ? new Https(u, c) : c;
        }
    }

    /** An https connection as the callers cast it, carried over the plain one to the stand-in. */
    private static final class Https extends HttpsURLConnection {
        private final HttpURLConnection c;

        Https(URL u, HttpURLConnection c) {
            super(u);
            this.c = c;
        }

        @Override public String getCipherSuite() { return "NONE"; }
        @Override public Certificate[] getLocalCertificates() { return null; }
        @Override public Certificate[] getServerCertificates() { return new Certificate[0]; }
        @Override public void connect() throws IOException { c.connect(); }
        @Override public void disconnect() { c.disconnect(); }
        @Override public boolean usingProxy() { return false; }
        @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
        @Override public InputStream getErrorStream() { return c.getErrorStream(); }
        @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
        @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
        @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return c.getHeaderFields(); }
        @Override public int getContentLength() { return c.getContentLength(); }
        @Override public long getContentLengthLong() { return c.getContentLengthLong(); }
        @Override public String getContentType() { return c.getContentType(); }
        @Override public void setRequestMethod(String m) throws java.net.ProtocolException { c.setRequestMethod(m); }
        @Override public void setRequestProperty(String k, String v) { c.setRequestProperty(k, v); }
        @Override public void addRequestProperty(String k, String v) { c.addRequestProperty(k, v); }
        @Override public void setDoOutput(boolean b) { c.setDoOutput(b); }
        @Override public void setConnectTimeout(int t) { c.setConnectTimeout(t); }
        @Override public void setReadTimeout(int t) { c.setReadTimeout(t); }
        @Override public void setUseCaches(boolean b) { c.setUseCaches(b); }
        @Override public void setInstanceFollowRedirects(boolean b) { c.setInstanceFollowRedirects(b); }
    }
}
