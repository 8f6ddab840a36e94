/*
 * Plain holder pairing an ang number with its text, both kept as strings; the empty constructor
 * leaves both null until the setters fill them.
 */
package centra.com.srigurugranthsahibji;

public class AngDataHindi {
    String angNo, data;

    public AngDataHindi(String angNo, String data) {
        this.angNo = angNo;
        this.data = data;
    }

    public AngDataHindi(){}

    public String getAngNo() {
        return angNo;
    }

    public void setAngNo(String angNo) {
        this.angNo = angNo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
