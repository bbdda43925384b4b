/*
 * Holds the text of one message; MessagePagerAdapter shows it as a page.
 */
package app.sms.model;

/**
 * One message of a category's asset file.
 */
public class Message {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
