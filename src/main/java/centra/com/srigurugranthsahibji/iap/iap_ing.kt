/*
 * Declares an empty class with no members or behaviour.
 */
package centra.com.srigurugranthsahibji.iap

class iap_ing
