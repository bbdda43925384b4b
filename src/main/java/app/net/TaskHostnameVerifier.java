package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TaskHostnameVerifier implements HostnameVerifier {
  // The verifier that was the default before this class was first used
  private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

  final SmsAsyncTask owner;

  TaskHostnameVerifier(SmsAsyncTask smsAsyncTask) {
    owner = smsAsyncTask;
  }

  @Override
  public boolean verify(String hostname, SSLSession sslSession) {
    return PLATFORM_VERIFIER.verify(hostname, sslSession);
  }
}
