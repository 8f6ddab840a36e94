/*
 * Callback contract for reporting which list position a user tapped.
 */
package centra.com.srigurugranthsahibji.interfaces;

public interface clicked {
    void onItemClick(int pos);
}
