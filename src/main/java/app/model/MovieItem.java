/*
 * Mutable holder for one post card: its title, post id, type tag and image, as filled from the
 * listing JSON.
 */
package app.model;

public class MovieItem {

    public String title;
    public String id;
    public String type;
    public String image;

    public MovieItem(String title, String id, String type, String image) {
        this.title = title;
        this.id = id;
        this.type = type;
        this.image = image;
    }
}
