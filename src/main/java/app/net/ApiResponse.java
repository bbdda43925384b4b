/*
 * Holds the HTTP status code and response text of one request; the body stays null unless it is
 * set.
 */
package app.net;

public class ApiResponse {
  private int statusCode;
  private String body;

  public String getBody() {
    return body;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
