// Stand-in for the colour picker (com.flask.colorpicker): the wheel types a picker can show.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }
}
