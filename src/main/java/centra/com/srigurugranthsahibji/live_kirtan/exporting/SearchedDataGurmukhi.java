/*
 * Plain holder for one search result: the shabd text, its id, the script value and the text that
 * was searched for. Each field has a setter and getter, and a field stays null until its setter is
 * called.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

public class SearchedDataGurmukhi {
  private String shabd;
  private String id;
  private String scrpt;
  private String searchText;

  public void setSearchText(String props) {
    this.searchText = props;
  }
  public String getSearchText() {
    return searchText;
  }

  public void setShabd(String props) {
    this.shabd = props;
  }

  public String getShabd() {
    return shabd;
  }

  public void setID(String props) {
    this.id = props;
  }

  public String getID() {
    return id;
  }

  public void setScrpt(String props) {
    this.scrpt = props;
  }

  public String getScrpt() {
    return scrpt;
  }

}
