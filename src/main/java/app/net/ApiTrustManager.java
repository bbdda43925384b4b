/*
 * Trust manager that passes each server certificate check to the platform's default X509 trust
 * manager. It looks that manager up again on every check rather than caching it.
 */
package app.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class ApiTrustManager implements X509TrustManager {
  final SmsApiClient owner;

  ApiTrustManager(SmsApiClient smsApiClient) {
    owner = smsApiClient;
  }

  // Server certificates are checked by the platform's default trust manager
  private static X509TrustManager platformTrustManager() throws CertificateException {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the platform's default trust store.
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (GeneralSecurityException e) {
      // Wraps algorithm or key store failures so callers get the one checked exception that
      // checkServerTrusted declares.
      throw new CertificateException(e);
    }
    // Reached only when the factory returns no X509 trust manager.
    throw new CertificateException("No default X509TrustManager");
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) {
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    // Throws CertificateException when the default manager rejects the chain, which fails the TLS
    // handshake.
    platformTrustManager().checkServerTrusted(chain, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return new X509Certificate[0];
  }
}
