package net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.factory.FactoryInput;
import app.factory.ResultFactory;

/**
 * Performs {@link HttpRequest}s with HttpURLConnection (GET, 15 s timeouts) and returns the whole
 * body as bytes. A failure gives code -1 with the exception as the body.
 */
public class HttpResultFactory implements ResultFactory<NetResponse> {
    public int timeoutMillis = 15000;

    @Override
    public NetResponse provide(FactoryInput input) {
        HttpRequest request = (HttpRequest) input;
        NetResponse response = new NetResponse();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            if (request.params != null) {
                for (Map.Entry<String, String> e : request.params.entrySet()) {
                    connection.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            response.code = connection.getResponseCode();
            response.message = connection.getResponseMessage();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            response.headers = headers;
            if (response.code == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    response.body = out.toByteArray();
                }
            }
        } catch (IOException | RuntimeException e) {
            response.code = -1;
            response.message = String.valueOf(e.getMessage());
            response.body = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
