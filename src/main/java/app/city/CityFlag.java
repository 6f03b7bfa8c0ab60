package app.city;

import app.widgets.HeaderLabel;

/**
 * CityInfoScreen's title bar: the header with the selected country's name.
 */
public class CityFlag extends HeaderLabel {

    public void setName(String name) {
        setText(name);
    }
}
