/*
 * Holds one episode's show title, season, number, image, id, title and its links as a Gson array,
 * all in public fields.
 */
package app.model;

public class Episode {
    public String postTitle;
    public String season;
    public String episodeNumber;
    public String image;
    public String id;
    public String title;
    public com.google.gson.JsonArray links;

    /**
     * The arguments come in a different order from the fields.
     */
    public Episode(String postTitle, String id, String ep, String title, String season, String image, com.google.gson.JsonArray links) {
        this.postTitle = postTitle;
        this.id = id;
        this.episodeNumber = ep;
        this.title = title;
        this.season = season;
        this.image = image;
        this.links = links;
    }
}
