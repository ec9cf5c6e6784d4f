package app.model;

/**
 * Three public string fields with no constructor, so all start as null.
 */
public class Record {
    public String first;
    public String second;
    public String third;
}
