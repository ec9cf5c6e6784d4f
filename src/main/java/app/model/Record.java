package app.model;

/**
 * A video file: its name, its folder and its size as text, in public fields that start as null.
 */
public class Record {
    public String fileName;
    public String folderPath;
    public String size;
}
