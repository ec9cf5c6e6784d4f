/*
 * Mutable record for one server, where ServerComparator reads only quality, taking its digits to
 * order servers by resolution.
 */
package app.model;

/**
 * One streaming server of a post or episode: its name, link, quality label and language.
 */
public class ServerItem {
    public String title;
    public String url;
    public String quality;
    public String language;

    public ServerItem(String title, String url, String quality, String language) {
        this.title = title;
        this.url = url;
        this.quality = quality;
        this.language = language;
    }
}
