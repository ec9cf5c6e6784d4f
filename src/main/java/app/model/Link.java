/*
 * Holds a link's title, URL and thumbnail image in public fields.
 */
package app.model;

public class Link {
    public String title;
    public String url;
    public String thumbnail;


    public Link(String title, String url, int color, String image) {
        this.title = title;
        this.url = url;
        this.thumbnail = image;
    }
}
