/*
 * Plain holder for a post's title, position, type and action. Defaults are empty strings and
 * position 1.
 */
package app.ads;

public class PostInfo {
    public String title = "";
    public int position = 1;
    public String postType = "";
    public String actionType = "";
}
