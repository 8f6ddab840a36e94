/*
 * Holds one line's text in several forms (Gurmukhi, roman, English, teeka, punctuation, attributes
 * and transil) through plain getters and setters. Each field starts as an empty string, so a
 * getter returns "" rather than null until its setter is called with something else.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

public class DetailData {

	private String gurmukhi ="";
	private String roman = "";
	private String english ="";
	private String teeka    ="";
    private String punctuation="";
	private String attributes="";
	private String transil="";


    public String getRoman() {
        return roman;
    }

    public void setRoman(String roman) {
        this.roman = roman;
    }

    public String getTransil() {
        return transil;
    }

    public void setTransil(String transil) {
        this.transil = transil;
    }


    public String getEnglish() {
		return english;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public String getTeeka() {
		return teeka;
	}

	public void setTeeka(String teeka) {
		this.teeka = teeka;
	}

	public String getPunctuation() {
		return punctuation;
	}

	public void setPunctuation(String punctuation) {
		this.punctuation = punctuation;
	}

	public String getAttributes() {
		return attributes;
	}

	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}

	public String getGurmukhi() {
		return gurmukhi;
	}

	public void setGurmukhi(String gurmukhi) {
		this.gurmukhi = gurmukhi;
	}

}
