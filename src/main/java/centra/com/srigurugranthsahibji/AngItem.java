/*
 * Bare data record of an ang number and its content, held in public fields with no accessors.
 */
package centra.com.srigurugranthsahibji;

public class AngItem {
    public String angNumber;
    public String content;
}
