package app.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.json.simple.JSONObject;

public class SmsApiClient {

  /**
   * Changes the process-wide HttpsURLConnection defaults, so every later HTTPS connection in the
   * app uses them. Errors are printed and swallowed, leaving whatever earlier steps already
   * installed.
   */
  private void installSsl() {
    try {
      //First, define the verifier
      HostnameVerifier hostnameVerifier = new ApiHostnameVerifier(this);

      //Second, install the verifier
      HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

      //Define an SSL context to use
      SSLContext ctx = SSLContext.getInstance("TLS");

      //Define a trust manager that checks certificates against the platform's trust store
      X509TrustManager trustManager = new ApiTrustManager(this);
      X509TrustManager[] trustManagers = {trustManager};

      //Initialize the ssl context
      ctx.init(null, trustManagers, new SecureRandom());

      //Last, install the socket factory of the context as default
      HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());

    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Returns null if anything throws before the response object exists. Only method 2 sets a
   * timeout and sends params; any other value is sent with the connection's default GET.
   */
  public ApiResponse sendRequest(String path, int method, JSONObject params) {
    HttpURLConnection urlConnection = null;
    ApiResponse response = null;
    try {
      // Runs on every request, so the defaults are reinstalled each time.
      installSsl();

      URL url = new URL(path);
      URLConnection urlConn = url.openConnection();
      if (!(urlConn instanceof HttpURLConnection)) {
        throw new IOException("URL is not an Http URL");
      }
      urlConnection = (HttpURLConnection) urlConn;

      // 2 means POST with a JSON body
      if (method == 2) {
        urlConnection.setConnectTimeout(10 * 1000);
        urlConnection.setRequestMethod("POST");
        urlConnection.setDoOutput(true);
        urlConnection.setRequestProperty("Content-Type", "application/json");
        OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
        wr.write(params.toString());
        wr.close();
        urlConnection.connect();
      }

      response = new ApiResponse();
      // Sends the request if it has not been sent yet.
      int statusCode = urlConnection.getResponseCode();
      response.setStatusCode(statusCode);
      // Only a 200 response has its body read; other statuses leave the body null.
      if (statusCode == HttpURLConnection.HTTP_OK) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          // Every line gets a trailing newline, so a non-empty body always ends with one.
          builder.append(line + "\n");
        }
        reader.close();
        response.setBody(builder.toString());
        System.out.println(builder.toString());

      }
      // When something throws, the response can carry a status code with a null body.
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Also on the exception path: closes the socket under the writer's and reader's streams.
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
    return response;
  }
}
