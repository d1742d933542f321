/*
 * Splits COUNTRIES once per instance into two parallel lists, the ISO code and the calling code at
 * the same index. selected is an index into both lists. Every setter and the dialog change only
 * that index and then call updateText to redraw. The dialog sorts indices rather than strings, so
 * the row tapped maps back to the parallel lists.
 */
package com.telvavan.pawpular.ui.widget.countrycode;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;

import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Shows the selected country as "US +1" with a drop-down arrow; a tap opens the list of
 * countries to choose from. It starts on the device's country.
 */
public class CountryCodePicker extends TypefaceTextView {

    /**
     * ISO 3166 code and calling code of each country. Where countries share a calling code, the
     * one listed first is taken by setCountryForPhoneCode.
     */
    private static final String COUNTRIES =
            "US1,RU7,GB44,AU61,NO47,IT39,FI358,GP590,RE262,MA212,CW599,SH290,NZ64,NF672,FK500,"
            + "AF93,AX358,AL355,DZ213,AS1,AD376,AO244,AI1,AQ672,AG1,AR54,AM374,AW297,AT43,AZ994,"
            + "BS1,BH973,BD880,BB1,BY375,BE32,BZ501,BJ229,BM1,BT975,BO591,BQ599,BA387,BW267,BR55,"
            + "IO246,BN673,BG359,BF226,BI257,KH855,CM237,CA1,CV238,KY1,CF236,TD235,CL56,CN86,CX61,"
            + "CC61,CO57,KM269,CG242,CD243,CK682,CR506,CI225,HR385,CU53,CY357,CZ420,DK45,DJ253,"
            + "DM1,DO1,EC593,EG20,SV503,GQ240,ER291,EE372,SZ268,ET251,FO298,FJ679,FR33,GF594,"
            + "PF689,TF262,GA241,GM220,GE995,DE49,GH233,GI350,GR30,GL299,GD1,GU1,GT502,GG44,GN224,"
            + "GW245,GY592,HT509,VA379,HN504,HK852,HU36,IS354,IN91,ID62,IR98,IQ964,IE353,IM44,"
            + "IL972,JM1,JP81,JE44,JO962,KZ7,KE254,KI686,KP850,KR82,KW965,KG996,LA856,LV371,LB961,"
            + "LS266,LR231,LY218,LI423,LT370,LU352,MO853,MG261,MW265,MY60,MV960,ML223,MT356,MH692,"
            + "MQ596,MR222,MU230,YT262,MX52,FM691,MD373,MC377,MN976,ME382,MS1,MZ258,MM95,NA264,"
            + "NR674,NP977,NL31,NC687,NI505,NE227,NG234,NU683,MK389,MP1,OM968,PK92,PW680,PS970,"
            + "PA507,PG675,PY595,PE51,PH63,PN64,PL48,PT351,PR1,QA974,RO40,RW250,BL590,KN1,LC1,"
            + "MF590,PM508,VC1,WS685,SM378,ST239,SA966,SN221,RS381,SC248,SL232,SG65,SX1,SK421,"
            + "SI386,SB677,SO252,ZA27,GS500,SS211,ES34,LK94,SD249,SR597,SJ47,SE46,CH41,SY963,"
            + "TW886,TJ992,TZ255,TH66,TL670,TG228,TK690,TO676,TT1,TN216,TR90,TM993,TC1,TV688,"
            + "UG256,UA380,AE971,UY598,UZ998,VU678,VE58,VN84,VG1,VI1,WF681,EH212,YE967,ZM260,ZW263";

    /**
     * Entry i of nameCodes and entry i of phoneCodes describe the same country.
     */
    private final List<String> nameCodes = new ArrayList<>();
    private final List<String> phoneCodes = new ArrayList<>();
    /**
     * Always a valid index: it starts at 0 or higher and is set only from found indices or from
     * the dialog.
     */
    private int selected;
    private boolean arrowShown = true;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String entry : COUNTRIES.split(",")) {
            // Each entry is a two-letter code followed by digits, e.g. "GB44" gives "GB" and "44".
            nameCodes.add(entry.substring(0, 2));
            phoneCodes.add(entry.substring(2));
        }
        // indexOf gives -1 for an unknown or empty country, and max turns that into 0, the first
        // entry.
        selected = Math.max(0, nameCodes.indexOf(Locale.getDefault().getCountry()));
        setOnClickListener(v -> showCountryList());
        updateText();
    }

    /**
     * Selects the country with the given ISO code, e.g. "CA"; an unknown code changes nothing.
     */
    public void setCountryForNameCode(String nameCode) {
        // Upper-cased with Locale.US so "ca" matches, whatever the device language; null is
        // treated as unknown.
        int index = nameCode == null ? -1 : nameCodes.indexOf(nameCode.toUpperCase(Locale.US));
        if (index >= 0) {
            selected = index;
            updateText();
        }
    }

    /**
     * Selects the first country with the given calling code, e.g. 1 for the US; an unknown code
     * changes nothing.
     */
    public void setCountryForPhoneCode(int phoneCode) {
        // indexOf returns the earliest match, so 1 gives the first "1" entry in the list, the US.
        int index = phoneCodes.indexOf(String.valueOf(phoneCode));
        if (index >= 0) {
            selected = index;
            updateText();
        }
    }

    /**
     * The calling code without a plus, e.g. "1".
     */
    public String getSelectedCountryCode() {
        return phoneCodes.get(selected);
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + phoneCodes.get(selected);
    }

    public void showArrow(boolean show) {
        arrowShown = show;
        updateText();
    }

    private void updateText() {
        setText(nameCodes.get(selected) + " +" + phoneCodes.get(selected));
        // Places the arrow in the right-hand drawable slot, or removes it when 0 is passed.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowShown ? android.R.drawable.arrow_down_float : 0, 0);
    }

    /**
     * Lists every country as "Canada (+1)", sorted by name.
     */
    private void showCountryList() {
        // Holds the country indices in display order, so the tapped row can be mapped back to an
        // index.
        final List<Integer> order = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < nameCodes.size(); i++) {
            order.add(i);
        }
        // Sorting uses names in the device language, so the order changes with the language.
        Collections.sort(order, (a, b) -> displayName(a).compareToIgnoreCase(displayName(b)));
        for (int index : order) {
            labels.add(displayName(index) + " (+" + phoneCodes.get(index) + ")");
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    // which is a row in the sorted list; order turns it back into an index for
                    // both lists.
                    selected = order.get(which);
                    updateText();
                })
                .show();
    }

    private String displayName(int index) {
        // A Locale with no language and only a region gives that region's name in the default
        // locale.
        return new Locale("", nameCodes.get(index)).getDisplayCountry();
    }
}
