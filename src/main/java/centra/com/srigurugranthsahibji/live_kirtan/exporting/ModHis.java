/*
 * Public fields that mirror the columns stored by SearchHistoryDB.addSearchHistory; each starts as
 * null.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

public class ModHis{
	public String name;
	public String criteria;
	public String language;
	public String subQuery;
	public String wildCheck;
	
}
