/*
 * Callbacks an Observer receives: a plain update, a duplicate flag and an integer progress value.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

public interface Observer {

	public void update();
    public void updateObserver(boolean isDuplicate);
	public void updateObserverProgress(int prgs);
}
