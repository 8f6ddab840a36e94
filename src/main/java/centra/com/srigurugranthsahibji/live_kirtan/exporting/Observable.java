/*
 * Contract for a subject that keeps Observer instances through attach and detach and pushes a
 * value, a duplicate flag or an integer progress to them.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

public interface Observable {

	public void attach(Observer observer);
	public void detach(Observer observer);
    public void notify(Object value);
    public void notifyObserver(boolean isDuplicate);
    public void updateProgress(int prgs);
}
