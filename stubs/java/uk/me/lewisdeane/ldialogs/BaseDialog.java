// Stand-in for LDialogs (uk.me.lewisdeane.ldialogs), which no registry here serves.
package uk.me.lewisdeane.ldialogs;

public class BaseDialog {
    public enum Alignment { LEFT, CENTER, RIGHT }
}
