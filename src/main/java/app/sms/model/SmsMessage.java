/*
 * Carries a fetched message's text and its server id. The id stays 0 until set, and
 * OnlineMessageAdapter takes the largest id to request the following batch.
 */
package app.sms.model;

/**
 * One message fetched from the server, with the server's id for it.
 */
public class SmsMessage {
    private String message;
    private int id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
