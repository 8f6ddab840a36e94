/*
 * Wraps one string, the shape each child of the Firebase Jugaad node is mapped into.
 */
package centra.com.srigurugranthsahibji.ss;

class Jugaad {
    String jugaad;

    public Jugaad(String jugaad) {
        this.jugaad = jugaad;
    }

    public Jugaad() {
    }

    public String getJugaad() {
        return jugaad;
    }

    public void setJugaad(String jugaad) {
        this.jugaad = jugaad;
    }
}
