/*
 * Background task that posts one JSON request and turns the reply into either a list of messages
 * or a stored preference flag. doInBackground installs process-wide TLS defaults, picks a URL from
 * string resources by mode, sends the JSON through SmsApiClient and, on status 200, parses the
 * body in handleResponse. Results travel through the fields success, messages and errorMessage.
 * onPostExecute reads them on the UI thread, dismisses the dialog shown in onPreExecute and
 * notifies the listener. A non-null token selects the token request, which sends the token and, on
 * error code 0, saves a flag instead of loading messages.
 */
package app.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import app.sms.model.SmsMessage;

import com.parthmobisoft.englishsmscollection.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class SmsAsyncTask extends AsyncTask<Void, Void, String> {
  private Activity activity;
  private ProgressDialog progressDialog;
  /**
   * Sent as the "id" request value when no token is set.
   */
  private int id;
  private ResultListener resultListener;
  private ArrayList<Object> messages;
  /**
   * Set only after a non-empty data array has been fully parsed; it gates the listener call in
   * onPostExecute.
   */
  private boolean success = false;
  private String errorMessage;
  /**
   * Chooses the endpoint in doInBackground; 0 also selects the "m" text key, and 5 skips the
   * progress dialog.
   */
  private int mode = 0;
  private Context context;
  private String token;

  public interface ResultListener {
    void onMessagesLoaded(ArrayList<Object> messages);
  }

  /**
   * Constructor for message requests; token and context stay null, so handleResponse takes the
   * data branch.
   */
  public SmsAsyncTask(Activity context, int id, int mode) {
    activity = context;
    this.id = id;
    this.mode = mode;
    Log.e("Con", "Top Request Called");
  }

  /**
   * Constructor for the token request; activity stays null, so it depends on mode 5 to read the
   * URL from context and to skip the dialog.
   */
  public SmsAsyncTask(Context context, String token, int mode, boolean isToken) {
    this.context = context;
    this.token = token;
    this.mode = mode;
  }

  /**
   * Replaces the JVM-wide default hostname verifier and SSL socket factory, which affects every
   * HttpsURLConnection opened afterwards. Failures are only printed, and the previous defaults
   * stay in place.
   */
  private void installSsl() {
    try {
      //First, define the verifier
      HostnameVerifier hostnameVerifier = new TaskHostnameVerifier(this);
      //Second, install the verifier
      HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
      //Define an SSL context to use
      SSLContext ctx = SSLContext.getInstance("TLS");
      //Define a trust manager that checks certificates against the platform's trust store
      X509TrustManager trustManager = new TaskTrustManager(this);
      X509TrustManager[] trustManagers = {trustManager};
      //Initialize the ssl context
      ctx.init(null, trustManagers, new SecureRandom());
      //Last, install the socket factory of the context as default
      HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void handleResponse(String result) {
    try {
      JSONParser p = new JSONParser();
      JSONObject response = (JSONObject) p.parse(result);
      // Token replies carry an "error" code, while message replies carry a "data" array.
      if (token != null) {
        // json-simple gives numbers as Long; an absent or non-numeric error value throws here,
        // and the catch below records the message.
        int errorCode = ((Number) response.get("error")).intValue();
        // Zero means the token was accepted, so the flag is saved under the "Token" key.
        if (errorCode == 0) {
          SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("LastSelectedTabIndex", Context.MODE_PRIVATE);
          SharedPreferences.Editor ed = prefs.edit();
          ed.putBoolean("Token", true);
          // commit() writes synchronously and returns only after the write; this runs on the
          // worker thread.
          ed.commit();
          Log.e("TextNS", "Token Send ");
        }

      } else {
        // A missing "data" key leaves dataSet null, so the size call throws and the general catch
        // records the message.
        JSONArray dataSet = (JSONArray) response.get("data");
        // An empty array is recorded as an error and leaves success false, so the listener is not
        // called.
        if (dataSet.size() != 0) {
          messages = new ArrayList<Object>();
          for (int i = 0; i < dataSet.size(); i++) {
            JSONObject ob = (JSONObject) dataSet.get(i);
            SmsMessage customMessage = new SmsMessage();
            // Top messages carry their text under a different key
            if (mode == 0) {
              customMessage.setMessage(ob.get("m").toString());
            } else {
              customMessage.setMessage(ob.get("msg").toString());
            }
            // The id is read through toString, so numeric and string JSON values both parse; a
            // non-integer throws NumberFormatException.
            customMessage.setId(Integer.parseInt(ob.get("id").toString()));
            messages.add(customMessage);
          }
          success = true;
        } else {
          showError("Concurrent verifications to the same number are not allowed");
        }
      }
    } catch (ParseException e1) {
      e1.printStackTrace();
      showError(e1.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      showError(e.getMessage());
    }
  }

  private void showError(String error) {
    this.errorMessage = error;
  }

  /**
   * Runs off the UI thread and always returns null, so outcomes reach onPostExecute only through
   * the fields.
   */
  @Override
  protected String doInBackground(Void... params) {
    SmsApiClient apiClient = new SmsApiClient();
    JSONObject json = new JSONObject();
    HashMap<String, String> map = new HashMap<String, String>();
    if (token != null) {
      map.put("token", token);
    } else {
      map.put("id", "" + id);
    }
    // Copies the single entry into the JSON object; for example, id 7 is sent as {"id":"7"}, a
    // string value.
    json.putAll(map);

    try {

      installSsl();
      String path;
      // Modes 0, 1 and any other non-5 value read resources from activity, while mode 5 reads from
      // context, the only one the token constructor sets.
      if (mode == 0) {
        path = activity.getResources().getString(R.string.getTopsmsAPI);
      } else if (mode == 1) {
        path = activity.getResources().getString(R.string.msgAPI);
      } else if (mode == 5) {
        path = context.getResources().getString(R.string.add_Token);
      } else {
        path = activity.getResources().getString(R.string.statusAPI);
      }
      // 2 tells the client to POST the JSON body.
      ApiResponse response = apiClient.sendRequest(path, 2, json);
      // A null response means the request threw inside the client.
      if (response != null && response.getStatusCode() == HttpsURLConnection.HTTP_OK) {
        Log.e("TextNS", "Top API Response : " + response.getBody());
        handleResponse(response.getBody());
      } else {
        showError("Check network status.");
      }
    } catch (Exception e) {
      showError(e.getMessage());
      e.printStackTrace();
    }
    return null;
  }

  public void setResultListener(ResultListener rl) {
    resultListener = rl;
  }

  /**
   * Runs on the UI thread after doInBackground; the listener receives the list only when success
   * is true, so a failed or empty load notifies nobody.
   */
  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);
    if (progressDialog != null
        && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    if (resultListener != null && success) {
      resultListener.onMessagesLoaded(messages);
    }
  }

  /**
   * Runs on the UI thread before doInBackground, so the dialog shows while the request runs.
   */
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // No progress dialog for the token request
    if (mode != 5) {
      progressDialog = new ProgressDialog(activity);
      progressDialog.setMessage("please wait");
      progressDialog.setCancelable(false);
      progressDialog.show();
    }
  }
}
