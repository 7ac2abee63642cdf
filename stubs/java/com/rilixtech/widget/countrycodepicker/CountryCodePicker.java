// Stand-in for the rilixtech CountryCodePicker (not served here): a spinner of a few calling codes.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class CountryCodePicker extends Spinner {

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only five entries here, while the real picker lists every country.
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                new String[] {"India +91", "USA +1", "UK +44", "UAE +971", "Nepal +977"}));
    }

    public String getSelectedCountryCode() {
        String country = (String) getSelectedItem();
        return country.substring(country.indexOf('+') + 1);
    }
}
