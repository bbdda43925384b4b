package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class ApiHostnameVerifier implements HostnameVerifier {
  // The verifier that was the default before this class was first used
  private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

  final SmsApiClient owner;

  ApiHostnameVerifier(SmsApiClient smsApiClient) {
    owner = smsApiClient;
  }

  @Override
  public boolean verify(String hostname, SSLSession sslSession) {
    // The stored verifier was read before installSsl set an instance of this class as default, so
    // this does not call itself.
    return PLATFORM_VERIFIER.verify(hostname, sslSession);
  }
}
