/*
 * Pairs an option's value with its display label, both public.
 */
package app.model;

public class Option {
    public String value;
    public String label;

    public Option(String value, String label, String link) {
        this.value = value;
        this.label = label;
    }
}
