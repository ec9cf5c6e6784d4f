/*
 * Pairs a name with a string value in public fields.
 */
package app.model;

public class NameValue {
    public String name;
    public String value;


    public NameValue(String name, String val) {
        this.name = name;
        this.value = val;
    }
}
